/*
 * Drives the message list screen against the stub server as the doctor whose uid `login` stores in
 * the login preferences. `open` builds the list for one message type and waits until at least two
 * rows are laid out and loaded. The tests then tap rows through `SelectDocPosActivityTest.tap`,
 * which sends real touches. The invitation test answers the same invitation twice: first with the
 * message table emptied, so the answer fails and the row stays, then after a reset, so it succeeds
 * and the row leaves. The notice test follows a row into its detail activity.
 */
package com.uh.hospital.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.uh.hospital.Await;
import com.uh.hospital.R;
import com.uh.hospital.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageListActivityTest {

    @Before
    public void login() {
        StubServer.start();
        StubServer.reset();
        // Uid 1001 is the doctor whose `team_members` row the invitation test looks up at the end.
        RuntimeEnvironment.getApplication().getSharedPreferences("loginUserSharedPref", Context.MODE_PRIVATE)
                .edit().putString("doctoruid", "1001").putString("phone", "13800000001").commit();
    }

    @Test
    public void acceptingATeamInvitationJoinsTheTeamAndAFailedAnswerKeepsIt() {
        RecyclerView list = open(3);
        // In the type 3 list only the first row, the invitation, shows its manage controls; the
        // second row keeps them hidden.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.manage_layout).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.manage_layout).getVisibility());

        // With `doctor_messages` emptied the server no longer knows the invitation, so the agree
        // tap must end in the server's error toast and leave both rows in the adapter.
        StubServer.table("doctor_messages").clear();
        SelectDocPosActivityTest.tap(list, list.getChildAt(0).findViewById(R.id.adapter_mag_agree));
        Await.until(() -> "邀请不存在或已处理".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, ((BaseQuickAdapter) list.getAdapter()).getData().size());

        // After the reset the invitation exists again. The same tap on the still-shown first row
        // now succeeds, the adapter drops from 2 rows to 1, and the doctor is stored under group
        // G1.
        StubServer.reset();
        SelectDocPosActivityTest.tap(list, list.getChildAt(0).findViewById(R.id.adapter_mag_agree));
        Await.until(() -> "已加入该团队".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, ((BaseQuickAdapter) list.getAdapter()).getData().size());
        assertEquals("G1", StubServer.find("team_members", "doctoruid", "1001").get("groupid").getAsString());
    }

    @Test
    public void aNoticeOpensWithItsText() {
        RecyclerView list = open(1);
        assertEquals("门诊系统升级通知", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());

        SelectDocPosActivityTest.tap(list, list.getChildAt(0));
        // The row tap only records an intent; Robolectric does not launch it, so the detail
        // activity is built here from that captured intent.
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MessageSpecificActivity activity = Robolectric.buildActivity(MessageSpecificActivity.class, detail).setup().get();
        assertEquals("2024-05-06", ((TextView) activity.findViewById(R.id.time)).getText().toString());
        assertEquals("本周六晚门诊系统升级，暂停预约两小时。", ((TextView) activity.findViewById(R.id.messagecontent)).getText().toString());
        assertEquals("市第一人民医院", ((TextView) activity.findViewById(R.id.hospital)).getText().toString());
    }

    /** The message list of one kind, as the message centre opens it, once its rows are shown. */
    private static RecyclerView open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageListActivity.class)
                .putExtra("title", "消息").putExtra("type", type);
        RecyclerView list = Robolectric.buildActivity(MessageListActivity.class, intent).setup().get().findViewById(R.id.recyclerview);
        // Both conditions are needed: rows arrive from an asynchronous load, and `getChildAt(0)`
        // and `getChildAt(1)` in the tests need two laid-out children, not only two data items.
        Await.until(() -> list.getChildCount() >= 2 && ((BaseQuickAdapter) list.getAdapter()).getData().size() >= 2);
        return list;
    }
}

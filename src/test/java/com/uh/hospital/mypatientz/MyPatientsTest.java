/*
 * Robolectric tests that drive the doctor's patient list, its search, the special-follow list, a
 * patient's home page and a leave-message thread against StubServer. Setup starts and resets the
 * server, enables taps through Tap and stores doctor UID 1001 before any screen is built. Each
 * step waits with Await.until for data that loads asynchronously, then clicks. Started screens are
 * followed by building the next activity from the intent that shadowOf records. The three helpers
 * read a patient name from a list position, a message row's text, or a TextView's text.
 */
package com.uh.hospital.mypatientz;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.uh.hospital.Await;
import com.uh.hospital.R;
import com.uh.hospital.Tap;
import com.uh.hospital.home.MyPatientDoctorRecordActivity;
import com.uh.hospital.home.bean.NewWorkinfoPatientsDetailBean;
import com.uh.hospital.mypatientz.bean.HistoryPatientsNewBean;
import com.uh.hospital.push.LeaveMsgPatientInfoActivity;
import com.uh.hospital.push.NewLeaveMsgActivity;
import com.uh.hospital.server.StubServer;
import com.uh.hospital.util.BaseDataInfoUtil;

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
public class MyPatientsTest {

    /**
     * Application context used to build intents, format string resources and store the doctor UID.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() {
        StubServer.start();
        // Reset follows start and runs before every test, so server tables such as follows and
        // leavemessages do not keep changes made by an earlier test.
        StubServer.reset();
        Tap.allowClicks();
        // The doctor UID must be stored before an activity is built, because the screens start
        // loading in setup().
        BaseDataInfoUtil.putDoctorUId(app, "1001");
    }

    @Test
    public void patientsAreListedSearchedAndFollowedFromTheirHomePage() {
        HistoryPatientsNewActivity patients = Robolectric.buildActivity(HistoryPatientsNewActivity.class, new Intent(app, HistoryPatientsNewActivity.class)).setup().get();
        ListView list = patients.findViewById(R.id.activity_history_patient_lv);
        // Patient rows begin at position 1. name() returns "" for position 0, so the condition
        // stays false until both patients are loaded in visit order.
        Await.until(() -> name(list, 1).equals("刘洋") && name(list, 2).equals("孙丽")); // most visits first
        // The expected text is the app's own count template formatted with 2, so a change to the
        // resource wording does not break the check.
        assertEquals(app.getString(R.string.adapter_history_patient_new_all_patient_counts_holder, 2), text(patients, R.id.activity_history_patient_new_all_counts_tv));
        Await.until(() -> "(1人)".equals(text(patients, R.id.activity_history_patient_layout_special_follow_count)));

        patients.findViewById(R.id.activity_history_patient_search_tv).performClick();
        EditText search = patients.findViewById(R.id.activity_history_patient_query_et);
        search.setText("孙");
        // Firing IME_ACTION_SEARCH on the field runs the query the same way the keyboard's search
        // key would.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A count of 3 with the match at position 1 means the search left exactly one patient row
        // between the surrounding non-patient rows.
        Await.until(() -> list.getCount() == 3 && name(list, 1).equals("孙丽"));
        // performItemClick with a null view, position 1 and id 0 reaches the item listener without
        // needing the row to be laid out.
        list.performItemClick(null, 1, 0);
        // peek leaves the intent queued, so getNextStartedActivity on the next line can still
        // consume it.
        Await.until(() -> shadowOf(patients).peekNextStartedActivity() != null);
        LeaveMsgPatientInfoActivity sun = Robolectric.buildActivity(LeaveMsgPatientInfoActivity.class, shadowOf(patients).getNextStartedActivity()).setup().get();
        assertEquals("孙丽", text(sun, R.id.tv_name));
        // The found patient is not specially followed, so her page hides the cancel-follow
        // control.
        assertEquals(View.GONE, sun.findViewById(R.id.act_patient_manage_cancel_special_follow_tv).getVisibility());

        patients.findViewById(R.id.activity_history_patient_layout_special_follow).performClick();
        HistoryPatientsSpecialFollowActivity followed = Robolectric.buildActivity(HistoryPatientsSpecialFollowActivity.class, shadowOf(patients).getNextStartedActivity()).setup().get();
        ListView followedList = followed.findViewById(R.id.activity_history_patient_lv);
        Await.until(() -> followedList.getCount() == 3 && name(followedList, 1).equals("刘洋"));
        followedList.performItemClick(null, 1, 0);
        Await.until(() -> shadowOf(followed).peekNextStartedActivity() != null);
        LeaveMsgPatientInfoActivity liu = Robolectric.buildActivity(LeaveMsgPatientInfoActivity.class, shadowOf(followed).getNextStartedActivity()).setup().get();
        liu.findViewById(R.id.act_patient_manage_cancel_special_follow_tv).performClick();
        Tap.dialogText("确认");
        // The follows table emptying shows that the confirmed cancel reached the server, not only
        // that the dialog closed.
        Await.until(() -> StubServer.table("follows").isEmpty());
        Await.until(() -> liu.findViewById(R.id.act_patient_manage_cancel_special_follow_tv).getVisibility() != View.VISIBLE);

        liu.findViewById(R.id.tv_visit_records).performClick();
        // Only the target class of the started intent is checked; the record screen itself is
        // never built.
        assertEquals(MyPatientDoctorRecordActivity.class.getName(), shadowOf(liu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void leaveMessagesAreReadAndAnsweredButNotEmpty() {
        // A minimal order is parsed with Gson from JSON, giving the thread screen an order id and
        // the names it needs.
        NewWorkinfoPatientsDetailBean.OrderDetailBean order = new Gson().fromJson(
                "{\"orderid\":\"O5001\",\"username\":\"刘洋\",\"doctorname\":\"张明\",\"state\":0}", NewWorkinfoPatientsDetailBean.OrderDetailBean.class);
        NewLeaveMsgActivity thread = Robolectric.buildActivity(NewLeaveMsgActivity.class, NewLeaveMsgActivity.callIntent(app, order)).setup().get();
        ListView messages = thread.findViewById(R.id.list);
        Await.until(() -> messages.getCount() == 2);
        assertEquals("医生您好，我最近胸闷加重了", content(messages, 0));

        thread.findViewById(R.id.btn_send).performClick();
        // Sending with the input empty only raises this toast and adds no row.
        assertEquals("留言内容不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) thread.findViewById(R.id.et_sendmessage)).setText("周一上午来复诊");
        thread.findViewById(R.id.btn_send).performClick();
        Await.until(() -> messages.getCount() == 3);
        assertEquals("周一上午来复诊", content(messages, 2));
        // The server row found by its content stores type 2 for the message the doctor sent.
        assertEquals(2, StubServer.select("leavemessages", "content", "周一上午来复诊").get(0).get("type").getAsInt());
    }

    /**
     * instanceof filters out header or other non-patient items, so Await conditions read "" and
     * keep waiting instead of throwing a ClassCastException.
     */
    private static String name(ListView list, int position) {
        Object item = list.getItemAtPosition(position);
        return item instanceof HistoryPatientsNewBean.ResultEntity.ResultBean
                ? ((HistoryPatientsNewBean.ResultEntity.ResultBean) item).getUsername() : "";
    }

    private static String content(ListView list, int position) {
        // Passing a null convertView makes the adapter build a fresh row, so the text can be read
        // even for a position that is not on screen.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.tv_chatcontent)).getText().toString();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

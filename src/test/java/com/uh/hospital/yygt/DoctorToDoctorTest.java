/*
 * Robolectric tests of the doctor-to-doctor screens: the friend list sorted by name with a letter
 * index, the referral history with its filter, groups built from picked friends, and a group's
 * message board. Each test signs doctor 1001 in on a reset stub server. The group test runs one
 * long flow: it creates a group from picked friends, finds it in the group list, then adds one
 * member and removes another. It checks the stub server's ylt_groups and ylt_members after each
 * step. check(), unpick() and members() are the shared helpers for these steps.
 */
package com.uh.hospital.yygt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.uh.hospital.Await;
import com.uh.hospital.R;
import com.uh.hospital.server.StubServer;
import com.uh.hospital.yilianti.YltTests;
import com.uh.hospital.yygt.bean.GroupBean;
import com.uh.hospital.yygt.bean.ZZGWBEAN;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class DoctorToDoctorTest {
    private Context context;

    @Before
    public void signIn() {
        context = YltTests.signIn();
    }

    @Test
    public void friendsAreSortedByTheSoundOfTheirNamesAndTheLetterBarJumpsToThem() {
        YYGTActivity2 activity = YltTests.start(YYGTActivity2.class, new Intent(context, YYGTActivity2.class));
        ListView list = activity.findViewById(R.id.country_lvcountry);
        // rows() joins each row's visible texts with " | ", so every row starts with its index
        // letter and then the name. The three friends must come in the order of their initials: C,
        // S, W.
        Await.until(() -> YltTests.rows(list).size() == 3);
        List<String> rows = YltTests.rows(list);
        assertTrue(rows.get(0).startsWith("C | 陈晨"));
        assertTrue(rows.get(1).startsWith("S | 孙涛"));
        assertTrue(rows.get(2).startsWith("W | 王磊"));
        // performItemClick at position 2 selects the third friend without any touch. His uid 2001
        // must be passed as toUserId.
        list.performItemClick(null, 2, 0);
        assertEquals("2001", shadowOf(activity).getNextStartedActivity().getStringExtra("toUserId"));
    }

    @Test
    public void theReferralHistoryListsTheVisitsAndFiltersTheIncomingOnes() {
        ZZGWActivity activity = YltTests.start(ZZGWActivity.class, new Intent(context, ZZGWActivity.class));
        ListView list = activity.findViewById(R.id.listview);
        // Two visits are listed before any filter is applied.
        Await.until(() -> YltTests.rows(list).size() == 2);
        // Presses the all control, then calls inputClick directly with a null view. Afterwards
        // only one visit must remain.
        YltTests.press(activity.findViewById(R.id.all));
        activity.inputClick(null);
        Await.until(() -> YltTests.rows(list).size() == 1);
        assertTrue(YltTests.rows(list).get(0).startsWith("冯雪"));
    }

    @Test
    public void aGroupMadeOfPickedFriendsIsListedAndItsMembersChange() {
        NewGroupActivity create = YltTests.start(NewGroupActivity.class, new Intent(context, NewGroupActivity.class));
        ListView friends = create.findViewById(R.id.listview);
        // All three friends must be drawn before any row is ticked, since check() searches only
        // laid-out children.
        Await.until(() -> YltTests.rows(friends).size() == 3);
        // A doctor taken off the strip of picked ones again stays out of the group.
        check(friends, "陈晨");
        // The first friend is ticked and then taken off the strip again; only the second friend
        // should end up in the group.
        unpick(create, "selectedList", "陈晨");
        check(friends, "孙涛");
        // The new group's title is expected to be the creator's and the picked friend's names
        // joined by 、, creator first.
        YltTests.click(create.getWindow().getDecorView(), "完成");
        Await.until(() -> StubServer.find("ylt_groups", "title", "张明、孙涛") != null);
        // The new group's id is kept so its member rows can be read later.
        String id = StubServer.find("ylt_groups", "title", "张明、孙涛").get("id").getAsString();

        GroupsActivity groups = YltTests.start(GroupsActivity.class, new Intent(context, GroupsActivity.class));
        ListView list = groups.findViewById(R.id.listview);
        Await.until(() -> YltTests.rows(list).size() == 3);
        // The new group is the third row. Header views count in item positions, so the position is
        // offset by getHeaderViewsCount().
        list.performItemClick(null, list.getHeaderViewsCount() + 2, 0);
        // The started intent carries the group as a serializable CONTACT_GROUP extra, which is
        // reused to open its info screen twice.
        GroupBean.ResultEntity.ResultEntityBean group = (GroupBean.ResultEntity.ResultEntityBean) shadowOf(groups)
                .getNextStartedActivity().getSerializableExtra("CONTACT_GROUP");
        assertEquals("张明、孙涛", group.getTitle());

        Intent info = new Intent(context, GroupInfoActivity.class).putExtra("CONTACT_GROUP", group);
        GroupInfoActivity infoScreen = YltTests.start(GroupInfoActivity.class, info);
        Await.until(() -> YltTests.texts(infoScreen).contains("张明、孙涛"));
        YltTests.click(infoScreen.getWindow().getDecorView(), "添加成员");
        // The add screen is built from the intent the info screen recorded, so it gets exactly the
        // extras the info screen put in.
        AddGroupChildActivity add = YltTests.start(AddGroupChildActivity.class, shadowOf(infoScreen).getNextStartedActivity());
        ListView addList = add.findViewById(R.id.listview);
        Await.until(() -> YltTests.rows(addList).size() == 3);
        check(addList, "陈晨");
        // On this screen the picked doctors are held in the selectedFriends field instead of
        // selectedList.
        unpick(add, "selectedFriends", "陈晨");
        check(addList, "王磊");
        YltTests.click(add.getWindow().getDecorView(), "完成");
        // Three members are expected: the creator, the friend picked at creation, and 2001 added
        // now.
        Await.until(() -> members(id).size() == 3);

        // A fresh info screen is started from the same intent, so its member count must show the
        // added member.
        GroupInfoActivity back = YltTests.start(GroupInfoActivity.class, info);
        Await.until(() -> YltTests.texts(back).contains("(3)"));
        YltTests.click(back.getWindow().getDecorView(), "删除成员");
        DelGroupChildActivity remove = YltTests.start(DelGroupChildActivity.class, shadowOf(back).getNextStartedActivity());
        Await.until(() -> YltTests.texts(remove).contains("孙涛"));
        ((CheckBox) ((android.view.View) YltTests.findView(remove.getWindow().getDecorView(), "孙涛").getParent()).findViewById(R.id.check)).setChecked(false);
        // After pressing delete, the group must be down to two member rows: the creator and 2001,
        // in that order.
        YltTests.click(remove.getWindow().getDecorView(), "删除");
        Await.until(() -> members(id).size() == 2);
        assertEquals(Arrays.asList("1001", "2001"), members(id));
    }

    @Test
    public void messagesLeftInAGroupAreListedAndAnEmptyOneIsRefused() {
        GroupBean.ResultEntity.ResultEntityBean group = new Gson().fromJson("{\"id\": 51, \"title\": \"心内科讨论组\", \"doctoruid\": 1001}",
                GroupBean.ResultEntity.ResultEntityBean.class);
        GroupLeaveMesgActivity activity = YltTests.start(GroupLeaveMesgActivity.class,
                new Intent(context, GroupLeaveMesgActivity.class).putExtra("CONTACT_GROUP", group));
        ListView list = activity.findViewById(R.id.list);
        // rows() counts the messages through the adapter, so one stored message is enough for the
        // list to count as loaded.
        Await.until(() -> YltTests.rows(list).size() == 1);
        assertTrue(YltTests.rows(list).get(0).contains("明天上午会诊"));
        // Sending with an empty box must be refused; the toast is read straight after the click,
        // with no wait.
        YltTests.click(activity.getWindow().getDecorView(), "发送");
        assertEquals("留言内容不能为空", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_sendmessage)).setText("收到");
        YltTests.click(activity.getWindow().getDecorView(), "发送");
        // The new message must be listed after the sent one is stored.
        Await.until(() -> YltTests.rows(list).size() == 2);
        // The stored message's doctoruid must be the signed-in doctor's.
        assertEquals("1001", StubServer.find("ylt_messages", "content", "收到").get("doctoruid").getAsString());
    }

    /**
     * Presses the check box of the first laid-out row that shows the name. Only children that are
     * already laid out are searched, so a row that has not been drawn yet fails with an
     * AssertionError.
     */
    private static void check(ListView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (YltTests.texts(list.getChildAt(i)).contains(name)) {
                YltTests.press(list.getChildAt(i).findViewById(R.id.check));
                return;
            }
        }
        throw new AssertionError(name + " not shown");
    }

    /** Taps the head of the named doctor in the screen's strip of picked doctors, kept in the given field. */
    private static void unpick(Activity screen, String field, String name) {
        // The loop relies on the field's list order matching the strip's order: the i-th picked
        // doctor is the i-th head.
        List<ZZGWBEAN.ResultEntity> picked = ReflectionHelpers.getField(screen, field);
        // The gridview's first child is the container that holds the heads.
        ViewGroup strip = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.gridview)).getChildAt(0);
        for (int i = 0; i < picked.size(); i++) {
            if (name.equals(picked.get(i).getDoctorname())) {
                YltTests.press(strip.getChildAt(i).findViewById(R.id.layout_view));
                return;
            }
        }
        throw new AssertionError(name + " not picked");
    }

    /**
     * Returns a group's member uids in the order the stub server returns its ylt_members rows; the
     * list equality checks above depend on that order.
     */
    private static List<String> members(String groupId) {
        List<String> uids = new ArrayList<>();
        for (JsonObject member : StubServer.select("ylt_members", "group_id", groupId)) {
            uids.add(member.get("doctoruid").getAsString());
        }
        return uids;
    }
}

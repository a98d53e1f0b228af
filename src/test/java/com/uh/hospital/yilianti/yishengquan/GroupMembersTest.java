/*
 * Robolectric tests of changing group 51's members and name. Each test signs doctor 1001 in on a
 * reset stub server and builds group 51 from JSON, owned by 1001 with 2001 as a second member.
 * That bean is handed to the add-member, remove-member, rename and member-list screens. The tests
 * then check the stub server's ylt_members and ylt_groups tables or the intent that was started.
 * members() reads the uids of group 51's member rows in the server's order.
 */
package com.uh.hospital.yilianti.yishengquan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.Gson;
import com.uh.hospital.Await;
import com.uh.hospital.R;
import com.uh.hospital.server.StubServer;
import com.uh.hospital.yilianti.YltTests;
import com.uh.hospital.yilianti.yishengquan.activity.YltYsqAddGroupMemberActivity;
import com.uh.hospital.yilianti.yishengquan.activity.YltYsqDelGroupMemberActivity;
import com.uh.hospital.yilianti.yishengquan.bean.GroupMember;
import com.uh.hospital.yygt.GroupChildActivity;
import com.uh.hospital.yygt.GroupMemberActivity;
import com.uh.hospital.yygt.GroupNameActivity;
import com.uh.hospital.yygt.bean.GroupInfoBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class GroupMembersTest {
    private Context context;
    /**
     * Rebuilt before each test, so changes a screen makes to one test's bean never reach another
     * test.
     */
    private GroupInfoBean group;

    @Before
    public void signIn() {
        context = YltTests.signIn();
        // Roles 1 and 3 are the same roles the group creation test finds stored for a group's
        // creator and its picked doctor.
        group = new Gson().fromJson("{\"id\": 51, \"title\": \"心内科讨论组\", \"doctoruid\": 1001, \"doctorname\": \"张明\", \"doctorlist\": "
                + "[{\"id\": 1001, \"doctoruid\": 1001, \"doctorname\": \"张明\", \"role\": 1}, {\"id\": 2001, \"doctoruid\": 2001, \"doctorname\": \"王磊\", \"role\": 3}]}",
                GroupInfoBean.class);
    }

    private static List<String> members() {
        List<String> uids = new ArrayList<>();
        for (com.google.gson.JsonObject member : StubServer.select("ylt_members", "group_id", "51")) {
            uids.add(member.get("doctoruid").getAsString());
        }
        return uids;
    }

    @Test
    public void doctorsPickedInTheTreeJoinTheGroupAndMembersAlreadyInItStayChecked() {
        // callIntent carries the group and alliance 1, so the tree can show which doctors are
        // already in it.
        YltYsqAddGroupMemberActivity activity = YltTests.start(YltYsqAddGroupMemberActivity.class,
                YltYsqAddGroupMemberActivity.callIntent(context, group, "1"));
        View tree = activity.findViewById(R.id.frag_ylt_ysq_contact_treeview_container);
        Await.until(() -> YltTests.texts(tree).contains("市第一人民医院"));
        YltTests.click(tree, "市第一人民医院");
        // Both departments of the hospital must be listed before one of them is expanded.
        Await.until(() -> YltTests.texts(tree).contains("神经内科"));
        YltTests.click(tree, "心内科");
        Await.until(() -> YltTests.texts(tree).contains("王磊"));
        // Doctor 2001 is already in the group, and after clicking his row his check box must still
        // be ticked.
        YltTests.click(tree, "王磊");
        // In the tree's doctor rows, the check box sits two levels above the name view.
        View wangRow = (View) YltTests.findView(tree, "王磊").getParent().getParent();
        assertTrue(((CheckBox) wangRow.findViewById(R.id.item_ytl_ysq_contact_tree_doctor_cb)).isChecked());
        YltTests.click(tree, "神经内科");
        Await.until(() -> YltTests.texts(tree).contains("刘芳"));
        // The doctor of the other department is a new pick and is expected to join as 2002.
        YltTests.click(tree, "刘芳");
        YltTests.click(activity.getWindow().getDecorView(), "完成");
        // After completing, the server must list exactly the two existing members followed by
        // 2002, so 2001 is not added a second time.
        Await.until(() -> members().contains("2002") && activity.isFinishing());
        assertEquals("[1001, 2001, 2002]", members().toString());
    }

    @Test
    public void checkedMembersAreRemovedAndTheGroupIsRenamed() {
        Intent remove = new Intent(context, YltYsqDelGroupMemberActivity.class).putExtra("GROUP_LIST", group);
        YltYsqDelGroupMemberActivity activity = YltTests.start(YltYsqDelGroupMemberActivity.class, remove);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        Await.until(() -> YltTests.texts(list).contains("王磊"));
        // In this list's rows, the check box sits in the name view's direct parent.
        View wangRow = (View) YltTests.findView(list, "王磊").getParent();
        ((CheckBox) wangRow.findViewById(R.id.check)).setChecked(true);
        YltTests.click(activity.getWindow().getDecorView(), "删除");
        // Only doctor 2001's box was checked, and his row must leave ylt_members.
        Await.until(() -> !members().contains("2001"));

        // The rename screen receives the same bean, under GROUP_NAME instead of GROUP_LIST.
        Intent rename = new Intent(context, GroupNameActivity.class).putExtra("GROUP_NAME", group);
        GroupNameActivity name = YltTests.start(GroupNameActivity.class, rename);
        ((EditText) name.findViewById(R.id.et_content)).setText("心内科病例讨论");
        YltTests.click(name.getWindow().getDecorView(), "保存");
        Await.until(() -> name.isFinishing());
        // The new name must be stored on group 51's row.
        assertEquals("心内科病例讨论", StubServer.find("ylt_groups", "id", "51").get("title").getAsString());
        // The new name must also come back in the result intent's NAME extra.
        assertEquals("心内科病例讨论", shadowOf(name).getResultIntent().getStringExtra("NAME"));
    }

    @Test
    public void theMemberListOpensAMembersInfo() {
        // userRole 1 is passed in and must be forwarded unchanged to the member screen.
        Intent intent = new Intent(context, GroupChildActivity.class).putExtra("GROUP_LIST", group)
                .putExtra("userRole", 1).putExtra("isFromYlt", true);
        GroupChildActivity activity = YltTests.start(GroupChildActivity.class, intent);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        Await.until(() -> YltTests.texts(list).contains("王磊"));
        // Row 1 is doctor 2001, the second entry in doctorlist. The member passed as a parcelable
        // must be him.
        YltTests.tap(list, list.getChildAt(1));
        Intent info = shadowOf(activity).getNextStartedActivity();
        assertEquals(GroupMemberActivity.class.getName(), info.getComponent().getClassName());
        GroupMember member = info.getParcelableExtra("member");
        assertEquals("王磊", member.getDoctorname());
        assertEquals(1, info.getIntExtra("userRole", 0));
    }
}

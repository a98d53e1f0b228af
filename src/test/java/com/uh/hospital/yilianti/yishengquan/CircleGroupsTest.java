/*
 * Robolectric tests of the doctor circle home screen and the group info screen for alliance mtcid
 * 1. The home test waits for the tree's groups, contacts and friends, then unfolds the
 * other-groups branch and opens a group the doctor is not in, checking the extras passed. The
 * second test drives the info screen three times through operate(): join, leave and delete, each
 * confirmed in a dialog. It checks the stub server's ylt_groups and ylt_members tables after each
 * action.
 */
package com.uh.hospital.yilianti.yishengquan;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.uh.hospital.Await;
import com.uh.hospital.R;
import com.uh.hospital.server.StubServer;
import com.uh.hospital.yilianti.YltTests;
import com.uh.hospital.yilianti.yishengquan.activity.YiLianTiYiShengQuanActivity;
import com.uh.hospital.yilianti.yishengquan.activity.YltYsqGroupInfoActivity;
import com.unnamed.b.atv.model.TreeNode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CircleGroupsTest {
    private Context context;

    @Before
    public void signIn() {
        context = YltTests.signIn();
    }

    @Test
    public void theCircleHomeShowsTheDoctorsGroupsContactsAndFriendsAndOpensAnotherGroup() {
        YiLianTiYiShengQuanActivity activity = YltTests.start(YiLianTiYiShengQuanActivity.class,
                new Intent(context, YiLianTiYiShengQuanActivity.class).putExtra("isFromYlt", true).putExtra("mtcid", "1"));
        View tree = activity.findViewById(R.id.yilianti_ysq_tree_container);
        // The folded branch of the other groups is opened once their answer is in.
        TreeNode otherGroups = ReflectionHelpers.<TreeNode>getField(activity, "rootNode").getChildren().get(2);
        // The wait covers the branch's children as well as the texts, so the click on the branch
        // cannot happen before its groups are there.
        Await.until(() -> YltTests.texts(tree).containsAll(Arrays.asList("心内科讨论组 (2)", "社区慢病群 (2)", "陈晨", "转诊资料已上传", "(3人)"))
                && !otherGroups.getChildren().isEmpty());
        // While the branch is folded its group row is not visible, and texts() skips invisible
        // views.
        assertFalse(YltTests.texts(tree).contains("胸痛中心群 (1)"));
        YltTests.click(tree, "其他群组");
        Await.until(() -> YltTests.texts(tree).contains("胸痛中心群 (1)"));
        YltTests.click(tree, "胸痛中心群 (1)");
        Intent info = shadowOf(activity).getNextStartedActivity();
        assertEquals(YltYsqGroupInfoActivity.class.getName(), info.getComponent().getClassName());
        // groupId travels as a string, and isMember is read with a default of true, so a missing
        // extra fails the assertFalse.
        assertEquals("53", info.getStringExtra("groupId"));
        assertFalse(info.getBooleanExtra("isMember", true));
    }

    @Test
    public void aDoctorJoinsAnotherGroupLeavesOneAndDeletesHisOwn() {
        // Each answer closes the group's screen.
        YltYsqGroupInfoActivity join = operate("53", false, "申请加入");
        // member() must find a row for doctor 1001 in group 53, and the screen must have finished.
        Await.until(() -> member("53") != null && join.isFinishing());

        YltYsqGroupInfoActivity leave = operate("52", true, "退出");
        Await.until(() -> member("52") == null && leave.isFinishing());

        YltYsqGroupInfoActivity delete = operate("51", true, "删除并退出");
        // Deleting group 51 must remove its group row and, as the next line checks, every member
        // row of that group.
        Await.until(() -> StubServer.find("ylt_groups", "id", "51") == null && delete.isFinishing());
        assertTrue(StubServer.select("ylt_members", "group_id", "51").isEmpty());
    }

    /**
     * Starts the info screen for the group and waits until its button shows the expected action
     * label, so the label itself is checked before pressing. It then presses the button and
     * confirms through the latest dialog's 确认 choice. The screen is returned so the caller can
     * wait for it to finish.
     */
    private YltYsqGroupInfoActivity operate(String groupId, boolean isMember, String action) {
        Intent intent = new Intent(context, YltYsqGroupInfoActivity.class).putExtra("groupId", groupId)
                .putExtra("isMember", isMember).putExtra("isFromYlt", true).putExtra("mtcid", "1");
        YltYsqGroupInfoActivity info = YltTests.start(YltYsqGroupInfoActivity.class, intent);
        Button op = info.findViewById(R.id.btn_op_group);
        Await.until(() -> action.equals(op.getText().toString()));
        YltTests.press(op);
        YltTests.choose("确认");
        return info;
    }

    /**
     * Returns doctor 1001's membership row in the group, or null. The return type is Object
     * because callers only test it against null.
     */
    private static Object member(String groupId) {
        for (com.google.gson.JsonObject member : StubServer.select("ylt_members", "group_id", groupId)) {
            if ("1001".equals(member.get("doctoruid").getAsString())) {
                return member;
            }
        }
        return null;
    }
}

/*
 * Robolectric tests of creating a group in the doctor circle for alliance mtcid 1. The first test
 * picks a doctor in the alliance's contact tree, names the group and submits it. It then reads the
 * stub server's tables to check the new group and each member's role. The second submits with
 * nothing filled in and expects the name warning toast.
 */
package com.uh.hospital.yilianti.yishengquan;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.uh.hospital.Await;
import com.uh.hospital.R;
import com.uh.hospital.server.StubServer;
import com.uh.hospital.yilianti.YltTests;
import com.uh.hospital.yilianti.yishengquan.activity.YltYsqNewGroupActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class DoctorCircleTest {
    private Context context;

    @Before
    public void signIn() {
        context = YltTests.signIn();
    }

    @Test
    public void aGroupIsCreatedFromDoctorsPickedInTheAlliancesTree() {
        YltYsqNewGroupActivity activity = YltTests.start(YltYsqNewGroupActivity.class,
                new Intent(context, YltYsqNewGroupActivity.class).putExtra("isFromYlt", true).putExtra("mtcid", "1"));
        View tree = activity.findViewById(R.id.frag_ylt_ysq_contact_treeview_container);
        // Both member hospitals must be listed at the top level before anything is expanded.
        Await.until(() -> YltTests.texts(tree).contains("市第一人民医院"));
        assertTrue(YltTests.texts(tree).contains("县人民医院"));
        YltTests.click(tree, "市第一人民医院");
        Await.until(() -> YltTests.texts(tree).contains("心内科"));
        YltTests.click(tree, "心内科");
        Await.until(() -> YltTests.texts(tree).contains("王磊"));
        // Clicking the doctor's row picks him. Clicking the hospital again folds its branch, so
        // his name is no longer among the visible texts.
        YltTests.click(tree, "王磊");
        YltTests.click(tree, "市第一人民医院");
        assertFalse(YltTests.texts(tree).contains("王磊"));

        ((EditText) activity.findViewById(R.id.et_content)).setText("高血压随访群");
        // click() searches the whole window for the text, so the title-bar button is found without
        // knowing its id.
        YltTests.click(activity.getWindow().getDecorView(), "完成");
        // Waits for both the stored group and the screen closing, so the member rows read next are
        // complete.
        Await.until(() -> StubServer.find("ylt_groups", "title", "高血压随访群") != null && activity.isFinishing());
        JsonObject group = StubServer.find("ylt_groups", "title", "高血压随访群");
        List<String> members = new ArrayList<>();
        // Each member row is formatted as uid:role, in the order the stub server returns the rows.
        for (JsonObject member : StubServer.select("ylt_members", "group_id", group.get("id").getAsString())) {
            members.add(member.get("doctoruid").getAsString() + ":" + member.get("role").getAsString());
        }
        // The creator 1001 must be stored with role 1 and the picked doctor 2001 with role 3.
        assertEquals("[1001:1, 2001:3]", members.toString());
    }

    @Test
    public void aGroupNeedsANameAndAPickedDoctor() {
        YltYsqNewGroupActivity activity = YltTests.start(YltYsqNewGroupActivity.class,
                new Intent(context, YltYsqNewGroupActivity.class).putExtra("isFromYlt", true).putExtra("mtcid", "1"));
        // Submitting with an empty name and no picked doctor must give the name warning as the
        // latest toast.
        YltTests.click(activity.getWindow().getDecorView(), "完成");
        assertEquals("请填写合适的群名称", ShadowToast.getTextOfLatestToast());
    }
}

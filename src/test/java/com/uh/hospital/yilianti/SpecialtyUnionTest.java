/*
 * Robolectric tests of the specialty-union screens. Each test signs doctor 1001 in against a
 * freshly reset stub server, starts an activity with the extras it reads, and checks what its tree
 * or list shows once the data has arrived. The first test walks the union's address book from the
 * union down to one department's doctors. The second opens group 51's message board and then the
 * communication history tree.
 */
package com.uh.hospital.yilianti;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.uh.hospital.Await;
import com.uh.hospital.R;
import com.uh.hospital.yilianti.yishengquan.activity.YltYsqGroupLeaveMesgActivity;
import com.uh.hospital.yygt.YYGTHiSTORYActivity;
import com.uh.hospital.yygt.bean.GroupBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static org.junit.Assert.assertTrue;

/**
 * The h2000dp qualifier gives a very tall screen, so lists and trees lay out enough rows for every
 * text the tests look for.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SpecialtyUnionTest {
    private Context context;

    @Before
    public void signIn() {
        // Runs before each test, so every test starts from reset server data and the same
        // signed-in doctor.
        context = YltTests.signIn();
    }

    @Test
    public void theUnionsAddressBookListsItsDepartmentsWithTheirHospitalsAndDoctors() {
        SpecialtyUnionAddressBookActivity activity = YltTests.start(SpecialtyUnionAddressBookActivity.class,
                new Intent(context, SpecialtyUnionAddressBookActivity.class).putExtra("mtcid", "2").putExtra("unionName", "心血管专科联盟"));
        View tree = activity.findViewById(R.id.frag_ylt_ysq_contact_treeview_container);
        // The click below finds only visible views, so it must wait until the tree has been drawn
        // or it fails with "no view shows".
        Await.until(() -> YltTests.texts(tree).contains("城东医联体"));
        // Expanding the union node should list its departments, each labelled with its hospital in
        // brackets.
        YltTests.click(tree, "心血管专科联盟");
        Await.until(() -> YltTests.texts(tree).containsAll(Arrays.asList("心内科（市第一人民医院）", "心外科（省心血管病医院）")));
        YltTests.click(tree, "心内科（市第一人民医院）");
        Await.until(() -> YltTests.texts(tree).contains("王磊"));
    }

    @Test
    public void theCirclesGroupMessagesAndTheDoctorsGroupsAreShown() {
        // Gson builds the group bean from just its id, title and owner uid, which is enough for
        // the CONTACT_GROUP extra.
        GroupBean.ResultEntity.ResultEntityBean group = new Gson().fromJson("{\"id\": 51, \"title\": \"心内科讨论组\", \"doctoruid\": 1001}",
                GroupBean.ResultEntity.ResultEntityBean.class);
        YltYsqGroupLeaveMesgActivity messages = YltTests.start(YltYsqGroupLeaveMesgActivity.class,
                new Intent(context, YltYsqGroupLeaveMesgActivity.class).putExtra("CONTACT_GROUP", group).putExtra("role", 1).putExtra("mtcid", "1"));
        ListView list = messages.findViewById(R.id.list);
        // rows() draws each row through the adapter, so this counts stored messages even if none
        // is laid out yet; group 51 is expected to hold exactly one.
        Await.until(() -> YltTests.rows(list).size() == 1);
        assertTrue(YltTests.rows(list).get(0).contains("明天上午会诊"));

        YYGTHiSTORYActivity history = YltTests.start(YYGTHiSTORYActivity.class, new Intent(context, YYGTHiSTORYActivity.class));
        View tree = history.findViewById(R.id.yygt_history_tree_container);
        // The history tree must show the group label with a bracketed count and, as a separate
        // text, the member count "(3人)".
        Await.until(() -> YltTests.texts(tree).containsAll(Arrays.asList("心内科讨论组 (2)", "(3人)")));
    }
}

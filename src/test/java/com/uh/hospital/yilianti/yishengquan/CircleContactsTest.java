/*
 * Robolectric tests of the doctor circle's contact screens for alliance mtcid 1: the address book
 * tree, doctor search with the followed-doctors list, and the alliance's group list. Each test
 * signs doctor 1001 in on a reset stub server and drives the screen with the YltTests clicks and
 * taps. It then checks either the texts shown or the intent Robolectric recorded as started. Tree
 * steps wait for a child's text before the next click, because click() finds only visible views
 * and throws when the text is absent.
 */
package com.uh.hospital.yilianti.yishengquan;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.uh.hospital.Await;
import com.uh.hospital.R;
import com.uh.hospital.booking.DoctorMainActivity;
import com.uh.hospital.yilianti.YltTests;
import com.uh.hospital.yilianti.yishengquan.activity.GroupTopicActivity;
import com.uh.hospital.yilianti.yishengquan.activity.YltYsqAddressBookActivity;
import com.uh.hospital.yilianti.yishengquan.activity.YltYsqContactSearchResultByDocActivity;
import com.uh.hospital.yilianti.yishengquan.activity.YltYsqDoctorGroupActivity;
import com.uh.hospital.yilianti.yishengquan.activity.YltYsqGroupInfoActivity;
import com.uh.hospital.yilianti.yishengquan.activity.YltYsqSpecialFollowContactActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CircleContactsTest {
    private Context context;

    @Before
    public void signIn() {
        context = YltTests.signIn();
    }

    @Test
    public void theAddressBookTreeGoesFromAreasToHospitalsDepartmentsAndDoctors() {
        YltYsqAddressBookActivity activity = YltTests.start(YltYsqAddressBookActivity.class,
                new Intent(context, YltYsqAddressBookActivity.class).putExtra("mtcid", "1"));
        View tree = activity.findViewById(R.id.frag_ylt_ysq_contact_treeview_container);
        // Waiting for the union's node means the top of the tree has been drawn before the walk
        // begins.
        Await.until(() -> YltTests.texts(tree).contains("心血管专科联盟"));
        // Each pair is a node to click and a text its expansion must then show: area, province,
        // city, district, hospital, department and finally a doctor. The order matters because a
        // node is visible only once its parent is open.
        for (String[] step : new String[][]{{"医联体成员医院", "陕西省"}, {"陕西省", "西安市"}, {"西安市", "新城区"},
                {"新城区", "市第一人民医院"}, {"市第一人民医院", "心内科"}, {"心内科", "王磊"}}) {
            YltTests.click(tree, step[0]);
            Await.until(() -> YltTests.texts(tree).contains(step[1]));
        }
        // Clicking a doctor leaf opens that doctor's main page instead of expanding anything.
        YltTests.click(tree, "王磊");
        // getNextStartedActivity returns the oldest intent not yet read, so it is the one this
        // click started.
        Intent doctor = shadowOf(activity).getNextStartedActivity();
        assertEquals(DoctorMainActivity.class.getName(), doctor.getComponent().getClassName());
    }

    @Test
    public void doctorsAreFoundByNameAndTheFollowedOnesAreListed() {
        // The factory builds the search intent for the name fragment "王" with true and mtcid 1.
        // Exactly one matching row is expected.
        YltYsqContactSearchResultByDocActivity search = YltTests.start(YltYsqContactSearchResultByDocActivity.class,
                YltYsqContactSearchResultByDocActivity.getIntent(context, "王", true, "1"));
        ListView found = search.findViewById(R.id.search_listview);
        Await.until(() -> YltTests.rows(found).size() == 1);
        assertTrue(YltTests.rows(found).get(0).contains("王磊"));

        // The followed-doctors list for alliance 1 is expected to hold a single doctor in the stub
        // data.
        YltYsqSpecialFollowContactActivity followed = YltTests.start(YltYsqSpecialFollowContactActivity.class,
                YltYsqSpecialFollowContactActivity.getIntent(context, "1"));
        ListView list = followed.findViewById(R.id.activity_disease_zone_expert_listview);
        Await.until(() -> YltTests.rows(list).size() == 1);
        assertTrue(YltTests.rows(list).get(0).contains("刘芳"));
    }

    @Test
    public void theAlliancesGroupsOpenTheTopicsOfAMemberAndTheInfoOfAnother() {
        YltYsqDoctorGroupActivity activity = YltTests.start(YltYsqDoctorGroupActivity.class,
                new Intent(context, YltYsqDoctorGroupActivity.class).putExtra("mtcid", "1"));
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // The list is populated once a known group title appears; only then do the child views
        // exist for tapping.
        Await.until(() -> YltTests.texts(list).contains("胸痛中心群"));
        // Row 0 is a group the doctor belongs to and must open its topics. Each
        // getNextStartedActivity call consumes one intent, so the next check sees only the second
        // tap's intent.
        YltTests.tap(list, list.getChildAt(0));
        assertEquals(GroupTopicActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Row 2 is a group he is not in, so it opens the group's info screen instead.
        YltTests.tap(list, list.getChildAt(2));
        assertEquals(YltYsqGroupInfoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}

/*
 * Signs in as user 1001 viewing doctor 1004 and opens DoctorDynamicActivity. Its list adapter must
 * hold three entries, with the title 冬季心血管保健 in the second child. Clicking that child's like count
 * must add a second dyn_likes row for dynamic 1 with user 1001, so the like is recorded for the
 * viewer and not for the viewed doctor.
 */
package com.uh.hospital.mydynamic;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.uh.hospital.Await;
import com.uh.hospital.R;
import com.uh.hospital.server.StubServer;
import com.uh.hospital.util.SharedPrefUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DoctorDynamicActivityTest {

    @Before
    public void signIn() {
        StubServer.start();
        StubServer.reset();
        // doctoruid is the viewer who likes; doctorid is the doctor whose dynamics the screen
        // lists.
        new SharedPrefUtil(RuntimeEnvironment.getApplication(), "loginUserSharedPref")
                .putString("doctoruid", "1001").putString("doctorid", "1004").apply();
    }

    /** The viewed doctor's published dynamics; a tap on the like count likes one for the viewer. */
    @Test
    public void listsAnotherDoctorsDynamicsAndLikesOne() {
        DoctorDynamicActivity activity = Robolectric.buildActivity(DoctorDynamicActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DoctorDynamicActivity.class)).setup().get();
        ListView list = activity.findViewById(R.id.listview);
        // Both the adapter count and at least two laid-out children are needed, because child 1 is
        // read right after.
        Await.until(() -> list.getAdapter().getCount() == 3 && list.getChildCount() > 1);
        assertEquals("冬季心血管保健", ((TextView) list.getChildAt(1).findViewById(R.id.adapter_fragmentdoctormain2_title_tv)).getText().toString());

        // performClick on the inner view goes straight to its listener; the test then waits for
        // the server to store the like.
        list.getChildAt(1).findViewById(R.id.adapter_fragmentdoctormain2_greatcount_tv).performClick();
        Await.until(() -> StubServer.select("dyn_likes", "id", "1").size() == 2);
        assertEquals("1001", StubServer.select("dyn_likes", "id", "1").get(1).get("userid").getAsString());
    }
}

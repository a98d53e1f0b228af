/*
 * Stores doctor 1001 of department 101 in preferences, then opens MyDeptNewActivity. It must load
 * the department name, a shortened introduction ending in 【更多】 and four doctors. myDeptClick must
 * open SpecialDeptDetailActivity with the full introduction. The detail screen is built from the
 * Intent that the department screen started.
 */
package com.uh.hospital.mydept;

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
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyDeptActivityTest {

    @Before
    public void signIn() {
        StubServer.start();
        StubServer.reset();
        // The signed-in user and DEPAETID are written before any screen is built, so they are
        // present when the screen is created.
        new SharedPrefUtil(RuntimeEnvironment.getApplication(), "loginUserSharedPref")
                .putString("doctoruid", "1001").putString("DEPAETID", "101").apply();
    }

    /** The department manager page (its route's screen) shows the department, its doctors, and the whole introduction on a tap. */
    @Test
    public void showsDepartmentDoctorsAndIntroduction() {
        MyDeptNewActivity activity = Robolectric.buildActivity(MyDeptNewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyDeptNewActivity.class)).setup().get();
        TextView name = activity.findViewById(R.id.activity_my_dept_deptname);
        // The name arrives from a server request, so the test polls until the view shows it.
        Await.until(() -> "心内科".equals(name.getText().toString()));
        // The list shows the introduction cut short with 【更多】 appended; the detail screen checked
        // below must show the full sentence instead.
        assertEquals("心内科是省级重点专科，擅长高血压、冠心病...【更多】",
                ((TextView) activity.findViewById(R.id.activity_my_dept_introduction)).getText().toString());
        ListView doctors = activity.findViewById(R.id.fragment_doctor_introduce_listview);
        // The doctors list fills in asynchronously, so the test polls until the adapter holds the
        // four doctors of department 101.
        Await.until(() -> doctors.getAdapter().getCount() == 4);

        // Called directly instead of through a click; the Intent it starts is then used to build
        // the detail screen.
        activity.myDeptClick();
        SpecialDeptDetailActivity detail = Robolectric.buildActivity(SpecialDeptDetailActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("心内科是省级重点专科，擅长高血压、冠心病和心力衰竭的诊治。",
                ((TextView) detail.findViewById(R.id.special_dept_detail_instruction)).getText().toString());
    }
}

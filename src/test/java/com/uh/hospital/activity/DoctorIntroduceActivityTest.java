/*
 * Robolectric test of two screens fed by the stub server. The introduction screen, opened with
 * doctor id 3101, is checked for the name, the skills and the department. The department detail
 * screen, opened with a doctor bean, is checked for the department, the hospital and the
 * description. Each screen loads asynchronously, so every check first waits for one field to reach
 * its expected text.
 */
package com.uh.hospital.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.uh.hospital.Await;
import com.uh.hospital.R;
import com.uh.hospital.booking.bean.DoctoPage;
import com.uh.hospital.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** The older doctor page's introduction and department pages (opened with the doctor's id and bean). */
@RunWith(RobolectricTestRunner.class)
public class DoctorIntroduceActivityTest {

    @Test
    public void theDoctorsIntroductionAndDepartmentAreShown() {
        StubServer.start();
        StubServer.reset();
        Activity intro = Robolectric.buildActivity(DoctorIntroduceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DoctorIntroduceActivity.class).putExtra("id", "3101")).setup().get();
        // Waiting on the name keeps the plain asserts below from reading the views before the load
        // has filled them.
        Await.until(() -> text(intro, R.id.doctor).equals("王建国"));
        assertEquals("冠心病、高血压", text(intro, R.id.goodat));
        assertEquals("心血管内科", text(intro, R.id.docIntroDepartment));

        // Gson fills only id and deptuid; every other field of the bean keeps its default.
        Intent dept = new Intent(RuntimeEnvironment.getApplication(), DepartMentDetailActivity.class).putExtra("doc",
                new Gson().fromJson("{\"id\":\"3101\",\"deptuid\":\"2102\"}", DoctoPage.DoctorPageResult.DoctorPageListBean.class));
        Activity page = Robolectric.buildActivity(DepartMentDetailActivity.class, dept).setup().get();
        Await.until(() -> text(page, R.id.depart_detail_departlname).equals("心血管内科"));
        assertEquals("西京医院", text(page, R.id.depart_detail_hosname));
        // trim makes the check ignore whitespace around the description.
        assertEquals("心血管疾病诊治", text(page, R.id.depart_detail_content).trim());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

/*
 * Walks the scheduling screens against the stub server. It covers a doctor's session list, the
 * patients booked in one session, an appointment's detail with its follow toggle, the doctor's
 * visit records, ending a community session and the community booking records. Each screen is
 * built from the intent the previous one started, because Robolectric only records started
 * activities. The stored doctor uid, 1001 or 1002, selects which seeded session each test sees.
 * `Await` polls until asynchronous loads have filled the adapters or changed the views being
 * checked.
 */
package com.uh.hospital.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.uh.hospital.Await;
import com.uh.hospital.R;
import com.uh.hospital.Tap;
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
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SchedulingTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() {
        StubServer.start();
        StubServer.reset();
        Tap.allowClicks();
    }

    @Test
    public void sessionShowsItsPatientsAndAnAppointmentFollowsThePatient() {
        // For doctor 1001 the seed holds one session with two booked patients.
        BaseDataInfoUtil.putDoctorUId(app, "1001");
        MySchedulingActivity schedule = Robolectric.buildActivity(MySchedulingActivity.class, new Intent(app, MySchedulingActivity.class)).setup().get();
        MySchedulingFragment sessions = (MySchedulingFragment) schedule.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        Await.until(() -> sessions.mAdapter.getData().size() == 1);
        RecyclerView sessionRows = schedule.findViewById(R.id.recyclerview);
        // The tab characters are part of the displayed text and must match exactly.
        assertEquals("已约\t2\t位", text(sessionRows, 0, R.id.aboutPatients));

        Tap.row(sessionRows, 0);
        MyPatientOnDateActivityNew patients = Robolectric.buildActivity(MyPatientOnDateActivityNew.class, shadowOf(schedule).getNextStartedActivity()).setup().get();
        Await.until(() -> patients.mAdapter.getData().size() == 2);
        RecyclerView patientRows = patients.findViewById(R.id.recyclerview);
        assertEquals("刘洋", text(patientRows, 0, R.id.adapter_activity_my_patient_on_date_new_name));
        // The first patient's type label must be the `doctor_state_more` string.
        assertEquals(app.getString(R.string.doctor_state_more), text(patientRows, 0, R.id.adapter_activity_my_patient_on_date_new_doctor_type));

        Tap.row(patientRows, 0);
        MyPatientOnDateDetailActivity detail = Robolectric.buildActivity(MyPatientOnDateDetailActivity.class, shadowOf(patients).getNextStartedActivity()).setup().get();
        Await.until(() -> detail.findViewById(R.id.activity_my_patient_on_date_detail_main_view).getVisibility() == View.VISIBLE);
        // The visit count shown here matches the two records loaded from the record list at the
        // end.
        assertEquals("(2次)", text(detail, R.id.activity_my_patient_on_date_detail_doctor_num));
        TextView follow = detail.findViewById(R.id.activity_my_patient_on_date_detail_follow_tv);
        // The patient is already followed when the detail opens, so the toggle starts out offering
        // to cancel.
        assertEquals(app.getString(R.string.activity_my_patient_on_date_detail_cancel_follow), follow.getText().toString());

        // The first click removes the doctor's follow row and flips the label to follow. The
        // second click adds back exactly one row for user 9001, so the toggle works in both
        // directions.
        follow.performClick();
        Await.until(() -> StubServer.select("follows", "doctoruid", "1001").isEmpty());
        Await.until(() -> app.getString(R.string.activity_my_patient_on_date_detail_follow).equals(follow.getText().toString()));
        follow.performClick();
        Await.until(() -> StubServer.select("follows", "userid", "9001").size() == 1);

        detail.findViewById(R.id.doctor_record_layout).performClick();
        // The record list's two entries must agree with the count shown on the detail page.
        MyPatientDoctorRecordActivity records = Robolectric.buildActivity(MyPatientDoctorRecordActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        Await.until(() -> records.mAdapter.getData().size() == 2);
    }

    @Test
    public void communitySessionEndsAndItsRecordsOpenTheAppointment() {
        BaseDataInfoUtil.putDoctorUId(app, "1002");
        MySchedulingActivity schedule = Robolectric.buildActivity(MySchedulingActivity.class, new Intent(app, MySchedulingActivity.class)).setup().get();
        MySchedulingFragment sessions = (MySchedulingFragment) schedule.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        Await.until(() -> sessions.mAdapter.getData().size() == 1);
        RecyclerView sessionRows = schedule.findViewById(R.id.recyclerview);
        // The end button sits inside the row, so it is tapped through the list. The confirm dialog
        // must be accepted before the server's session 3002 gets `endtreat` "1" and the row shows
        // its ended label.
        Tap.view(sessionRows, sessionRows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.adapter_endtreat_btn));
        Tap.dialogText("确认");
        Await.until(() -> "1".equals(StubServer.find("works", "id", "3002").get("endtreat").getAsString()));
        Await.until(() -> sessionRows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.adapter_endtreat_label).getVisibility() == View.VISIBLE);

        Tap.row(sessionRows, 0); // a community session lists its patients by doctor, date and half day
        MyPatientOnDateActivityNew patients = Robolectric.buildActivity(MyPatientOnDateActivityNew.class, shadowOf(schedule).getNextStartedActivity()).setup().get();
        Await.until(() -> patients.mAdapter.getData().size() == 1);
        assertEquals("王磊", text(patients.findViewById(R.id.recyclerview), 0, R.id.adapter_activity_my_patient_on_date_new_name));

        // Built without extras; the records list uses the stored uid 1002 to find its single
        // booking.
        SheQuDocBookRecordActivity records = Robolectric.buildActivity(SheQuDocBookRecordActivity.class, new Intent(app, SheQuDocBookRecordActivity.class)).setup().get();
        Await.until(() -> records.mAdapter.getData().size() == 1);
        Tap.row(records.findViewById(R.id.recyclerview), 0);
        Intent appointment = shadowOf(records).getNextStartedActivity();
        // The record row must lead to the appointment detail class before that detail is built
        // from the intent.
        assertEquals(MyPatientOnDateDetailActivity.class.getName(), appointment.getComponent().getClassName());
        MyPatientOnDateDetailActivity detail = Robolectric.buildActivity(MyPatientOnDateDetailActivity.class, appointment).setup().get();
        Await.until(() -> "王磊".equals(text(detail, R.id.activity_my_patient_on_date_detail_name)));
    }

    @Test
    public void anUnknownAppointmentIsReportedAndNotShown() {
        // Order id `O0000` is not in the seed, so the server answers with its not-found toast.
        Intent intent = MyPatientOnDateDetailActivity.callIntent(app, "O0000", "刘洋", "1001");
        MyPatientOnDateDetailActivity detail = Robolectric.buildActivity(MyPatientOnDateDetailActivity.class, intent).setup().get();
        Await.until(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        // With no order loaded, the main view stays hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.activity_my_patient_on_date_detail_main_view).getVisibility());
        // The contact action must start no activity while no appointment is loaded.
        detail.findViewById(R.id.activity_my_patient_on_date_detail_contact_tv).performClick();
        Await.until(() -> true);
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    private static String text(RecyclerView rows, int position, int id) {
        // `findViewHolderForAdapterPosition` returns null for rows that are not laid out, so this
        // helper only reads rows that are already shown.
        return ((TextView) rows.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

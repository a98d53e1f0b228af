/*
 * Exercises the booking screen for one appointment slot. setUp builds the intent a schedule page
 * sends, with one schedule, a morning slot and a price, and each test builds the activity from it
 * against a reset stub server. A patient is picked by running the real patient-list screen and
 * handing its result intent back to the booking screen. The checks read the server's bk_orders and
 * bk_slots tables, the intents the screen starts, and its views.
 */
package com.uh.hospital.booking;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.uh.hospital.Await;
import com.uh.hospital.R;
import com.uh.hospital.bean.DoctorWorkQueryListBean;
import com.uh.hospital.booking.bean.TimeResultBean;
import com.uh.hospital.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static com.uh.hospital.booking.BookingTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BookingActivity1_5Test {

    /**
     * Rebuilt in setUp for each test, so extras never carry over from one test to the next.
     */
    private Intent slotIntent;

    @Before
    public void setUp() {
        // BookingTestSupport.start resets the server and stores the logged-in doctor and hospital,
        // so it must run before any activity is built.
        slotIntent = new Intent(BookingTestSupport.start(), BookingActivity1_5.class);
        // What the doctor's schedule page sends for the morning slot 08:00 of schedule 501.
        ArrayList<DoctorWorkQueryListBean> works = new Gson().fromJson(
                "[{\"id\":501,\"doctoruid\":3101,\"workdate\":\"2030-03-04\",\"periodcode\":1,\"accesstype\":1,"
                        + "\"orderprice\":\"30\",\"noplace\":\"门诊二楼3诊室\"}]",
                new TypeToken<ArrayList<DoctorWorkQueryListBean>>() {
                }.getType());
        // These are the extras the screen reads. workInfo carries the single schedule,
        // TimeResultBean carries slot 11 with its time range, and day marks the morning.
        // workInfosize matches that list's size of one.
        slotIntent.putExtra("workdate", "2030-03-04").putExtra("workInfo", works).putExtra("accesstype", 1)
                .putExtra("TimeResultBean", new Gson().fromJson("{\"id\":11,\"starttime\":\"08:00-08:30\"}", TimeResultBean.class))
                .putExtra("Viewmortype", 1).putExtra("workInfosize", 1).putExtra("day", "上午").putExtra("price", "30");
    }

    @Test
    public void bookingASlotForAVisitingPersonStoresTheOrderAndShowsIt() {
        Activity booking = Robolectric.buildActivity(BookingActivity1_5.class, slotIntent).setup().get();
        // Waiting on this label holds the test until the screen has filled in its fields from its
        // startup load.
        Await.until(() -> text(booking, R.id.bookinfo_socialsecurity).equals("自费"));
        assertEquals("初诊", text(booking, R.id.bookinfo_type));
        // The date label joins the workdate and the slot's time range with two tab characters.
        assertEquals("2030-03-04\t\t08:00-08:30", text(booking, R.id.book_date));

        pickFirstPatient(booking);
        assertEquals("陈红", text(booking, R.id.bookinfo_patient));

        booking.findViewById(R.id.booking_submit).performClick();
        // The seed holds three orders, so a fourth row means the booking was stored, and it sits
        // at index 3.
        Await.until(() -> StubServer.table("bk_orders").size() == 4);
        JsonObject order = StubServer.table("bk_orders").get(3);
        assertEquals("P101", order.get("commonpeopleid").getAsString());
        // State 1 on slot 11 shows that the booked slot was marked as taken.
        assertEquals(1, StubServer.find("bk_slots", "id", "11").get("state").getAsInt());
        // The detail screen starts only after the server answers, so the test waits for the intent
        // instead of reading it at once.
        Await.until(() -> shadowOf(booking).peekNextStartedActivity() != null);
        Intent detail = shadowOf(booking).getNextStartedActivity();
        assertEquals(BookOrderDetailActivity1_5.class.getName(), detail.getComponent().getClassName());

        // The detail intent is built into a real detail activity. It must show the new order's id,
        // the chosen patient, the doctor's name from the stored login, and the price with its
        // unit.
        Activity shown = Robolectric.buildActivity(BookOrderDetailActivity1_5.class, detail).setup().get();
        assertEquals(order.get("orderid").getAsString(), text(shown, R.id.bookingdetaile_id));
        assertEquals("陈红", text(shown, R.id.username));
        assertEquals("王建国", text(shown, R.id.doctorname));
        assertEquals("30元", text(shown, R.id.price));
    }

    @Test
    public void switchingHalfDayWithOneScheduleShowsItsSlotsAndDropsTheEarlierPick() {
        Activity booking = Robolectric.buildActivity(BookingActivity1_5.class, slotIntent).setup().get();
        Await.until(() -> text(booking, R.id.bookinfo_socialsecurity).equals("自费"));
        // Only schedule 501 was passed, so the afternoon button shows its slots.
        booking.findViewById(R.id.bookinginfo_afternoon).performClick();
        // The adapter is set asynchronously, so the wait checks for null before counting the
        // afternoon's three slots.
        GridView slots = booking.findViewById(R.id.bookinfo_gv);
        Await.until(() -> slots.getAdapter() != null && slots.getAdapter().getCount() == 3);

        pickFirstPatient(booking);
        booking.findViewById(R.id.booking_submit).performClick();
        // An order is still stored after the switch, even though no slot was picked again.
        Await.until(() -> StubServer.table("bk_orders").size() == 4);
        // The 08:00 slot picked before the switch is no longer chosen, so it stays free.
        assertEquals(0, StubServer.find("bk_slots", "id", "11").get("state").getAsInt());
        // Lets the screen's pending work finish inside this test.
        Await.settled();
    }

    /** A picked slot shows its time in white on blue, so it stands out and stays readable. */
    @Test
    public void aPickedSlotShowsItsTimeWhiteOnBlue() {
        Activity booking = Robolectric.buildActivity(BookingActivity1_5.class, slotIntent).setup().get();
        Await.until(() -> text(booking, R.id.bookinfo_socialsecurity).equals("自费"));
        booking.findViewById(R.id.bookinginfo_afternoon).performClick();
        GridView slots = booking.findViewById(R.id.bookinfo_gv);
        Await.until(() -> slots.getAdapter() != null && slots.getAdapter().getCount() == 3);

        // Clicking position 0 marks it as picked. A freshly built view for that position must then
        // carry the picked style.
        slots.performItemClick(null, 0, 0);
        TextView picked = slots.getAdapter().getView(0, null, slots).findViewById(R.id.gvadapter_tv);
        assertEquals(Color.WHITE, picked.getCurrentTextColor());
        // The background must be a ColorDrawable whose color equals the blue resource.
        assertEquals(booking.getResources().getColor(R.color.blue), ((ColorDrawable) picked.getBackground()).getColor());
    }

    @Test
    public void aChosenVisitingPersonCanBeChangedAgain() {
        Activity booking = Robolectric.buildActivity(BookingActivity1_5.class, slotIntent).setup().get();
        // Once a patient is chosen, tapping the field again must still start the patient list.
        pickFirstPatient(booking);
        booking.findViewById(R.id.bookinfo_patient).performClick();
        Intent again = shadowOf(booking).getNextStartedActivity();
        // The null check turns a missing intent into an assertion failure instead of a
        // NullPointerException.
        assertEquals(MyPatientListActivity.class.getName(), again == null ? null : again.getComponent().getClassName());
    }

    /** Picks the first of the doctor's two patients as the visiting person. */
    private static void pickFirstPatient(Activity booking) {
        // getNextStartedActivity takes the intent off Robolectric's queue, so each call returns
        // the next start not yet read.
        booking.findViewById(R.id.bookinfo_patient).performClick();
        Intent pick = shadowOf(booking).getNextStartedActivity();
        Activity patients = Robolectric.buildActivity(MyPatientListActivity.class, pick).setup().get();
        ListView list = patients.findViewById(R.id.activity_patientlist_listview);
        Await.until(() -> list.getAdapter().getCount() == 2);
        // The list holds the doctor's two seed patients, and the first one is chosen.
        list.performItemClick(list.getChildAt(0), 0, 0);
        // Robolectric does not deliver the result by itself. The patient list's result intent is
        // handed to the booking screen by hand, together with the request intent that started it.
        shadowOf(booking).receiveResult(pick, Activity.RESULT_OK, shadowOf(patients).getResultIntent());
    }

    @Test
    public void withoutAVisitingPersonNothingIsBooked() {
        Activity booking = Robolectric.buildActivity(BookingActivity1_5.class, slotIntent).setup().get();
        // Waiting on the type label ensures the screen has loaded before submit is tapped.
        Await.until(() -> text(booking, R.id.bookinfo_type).equals("初诊"));
        // Without a patient, submit only shows a toast: no screen is started and bk_orders keeps
        // its three seed rows.
        booking.findViewById(R.id.booking_submit).performClick();
        assertEquals("请选定就诊人", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(booking).getNextStartedActivity());
        assertEquals(3, StubServer.table("bk_orders").size());
        Await.settled();
    }
}

/*
 * Tests the visiting-person list and its add screen against a reset stub server. The list shows
 * the logged-in doctor's two seed persons; a new person is added and appears after the list comes
 * back to the front, and the first person is deleted. A second test checks that an ID number
 * failing validation is refused with a toast before any row reaches bk_people.
 */
package com.uh.hospital.booking;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.uh.hospital.Await;
import com.uh.hospital.R;
import com.uh.hospital.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.uh.hospital.booking.BookingTestSupport.tapInDialog;
import static com.uh.hospital.booking.BookingTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommonPatientActivityTest {

    /**
     * Rebuilt before each test; start also resets the server and stores the login.
     */
    private Intent hub;

    @Before
    public void setUp() {
        hub = new Intent(BookingTestSupport.start(), CommonPatientActivity.class);
    }

    @Test
    public void visitingPersonsAreListedAddedAndDeleted() {
        // The controller is kept so that the activity can later be taken through pause, stop and
        // restart.
        ActivityController<CommonPatientActivity> controller = Robolectric.buildActivity(CommonPatientActivity.class, hub).setup();
        Activity persons = controller.get();
        ListView list = persons.findViewById(R.id.commdoctor_listview);
        Await.until(() -> list.getAdapter().getCount() == 2);

        persons.findViewById(R.id.commdoctor_add).performClick();
        // The add button's started intent is built into a real add screen.
        Activity add = Robolectric.buildActivity(AddCommPatientActivity20111126.class,
                shadowOf(persons).getNextStartedActivity()).setup().get();
        fill(add, "刘芳", "610113198506060025", "13955556666");
        add.findViewById(R.id.activity_addcommdoctor_20161126_addr_edit).performClick();
        // The address field opens a picker dialog. Confirming it keeps the picker's current
        // choice, which the field shows joined by tabs.
        tapInDialog("确定");
        assertEquals("山西\t太原\t小店", text(add, R.id.activity_addcommdoctor_20161126_addr_edit));
        add.findViewById(R.id.activity_addcommdoctor_20161126_submit).performClick();
        Await.until(add::isFinishing);
        assertNotNull(StubServer.find("bk_people", "idcard", "610113198506060025"));
        // mainid ties the new person to the logged-in doctor 1001.
        assertEquals("1001", StubServer.find("bk_people", "idcard", "610113198506060025").get("mainid").getAsString());

        // The list reloads when it comes back from the add screen, so the lifecycle is replayed
        // and the count is expected to grow from 2 to 3.
        controller.pause().stop().restart().start().resume();
        Await.until(() -> list.getAdapter().getCount() == 3);

        // Row 0 is seed person P101. Its delete button opens a confirm dialog, and the server row
        // is removed only after the confirmation is tapped.
        list.getAdapter().getView(0, null, list).findViewById(R.id.delete).performClick();
        tapInDialog("删除");
        Await.until(() -> StubServer.find("bk_people", "userid", "P101") == null);
        // The server row goes first, then the list refreshes back down to two.
        Await.until(() -> list.getAdapter().getCount() == 2);
        Await.settled();
    }

    @Test
    public void aWrongIdCardIsRefusedBeforeAnythingIsSent() {
        Activity add = Robolectric.buildActivity(AddCommPatientActivity20111126.class,
                AddCommPatientActivity20111126.callIntent(BookingTestSupport.start())).setup().get();
        fill(add, "刘芳", "610113198506060021", "13955556666");
        add.findViewById(R.id.activity_addcommdoctor_20161126_submit).performClick();
        // The toast is checked right after the click with no wait, so the refusal happens before
        // any request is sent, and no bk_people row with that name exists.
        assertEquals(add.getString(R.string.idiswrong), ShadowToast.getTextOfLatestToast());
        assertTrue(!add.isFinishing());
        assertNull(StubServer.find("bk_people", "username", "刘芳"));
    }

    private static void fill(Activity add, String name, String idCard, String phone) {
        ((EditText) add.findViewById(R.id.activity_addcommdoctor_20161126_name_tv)).setText(name);
        ((EditText) add.findViewById(R.id.activity_addcommdoctor_20161126_idcard_edit)).setText(idCard);
        ((EditText) add.findViewById(R.id.activity_addcommdoctor_20161126_phone_edit)).setText(phone);
    }
}

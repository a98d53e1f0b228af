/*
 * Drives the add-contact and contact-info screens under Robolectric against StubServer and checks
 * the rows that the server's friend tables end up holding. Each test starts from a reset server
 * and a stored login for user 1001. It then clicks views and waits with Await until the server
 * tables or the screen reach the expected state.
 */
package com.uh.hospital.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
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

/** The older contact screens: a doctor found by phone is asked to be a friend; a friend is starred, unstarred and removed. */
@RunWith(RobolectricTestRunner.class)
public class ContactInfoActivityTest {

    /**
     * Runs before each test. Start comes before reset, so each test sees the server's seed tables
     * and not the rows an earlier test wrote. The stored doctoruid is what the screens send as the
     * requesting user.
     */
    @Before
    public void setUp() {
        StubServer.start();
        StubServer.reset();
        new SharedPrefUtil(RuntimeEnvironment.getApplication(), "loginUserSharedPref").putString("doctoruid", "1001")
                .putString("phone", "13800000001").commit();
    }

    @Test
    public void aDoctorFoundByPhoneIsAskedToBeAFriend() {
        Activity add = Robolectric.buildActivity(AddContactsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddContactsActivity.class)).setup().get();
        ((EditText) add.findViewById(R.id.query)).setText("13800000002");
        // The search is by phone, yet the request's target is user 1003, so the server's seed data
        // must tie that phone to that user. The row is read only after the wait sees it.
        add.findViewById(R.id.addView).performClick();
        Await.until(() -> !StubServer.table("bk_friend_requests").isEmpty());
        JsonObject request = StubServer.table("bk_friend_requests").get(0);
        assertEquals("1001", request.get("fromuserid").getAsString());
        assertEquals("1003", request.get("touserid").getAsString());
        Await.settled();
    }

    @Test
    public void aFriendIsStarredUnstarredAndRemoved() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactInfoActivity.class)
                .putExtra("CHATNAME", "赵华").putExtra("Fromuserid", "1001").putExtra("Touserid", "3103");
        Activity info = Robolectric.buildActivity(ContactInfoActivity.class, intent).setup().get();
        info.findViewById(R.id.star).performClick();
        // The first click sets stars to 1 in the first friend row and switches the star view's
        // background to the star drawable. Both are awaited together because the server write and
        // the view update arrive asynchronously.
        Await.until(() -> StubServer.table("bk_friends").get(0).get("stars").getAsInt() == 1
                && shadowOf(info.findViewById(R.id.star).getBackground()).getCreatedFromResId() == R.drawable.star);
        // A second click toggles the same row back to 0.
        info.findViewById(R.id.star).performClick();
        Await.until(() -> StubServer.table("bk_friends").get(0).get("stars").getAsInt() == 0);
        info.findViewById(R.id.contact_delete).performClick();
        // Delete must both empty bk_friends and finish the screen.
        Await.until(() -> StubServer.table("bk_friends").isEmpty() && info.isFinishing());
    }
}

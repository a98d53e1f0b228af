/*
 * Opens the add-friend help screen with a bare intent, checks its title, and checks that tapping
 * the cancel view finishes the activity.
 */
package com.uh.hospital.booking;

import android.app.Activity;
import android.content.Intent;

import com.uh.hospital.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.uh.hospital.booking.BookingTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AddfriendTipActivityTest {

    @Test
    public void theHelpIsShownAndClosed() {
        // The route friend/tips opens it from a doctor's home page.
        Activity tips = Robolectric.buildActivity(AddfriendTipActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddfriendTipActivity.class)).setup().get();
        assertEquals("如何添加好友", text(tips, R.id.title));
        // isFinishing turns true as soon as finish() is called, so no looper idling or waiting is
        // needed before the check.
        tips.findViewById(R.id.addfriend_cancel).performClick();
        assertTrue(tips.isFinishing());
    }
}

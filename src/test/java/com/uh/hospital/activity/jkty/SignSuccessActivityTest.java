/*
 * Robolectric test that the sign-success screen closes the signing flow. Its confirm button
 * finishes both its own instance and a second one opened with member ids, and the back key
 * finishes a fresh instance.
 */
package com.uh.hospital.activity.jkty;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.uh.hospital.R;
import com.uh.hospital.Tap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SignSuccessActivityTest {

    @Test
    public void confirmingOrGoingBackClosesTheSigningFlow() {
        Tap.allowClicks();
        Context app = RuntimeEnvironment.getApplication();
        SignSuccessActivity done = Robolectric.buildActivity(SignSuccessActivity.class, new Intent(app, SignSuccessActivity.class)).setup().get();
        SignSuccessActivity members = Robolectric.buildActivity(SignSuccessActivity.class, new Intent(app, SignSuccessActivity.class)
                .putExtra("jtqyuid", "Q1").putExtra("jtdauid", "A1")).setup().get();
        // Only done is clicked, yet both are expected to finish, so the confirm handler must reach
        // the other open instance too.
        done.findViewById(R.id.btn_sure).performClick();
        assertTrue(done.isFinishing());
        assertTrue(members.isFinishing());

        SignSuccessActivity back = Robolectric.buildActivity(SignSuccessActivity.class, new Intent(app, SignSuccessActivity.class)).setup().get();
        // onKeyDown is called directly with a back key press.
        back.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(back.isFinishing());
        Tap.allowClicks();
    }
}

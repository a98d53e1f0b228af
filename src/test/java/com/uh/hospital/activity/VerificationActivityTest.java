/*
 * Checks the verification screen, which gets the expected code in the CODE extra; text is typed
 * and submit is tapped by its label through the Screens helpers. A mismatch shows the error toast
 * and leaves the screen open. A match finishes it with RESULT_OK.
 */
package com.uh.hospital.activity;

import android.app.Activity;
import android.content.Intent;

import com.uh.hospital.Await;
import com.uh.hospital.R;
import com.uh.hospital.login.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VerificationActivityTest {

    /** A wrong code keeps the screen; the sent code closes it with success for its caller. */
    @Test
    public void theSentCodeEndsTheVerification() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerificationActivity.class)
                .putExtra("PHONE", "13800000001").putExtra("CODE", "123456");
        VerificationActivity activity = Robolectric.buildActivity(VerificationActivity.class, intent).setup().get();
        Screens.type(activity, R.id.verification_et, "123450");
        Screens.tap(activity, "提交");
        // The checks run right after the tap with no wait, so the code comparison happens on the
        // main thread.
        assertEquals(activity.getString(R.string.verification_error), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        Screens.type(activity, R.id.verification_et, "123456");
        Screens.tap(activity, "提交");
        assertTrue(activity.isFinishing());
        // This is the result code a caller's onActivityResult receives.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The resend countdown is ended, so its last step runs here and not in the next test.
        ReflectionHelpers.setField(activity, "second", 0);
        // With second forced to 0, the countdown's next step puts it back to 60. Waiting for 60
        // confirms that this step has run.
        Await.until(() -> (int) ReflectionHelpers.getField(activity, "second") == 60);
        Await.settled();
    }
}

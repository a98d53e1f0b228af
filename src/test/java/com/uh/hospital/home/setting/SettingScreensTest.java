/*
 * Exercises two settings screens under Robolectric. On the content-system screen, the toggle
 * writes the reminder flags into the "loginUserSharedPref" preferences, and the clean button
 * deletes files in the cache directory and then shows a toast. The about screen must show the
 * version string formatted with "3.0.7". Neither test starts StubServer, so both rely only on
 * local preferences and files.
 */
package com.uh.hospital.home.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.uh.hospital.Await;
import com.uh.hospital.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest {

    @Test
    public void theSwitchTurnsOffRemindersAndTheCacheIsCleared() throws Exception {
        // setup() takes the activity through create, start and resume, so its views exist and the
        // toggle shows its initial state before it is read.
        ContentSystemActivity activity = Robolectric.buildActivity(ContentSystemActivity.class).setup().get();
        ToggleButton reminders = activity.findViewById(R.id.switchButton);
        // Reminders start switched on, so one click flips both flags; getBoolean defaults to true,
        // so a key that was never written also fails the assertions below.
        assertTrue(reminders.isChecked());

        reminders.performClick();
        SharedPreferences prefs = activity.getSharedPreferences("loginUserSharedPref", Context.MODE_PRIVATE);
        assertFalse(prefs.getBoolean("ringtone", true));
        assertFalse(prefs.getBoolean("ispush", true));

        File cached = new File(activity.getCacheDir(), "page.html");
        // createNewFile returns false when the file already exists, so this also checks that the
        // cache starts without it.
        assertTrue(cached.createNewFile());
        activity.findViewById(R.id.cleanCushion).performClick();
        assertFalse(cached.exists());
        // The toast can follow the deletion work, so the test polls for it instead of reading it
        // at once.
        Await.until(() -> activity.getString(R.string.buffer_ok).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aboutShowsTheVersion() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.version, "3.0.7"),
                ((TextView) activity.findViewById(R.id.about_us_version_tv)).getText().toString());
    }
}

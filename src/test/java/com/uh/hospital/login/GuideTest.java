/*
 * Covers the first start of the app. FirstActivity shows its start image, finishes and starts
 * GuideActivity. The guide's pager has three pages, and each step method advances it by one page.
 * The start button on the last page finishes the guide, starts MainActivity and stores the "first"
 * flag as true. The second test builds the guide on its own, without the splash.
 */
package com.uh.hospital.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.ImageView;

import com.uh.hospital.Await;
import com.uh.hospital.R;
import com.uh.hospital.server.StubServer;
import com.uh.hospital.ui.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The first start: the splash, then the guide's three pages and its way into the app. */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    @Test
    public void firstStartShowsTheSplashThenTheGuide() {
        StubServer.start();
        // Granting the three permissions up front lets the splash go on to finish and start the
        // next screen within this test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO);
        FirstActivity splash = Robolectric.buildActivity(FirstActivity.class).setup().get();
        assertTrue(splash.findViewById(R.id.start_img) instanceof ImageView);

        // Await polls until the splash finishes; only then is the started Intent read.
        Await.until(splash::isFinishing);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theGuidePagesLeadIntoTheApp() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());

        // The step methods are called directly with a null view. Pages are zero-based, so step one
        // moves from page 0 to page 1 and step two moves to page 2.
        guide.stepOneClick(null);
        assertEquals(1, pager.getCurrentItem());
        guide.stepTwoClick(null);
        assertEquals(2, pager.getCurrentItem());

        // The start button lives inside a pager page, so it is looked up through the pager after
        // the last page has been shown.
        Button start = pager.findViewById(R.id.guide_start);
        start.performClick();
        assertTrue(guide.isFinishing());
        // The started activity is read from the application's shadow rather than the guide's.
        assertEquals(MainActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                .getComponent().getClassName());
        // The default is false, so only a stored true passes.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("loginUserSharedPref", Context.MODE_PRIVATE)
                .getBoolean("first", false));
    }
}

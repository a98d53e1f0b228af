/*
 * Checks the route table and two start paths for a user with no stored login. Each test begins
 * from a started and reset stub server. The route test fills a map through
 * RouterTable.initRouterTable and opens every key through the Router, checking the started
 * activity. The other two tests build FirstActivity and MainActivity and read the next started
 * activity from the application shadow.
 */
package com.uh.hospital.router;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.TabHost;

import cn.campusapp.router.Router;

import com.uh.hospital.Await;
import com.uh.hospital.login.FirstActivity;
import com.uh.hospital.login.LoginActivity;
import com.uh.hospital.server.StubServer;
import com.uh.hospital.ui.home.MainActivity;
import com.uh.hospital.util.SharedPrefUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/** The routes the application registers, and the start paths that go through them. */
@RunWith(RobolectricTestRunner.class)
public class RouterTableTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        StubServer.start();
        StubServer.reset();
    }

    @Test
    public void everyRouteOpensItsActivity() {
        Map<String, Class<? extends Activity>> table = new HashMap<>();
        new RouterTable().initRouterTable(table);
        for (Map.Entry<String, Class<? extends Activity>> route : table.entrySet()) {
            // The query part of the route must reach the started Intent as an extra, so "title=t"
            // is checked as the title extra.
            Router.open(route.getKey() + "?title=t");
            Intent started = shadowOf(app).getNextStartedActivity();
            // The route key is the failure message, so a broken route names itself.
            assertEquals(route.getKey(), route.getValue().getName(), started.getComponent().getClassName());
            assertEquals("t", started.getStringExtra("title"));
        }
    }

    @Test
    public void aGuestStartGoesToTheMainTabs() {
        // These permissions are granted up front so the first screen does not stop to ask for
        // them.
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.RECORD_AUDIO);
        // These are the preferences under which the first screen is expected to finish by itself
        // and start MainActivity, as asserted below.
        new SharedPrefUtil(app, "loginUserSharedPref").putBoolean("first", true)
                .putInt("before_build_version_code", 61).commit();
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        Await.until(first::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aGuestTappingVisitOrMineIsSentToLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabHost tabHost = main.findViewById(android.R.id.tabhost);
        for (int tab : new int[] {1, 3}) {
            // Only an ACTION_DOWN is dispatched, and that alone must make the tab send the guest
            // to LoginActivity while tab 0 stays current.
            tabHost.getTabWidget().getChildAt(tab).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
            assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
            assertEquals(0, tabHost.getCurrentTab());
        }
    }
}

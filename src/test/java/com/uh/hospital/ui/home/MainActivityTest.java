/*
 * Three checks of MainActivity against the stub server. The first checks that the start is logged
 * and that four tabs map to their fragments. The second checks that a GPS fix from the host is
 * stored as latitude and longitude strings in the login preferences. The third checks that a newer
 * version on the server raises a dialog whose positive button starts UpdateService with the
 * download path. Each test starts and resets the stub server, then writes any preferences or
 * server rows it needs before building the activity.
 */
package com.uh.hospital.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TabHost;

import com.google.gson.JsonObject;
import com.uh.hospital.Await;
import com.uh.hospital.server.StubServer;
import com.uh.hospital.ui.mine.FragmentMine;
import com.uh.hospital.ui.topnews.HealthTopNewsActivity;
import com.uh.hospital.ui.visit.FragmentOnLineVisit;
import com.uh.hospital.util.UpdateService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void logsItsStartAndShowsFourTabsEachWithItsScreen() {
        StubServer.start();
        StubServer.reset();
        RuntimeEnvironment.getApplication().getSharedPreferences("loginUserSharedPref", Context.MODE_PRIVATE)
                .edit().putString("doctoruid", "1001").commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The start counts as logged once a row with eventid 2101 appears in the server's
        // action_logs table.
        Await.until(() -> StubServer.find("action_logs", "eventid", "2101") != null);
        TabHost tabHost = activity.findViewById(android.R.id.tabhost);
        assertEquals(4, tabHost.getTabWidget().getTabCount());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(tabHost.getCurrentTabTag()) instanceof FragmentHome);

        // setCurrentTab commits the fragment switch through the main looper, so the looper is
        // idled before the fragment is looked up by the tab's tag.
        tabHost.setCurrentTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(tabHost.getCurrentTabTag()) instanceof FragmentOnLineVisit);
        tabHost.setCurrentTab(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(tabHost.getCurrentTabTag()) instanceof FragmentMine);
    }

    @Test
    public void storesTheHostsLocationFix() throws Exception {
        StubServer.start();
        StubServer.reset();
        Context app = RuntimeEnvironment.getApplication();
        // Every permission the package requests is granted, so location updates can start without
        // a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        // The host's GPS, which has its first fix some 10 s after the start and then reports it.
        LocationManager gps = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location host = new Location(LocationManager.GPS_PROVIDER);
        host.setLatitude(31.23);
        host.setLongitude(121.47);
        host.setTime(System.currentTimeMillis());
        // This is the uptime at the start; the fix is given only once more than 10,000 ms of it
        // have passed.
        long start = SystemClock.uptimeMillis();
        Robolectric.buildActivity(MainActivity.class).setup();
        SharedPreferences prefs = app.getSharedPreferences("loginUserSharedPref", Context.MODE_PRIVATE);
        Await.until(() -> {
            // Each poll advances the paused main looper by 100 ms, so the 10 s threshold is
            // crossed after about 100 polls. From then on the fix is sent again on every poll
            // until the latitude is stored.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (SystemClock.uptimeMillis() - start > 10_000) {
                shadowOf(gps).simulateLocation(host);
            }
            return prefs.contains("LOCATION_LATITUDE");
        });
        // The SDK answers in GCJ-02, which is offset from the host's WGS-84 fix by some hundred metres.
        assertEquals(31.23, Double.parseDouble(prefs.getString("LOCATION_LATITUDE", null)), 0.01);
        assertEquals(121.47, Double.parseDouble(prefs.getString("LOCATION_LONGITUDE", null)), 0.01);
    }

    @Test
    public void offersANewerVersionAndStartsItsDownload() {
        StubServer.start();
        StubServer.reset();
        JsonObject release = new JsonObject();
        release.addProperty("vertype", "1");
        release.addProperty("build", 62);
        release.addProperty("verno", "3.0.8");
        release.addProperty("content", "fixes");
        release.addProperty("url", "/apk/doctor-3.0.8.apk");
        // This adds one release row to the server's versions table; its content must become the
        // dialog message and its url the download extra.
        StubServer.table("versions").add(release);
        Robolectric.buildActivity(MainActivity.class).setup();
        Await.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("fixes", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The click's work is posted to the main looper, so the looper is idled before the started
        // services are read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent download;
        // Services started earlier are skipped until the UpdateService Intent is reached.
        do {
            download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!UpdateService.class.getName().equals(download.getComponent().getClassName()));
        assertEquals("/apk/doctor-3.0.8.apk", download.getStringExtra("url"));
    }
}

package com.uh.hospital.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.TabHost;

import com.uh.hospital.server.StubServer;
import com.uh.hospital.ui.mine.FragmentMine;
import com.uh.hospital.ui.topnews.HealthTopNewsActivity;
import com.uh.hospital.ui.visit.FragmentOnLineVisit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void showsFourTabsEachWithItsScreen() {
        StubServer.start();
        RuntimeEnvironment.getApplication().getSharedPreferences("loginUserSharedPref", Context.MODE_PRIVATE)
                .edit().putString("doctoruid", "1001").commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabHost tabHost = activity.findViewById(android.R.id.tabhost);
        assertEquals(4, tabHost.getTabWidget().getTabCount());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(tabHost.getCurrentTabTag()) instanceof FragmentHome);

        tabHost.setCurrentTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(tabHost.getCurrentTabTag()) instanceof FragmentOnLineVisit);
        tabHost.setCurrentTab(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(tabHost.getCurrentTabTag()) instanceof FragmentMine);
    }
}

/*
 * Checks the health headline screen's three tabs and the rules for its mine tab. Once the Weex
 * page for health-topnews-main.js is registered, a tap on the video tab must fire one selected
 * event to that page and switch the tab. The mine tab depends on two preference values read at tap
 * time: with no doctor id it starts LoginActivity, with a doctor id but no headline number it
 * starts the certification page, and only with both does it switch. The preferences are changed
 * between taps on the same open activity.
 */
package com.uh.hospital.ui.topnews;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TabWidget;
import android.widget.TextView;


import com.taobao.weex.WXSDKManager;
import com.uh.hospital.Await;
import com.uh.hospital.BaseApplication;
import com.uh.hospital.R;
import com.uh.hospital.login.LoginActivity;
import com.uh.hospital.view.MainFragmentTabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HealthTopNewsActivityTest {

    /** A finger put on the tab and lifted. */
    private static void tap(View tab) {
        // Down and up are sent 50 ms apart at the same point, so the tab sees a click and not a
        // held or moved press. The looper is then idled so posted work runs before the next
        // assertion.
        long now = SystemClock.uptimeMillis();
        tab.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        tab.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void headlinesShowTheFeedTellTheVideoTabAndKeepMineForCertifiedDoctors() {
        Context app = RuntimeEnvironment.getApplication();
        HealthTopNewsActivity activity = Robolectric.buildActivity(HealthTopNewsActivity.class,
                new Intent(app, HealthTopNewsActivity.class)).setup().get();
        MainFragmentTabHost tabHost = activity.findViewById(android.R.id.tabhost);
        TabWidget tabs = tabHost.getTabWidget();
        assertEquals("首页", ((TextView) tabs.getChildAt(0).findViewById(R.id.tab_title)).getText().toString());
        assertEquals("短视频", ((TextView) tabs.getChildAt(1).findViewById(R.id.tab_title)).getText().toString());
        assertEquals("我的", ((TextView) tabs.getChildAt(2).findViewById(R.id.tab_title)).getText().toString());
        // The event listener can be added only once the page's instance id is registered under its
        // script name.
        Await.until(() -> BaseApplication.context().getWeexInstanceId("health-topnews-main.js") != null);

        List<Object> selected = new ArrayList<>();
        WXSDKManager.getInstance().getSDKInstance(BaseApplication.context().getWeexInstanceId("health-topnews-main.js"))
                .addEventListener("selected", selected::add);
        tap(tabs.getChildAt(1));
        assertEquals(1, selected.size());
        assertEquals(1, tabHost.getCurrentTab());

        // No doctor id is stored yet, so the tap must go to login while the current tab stays at
        // the video tab, index 1.
        tap(tabs.getChildAt(2));
        assertEquals(1, tabHost.getCurrentTab());
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                .getComponent().getClassName());
        app.getSharedPreferences("loginUserSharedPref", Context.MODE_PRIVATE).edit().putString("doctoruid", "D501").commit();
        tap(tabs.getChildAt(2));
        assertEquals(1, tabHost.getCurrentTab());
        // The certification page is opened as a route that carries its title and the Weex script
        // URL as extras.
        Intent apply = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("申请认证", apply.getStringExtra("title"));
        assertEquals("https://weex.hospital-app.example/js/topnews-apply-account-text.js", apply.getStringExtra("router_url"));
        app.getSharedPreferences("loginUserSharedPref", Context.MODE_PRIVATE).edit().putString("headline_number_id", "H9").commit();
        // With both values stored, the tab switches to index 2.
        tap(tabs.getChildAt(2));
        assertEquals(2, tabHost.getCurrentTab());
        // The mine page is for the account certified after the screen opened.
        assertEquals("H9", activity.getSupportFragmentManager().findFragmentByTag(tabHost.getCurrentTabTag())
                .getArguments().getString("headline_number_id"));
    }
}

package com.uh.hospital.booking;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.uh.hospital.server.StubServer;
import com.uh.hospital.util.SharedPrefUtil;

import org.robolectric.RuntimeEnvironment;

/**
 * The booking tests' set-up: the stand-in server, and the logged-in doctor 1001 with the hospital
 * the booking screens read from the preferences.
 */
final class BookingTestSupport {

    private BookingTestSupport() {
    }

    static Context start() {
        StubServer.start();
        StubServer.reset();
        Context context = RuntimeEnvironment.getApplication();
        new SharedPrefUtil(context, "loginUserSharedPref").putString("doctoruid", "1001")
                .putString("hosId", "21").putString("hosname", "西京医院").putString("departname", "心血管内科")
                .putString("doctorname", "王建国").putString("doctorrank", "主任医师").commit();
        return context;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }
}

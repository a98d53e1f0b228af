package com.uh.hospital.zxing.example.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Closes the scanner after five minutes without a scan, so that the camera does not stay on; the
 * time runs only while the screen is shown.
 */
public final class InactivityTimer {

    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finish;

    public InactivityTimer(Activity activity) {
        this.activity = activity;
        // One Runnable instance, so removeCallbacks finds exactly the one that was posted.
        this.finish = activity::finish;
    }

    /** Starts the time again. */
    public void onActivity() {
        // Removed before posting, so at most one finish is ever pending.
        handler.removeCallbacks(finish);
        handler.postDelayed(finish, INACTIVITY_DELAY_MS);
    }

    public void onResume() {
        onActivity();
    }

    public void onPause() {
        // A pause drops the timer; onResume starts a full five minutes again, not the time that
        // was left.
        handler.removeCallbacks(finish);
    }

    public void shutdown() {
        handler.removeCallbacks(finish);
    }
}

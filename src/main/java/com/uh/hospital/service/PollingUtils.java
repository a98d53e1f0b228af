package com.uh.hospital.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

/**
 * Starts a service again and again: an alarm every given number of seconds starts it with the given
 * action (PollingService, which logs in to the chat again when the connection is lost).
 */
public class PollingUtils {

    private PollingUtils() {
    }

    public static void startPollingService(Context context, int seconds, Class<?> cls, String action) {
        Intent intent = new Intent(context, cls).setAction(action);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent per class and action,
        // so a repeat call replaces the alarm.
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The first run is immediate. The product is computed in long, so 30 seconds gives 30000
        // ms.
        manager.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime(), seconds * 1000L, pendingIntent);
    }
}

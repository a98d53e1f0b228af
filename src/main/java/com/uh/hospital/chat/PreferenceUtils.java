/*
 * Reads and writes single chat settings in the app's default shared preferences, which every call
 * fetches anew from the given context. A missing key yields the caller's default.
 */
package com.uh.hospital.chat;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The chat's settings, kept in the app's default preferences (the chat account, the ringtone
 * switch).
 */
public class PreferenceUtils {

    /**
     * Private, so the class is only used through its static methods.
     */
    private PreferenceUtils() {
    }

    public static String getPrefString(Context context, String key, String defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
    }

    public static boolean getPrefBoolean(Context context, String key, boolean defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defaultValue);
    }

    public static void setPrefBoolean(Context context, String key, boolean value) {
        // apply() updates the in-memory preferences at once and writes to disk later, so a read
        // right after sees the new value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }
}

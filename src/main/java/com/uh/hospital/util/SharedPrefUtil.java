/*
 * Wraps one private preferences file. Reads go straight to the file, while writes build up in one
 * Editor made in the constructor and reach the file only on commit or apply. Because that Editor
 * is shared, every put and clear since the last commit or apply is written together.
 */
package com.uh.hospital.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 一个偏好文件的读写。put 与 clear 先记在同一个 Editor 里，commit 或 apply 后才写入；
 * put 返回自身，可以连写。
 */
public class SharedPrefUtil {

    private final SharedPreferences prefs;
    private final SharedPreferences.Editor editor;

    public SharedPrefUtil(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public String getString(String key, String defValue) {
        // Reads see only committed or applied values, never pending puts.
        return prefs.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public SharedPrefUtil putString(String key, String value) {
        editor.putString(key, value);
        return this;
    }

    public SharedPrefUtil putInt(String key, int value) {
        editor.putInt(key, value);
        return this;
    }

    public SharedPrefUtil putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        return this;
    }

    public SharedPrefUtil clear() {
        // Clears the whole file on the next commit or apply.
        editor.clear();
        return this;
    }

    public boolean commit() {
        // Writes synchronously on the calling thread and returns whether the write succeeded.
        return editor.commit();
    }

    public void apply() {
        // Updates the values in memory at once and writes to disk in the background, with no
        // result.
        editor.apply();
    }
}

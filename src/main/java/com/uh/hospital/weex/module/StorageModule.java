/*
 * Gives Weex scripts read and write access to one private SharedPreferences file that holds the
 * logged-in user's data. Each module instance opens the file in its constructor and keeps both the
 * preferences object and a single editor, which every put method reuses. The getters take a
 * default value and hand the result to the script's callback. getUserInfo and getLocation gather
 * fixed stored keys into one map, renaming several of them for the script.
 */
package com.uh.hospital.weex.module;

import android.content.Context;
import android.content.SharedPreferences;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;
import com.uh.hospital.BaseApplication;

import java.util.HashMap;
import java.util.Map;

public class StorageModule extends WXModule {

    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;

    public StorageModule() {
        // Every instance opens the same "loginUserSharedPref" file through the application
        // context, so values written here are seen by any other code that reads that file.
        mSharedPreferences = BaseApplication.context().getSharedPreferences("loginUserSharedPref", Context.MODE_PRIVATE);
        mEditor = mSharedPreferences.edit();
    }

    @JSMethod(uiThread = true)
    public void putInt(String key, int value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // get right after a put already sees the new value.
        mEditor.putInt(key, value).apply();
    }

    @JSMethod(uiThread = true)
    public void putString(String key, String value) {
        mEditor.putString(key, value).apply();
    }

    @JSMethod(uiThread = true)
    public void putBoolean(String key, boolean value) {
        mEditor.putBoolean(key, value).apply();
    }

    @JSMethod(uiThread = true)
    public void getInt(String key, int value, JSCallback callback) {
        // The value argument is the default returned when the key is missing. A key stored under
        // another type throws ClassCastException instead of returning the default.
        callback.invoke(mSharedPreferences.getInt(key, value));
    }

    @JSMethod(uiThread = true)
    public void getString(String key, String value, JSCallback callback) {
        callback.invoke(mSharedPreferences.getString(key, value));
    }

    @JSMethod(uiThread = true)
    public void getBoolean(String key, boolean value, JSCallback callback) {
        callback.invoke(mSharedPreferences.getBoolean(key, value));
    }

    @JSMethod(uiThread = true)
    public void getAllKeys(JSCallback callback) {
        // Returns every stored entry, with its value, not only the keys.
        callback.invoke(mSharedPreferences.getAll());
    }

    @JSMethod(uiThread = true)
    public void getUserInfo(JSCallback callback) {
        // Missing strings come back as "", accesstype as 0, isSameUser as true and isShequDoctor
        // as false. Several stored keys carry a package prefix that the map keys drop, such as
        // hospitalid, which is read from com.uh.hospital.login_hospitalid.
        Map<String, Object> map = new HashMap<>();
        map.put("idcard", mSharedPreferences.getString("idcard", ""));
        map.put("usertype", mSharedPreferences.getString("usertype", ""));
        map.put("isSameUser", mSharedPreferences.getBoolean("isSameUser", true));
        map.put("doctoruid", mSharedPreferences.getString("doctoruid", ""));
        map.put("doctoruname", mSharedPreferences.getString("doctoruname", ""));
        map.put("phone", mSharedPreferences.getString("phone", ""));
        map.put("headimg", mSharedPreferences.getString("headimg", ""));
        map.put("accesstype", mSharedPreferences.getInt("accesstype", 0));
        map.put("doctorOrcode", mSharedPreferences.getString("doctorOrcode", ""));
        map.put("doctorWxcode", mSharedPreferences.getString("doctorWxcode", ""));
        map.put("positon", mSharedPreferences.getString("position",""));
        //医院数据
        map.put("hospitalid", mSharedPreferences.getString("com.uh.hospital.login_hospitalid", ""));
        map.put("hospitaluid", mSharedPreferences.getString("com.uh.hospital.login_hospitaluid", ""));
        map.put("hospitalname", mSharedPreferences.getString("hospitalname", ""));
        map.put("hospitaluname", mSharedPreferences.getString("com.uh.hospital.login_hospitaluname", ""));
        //科室数据
        map.put("deptuid", mSharedPreferences.getString("com.uh.hospital.login_deptuid", ""));
        map.put("deptname", mSharedPreferences.getString("deptname", ""));
        map.put("deptuname", mSharedPreferences.getString("com.uh.hospital.login_deptuname", ""));
        map.put("mtcid", mSharedPreferences.getString("com.uh.hospital.yilianti_mtcid", ""));
        map.put("isShequDoctor", mSharedPreferences.getBoolean("isSheQuDoctor",false));
        map.put("loginDocId", mSharedPreferences.getString("loginDocId", ""));
        callback.invoke(map);
    }

    @JSMethod(uiThread = true)
    public void getLocation(JSCallback callback) {
        Map<String, Object> map = new HashMap<>(2);
        // Both coordinates are stored and returned as strings, and each is "" when no location has
        // been saved.
        map.put("latitude", mSharedPreferences.getString("LOCATION_LATITUDE", ""));
        map.put("longitude", mSharedPreferences.getString("LOCATION_LONGITUDE", ""));
        callback.invoke(map);
    }
}

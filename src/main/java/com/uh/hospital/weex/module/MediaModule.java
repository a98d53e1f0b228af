/*
 * Bridges audio playback and audio permission checks from Weex scripts to the native side. Script
 * calls reach MediaManager through playSound, and the host activity's pause, resume and destroy
 * events reach it through the lifecycle overrides, so playback follows the page's visibility and
 * ends with it.
 */
package com.uh.hospital.weex.module;

import android.Manifest;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.uh.hospital.util.MediaManager;
import com.uh.hospital.weex.BaseWeexActivity;

import java.util.HashMap;
import java.util.Map;

public class MediaModule extends WXModule {

    @JSMethod()
    public void playSound(String path, final JSCallback callback) {
        // The lambda ignores the player it is given and always sends the script an empty map, so
        // the script learns only that MediaManager called back.
        MediaManager.playSound(path, mediaPlayer -> {
            Map<String, String> returnMap = new HashMap<>();
            callback.invoke(returnMap);
        });
    }

    @Override
    public void onActivityPause() {
        super.onActivityPause();
        // Each lifecycle override calls super first and then forwards the same event to the static
        // MediaManager, which all module instances share.
        MediaManager.pause();
    }

    @Override
    public void onActivityResume() {
        super.onActivityResume();
        MediaManager.resume();
    }

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        MediaManager.release();
    }

    @JSMethod()
    public void checkAudioPermissions(final JSCallback callback) {

        // The page's context must be a BaseWeexActivity, because RxPermissions is built on an
        // activity; any other context throws ClassCastException here.
        BaseWeexActivity activity = (BaseWeexActivity) mWXSDKInstance.getContext();
        RxPermissions rxPermissions = new RxPermissions(activity);

        // RxPermissions emits a single Boolean for both permissions, true only when every one is
        // granted, and the script receives it under "granted".
        rxPermissions.request(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(aBoolean -> {
                    Map<String, Boolean> returnMap = new HashMap<>();
                    returnMap.put("granted", aBoolean);
                    callback.invoke(returnMap);
                });
    }

}

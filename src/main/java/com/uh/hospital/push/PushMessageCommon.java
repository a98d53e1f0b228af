package com.uh.hospital.push;

import android.content.Context;

import com.google.gson.JsonObject;
import com.uh.hospital.rest.AgentClient;
import com.uh.hospital.rest.AgentService;
import com.uh.hospital.rest.subscriber.JsonSubscriber;
import com.uh.hospital.util.BaseDataInfoUtil;
import com.uh.hospital.util.DebugLog;
import com.uh.hospital.util.JSONObjectUtil;
import com.uh.hospital.util.SharedPrefUtil;
import com.uh.hospital.util.SystemUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Hands this device's push token to the server (app/harsUserinfo/savechannel) with the doctor's
 * phone and id, so that pushes reach it. The push service is HMS on EMUI and XG elsewhere, as
 * ui.home.MainActivity registers; its name is kept as "rom_type" for the login.
 */
public class PushMessageCommon {

    private static PushMessageCommon instance;
    private Context context;

    public static synchronized PushMessageCommon getInstance(Context context) {
        if (instance == null) {
            instance = new PushMessageCommon();
        }
        // The context is replaced with the application context on every call.
        instance.context = context.getApplicationContext();
        return instance;
    }

    public void postTokenToServer(final String token) {
        // EMUI devices report "huawei" and all others report "xg".
        String romType = SystemUtils.isEmui() ? "huawei" : "xg";
        // Saved before the upload, so the value stays even if the upload fails.
        new SharedPrefUtil(context, "loginUserSharedPref").putString("rom_type", romType).commit();
        String body = JSONObjectUtil.xinGeTokenFormBodyJson(token, romType,
                BaseDataInfoUtil.getDoctorPhone(context), BaseDataInfoUtil.getDoctorUId(context));
        // The request runs on an io thread, and onSuccess runs on the main thread.
        AgentClient.createService(AgentService.class).saveChannel(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonSubscriber(context) {
                    @Override
                    public void onSuccess(JsonObject jsonData) {
                        // Only success is handled here. Failures are left to JsonSubscriber.
                        DebugLog.debug("PushMessageCommon", "push token saved: " + token);
                    }
                });
    }
}

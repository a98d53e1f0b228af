/*
 * RxJava observer base for calls whose result is a raw Gson JsonObject, with the same optional
 * progress-dialog lifecycle as the other subscribers. onNext counts a response as success only
 * when it has a code member equal to 1, and then passes the whole object to onSuccess; err_code is
 * not checked. On failure the object goes first to onError(JsonObject), which only logs it. If a
 * msg member exists, that message then goes to onError(String), which logs and toasts.
 */
package com.uh.hospital.rest.subscriber;

import android.content.Context;

import com.google.gson.JsonObject;
import com.john.testlog.MyLogger;
import com.uh.hospital.util.UIUtil;
import com.zhl.cbdialog.CBDialogBuilder;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class JsonSubscriber implements Observer<JsonObject> {
    private final String errorMessage = "请求失败";
    private boolean showProgress;
    private Context context;
    private CBDialogBuilder dialog;

    public JsonSubscriber(Context context) {
        this.context = context;
        this.showProgress = false;
    }

    public JsonSubscriber(Context context, boolean progress) {
        this.context = context;
        this.showProgress = progress;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (showProgress) {
            if (dialog == null) {
                dialog = new CBDialogBuilder(context, CBDialogBuilder.DIALOG_STYLE_PROGRESS, false, 0.4f, 0.5f);
            }
            dialog.setCancelable(true);
            dialog.setTouchOutSideCancelable(false);
            dialog.showCancelButton(true);
            dialog.setMessage("正在加载请稍后...");
            dialog.create().show();
        }
    }

    @Override
    public void onComplete() {
        if (dialog != null) {
            dialog.close();
            dialog = null;
        }
    }

    @Override
    public void onError(Throwable e) {
        if (dialog != null) {
            dialog.close();
            dialog = null;
        }
        e.printStackTrace();
        onError(errorMessage);
    }

    @Override
    public void onNext(JsonObject jsonData) {
        if (jsonData == null) {
            onError(errorMessage);
        } else if (jsonData.has("code") && jsonData.get("code").getAsInt() == 1) {
            onSuccess(jsonData);
        } else {
            // Subclasses can override this hook to read error fields. Without a msg member no
            // toast appears: for example {"code":0} is only logged.
            onError(jsonData);

            if (jsonData.has("msg")) {
                onError(jsonData.get("msg").getAsString());
            }
        }
    }

    public abstract void onSuccess(JsonObject jsonData);

    public void onError(String msg) {
        // An empty message is still toasted here, unlike in OldSubscriber and RespSubscriber.
        MyLogger.showLogWithLineNum(5, msg);
        UIUtil.showToast(context, msg);
    }

    public void onError(JsonObject jsonData) {
        // The default only logs the full object and shows nothing to the user.
        MyLogger.showLogWithLineNum(5, jsonData.toString());
    }
}

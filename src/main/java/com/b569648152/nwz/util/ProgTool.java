/*
 * Wraps a cancelable ProgressDialog owned by the given Activity. When the user cancels it, the
 * dialog calls ProgListener.onCancel, and any exception from that call is logged. The dialog is
 * shown at construction only if the message is not empty. update shows it and sets new text, and
 * hide hides it but keeps it. close dismisses it and drops the reference, after which update and
 * hide do nothing.
 */
package com.b569648152.nwz.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.util.Log;

/**
 * 进度条显示工具
 */
public class ProgTool {

    private ProgressDialog dialog;
    private ProgListener listener;

    /**
     * 进度条显示工具
     *
     * @param activity        所属Activity
     * @param message         默认提示文本，为空不显示进度
     * @param currentListener 事件触发器
     */
    public ProgTool(Activity activity, String message, ProgListener currentListener) {
        this.listener = currentListener;
        dialog = new ProgressDialog(activity);
        dialog.setOwnerActivity(activity);
        dialog.setMessage(message);
        dialog.setCancelable(true);
        dialog.setIndeterminate(false);
        dialog.setInverseBackgroundForced(false);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                try {
                    if (listener != null) {
                        listener.onCancel();
                    }
                } catch (Exception e) {
                    Log.e("ProgTool", e.getMessage(), e);
                }
            }
        });
        if (!Utils.isEmpty(message)) {
            dialog.show();
        }
    }

    /**
     * 更新提示文本
     *
     * @param message 提示文本
     */
    public void update(String message) {
        // The owner is set in the constructor, so this check passes until close sets dialog to
        // null.
        if (dialog != null && dialog.getOwnerActivity() != null) {
            dialog.show();
            dialog.setMessage(message);
        }
    }

    /**
     * 隐藏进度条
     */
    public void hide() {
        if (dialog != null) {
            dialog.hide();
        }
    }

    /**
     * 关闭当前进度
     */
    public void close() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

}

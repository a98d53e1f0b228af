package com.uh.hospital.able.net.callback.showdialog;

import android.content.Context;

public abstract class ShowDialogResponseCallback extends AbsShowDialogResponseCallback {

    public ShowDialogResponseCallback(Context context) {
        super(context);
    }


    /**
     * 交给上层处理 result
     *
     * 至于是否需要检测 result 是否为空, 由上层决定
     *
     * @param result
     * @throws Exception
     */
    public abstract void onResponseSuccess(String result) throws Exception;


    /**
     * 直接将 bodyString 交给上层处理
     *
     * @param headString
     * @param bodyString
     * @throws Exception
     */
    @Override
    public void onResponseSuccess(String headString, String bodyString) throws Exception {
        // The base implementation is empty, so this call only matters if an intermediate class
        // overrides it.
        super.onResponseSuccess(headString, bodyString);

        // Only the body is passed on and the head is dropped. The body is already known to be
        // non-empty.
        onResponseSuccess(bodyString);
    }
}

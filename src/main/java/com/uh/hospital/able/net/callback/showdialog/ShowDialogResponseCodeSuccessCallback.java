/*
 * Adds a second check on the decoded body: it reads "code" and passes the "result" field on only
 * when the code is the string "1". Any other code becomes an IllegalStateException carrying the
 * body's "msg", which the base class toasts when onResponseException returns true.
 */
package com.uh.hospital.able.net.callback.showdialog;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

public abstract class ShowDialogResponseCodeSuccessCallback extends AbsShowDialogResponseCallback {

    public ShowDialogResponseCodeSuccessCallback(Context context) {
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
     * 统一处理外层的 code, message
     *
     * @param headString
     * @param bodyString
     * @throws Exception
     */
    @Override
    public void onResponseSuccess(String headString, String bodyString) throws Exception {
        super.onResponseSuccess(headString, bodyString);

        JSONObject bodyObject = new JSONObject(bodyString);
        String code = bodyObject.getString("code");

        if (isSuccessCode(code)) {
            String result = bodyObject.getString("result");

            // An empty result is an IllegalArgumentException, not an IllegalStateException, so it
            // gets the generic apology toast instead of a server message.
            if (TextUtils.isEmpty(result))
                throw new IllegalArgumentException("result in bodyString is empty!");

            onResponseSuccess(result);
        } else {
            // For example, a body with code "0" and msg "no data" ends here, and the user sees "no
            // data" if the subclass lets the shared handling run.
            throw new IllegalStateException(bodyObject.getString("msg"));
        }
    }

    private boolean isSuccessCode(String code) {
        return "1".equals(code);
    }
}

/*
 * Adds a status check on the decrypted body before subclass code runs. The body must be a JSON
 * object, and only a "code" of "1" lets its non-empty "result" string through to the one-argument
 * onResponseSuccess. Every other outcome becomes an exception that AbsResponseCallback handles.
 */
package com.uh.hospital.able.net.callback;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * 在 {@link AbsResponseCallback#onResponseSuccess(String, String)}之上，进一步
 * 1、判断是否code == 1 成功，如果不成功，抛出 {@link IllegalStateException}
 * 2、把 bodyString 当中的json,把 key 为 "result" 的内容取出来
 */

public abstract class ResponseCodeSuccessCallback extends AbsResponseCallback {
    @Override
    public void onResponseSuccess(String headString, String bodyString) throws Exception {
        super.onResponseSuccess(headString, bodyString);

        /* 更进一步的，判断是否code == 1 成功，如果不成功，抛出 IllegalStateException */
        JSONObject bodyJson = new JSONObject(bodyString);
        // getString throws if "code" is missing. That, like any parse error, reaches
        // processException through AbsResponseCallback.onSuccess.
        String codeString = bodyJson.getString("code");

        boolean success = isSuccessCode(codeString);
        if (success) {
            String resultString = bodyJson.getString("result");
            if (TextUtils.isEmpty(resultString)) {
                throw new IllegalArgumentException("result in bodyString is empty!");
            }

            onResponseSuccess(resultString);
        } else {
            // AbsResponseCallback shows this message as a toast, as it is, when the subclass
            // returns a Context.
            throw new IllegalStateException(bodyJson.getString("msg"));
        }
    }


    private boolean isSuccessCode(String codeString) {
        // The comparison is on the exact string: "1" passes, while "01" or "1 " fail.
        if ("1".equals(codeString)) {
            /* 成功 */
            return true;
        }

        return false;
    }

    /**
     * bodyString是解密后的，它是一个完整的json字符串，但是我们的使用者不应该触及那么深，我们已经将将当中的 result 解析出来了
     *
     * @param resultString result 是当前item的json字符串
     */
    public abstract void onResponseSuccess(String resultString) throws Exception;

}

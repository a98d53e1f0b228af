package com.uh.hospital.able.net.callback;

/**
 * 和{@link AbsResponseCallback}仅仅把{@link #onResponseSuccess(String, String)} 方法 压缩到 {@link #onResponseSuccess(String)}中
 */

public abstract class ResponseCallback extends AbsResponseCallback {
    @Override
    public void onResponseSuccess(String headString, String bodyString) throws Exception {
        // The base method does nothing here. The head is dropped and only the body is passed on.
        super.onResponseSuccess(headString, bodyString);

        onResponseSuccess(bodyString);
    }

    /**
     * @param bodyString 解密后的完整 json 字符串
     */
    public abstract void onResponseSuccess(String bodyString) throws Exception;
}

/*
 * Same callbacks as HttpUtilListener, plus onProgress for a text message.
 */
package com.b569648152.nwz.util;

public interface HttpUtilListener3
{
    public void onProgress(String msg);
    public void onFinish(String data);
    public void onError(Exception ex);
}

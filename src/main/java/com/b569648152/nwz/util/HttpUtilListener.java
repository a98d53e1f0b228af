/*
 * Result callbacks for one queued request: onFinish receives the response text, and onError
 * receives the exception that was stored.
 */
package com.b569648152.nwz.util;

public interface HttpUtilListener
{
    public void onFinish(String data);
    public void onError(Exception ex);
}

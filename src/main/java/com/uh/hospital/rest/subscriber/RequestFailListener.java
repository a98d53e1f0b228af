/*
 * Single-method callback that receives an integer error code and a failure message text.
 */
package com.uh.hospital.rest.subscriber;

public interface RequestFailListener {
    public void onFail(int errCode, String failMessage);
}

/*
 * Serializable event carrying one int result code; PAY_RESULT_SUCCESS (1) is the named value a
 * sender can set with setCode.
 */
package com.uh.hospital.common.event;

import java.io.Serializable;

/**
 * 支付结果成功与否，携带参数跳转至结果页面
 **/
public final class FinishActivityEvent implements Serializable {
    public static final int PAY_RESULT_SUCCESS = 1;
    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}

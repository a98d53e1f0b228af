/*
 * Single-method callback that receives a boolean telling whether something was switched on.
 */
package com.uh.hospital.util;

/**
 * 定义一个监听器接口
 */

public interface OnSwitchListener {
    void onSwitched(boolean isSwitchedOn);
}

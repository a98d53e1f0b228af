/*
 * Two no-argument hooks, one run before a call and one that ends the dialog and cleans up.
 */
package com.uh.hospital.able.net;

/**
 * 显示dialog的，通用的。
 */

public interface IShowDialog {
    void onPreCall();

    void tryCancelDialogAndCleanUp();

}

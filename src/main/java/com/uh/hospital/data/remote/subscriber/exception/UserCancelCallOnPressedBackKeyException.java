/*
 * Checked exception with a fixed message, for a call cancelled by a back-key press.
 */
package com.uh.hospital.data.remote.subscriber.exception;

public class UserCancelCallOnPressedBackKeyException extends IllegalAccessException {
    public UserCancelCallOnPressedBackKeyException(){
        super("Cancel call because user pressed back key!");
    }
}

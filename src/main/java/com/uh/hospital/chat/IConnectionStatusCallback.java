package com.uh.hospital.chat;

/**
 * Told by XXService how a login or logout of the chat ended: XXService.CONNECTED or
 * XXService.DISCONNECTED, with the reason of a failure (null otherwise).
 */
public interface IConnectionStatusCallback {

    /**
     * Runs on the main thread, because XXService posts every call through a main-looper Handler.
     */
    void connectionStatusChanged(int connectedState, String reason);
}

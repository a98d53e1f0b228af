/*
 * Callback that starts or restarts rendering of a Weex page; both Weex hosts pass themselves to
 * the error page for reload.
 */
package com.uh.hospital.weex;

public interface IRenderWeexListener {
    public void renderWeexPage();
}

// Stand-in for the Weex SDK (0.16-0.18 API): the JS function handed to a native method. With no JS
// engine the caller (a test, or the engine's own modules) hands in the Java callback to reach.
package com.taobao.weex.bridge;

public interface JSCallback {

    /** Answers once. */
    void invoke(Object data);

    /** Answers and stays registered for further answers. */
    default void invokeAndKeepAlive(Object data) {
        // Here this only forwards to invoke.
        invoke(data);
    }
}

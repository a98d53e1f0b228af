// Stand-in for the Aliyun Sophix hot-fix SDK (com.taobao.sophix), which no registry serves: a plain
// holder of the SDK's internal state, of which the app reads the application it was set up with. It
// fetches and loads no patches.
package com.taobao.sophix;

import android.app.Application;

public class SophixManager {

    private static final SophixManager INSTANCE = new SophixManager();

    private final Internal internal = new Internal();

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    public Internal internal() {
        return internal;
    }

    /** The SDK's internal state: the application it runs in (null until the SDK is set up). */
    public static class Internal {
        public Application application;
    }
}

/*
 * Application subclass that starts the Bugly crash reporter at startup and holds a leak watcher,
 * which other components fetch through a static accessor. Here the watcher is set to LeakCanary's
 * disabled instance.
 */
package com.uh.hospital;

import android.content.Context;

import com.squareup.leakcanary.RefWatcher;
import com.tencent.bugly.crashreport.CrashReport;

public class MyApplication extends BaseApplication {

    private RefWatcher refWatcher;

    public static RefWatcher getRefWatcher(Context context) {
        MyApplication application = (MyApplication) context.getApplicationContext();
        return application.refWatcher;
    }

    @Override
    public MyApplication getApplicationInstance() {
        return this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

        refWatcher = RefWatcher.DISABLED;
    }
}

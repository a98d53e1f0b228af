/*
 * Common base for the app's screens. onCreate fixes the setup order: layout, view binding, event
 * bus registration and stored preferences, then the init, setAdapter and setListener hooks.
 * onDestroy unregisters from the same bus. It also offers helpers for starting screens, checking
 * the network and cancelling task lists.
 */
package com.uh.hospital.base.navi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.squareup.otto.Bus;
import com.trello.navi.component.support.NaviAppCompatActivity;
import com.uh.hospital.MyApplication;
import com.uh.hospital.R;
import com.uh.hospital.common.bus.MainThreadBus;
import com.uh.hospital.net.BaseTask;
import com.uh.hospital.util.NetUtil;
import com.uh.hospital.util.SharedPrefUtil;
import com.uh.hospital.util.UIUtil;

import java.util.List;

/**
 * 基类Activity
 */
public abstract class NaviXActivity extends NaviAppCompatActivity{

    /**
     * Holds this activity so that inner classes and helpers can use it as a Context.
     */
    public Activity activity = this;
    public Context appContext;

    /**
     * 事件总线
     */
    protected Bus getBus() {
        return MainThreadBus.getInstance();
    }
    protected SharedPrefUtil mSharedPrefUtil;

    /**
     * 获取application实例
     */
    public MyApplication getAppInstance() {
        return (MyApplication)this.getApplication();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up views in it, and before
        // subclasses call findViewById after super.onCreate.
        setContentView();
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; a subclass that overrides onDestroy must still
        // call super so the pair stays matched.
        getBus().register(this);
        appContext = getApplicationContext();
        // Preferences are opened under a fixed file name, so every screen reads and writes the
        // same stored values.
        mSharedPrefUtil = new SharedPrefUtil(activity, "loginUserSharedPref");
        init(savedInstanceState);
        setAdapter();
        setListener();
    }
    protected abstract void setContentView();
    protected abstract void init(Bundle savedInstanceState);
    protected void setListener() {}
    protected void setAdapter() {}

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 注销事件总线
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        getBus().unregister(this);
    }

    /**
     * 停止一个任务列表中的所有任务
     */
    protected void stopBaseTask(List<BaseTask> taskList) {
        // Skips null and already cancelled tasks, then empties the list, so the caller must pass a
        // list that supports clear.
        for (BaseTask t : taskList) {
            if (t != null && !t.isCancelled()) {
                t.tryCancel();
            }
        }
        taskList.clear();
    }
    public void startActivity(Class<?> clazz) {
        startActivityWithBundle(clazz, null);
    }

    public void startActivityWithBundle(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, clazz);
        // With a null bundle the screen starts with no extras.
        if(bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
    protected boolean isNetConnected() {
        return NetUtil.isConnected(activity);
    }

    protected boolean isNetConnectedWithHint() {
        boolean isOk = isNetConnected();
        // Shows a toast only when there is no connection; the caller still gets the boolean either
        // way.
        if(!isOk) {
            UIUtil.showToast(activity, R.string.netiswrong);
        }

        return isOk;
    }

    /**
     * 在 Intent 中附带 requestCode，方便被启动的界面获取
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Every request through this method carries its code under this key, which the started
        // screen can read from its Intent.
        intent.putExtra("com.uh.hospital.request_code", requestCode);
        super.startActivityForResult(intent, requestCode);
    }
}

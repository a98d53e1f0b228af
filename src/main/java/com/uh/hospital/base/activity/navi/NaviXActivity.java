/*
 * Root activity for the Navi-based screens. onCreate sets up the shared fields and then calls
 * template hooks in a fixed order: setContentView, ButterKnife binding, init, setListener and
 * setAdapter. Background tasks placed in baseTaskList are cancelled when the activity is
 * destroyed. Helpers cover starting activities by class and checking the network.
 */
package com.uh.hospital.base.activity.navi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.trello.navi.component.support.NaviAppCompatActivity;
import com.uh.hospital.MyApplication;
import com.uh.hospital.R;
import com.uh.hospital.net.AbsBaseTask;
import com.uh.hospital.net.BaseTask;
import com.uh.hospital.util.NetUtil;
import com.uh.hospital.util.SharedPrefUtil;
import com.uh.hospital.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class NaviXActivity extends NaviAppCompatActivity {

    public Context appContext;

    public Activity activity;

    protected SharedPrefUtil mSharedPrefUtil;

    public MyApplication getAppInstance() {
        return ((MyApplication) getApplication());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = this;
        getApplication();
        this.appContext = getApplicationContext();
        // Preferences are opened under the fixed name "loginUserSharedPref" with the application
        // context.
        mSharedPrefUtil = new SharedPrefUtil(appContext, "loginUserSharedPref");

        // The layout must be set before ButterKnife.bind, or the bound views would not be found.
        // init and the later hooks can therefore rely on bound views.
        setContentView();
        ButterKnife.bind(this);
        init(savedInstanceState);
        setListener();
        setAdapter();
    }

    @Override
    public void onDestroy() {
        // Cancels the tracked tasks before the framework teardown.
        stopBaseTask();
        super.onDestroy();
    }

    /**
     * Skips null tasks and tasks that are already cancelled. AbsBaseTask instances are stopped
     * with tryCancel, and any other task with cancel(true). The list is cleared afterwards, so a
     * second call does nothing.
     */
    protected void stopBaseTask(List<BaseTask> taskList) {
        for (BaseTask task : taskList) {
            if (task != null && !task.isCancelled()) {
                if (task instanceof AbsBaseTask) {
                    task.tryCancel();
                } else {
                    task.cancel(true);
                }
            }
        }
        taskList.clear();
    }

    /**
     * Same cancellation rules as the list overload, applied to baseTaskList.
     */
    protected void stopBaseTask() {
        for (BaseTask task : baseTaskList) {
            if (task != null && !task.isCancelled()) {
                if (task instanceof AbsBaseTask) {
                    task.tryCancel();
                } else {
                    task.cancel(true);
                }
            }
        }
        baseTaskList.clear();
    }

    public abstract void init(Bundle savedInstanceState);

    protected abstract void setContentView();

    public void setListener() {
    }

    public void setAdapter() {
    }

    /**
     * Passes a null bundle, so the intent carries no extras.
     */
    public void startActivity(Class<?> cls) {
        startActivityWithBundle(cls, null);
    }

    public void startActivityWithBundle(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * Starts the activity with no extras. The result comes back through the activity's
     * onActivityResult under requestCode.
     */
    protected void startActivityForResult(Class<?> cls, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        startActivityForResult(intent, requestCode);
    }

    protected void startActivityBundleForResult(Class<?> cls, int requestCode, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        // The bundle is passed as intent extras; a null bundle adds none.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    protected boolean isNetConnected() {
        return NetUtil.isConnected(this);
    }

    /**
     * Shows the netiswrong toast only when there is no connection, then returns the same result as
     * isNetConnected.
     */
    protected boolean isNetConnectedWithHint() {
        boolean connected = isNetConnected();
        if (!connected) {
            UIUtil.showToast(this, R.string.netiswrong);
        }
        return connected;
    }

    public void setTitle(String title) {
        ((TextView) findViewById(R.id.title)).setText(title);
    }

    /**
     * Closes the activity directly. NaviBaseTitleActivity overrides this to use onBackPressed
     * instead.
     */
    public void backClick(View v) {
        finish();
    }

    /**
     * Tasks that subclasses add here are cancelled automatically in onDestroy.
     */
    protected List<BaseTask> baseTaskList = new ArrayList<>();
    protected BaseTask baseTask;
}

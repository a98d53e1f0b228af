/*
 * Base for the app's activities that fixes the creation order and adds shared helpers. onCreate
 * registers the activity with AppManager, opens a SharedPrefUtil over "loginUserSharedPref" and
 * calls the subclass setContentView. It then binds views with ButterKnife, adds the activity to up
 * to four numbered application lists, and finally calls init, setListener and setAdapter in that
 * order. onDestroy cancels the tasks held in baseTaskList and removes the activity from the same
 * lists. The other members help with starting activities, checking the network, setting the title,
 * throttling clicks and opening routed weex pages.
 */
package com.uh.hospital.base.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.campusapp.router.Router;
import cn.campusapp.router.route.ActivityRoute;

import com.uh.hospital.MyApplication;
import com.uh.hospital.R;
import com.uh.hospital.net.AbsBaseTask;
import com.uh.hospital.net.BaseTask;
import com.uh.hospital.util.NetUtil;
import com.uh.hospital.util.SharedPrefUtil;
import com.uh.hospital.util.UIUtil;
import com.uh.hospital.weex.AppManager;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity {

    protected BaseTask baseTask;
    public Context appContext;
    public Activity activity;
    public MyApplication getAppInstance() {
        return (MyApplication) getApplication();
    }

    /**
     * Clicks within this many milliseconds of the last accepted click count as repeats in
     * isFastDoubleClick.
     */
    public static final long MIN_CLICK_DELAY_TIME = 1500;
    /**
     * Starting at zero lets the first click through, because the current time minus zero far
     * exceeds the delay.
     */
    private long lastClickTime = 0;

    public SharedPrefUtil mSharedPrefUtil;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppManager.getAppManager().addActivity(this);
        activity = this;
        getApplication();
        appContext = getApplicationContext();
        mSharedPrefUtil=new SharedPrefUtil(appContext,"loginUserSharedPref");
        setContentView();
        // Binding comes after setContentView so the views exist, and before init so subclasses can
        // use bound fields there.
        ButterKnife.bind(this);

        // Each flag registers under its own list. The same flags are checked in onDestroy, so
        // each add has a matching remove.
        if (isAdd2ActivityList1())
            getAppInstance().addActivity(this, 1);
        if (isAdd2ActivityList2())
            getAppInstance().addActivity(this, 2);
        if (isAdd2ActivityList3())
            getAppInstance().addActivity(this, 3);
        if (isAdd2ActivityList4())
            getAppInstance().addActivity(this, 4);
        init(savedInstanceState);
        setListener();
        setAdapter();
    }
    @Override
    public void onDestroy() {
        // Cancels the activity's pending tasks before the list removals and the superclass
        // teardown run.
        stopBaseTask();
        if (isAdd2ActivityList1())
            getAppInstance().removeActivity(this, 1);
        if (isAdd2ActivityList2())
            getAppInstance().removeActivity(this, 2);
        if (isAdd2ActivityList3())
            getAppInstance().removeActivity(this, 3);
        if (isAdd2ActivityList4())
            getAppInstance().removeActivity(this, 4);
        super.onDestroy();
    }

    /**
     * 关闭任务
     */
    protected void stopBaseTask(List<BaseTask> baseTaskList) {
        for (BaseTask baseTask : baseTaskList
        ) {
            // Null entries and already-cancelled tasks are skipped. AbsBaseTask instances get
            // tryCancel, and any other task gets cancel(true). The list is emptied afterwards, so
            // a later call starts from an empty list.
            if (null != baseTask && !baseTask.isCancelled()) {
                if (baseTask instanceof AbsBaseTask) {
                    baseTask.tryCancel();
                } else {
                    baseTask.cancel(true);
                }
            }
        }
        baseTaskList.clear();
    }
    /**
     * Tasks put here are cancelled and cleared by stopBaseTask(), which onDestroy calls.
     */
    protected List<BaseTask> baseTaskList= new ArrayList<>();
    protected void stopBaseTask() {
        for (BaseTask baseTask : baseTaskList
        ) {
            if (null != baseTask && !baseTask.isCancelled()) {
                if (baseTask instanceof AbsBaseTask) {
                    baseTask.tryCancel();
                } else {
                    baseTask.cancel(true);
                }
            }
        }
        baseTaskList.clear();
    }

    // Page 栈1（退出大部分) 判断该页面是否加入排除列表
    protected boolean isAdd2ActivityList1() {
        // Subclasses return true to join a list. The value must not change between onCreate and
        // onDestroy, or an add is left without its remove.
        return false;
    }
    // Page 栈2（退出所有，只留下必要页面) 判断该页面是否加入排除列表
    protected boolean isAdd2ActivityList2() {
        return false;
    }
    // Page 栈3（单独存放) 判断该页面是否加入排除列表
    protected boolean isAdd2ActivityList3()
    {
        return false;
    }
    // Page 栈4（单独存放) 判断该页面是否加入排除列表
    protected boolean isAdd2ActivityList4()
    {
        return false;
    }

    /**
     * Called from onCreate before ButterKnife binds, so an implementation must set the layout
     * here.
     */
    protected abstract void setContentView();
    /**
     * Runs after views are bound and after the activity has joined its lists.
     */
    public abstract void init(Bundle savedInstanceState);
    public void setListener(){

    }
    public void setAdapter(){

    }

    public void startActivity(Class<?> target) {
        startActivityWithBundle(target, null);
    }

    public void startActivityWithBundle(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
    protected void startActivityForResult(Class<?> cls, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        startActivityForResult(intent, requestCode);
    }

    protected boolean isNetConnected() {
        return NetUtil.isConnected(this);
    }

    public boolean isNetConnectedWithHint() {
        boolean isConnected = isNetConnected();
        if (!isConnected) {
            UIUtil.showToast(this, R.string.netiswrong);
        }
        return isConnected;
    }


    public void setMyActTitle(int id) {
        // Needs a view with id title in the current layout. Otherwise findViewById returns null
        // and setText throws.
        TextView tv = findViewById(R.id.title);
        tv.setText(id);
    }
    public void setMyActTitle(String titleName)
    {
        TextView tv = findViewById(R.id.title);
        tv.setText(titleName);
    }

    public void backClick(View v) {
        finish();
    }

    protected boolean isFastDoubleClick() {
        long currentTime = System.currentTimeMillis();
        // With the last accepted click at 10000 ms, a click at 11200 gives 1200 <= 1500, so it
        // returns true and keeps 10000. A click at 11600 gives 1600, so it returns false and
        // records 11600. Rejected clicks never move the window.
        if (currentTime - lastClickTime <= MIN_CLICK_DELAY_TIME) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }


    /**
     * @param title       标题
     * @param routeUrl    路由Url
     * @param routeParams 参数(json对象)
     */
    public void startWeexPage(String title, String routeUrl, String routeParams) {
        startWeexPage(title, routeUrl, routeParams, null);
    }

    /**
     * 页面跳转
     * @param title       标题
     * @param routeUrl    路由Url
     */
    public void startWeexPage(String title, String routeUrl) {
        startWeexPage(title, routeUrl, null, null);
    }

    /**
     * @param title       标题
     * @param routeUrl    路由Url
     * @param routeParams 参数(json对象)
     * @param titleMenu   标题栏右侧文字
     */
    public void startWeexPage(String title, String routeUrl, String routeParams, String titleMenu) {
        // The cast requires the router to map this URL to an ActivityRoute. routeParams and
        // titleMenu are added only when non-empty, so null leaves them out.
        ActivityRoute route = (ActivityRoute) Router.getRoute("activity://health.sx/weex/navigator");
        route.withParams("title", title).
                withParams("router_url", routeUrl);
        if (!TextUtils.isEmpty(routeParams)) {
            route.withParams("router_params", routeParams);
        }
        if (!TextUtils.isEmpty(titleMenu)) {
            route.withParams("title_menu", titleMenu);
        }
        route.open();
    }

}

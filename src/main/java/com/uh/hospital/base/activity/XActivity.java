/*
 * Lighter base activity with the same creation order as BaseActivity but without AppManager
 * registration, activity lists or task cancellation. onCreate keeps the application context, opens
 * a SharedPrefUtil over "loginUserSharedPref" and calls the subclass setContentView. It then binds
 * views with ButterKnife and runs init, setListener and setAdapter in turn. The other methods
 * start activities with optional extras or for a result, check the network with a toast on
 * failure, set the title text and open the weex navigator route.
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
import com.uh.hospital.util.NetUtil;
import com.uh.hospital.util.SharedPrefUtil;
import com.uh.hospital.util.UIUtil;

public abstract class XActivity extends AppCompatActivity {

    protected Context appContext;
    protected Activity activity;

    public MyApplication getAppInstance() {
        return (MyApplication) getApplication();
    }

    protected SharedPrefUtil mSharedPrefUtil;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        getApplication();
        appContext = getApplicationContext();
        mSharedPrefUtil = new SharedPrefUtil(appContext, "loginUserSharedPref");
        setContentView();
        // Binding must follow setContentView so the annotated views can be found, and must precede
        // init so init can use them.
        ButterKnife.bind(this);
        init(savedInstanceState);
        setListener();
        setAdapter();
    }

    protected abstract void setContentView();

    public abstract void init(Bundle savedInstanceState);

    public void setListener() {

    }

    public void setAdapter() {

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

    /**
     * A null bundle adds no extras, matching startActivityForResult(Class, int).
     */
    protected void startActivityBundleForResult(Class<?> cls, int requestCode, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    protected boolean isNetConnected() {
        return NetUtil.isConnected(this);
    }

    protected boolean isNetConnectedWithHint() {
        boolean isConnected = isNetConnected();
        if (!isConnected) {
            UIUtil.showToast(this, R.string.netiswrong);
        }
        return isConnected;
    }

    /**
     * 设置标题
     *
     * @param title
     */
    public void setTitle(String title) {
        // This overloads rather than overrides Activity.setTitle(CharSequence), so a String
        // argument sets the text of the title view and needs that view in the layout.
        TextView tv = findViewById(R.id.title);
        tv.setText(title);
    }

    public void backClick(View v) {
        finish();
    }

    public void startWeexPage(String title, String routeUrl, String routeParams) {
        // Only title, router_url and, when non-empty, router_params are sent. There is no
        // title_menu option here.
        ActivityRoute route = (ActivityRoute) Router.getRoute("activity://health.sx/weex/navigator");
        route.withParams("title", title).
                withParams("router_url", routeUrl);
        if (!TextUtils.isEmpty(routeParams)) {
            route.withParams("router_params", routeParams);
        }
        route.open();
    }
}

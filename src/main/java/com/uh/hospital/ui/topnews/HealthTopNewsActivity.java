/*
 * Runs the health headlines section as a three-tab screen. init reads the stored headline number
 * id, sets up the tab host over the content frame and builds one tab for each TopNewsTab constant,
 * giving each an inflated indicator and its own argument Bundle. onTabChanged switches every
 * indicator between its pressed and normal icon. onTouch filters presses on indicators. The mine
 * tab needs a signed-in doctor and a saved headline number id; otherwise it opens login or the
 * application page instead of switching. A press on the video tab fires a "selected" event into
 * the running main headlines Weex page.
 */
package com.uh.hospital.ui.topnews;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import cn.campusapp.router.Router;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.WXSDKManager;
import com.uh.hospital.BaseApplication;
import com.uh.hospital.R;
import com.uh.hospital.base.activity.BaseActivity;
import com.uh.hospital.ui.tabs.TopNewsTab;
import com.uh.hospital.util.BaseDataInfoUtil;
import com.uh.hospital.view.MainFragmentTabHost;

import java.util.HashMap;

public class HealthTopNewsActivity extends BaseActivity implements View.OnTouchListener, TabHost.OnTabChangeListener {
    private MainFragmentTabHost tabHost;
    private String headlineNumberId;
    /**
     * This is the same Bundle given to the mine tab's fragment, kept so onTouch can refresh its
     * headline_number_id. It stays null until initTabs runs.
     */
    private Bundle mineParam;

    /**
     * These values are compared with TopNewsTab.getIdx() and with the indicator ids set in
     * initTabs, so they must match the enum's idx values.
     */
    public static final int TAB_HOME_INDEX = 0;
    public static final int TAB_PUB_INDEX = 1;
    public static final int TAB_MINE_INDEX = 2;

    public static void startAty(Context ctx) {
        ctx.startActivity(new Intent(ctx, HealthTopNewsActivity.class));
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.common_tabhost_layout);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // An empty string when nothing is stored; onTouch treats an empty value as "show the
        // application page".
        headlineNumberId = mSharedPrefUtil.getString("headline_number_id", "");
        tabHost = findViewById(android.R.id.tabhost);
        // setup must come before any addTab call. The fragments are placed in the
        // base_content_view frame.
        tabHost.setup(this, getSupportFragmentManager(), R.id.base_content_view);
        if (Build.VERSION.SDK_INT > 10) {
            // setShowDividers only exists from API 11, which is why the version check is there.
            tabHost.getTabWidget().setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
        }
        tabHost.setOnTabChangedListener(this);
        initTabs();
    }

    @Override
    public void onTabChanged(String tabId) {
        // Position i is matched to TopNewsTab.values()[i], which holds because initTabs adds the
        // tabs in values() order. For example, with tab 1 current, indicator 1 gets its pressed
        // icon and indicators 0 and 2 get their normal icons.
        int size = tabHost.getTabWidget().getTabCount();
        for (int i = 0; i < size; i++) {
            View v = tabHost.getTabWidget().getChildAt(i);
            ImageView imageView = (ImageView) v.findViewById(R.id.img_tab);
            if (i == tabHost.getCurrentTab()) {
                v.setSelected(true);
                imageView.setImageResource(TopNewsTab.values()[i].getPressResIcon());
            } else {
                v.setSelected(false);
                imageView.setImageResource(TopNewsTab.values()[i].getResIcon());
            }
        }
        invalidateOptionsMenu();
        supportInvalidateOptionsMenu();
    }

    private void initTabs() {
        TopNewsTab[] tabs = TopNewsTab.values();
        for (int i = 0; i < tabs.length; i++) {
            TopNewsTab tab = tabs[i];
            // Each tab gets a fresh Bundle so that no two fragments share arguments.
            Bundle param = new Bundle();
            param.putString("headline_number_id", headlineNumberId);
            // The tab tag is the localized title string, so every title must be unique.
            TabHost.TabSpec tSpec = tabHost.newTabSpec(getString(tab.getResName()));
            View tabIndicator = LayoutInflater.from(getApplicationContext()).inflate(R.layout
                    .tab_indicator, null);
            TextView tv_title = (TextView) tabIndicator.findViewById(R.id.tab_title);
            ImageView iv_icon = (ImageView) tabIndicator.findViewById(R.id.img_tab);
            iv_icon.setImageResource(tab.getResIcon());
            tv_title.setText(getString(tab.getResName()));
            tSpec.setIndicator(tabIndicator);
            // createTabContent returns an empty View. The visible page comes from the fragment
            // class passed to addTab.
            tSpec.setContent(s -> createTabContent(s));
            // INDEX and NEWS both use FragmentTopNewsMain, so this label, forwarded in its Weex
            // options, is what tells those two tabs apart.
            if (tab.getIdx() == TAB_HOME_INDEX) {
                param.putString("bottom_tab_name", "首页");
            } else if (tab.getIdx() == TAB_PUB_INDEX) {
                param.putString("bottom_tab_name", "短视频");
            } else {
                param.putString("bottom_tab_name", "我的");
            }
            if (tab.getIdx() == TAB_MINE_INDEX) {
                mineParam = param;
            }
            tabHost.addTab(tSpec, tab.getClz(), param);
            // Setting the indicator's id to idx lets onTouch recognize tabs through v.getId(): 2
            // is the mine tab and 1 is the video tab.
            tabHost.getTabWidget().getChildAt(i).setId(tab.getIdx());
            tabHost.getTabWidget().getChildAt(i).setOnTouchListener(this);
        }
        tabHost.setCurrentTab(0);
    }

    private View createTabContent(String tag) {
        return new View(this);

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN is checked. Returning true consumes the press so the tab does not
        // switch, while returning false lets the tab host select it as usual.
        if (event.getAction() == MotionEvent.ACTION_DOWN && v.getId() == HealthTopNewsActivity.TAB_MINE_INDEX) {
            // An empty doctor uid means no one is signed in, so the login route opens and the mine
            // tab stays unselected.
            if (TextUtils.isEmpty(BaseDataInfoUtil.getDoctorUId(this))) {
                Router.open("activity://health.sx/main/login");
                return true;
            }
            // The id is read again on every press because it may have been saved after init ran.
            headlineNumberId = mSharedPrefUtil.getString("headline_number_id", "");
            if (headlineNumberId.length() > 0) {
                // The fresh id is written into the mine fragment's arguments, and returning false
                // then lets the switch go ahead.
                mineParam.putString("headline_number_id", headlineNumberId);
                return false;
            } else {
                // With no id, the application page opens and the switch is blocked.
                startWeexPage("申请认证", "https://weex.hospital-app.example/js/topnews-apply-account-text.js");
                return true;
            }
        } else if (event.getAction() == MotionEvent.ACTION_DOWN && v.getId() == TAB_PUB_INDEX) {
            HashMap<String, Object> map = new HashMap<>();
            // The running main headlines page is found through its registered instance id. If no
            // instance exists, no event is sent.
            String instanceId = BaseApplication.context().getWeexInstanceId("health-topnews-main.js");
            WXSDKInstance mWXSDKInstance = WXSDKManager.getInstance().getSDKInstance(instanceId);
            if (mWXSDKInstance != null) {
                mWXSDKInstance.fireGlobalEventCallback("selected", map);
            }
            // Returns false so the press still switches to the video tab after the event is fired.
            return false;
        }
        return false;
    }
}

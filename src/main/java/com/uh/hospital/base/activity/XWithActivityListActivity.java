/*
 * Adds membership in the application's four numbered activity lists to XActivity. Each flag that
 * returns true adds the activity to that list after XActivity's onCreate has already run init.
 * onDestroy removes it from the same lists before the superclass teardown. Flags default to false,
 * so a subclass joins no list unless it overrides one, and an override must return the same value
 * at create and destroy time.
 */
package com.uh.hospital.base.activity;

import android.os.Bundle;

public abstract class XWithActivityListActivity extends XActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 判断该页面是否加入排除列表
        if (isAdd2ActivityList1())
            getAppInstance().addActivity(this, 1);
        if (isAdd2ActivityList2())
            getAppInstance().addActivity(this, 2);
        if (isAdd2ActivityList3())
            getAppInstance().addActivity(this, 3);
        if (isAdd2ActivityList4())
            getAppInstance().addActivity(this, 4);

    }

    @Override
    public void onDestroy() {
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


    // Page 栈1（退出大部分) 判断该页面是否加入排除列表
    protected boolean isAdd2ActivityList1() {
        return false;
    }

    // Page 栈2（退出所有，只留下必要页面) 判断该页面是否加入排除列表
    protected boolean isAdd2ActivityList2() {
        return false;
    }

    // Page 栈3（单独存放) 判断该页面是否加入排除列表
    protected boolean isAdd2ActivityList3() {
        return false;
    }

    // Page 栈4（单独存放) 判断该页面是否加入排除列表
    protected boolean isAdd2ActivityList4() {
        return false;
    }
}

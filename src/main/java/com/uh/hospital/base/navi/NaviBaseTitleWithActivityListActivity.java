/*
 * Adds the screen to the application's activity list 1, list 2, or both after creation, and
 * removes it from the same lists on destroy; two overridable flags choose the lists, and both
 * default to false.
 */
package com.uh.hospital.base.navi;

import android.os.Bundle;

/**
 * 带Title并可加入Activity列表的基类
 */
public abstract class NaviBaseTitleWithActivityListActivity extends NaviBaseTitleActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isAdd2ActivityList1()){
            getAppInstance().addActivity(this, 1);
        }

        if (isAdd2ActivityList2()){
            getAppInstance().addActivity(this, 2);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (isAdd2ActivityList1()){
            getAppInstance().removeActivity(this, 1);
        }

        if (isAdd2ActivityList2()){
            getAppInstance().removeActivity(this, 2);
        }
    }

    /**
     * Each flag must return the same value in onCreate and in onDestroy; otherwise an add is left
     * without its remove, or a remove runs without an add.
     */
    protected boolean isAdd2ActivityList1(){
        return false;
    }
    protected boolean isAdd2ActivityList2(){
        return false;
    }
}

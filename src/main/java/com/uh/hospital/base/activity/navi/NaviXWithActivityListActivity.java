/*
 * Activity that can register itself in up to four application-wide activity lists, keyed 1 to 4.
 * Overridable flags choose the lists, and registration and removal mirror each other across
 * onCreate and onDestroy.
 */
package com.uh.hospital.base.activity.navi;

import android.os.Bundle;

public abstract class NaviXWithActivityListActivity extends NaviXActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens after super.onCreate has already run init, setListener and
        // setAdapter.
        if (isAdd2ActivityList1()) {
            this.getAppInstance().addActivity(this, 1);
        }
        if (isAdd2ActivityList2()) {
            this.getAppInstance().addActivity(this, 2);
        }
        if (isAdd2ActivityList3()) {
            this.getAppInstance().addActivity(this, 3);
        }
        if (isAdd2ActivityList4()) {
            this.getAppInstance().addActivity(this, 4);
        }
    }

    @Override
    public void onDestroy() {
        // The activity leaves its lists before super.onDestroy cancels tasks. Flags must give the
        // same answers as they did in onCreate, so each add has a matching remove.
        if (isAdd2ActivityList1()) {
            this.getAppInstance().removeActivity(this, 1);
        }
        if (isAdd2ActivityList2()) {
            this.getAppInstance().removeActivity(this, 2);
        }
        if (isAdd2ActivityList3()) {
            this.getAppInstance().removeActivity(this, 3);
        }
        if (isAdd2ActivityList4()) {
            this.getAppInstance().removeActivity(this, 4);
        }
        super.onDestroy();
    }

    /**
     * Every flag returns false unless overridden, so by default the activity joins no list.
     */
    protected boolean isAdd2ActivityList1() {
        return false;
    }

    protected boolean isAdd2ActivityList2() {
        return false;
    }

    protected boolean isAdd2ActivityList3() {
        return false;
    }

    protected boolean isAdd2ActivityList4() {
        return false;
    }
}

/*
 * Title activity that can register itself in up to four application-wide activity lists. Each
 * overridable flag picks one list: onCreate adds the activity to the chosen lists and onDestroy
 * removes it from the same ones.
 */
package com.uh.hospital.base.activity.navi;

import android.os.Bundle;

public abstract class NaviBaseTitleWithActivityListActivity extends NaviBaseTitleActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Each flag registers this activity in an application-wide list keyed by the number
        // passed.
        if (isAdd2ActivityList1()) {
            getAppInstance().addActivity(this, 1);
        }
        if (isAdd2ActivityList2()) {
            getAppInstance().addActivity(this, 2);
        }
        if (isAdd2ActivityList3()) {
            getAppInstance().addActivity(this, 3);
        }
        if (isAdd2ActivityList4()) {
            getAppInstance().addActivity(this, 4);
        }
    }

    /**
     * Removal happens before super.onDestroy, so the activity leaves its lists before the
     * inherited teardown runs. A flag must return the same value here as it did in onCreate, or
     * adds and removes no longer pair up.
     */
    @Override
    public void onDestroy() {
        if (isAdd2ActivityList1()) {
            getAppInstance().removeActivity(this, 1);
        }
        if (isAdd2ActivityList2()) {
            getAppInstance().removeActivity(this, 2);
        }
        if (isAdd2ActivityList3()) {
            getAppInstance().removeActivity(this, 3);
        }
        if (isAdd2ActivityList4()) {
            getAppInstance().removeActivity(this, 4);
        }
        super.onDestroy();
    }

    /**
     * All four flags default to false, so an activity is listed only where a subclass overrides a
     * flag to return true.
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

/*
 * A single shared list of activities. Each setActivity call first drops the entries that are
 * finishing, then adds the given activity unless it is already there.
 */
package com.uh.hospital.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 记下选医院、选科室流程里打开的页面（单例）。
 */
public class ActivityManeger {

    private static final ActivityManeger INSTANCE = new ActivityManeger();
    private final List<Activity> activities = new ArrayList<>();

    private ActivityManeger() {
    }

    public static ActivityManeger getIndece() {
        return INSTANCE;
    }

    public void setActivity(Activity activity) {
        // The Iterator's remove deletes entries during the loop without a
        // ConcurrentModificationException.
        Iterator<Activity> it = activities.iterator();
        while (it.hasNext()) {
            if (it.next().isFinishing()) {
                it.remove();
            }
        }
        // contains compares by equals, so an activity is stored at most once.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }
}

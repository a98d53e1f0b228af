/*
 * Finishes each activity in the caller's list that is not null and not already finishing, then
 * empties the list.
 */
package com.uh.hospital.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 关闭一组页面。
 */
public final class ActivityUtil {

    private ActivityUtil() {
    }

    /** 关闭列表里的每个页面，然后清空列表。 */
    public static void finishActivity(List<Activity> activities) {
        // The loop runs over a copy, so changes to the caller's list while activities finish do
        // not disturb it.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}

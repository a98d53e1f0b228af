/*
 * Keeps one static stack of open activities shared by all callers; finished or destroyed ones are
 * dropped only when they reach the top, which currentActivity checks before answering.
 */
package com.uh.hospital.weex;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * 页面栈：打开的页面按顺序记下，可关闭最上面一个或全部。已经关闭的页面取栈时跳过并移除。
 */
public class AppManager {

    private static final AppManager INSTANCE = new AppManager();
    private static final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        // An activity added twice keeps its first place.
        if (!activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    /** 最上面一个还开着的页面，没有时为 null。 */
    public static Activity currentActivity() {
        while (!activityStack.isEmpty()
                && (activityStack.peek().isFinishing() || activityStack.peek().isDestroyed())) {
            activityStack.pop();
        }
        return activityStack.isEmpty() ? null : activityStack.peek();
    }

    /** 关闭最上面一个还开着的页面。 */
    public void finishActivity() {
        Activity activity = currentActivity();
        if (activity != null) {
            // currentActivity has just popped every closed activity above it, so this pop removes
            // exactly the one about to finish.
            activityStack.pop();
            activity.finish();
        }
    }

    public void finishAllActivity() {
        // Iterates over a copy while finishing and skips activities already finishing; the stack
        // is emptied afterwards either way.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }
}

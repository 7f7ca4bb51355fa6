package com.lk.baselibrary.managers;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Stack of the open activities: BaseActivity pushes itself in onCreate and pops in onDestroy.
 */
public class AppManager {
    private static final Stack<Activity> activityStack = new Stack<>();

    public static void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * Removes the activity from the stack without finishing it.
     */
    public static void pop(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * The most recently added activity, or null when none is open.
     */
    public static Activity getLastActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    public static void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activityStack)) {
            activity.finish();
        }
        activityStack.clear();
    }
}

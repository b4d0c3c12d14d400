/*
 * Keeps one shared registry of open activities in a stack, plus a separately tracked current
 * activity. Removing an activity also clears the current reference when it is that same activity.
 */
package com.example.myapplication.base;

import android.app.Activity;

import java.util.Stack;

/**
 * Activity栈管理
 */
public class ActivityManager {
    private static final ActivityManager INSTANCE = new ActivityManager();

    private final Stack<Activity> activities = new Stack<>();
    private Activity currentActivity;

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
        // This is an identity comparison, so only the exact instance being removed clears the
        // current reference.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }
}

/*
 * Holds one process-wide stack of activities behind a lazily created singleton and offers pushing,
 * removing, finishing and lookup. Most methods lock on the instance; several only forward, such as
 * addActivity to pushActivity and the three current-activity getters to getCurrentActivity.
 */
package com.evvaro.chemi.session;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * The app's own stack of open activities (MyApplication.activityStack). Screens push themselves in
 * onCreate; the top of the stack is the current screen.
 */
public class ActivityManagement {

    private static ActivityManagement instance;

    private final Stack<Activity> activityStack = new Stack<Activity>();

    private ActivityManagement() {
    }

    public static synchronized ActivityManagement getInstance() {
        if (instance == null)
            instance = new ActivityManagement();
        return instance;
    }

    public synchronized void pushActivity(Activity activity) {
        if (activity == null)
            return;
        // Removing first keeps each activity on the stack at most once and moves a re-pushed one
        // to the top.
        activityStack.remove(activity);
        activityStack.push(activity);
    }

    public void addActivity(Activity activity) {
        pushActivity(activity);
    }

    /**
     * Takes the activity off the stack and finishes it.
     */
    public void popActivity(Activity activity) {
        finishActivity(activity);
    }

    public void finishActivity(Activity activity) {
        if (activity == null)
            return;
        // The activity leaves the stack before finish() is called, and is not finished again if it
        // is already finishing.
        removeActivity(activity);
        if (!activity.isFinishing())
            activity.finish();
    }

    /**
     * Closes the given screen: the same as finishActivity.
     */
    public void logout(Activity activity) {
        finishActivity(activity);
    }

    /**
     * Takes the activity off the stack without finishing it.
     */
    public synchronized void removeActivity(Activity activity) {
        if (activity != null)
            activityStack.remove(activity);
    }

    public void remove(Activity activity) {
        removeActivity(activity);
    }

    public void finishAll() {
        List<Activity> activities;
        synchronized (this) {
            // The stack is copied and cleared under the lock, then each activity is finished
            // bottom first outside it, so the lock is not held during finish().
            activities = new ArrayList<Activity>(activityStack);
            activityStack.clear();
        }
        for (Activity activity : activities) {
            if (activity != null && !activity.isFinishing())
                activity.finish();
        }
    }

    /**
     * The activity on top of the stack, or null when the stack is empty.
     */
    public synchronized Activity getCurrentActivity() {
        return activityStack.isEmpty() ? null : activityStack.peek();
    }

    public Activity currentActivity() {
        return getCurrentActivity();
    }

    public Activity getTopActivity() {
        return getCurrentActivity();
    }

    /**
     * Every activity on the stack of exactly the given class, bottom first.
     */
    public synchronized List<Activity> getActivities(Class<?> clazz) {
        List<Activity> activities = new ArrayList<Activity>();
        for (Activity activity : activityStack) {
            // equals on the class means instances of subclasses of clazz are not returned.
            if (activity != null && activity.getClass().equals(clazz))
                activities.add(activity);
        }
        return activities;
    }
}

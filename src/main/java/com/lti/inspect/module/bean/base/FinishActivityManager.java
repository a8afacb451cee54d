package com.lti.inspect.module.bean.base;

import android.app.Activity;

import java.util.Stack;

/**
 * Keeps the activities of a multi-screen flow (registration, password reset, bank card,
 * withdrawal...) so that the last screen can close them all at once.
 */
public class FinishActivityManager {

    private static FinishActivityManager manager;

    private Stack<Activity> activityStack = new Stack<>();

    private FinishActivityManager() {
    }

    public static synchronized FinishActivityManager getManager() {
        if (manager == null) {
            manager = new FinishActivityManager();
        }
        return manager;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * Forgets a destroyed activity; App calls this from its lifecycle callbacks.
     */
    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * Finishes every activity added so far, the newest first, and empties the stack.
     */
    public void finishAllActivity() {
        while (!activityStack.isEmpty()) {
            Activity activity = activityStack.pop();
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}

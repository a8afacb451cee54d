package com.lti.inspect.manager;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.Stack;

/**
 * Stack of the app's activities: JBaseHeaderActivity pushes each screen as it is created. The
 * stack holds weak references, so a finished screen is not kept alive by it.
 */
public class AppManager {
    private static AppManager instance;
    private final Stack<WeakReference<Activity>> activityStack = new Stack<>();

    private AppManager() {
    }

    /**
     * 单一实例
     */
    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 添加Activity到堆栈
     */
    public void addActivity(Activity activity) {
        activityStack.add(new WeakReference<>(activity));
    }
}

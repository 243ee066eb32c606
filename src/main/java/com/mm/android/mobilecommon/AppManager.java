package com.mm.android.mobilecommon;

import android.app.Activity;
import android.content.Context;

import java.util.Stack;

/**
 * Stack of the open screens built on mobilecommon's BaseActivity (they add themselves in onCreate
 * and remove themselves in onDestroy); the top is the current screen.
 */
public class AppManager {

    private static final AppManager INSTANCE = new AppManager();

    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    public synchronized void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * The screen added last, or null when none is open.
     */
    public synchronized Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * Finishes every screen on the stack, newest first, and empties it.
     */
    public synchronized void finishAllActivity() {
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            Activity activity = activityStack.get(i);
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }

    /**
     * Finishes all screens and starts the app again from its launcher (see
     * ActivityTaskManager.restartApp, which also ends this process).
     */
    public void restartApp(Context context) {
        finishAllActivity();
        ActivityTaskManager.getInstance().restartApp(context);
    }
}

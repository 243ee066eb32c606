/*
 * Process-wide singleton that tracks activities and whether the app is in the foreground. Callers
 * add and remove activities themselves in a list whose last element counts as the top, and lookups
 * scan it from newest to oldest. getActivityListener registers lifecycle callbacks that count
 * started activities: the first start broadcasts "action_active" and marks the app foreground, and
 * the last stop marks it background and clears isColdStart. restartApp finishes every tracked
 * activity, relaunches the package's launch intent in a fresh task and kills the process.
 */
package com.mm.android.mobilecommon;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;

import java.util.LinkedList;
import java.util.List;

public class ActivityTaskManager {
    /**
     * volatile makes double-checked locking publish a fully built instance to other threads.
     */
    private static volatile ActivityTaskManager mInstance;

    /**
     * Kept in insertion order; it is read and changed without locking.
     */
    private final List<Activity> mActivities = new LinkedList<>();

    /**
     * app是否在显示
     */
    private boolean isAppForeground;

    /**
     * Counts activities started but not yet stopped; a move from 0 to 1 means the app came to the
     * foreground.
     */
    private int activityAount = 0;
    /**
     * True until the started count first drops to zero.
     */
    public boolean isColdStart = true;
    private boolean isForeground = false;

    public static ActivityTaskManager getInstance() {
        if (mInstance == null) {
            synchronized (ActivityTaskManager.class) {
                if (mInstance == null) {
                    mInstance = new ActivityTaskManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * No duplicate check: adding one activity twice stores it twice.
     */
    public void addActivityToTask(Activity acticvity) {
        mActivities.add(acticvity);
    }

    public void finishAllActivities() {
        if (mActivities.size() == 0) {
            return;
        }
        // Walks newest to oldest, skipping null or already-finishing entries, and always clears
        // the list afterwards.
        for (int i = mActivities.size() - 1; i >= 0; i--) {
            Activity activity = mActivities.get(i);
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }

        mActivities.clear();
    }

    /**
     * Each call registers another callback sharing activityAount, so two calls would count every
     * start twice.
     */
    public void getActivityListener(Application application) {
        if (application == null) {
            return;
        }

        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // E.g. A starts (0 to 1, broadcast), B starts (1 to 2), A stops (2 to 1), B stops
                // (1 to 0, background).
                if (activityAount == 0) {
                    isForeground = true;
                    Intent intent = new Intent();
                    intent.setAction("action_active");
                    application.sendBroadcast(intent);

                    getInstance().setAppForeground(true);
                }
                activityAount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                activityAount--;
                if (activityAount == 0) {
                    isForeground = false;
                    getInstance().setAppForeground(false);
                    isColdStart = false;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }


    /**
     * Returns the newest tracked activity with that class name, or null when none is tracked.
     */
    public Activity getMainActivity() {
        for (int i = mActivities.size() - 1; i >= 0; i--) {
            Activity activity = mActivities.get(i);
            if (TextUtils.equals(activity.getComponentName().getClassName(), "com.yunlian.frame.MainActivity")) {
                return activity;
            }
        }
        return null;
    }

    /**
     * Returns null on an empty list, while getTopActivityName returns "".
     */
    public Activity getTopActivity() {
        if (mActivities.size() > 0) {
            return mActivities.get(mActivities.size() - 1);
        }
        return null;
    }

    public String getTopActivityName() {
        if (mActivities.size() > 0) {
            return mActivities.get(mActivities.size() - 1).getComponentName().getClassName();
        }
        return "";
    }

    /**
     * True when any tracked activity has exactly that class name.
     */
    public Boolean isIncludeActivity(String activityClassName) {
        for (int i = mActivities.size() - 1; i >= 0; i--) {
            Activity activity = mActivities.get(i);
            if (TextUtils.equals(activityClassName, activity.getComponentName().getClassName())) {
                return Boolean.TRUE;
            }
        }
        return Boolean.FALSE;
    }

    public Boolean isMainActivity() {
        for (int i = mActivities.size() - 1; i >= 0; i--) {
            Activity activity = mActivities.get(i);
            if (TextUtils.equals(activity.getComponentName().getClassName(), "com.yunlian.frame.MainActivity")) {
                return Boolean.TRUE;
            }
        }
        return Boolean.FALSE;
    }

    public void removeActivity(Activity activity) {
        // List.remove drops only the first equal entry.
        mActivities.remove(activity);
    }

    public void restartApp(Context context) {
        // Finishing first clears the tracked list; if there is no launch intent, the process is
        // killed anyway without a restart.
        finishAllActivities();
        Intent i = context.getPackageManager()
                .getLaunchIntentForPackage(context.getPackageName());
        if (i != null) {
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(i);
        }

        //kill process
        Process.killProcess(Process.myPid());
    }

    /**
     * Returns the live list itself, so changes made by the caller change the tracking.
     */
    public List<Activity> getActivities() {
        return mActivities;
    }

    public boolean isAppForeground() {
        return isAppForeground;
    }

    public void setAppForeground(boolean appForeground) {
        isAppForeground = appForeground;
    }



}

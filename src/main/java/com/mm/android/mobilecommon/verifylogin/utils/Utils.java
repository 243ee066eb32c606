/*
 * Holds the application and its context after init, and tracks activities through lifecycle
 * callbacks registered there. Created activities stay in a list until destroyed, the latest
 * created, started or resumed one is kept as a weak top reference, and a started-minus-stopped
 * counter drives foreground and background notifications to registered listeners. init must run
 * before getApp or getContext, which otherwise throw NullPointerException, and before activities
 * start so none are missed. It also reads the process name from /proc, maps noise-reduce levels
 * and reports 64-bit ABI support.
 */
package com.mm.android.mobilecommon.verifylogin.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public final class Utils {
    @SuppressLint({"StaticFieldLeak"})
    private static Application sApplication;
    @SuppressLint({"StaticFieldLeak"})
    private static Context context;
    /**
     * Weak so the top reference alone never keeps a finished activity alive.
     */
    static WeakReference<Activity> sTopActivityWeakRef;
    /**
     * Strong references, held from onActivityCreated until onActivityDestroyed.
     */
    static List<Activity> sActivityList = new LinkedList<>();
    private static int mActivityCount = 0;
    /**
     * A set, so registering the same listener twice stores it once; notification order is
     * unspecified.
     */
    public static Set<ApplicationLifecycleCallback> applicationLifecycleCallbacks = new HashSet<>();
    private static Application.ActivityLifecycleCallbacks mCallbacks = new Application.ActivityLifecycleCallbacks() {
        public void onActivityCreated(Activity activity, Bundle bundle) {
            Utils.sActivityList.add(activity);
            Utils.updateTopActivity(activity);
        }

        public void onActivityStarted(Activity activity) {
            Utils.updateTopActivity(activity);
            // Example: A starts (1, onForeground), B starts (2), A stops (1), B stops (0,
            // onBackground).
            Utils.setActivityCount(Utils.getActivityCount() + 1);
            if (Utils.getActivityCount() == 1) {
                Iterator<ApplicationLifecycleCallback> iterator = Utils.applicationLifecycleCallbacks.iterator();

                while(iterator.hasNext()) {
                    ApplicationLifecycleCallback callback = iterator.next();
                    // Listeners must not register or unregister here: the HashSet iterator fails
                    // fast with ConcurrentModificationException.
                    callback.onForeground();
                }
            }

        }

        public void onActivityResumed(Activity activity) {
            Utils.updateTopActivity(activity);
        }

        public void onActivityStopped(Activity activity) {
            Utils.setActivityCount(Utils.getActivityCount() - 1);
            if (Utils.getActivityCount() == 0) {
                Iterator<ApplicationLifecycleCallback> iterator = Utils.applicationLifecycleCallbacks.iterator();

                while(iterator.hasNext()) {
                    ApplicationLifecycleCallback callback = iterator.next();
                    callback.onBackground();
                }
            }

        }

        public void onActivityDestroyed(Activity activity) {
            Utils.sActivityList.remove(activity);
        }

        public void onActivityPaused(Activity activity) {
        }

        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    };
    public static int[] array = new int[]{1, 2, 4, 10, 11};

    /**
     * Throwing blocks instantiation even through reflection.
     */
    private Utils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    private static void setTopActivityWeakRef(Activity activity) {
        Activity top = sTopActivityWeakRef == null ? null : sTopActivityWeakRef.get();
        // Replaces the reference only when the activity differs from the live top, or the old one
        // was collected.
        if (top == null || !activity.equals(top)) {
            sTopActivityWeakRef = new WeakReference<>(activity);
        }

    }

    public static void init(@NonNull Application app) {
        sApplication = app;
        context = app.getApplicationContext();
        app.registerActivityLifecycleCallbacks(mCallbacks);
    }

    public static Application getApp() {
        if (sApplication != null) {
            return sApplication;
        } else {
            throw new NullPointerException("u should init first");
        }
    }

    public static Context getContext() {
        if (context != null) {
            return context;
        } else {
            throw new NullPointerException("u should init first");
        }
    }

    public static Activity getTopActivityInstance() {
        return sTopActivityWeakRef != null ? sTopActivityWeakRef.get() : null;
    }

    /**
     * Returns "" when no activity has been recorded or the recorded one has been collected.
     */
    public static String getTopActivity() {
        Activity top = getTopActivityInstance();
        // getLocalClassName drops the package prefix, e.g. com.x.ui.Main in package com.x gives
        // "ui.Main".
        return top != null ? top.getLocalClassName() : "";
    }

    public static List<Activity> getActivityList() {
        // The live list the callbacks mutate, not a copy.
        return sActivityList;
    }

    public static boolean inMainProcess(Context context) {
        // A null from getProcessName makes TextUtils.equals return false.
        return TextUtils.equals(context.getApplicationInfo().processName, getProcessName());
    }

    public static String getProcessName() {
        BufferedReader reader = null;

        String processName;
        try {
            File file = new File("/proc/" + android.os.Process.myPid() + "/" + "cmdline");
            reader = new BufferedReader(new FileReader(file));
            // cmdline is NUL-terminated; trim removes trailing NULs, so "com.app:remote\0" gives
            // "com.app:remote".
            return reader.readLine().trim();
        } catch (IOException e) {
            processName = null;
        } finally {
            // Runs on the success path too, closing the reader after the return value is read.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

        return processName;
    }

    static int getActivityCount() {
        return mActivityCount;
    }

    static void setActivityCount(int activityCount) {
        mActivityCount = activityCount;
    }

    static void updateTopActivity(Activity activity) {
        setTopActivityWeakRef(activity);
    }

    public static void registerAppLifecycleCallback(ApplicationLifecycleCallback applicationLifecycleCallback) {
        applicationLifecycleCallbacks.add(applicationLifecycleCallback);
    }

    public static void unregisterAppLifecycleCallback(ApplicationLifecycleCallback applicationLifecycleCallback) {
        applicationLifecycleCallbacks.remove(applicationLifecycleCallback);
    }

    public static int getNoiseReduceValue(int noiseReduceValue) {
        noiseReduceValue -= 1;
        // Input 1..5 maps to 1, 2, 4, 10, 11; below 1 gives array[0], above 5 gives array[4]. E.g.
        // 9 → 8 > 4 → 11.
        return noiseReduceValue > 4 ? array[4] : (noiseReduceValue < 0 ? array[0] : array[noiseReduceValue]);
    }

    public static boolean isArm64Phone() {
        // Any 64-bit ABI counts, not only arm64; CPU_ABI is consulted only when both lists are
        // empty.
        if (Build.SUPPORTED_64_BIT_ABIS != null && Build.SUPPORTED_64_BIT_ABIS.length > 0) {
            return true;
        } else if (Build.SUPPORTED_32_BIT_ABIS != null && Build.SUPPORTED_32_BIT_ABIS.length > 0) {
            return false;
        } else {
            return Build.CPU_ABI != null && Build.CPU_ABI.contains("arm64");
        }
    }

    public interface ApplicationLifecycleCallback {
        void onForeground();

        void onBackground();
    }
}

package com.mm.android.mobilecommon.base2.app;

import android.content.Context;
import android.os.Bundle;

import com.mm.android.mobilecommon.ActivityTaskManager;

/**
 * Notices when the system killed the app's process and now restores one of its screens: the
 * process then starts over from the launcher instead of showing a screen whose data is gone.
 */
public class AppStatusManager {

    private static final AppStatusManager INSTANCE = new AppStatusManager();

    /**
     * Stays STATUS_FORCE_KILLED until a screen is created fresh in this process.
     */
    private volatile int appStatus = AppStatusConstant.STATUS_FORCE_KILLED;

    public static AppStatusManager getInstance() {
        return INSTANCE;
    }

    public int getAppStatus() {
        return appStatus;
    }

    /**
     * Call from onCreate. A screen created without saved state marks the process as running
     * normally. A screen restored from saved state before that happened means the process was
     * killed: the app is restarted and true is returned, so the caller stops its setup.
     */
    public boolean checkAppForceKilled(Context context, Bundle savedInstanceState) {
        if (appStatus == AppStatusConstant.STATUS_NORMAL) {
            return false;
        }
        if (savedInstanceState == null) {
            appStatus = AppStatusConstant.STATUS_NORMAL;
            return false;
        }
        if (context != null) {
            ActivityTaskManager.getInstance().restartApp(context);
        }
        return true;
    }
}

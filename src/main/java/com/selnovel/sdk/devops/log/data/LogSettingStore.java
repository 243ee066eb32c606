package com.selnovel.sdk.devops.log.data;

import android.content.Context;
import android.content.SharedPreferences;

import provider.AppContext;

/**
 * The debug log console's settings, kept in the app's preferences file "devops_log_settings".
 */
public class LogSettingStore {
    private static final LogSettingStore INSTANCE = new LogSettingStore();

    private LogSettingStore() {
    }

    public static LogSettingStore getInstance() {
        return INSTANCE;
    }

    public SharedPreferences getPreferences() {
        return AppContext.getInstance().getContext().getSharedPreferences("devops_log_settings", Context.MODE_PRIVATE);
    }
}

/*
 * Event carrying a device-list query action string, an optional Bundle of extra data and a
 * manual-refresh flag. The four action constants name query states such as in progress and
 * finished.
 */
package com.mm.android.mobilecommon.eventbus.event;

import android.os.Bundle;

/**
 * 查询设备列表事件
 */
public class QueryDeviceListEvent extends BaseEvent {
    public static final String CODE_QUERY_DEVICE_OVER = "CODE_QUERY_DEVICE_OVER";
    public static final String CODE_QUERY_DEVICE_RESULT_INTEGER = "CODE_QUERY_DEVICE_RESULT_INTEGER";
    public static final String CODE_QUERY_ARC_ALRM_PARTS = "CODE_QUERY_ARC_ALRM_PARTS";
    public static final String CODE_QUERY_DEVICE_ING = "CODE_QUERY_DEVICE_ING";

    /**
     * Defaults to false and is set only after construction, through setIsManualRefresh.
     */
    private boolean mIsManualRefresh;

    /**
     * Stores the given Bundle reference itself. The one-argument constructor leaves it null, so
     * readers of getBundle must allow for null.
     */
    public QueryDeviceListEvent(String action, Bundle bundle) {
        super(action);
        this.bundle = bundle;
    }

    public QueryDeviceListEvent(String action) {
        super(action);
    }

    private Bundle bundle;

    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle mBundle) {
        this.bundle = mBundle;
    }

    public boolean ismIsManualRefresh() {
        return mIsManualRefresh;
    }

    public void setIsManualRefresh(boolean mIsManualRefresh) {
        this.mIsManualRefresh = mIsManualRefresh;
    }
}

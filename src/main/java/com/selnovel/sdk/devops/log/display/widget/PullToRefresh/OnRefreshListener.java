package com.selnovel.sdk.devops.log.display.widget.PullToRefresh;

import android.view.View;

/**
 * Told when a pull-to-refresh view refreshes: from its header (pulled down at the start) or its
 * footer (pulled up at the end).
 */
public interface OnRefreshListener<T extends View> {
    void onRefresh(YPullToRefreshBase<T> refreshView, boolean isHeader);
}

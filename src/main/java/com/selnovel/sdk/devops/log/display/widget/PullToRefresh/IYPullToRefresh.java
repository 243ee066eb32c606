package com.selnovel.sdk.devops.log.display.widget.PullToRefresh;

import android.view.View;

/**
 * A view that wraps a scrolling view and refreshes when it is pulled past its start (header) or
 * its end (footer).
 */
public interface IYPullToRefresh<T extends View> {

    /** Which ends may be pulled. */
    enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean allowsHeader() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean allowsFooter() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    void setMode(Mode mode);

    void setOnRefreshListener(OnRefreshListener<T> listener);

    /** The wrapped scrolling view. */
    T getRefreshableView();

    /** Shows the header refreshing and reports a header refresh, as a pull does. */
    void startRefresh();

    /** Ends the refresh shown: the header or footer closes. */
    void onRefreshComplete();
}

// Stand-in for the pull-to-refresh library's loading layout labels (see PullToRefreshBase).
package com.handmark.pulltorefresh.library;

/** The text a loading layout shows while it is pulled. */
public interface ILoadingLayout {
    void setPullLabel(CharSequence label);
}

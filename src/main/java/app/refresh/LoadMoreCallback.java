package app.refresh;

import androidx.annotation.NonNull;

import app.refreshapi.RefreshLayout;

/**
 * Callback fired when the layout starts a pull-to-refresh (SmartRefreshLayout.J takes it).
 */
public interface LoadMoreCallback {

    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}

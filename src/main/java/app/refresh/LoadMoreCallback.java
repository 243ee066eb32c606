package app.refresh;

import androidx.annotation.NonNull;

import app.refreshapi.RefreshLayout;

/**
 * Callback fired when the layout asks for the next page of data.
 */
public interface LoadMoreCallback {

    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}

package app.refresh;

import androidx.annotation.NonNull;

import app.refreshapi.RefreshLayout;

/**
 * Callback fired when the layout asks for the next page of data (SmartRefreshLayout.I takes it).
 */
public interface RefreshCallback {

    void onRefresh(@NonNull RefreshLayout refreshLayout);
}

package app.refresh;

import androidx.annotation.NonNull;

import app.refreshapi.RefreshLayout;

/**
 * Callback fired when the layout starts a pull-to-refresh.
 */
public interface RefreshCallback {

    void onRefresh(@NonNull RefreshLayout refreshLayout);
}

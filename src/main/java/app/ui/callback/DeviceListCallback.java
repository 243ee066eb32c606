/*
 * Declares six methods with no bodies; hasMore is the only one that returns a value.
 */
package app.ui.callback;

import java.util.List;

public interface DeviceListCallback {
    void onRangeChanged(int start, int end);

    void onRefresh();

    boolean hasMore();

    void onItemUpdated(int position, Object item);

    void onFilterChanged(String keyword);

    void onChannelsLoaded(List<String> channels, String deviceName);
}

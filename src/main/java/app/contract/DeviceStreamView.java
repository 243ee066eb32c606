/*
 * View contract for the stream screen; it shows device lists and DeviceStreamConfig lists, and
 * takes enabled, visible, checked and loading flags.
 */
package app.contract;

import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.stream.DeviceStreamConfig;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

public interface DeviceStreamView extends IBaseView {
    void showStreamDevices(List<Device> list);
    void showStreamName(String encodeName);
    void setStreamEnabled(boolean enabled);
    void setStreamVisible(boolean visible);
    void setStreamChecked(boolean checked);
    void showStreamConfigs(List<DeviceStreamConfig> list);
    void setStreamListVisible(boolean visible);
    /**
     * Carries the list with two booleans, isAllChange and isSelectChannel, whose handling is left
     * to the implementer.
     */
    void showStreamList(List<Device> list, boolean isAllChange, boolean isSelectChannel);
    void setStreamLoading(boolean loading);
}

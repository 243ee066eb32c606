/*
 * View contract that exposes selection state to its presenter through getters for channel index,
 * channel and device, and also accepts a new index and a switch state.
 */
package app.contract;

import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.mvp.IBaseView;

public interface ChannelSelectView extends IBaseView {
    int getChannelIndex();

    ChannelEntity getChannelEntity();

    DeviceEntity getDeviceEntity();

    void setChannelIndex(int index);

    void setSwitchState(boolean checked);
}

/*
 * Presenter contract for grouping devices; most calls take an Android Context, and groups are
 * addressed by device ids, list indexes or a ChannelSlot.
 */
package app.contract;

import android.content.Context;

import app.channel.model.ChannelSlot;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

import java.util.ArrayList;

public interface DeviceGroupPresenter extends IBasePresenter {
    void addDevicesToGroup(Context context, ArrayList<Device> devices);
    ArrayList<Integer> getGroupDeviceIds(int deviceId);
    void loadGroups(Context context);
    void openGroupDialog(Context context, int deviceId, ChannelSlot channelSlot);
    void removeGroupItem(Context context, int index);

    /**
     * Unlike most other calls here, it takes no Context, only the devices and a ssid string.
     */
    void renameGroup(ArrayList<Device> devices, String ssid);
}

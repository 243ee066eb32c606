/*
 * Holds filter values for a search: a device type, one device id, and lists of device, channel and
 * selected ids. Setters keep the list reference passed in, with no copy. Ints default to 0 and
 * lists to null until they are set.
 */
package app.devicecontrol;

import java.util.List;

/**
 * 搜索条件
 */

public class SearchCondition {

    private List<Integer> deviceIds;

    public List<Integer> getDeviceIds() {
        return deviceIds;
    }

    public int getType() {
        return type;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public List<Integer> getChannelIds() {
        return channelIds;
    }

    public List<Integer> getSelectedIds() {
        return selectedIds;
    }

    public void setDeviceIds(List<Integer> deviceIds) {
        this.deviceIds = deviceIds;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public void setChannelIds(List<Integer> channelIds) {
        this.channelIds = channelIds;
    }

    public void setSelectedIds(List<Integer> selectedIds) {
        this.selectedIds = selectedIds;
    }

    private int type;
    private int deviceId;
    private List<Integer> channelIds;
    private List<Integer> selectedIds;
}

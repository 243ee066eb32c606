/*
 * Describes one face library of a channel: the channel number, library group id and name, and a
 * selected flag. PushItem.setFaceDBInfo joins the group ids of a list of these into a comma
 * string, and IN_PushAlarm maps each channel to such a list.
 */
package com.mm.android.mobilecommon.mm.db;

import java.io.Serializable;

public class FaceDBInfo implements Serializable {
    private String channelNum;
    private String groupId;
    private String groupName;
    private boolean selected;

    public String getChannelNum() {
        return channelNum;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
    public void setChannelNum(String channelNum) {
        this.channelNum = channelNum;
    }
}

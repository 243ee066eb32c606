/*
 * Latest-message summary for one child of a device, either a channel, an access point or a box
 * child, carrying display names, unread count, picture URLs and the time of the newest message.
 * getUuid joins device id, child id and child type into one key in the same form that
 * ChannelLatestMessage.getUUID builds, so an entry and its stored row can be matched. Fields are
 * plain values set through setters; only the key and the thumbnail are derived.
 */
package com.mm.android.mobilecommon.entity.message;

import java.util.ArrayList;
import java.util.List;

public class UniChannelLatestMessageInfo extends UniMessageInfo {
    /**
     * Fixed so serialized instances stay readable after the class gains or loses fields.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Child types are stored as int ordinals in childType, so Channel is 0, Ap is 1 and BoxChild
     * is 2; reordering or inserting constants changes what stored numbers mean.
     */
    public enum ChildType {
        Channel, Ap, BoxChild
    }

    private String mName;

    private String mAlarmMessageType;
    private String mApType;
    private String mChildId;
    private String mDeviceId;
    private int mUnReadCount;
    /**
     * Starts as an empty list so getPicurlArray returns a list on a new object, but setPicurlArray
     * may replace it with null.
     */
    private List<String> mPicurlArray = new ArrayList<>();

    private boolean hasLinkage;
    private String cloudPwd;

    private String areaName; // 区域名字
    private String deviceName; // 设备名字
    private String nickName; // 设备别名
    private String remark; // 设备描述
    private String sensorName; // 报警输入名字
    private int deviceType; // 设备类别

    private String title;
    /**
     * Defaults to the Channel ordinal, 0, when no type is set.
     */
    private int childType = ChildType.Channel.ordinal();
    private String sensorSN; // 传感器序列号
    private long time;

    @Override
    public String getUuid() {
        // Fields are joined with "$" as they stand, so device "d1", child "3" and type Ap give
        // "d1$3$1", and an unset id appears as "null" inside the key.
        return mDeviceId + "$" + mChildId + "$" + childType;
    }

    public String getAlarmMessageType() {
        return mAlarmMessageType;
    }

    public String getApType() {
        return mApType;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getChildId() {
        return mChildId;
    }

    public int getChildType() {
        return childType;
    }

    public String getCloudPwd() {
        return cloudPwd;
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public String getName() {
        return mName;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * Returns the held list itself, so a caller adding or removing URLs changes this object.
     */
    public List<String> getPicurlArray() {
        return mPicurlArray;
    }

    /** The token of the pushed message the entry was made from. */
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /** The message's thumbnail: its first picture, or null. */
    public String getThumbUrl() {
        // Both a null list and an empty one give null; with ["a", "b"] the result is "a".
        return mPicurlArray == null || mPicurlArray.isEmpty() ? null : mPicurlArray.get(0);
    }

    public String getRemark() {
        return remark;
    }

    public String getSensorName() {
        return sensorName;
    }

    public String getSensorSN() {
        return sensorSN;
    }

    public String getTitle() {
        return title;
    }

    public int getUnReadCount() {
        return mUnReadCount;
    }

    public boolean isHasLinkage() {
        return hasLinkage;
    }

    public void setAlarmMessageType(String mAlarmMessageType) {
        this.mAlarmMessageType = mAlarmMessageType;
    }

    public void setApType(String mApType) {
        this.mApType = mApType;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setChildId(String mChildId) {
        this.mChildId = mChildId;
    }

    public void setChildType(int childType) {
        this.childType = childType;
    }

    public void setCloudPwd(String cloudPwd) {
        this.cloudPwd = cloudPwd;
    }

    public void setDeviceId(String mDeviceId) {
        this.mDeviceId = mDeviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setHasLinkage(boolean hasLinkage) {
        this.hasLinkage = hasLinkage;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPicurlArray(List<String> mPicurlArray) {
        this.mPicurlArray = mPicurlArray;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSensorName(String sensorName) {
        this.sensorName = sensorName;
    }

    public void setSensorSN(String sensorSN) {
        this.sensorSN = sensorSN;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnReadCount(int mUnReadCount) {
        this.mUnReadCount = mUnReadCount;
    }

    /** Time of the newest message, in milliseconds. */
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}

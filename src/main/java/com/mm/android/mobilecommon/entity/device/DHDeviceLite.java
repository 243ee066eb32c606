/*
 * Maps one device row for ORMLite: a generated id, the device id, a bind id, and comma-separated
 * strings of ap ids and channel ids. Only the annotated fields are persisted. The two list fields
 * are caches that getApIdList and getChannelIdList rebuild from the strings on each call, so the
 * strings hold the real data. clone and copyFrom both make shallow copies that share list objects
 * with the source.
 */
package com.mm.android.mobilecommon.entity.device;

import com.j256.ormlite.field.DatabaseField;
import com.mm.android.mobilecommon.entity.DataInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 设备信息表
 * id:自增Id
 * deviceId:设备id
 * bindId:绑定id
 * channelIds:channelIds 逗号分隔
 * apIds:ap逗号分隔
 */
public class DHDeviceLite extends DataInfo {
    /**
     * ORMLite enforces uniqueness across all fields marked uniqueCombo, and in this class deviceId
     * is the only one. The database generates id on insert.
     */
    public static final String TABLE_NAME = "DHDeviceLite";
    /**
     * id
     */
    public static final String COL_ID = "id";
    /**
     * 设备id
     */
    public static final String COL_DEVICE_ID = "deviceId";
    /**
     * 绑定id
     */
    public static final String COL_BIND_ID = "bindId";
    /**
     * 设备ap列表
     */
    public static final String COL_AP_IDS = "apIds";
    /**
     * 设备通道列表
     */
    public static final String COL_CHANNEL_IDS = "channelIds";

    /**
     * id
     */
    @DatabaseField(columnName = COL_ID, generatedId = true)
    private int id;
    /**
     * 设备id
     */
    @DatabaseField(columnName = COL_DEVICE_ID, uniqueCombo = true)
    private String deviceId;
    /**
     * 绑定id
     */
    @DatabaseField(columnName = COL_BIND_ID)
    private long bindId;
    /**
     * 设备ap列表
     */
    @DatabaseField(columnName = COL_AP_IDS)
    private String apIds;
    /**
     * 设备通道列表
     */
    @DatabaseField(columnName = COL_CHANNEL_IDS)
    private String channelIds;
    /**
     * ap id列表
     */
    List<String> apIdList;
    /**
     * 通道列表
     */
    List<String> channelIdList;


    /**
     * Relies on Object.clone for a field-by-field copy, so apIdList and channelIdList are shared
     * with the original. If the class chain is not Cloneable, the exception is printed and null is
     * returned.
     */
    @Override
    public Object clone() {
        DHDeviceLite clone = null;
        try {
            clone = (DHDeviceLite) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return clone;
    }

    /**
     * Copies every field by reference, including the lists, so later edits to a list show up in
     * both objects. A null argument throws NullPointerException.
     */
    public void copyFrom(DHDeviceLite deviceLite) {
        this.id = deviceLite.id;
        this.bindId = deviceLite.bindId;
        this.deviceId = deviceLite.deviceId;
        this.channelIds = deviceLite.channelIds;
        this.apIds = deviceLite.apIds;
        this.apIdList = deviceLite.apIdList;
        this.channelIdList = deviceLite.channelIdList;
    }

    /**
     * Returns null, not an empty list, when apIds is null or empty. Otherwise it clears and
     * refills the cached list, including a list passed to setApIdList. String.split drops trailing
     * empty parts, so "a,b," gives [a, b] while ",a" gives ["", a].
     */
    public List<String> getApIdList() {
        if (apIds == null || apIds.length() == 0) {
            return null;
        }
        String[] apIdArray = apIds.split(",");
        if (apIdList == null) {
            apIdList = new ArrayList<>();
        }
        apIdList.clear();
        Collections.addAll(apIdList, apIdArray);
        return apIdList;
    }

    /**
     * Parses channelIds the same way getApIdList parses apIds. Each call overwrites the contents
     * of the list returned before.
     */
    public List<String> getChannelIdList() {
        if (channelIds == null || channelIds.length() == 0) {
            return null;
        }
        String[] channelIdArray = channelIds.split(",");
        if (channelIdList == null) {
            channelIdList = new ArrayList<>();
        }
        channelIdList.clear();
        Collections.addAll(channelIdList, channelIdArray);
        return channelIdList;
    }

    public String getApIds() {
        return apIds;
    }

    public long getBindId() {
        return bindId;
    }

    public String getChannelIds() {
        return channelIds;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setApIdList(List<String> apIdList) {
        this.apIdList = apIdList;
    }

    public void setApIds(String apIds) {
        this.apIds = apIds;
    }

    public void setBindId(long bindId) {
        this.bindId = bindId;
    }

    public void setChannelIdList(List<String> channelIdList) {
        this.channelIdList = channelIdList;
    }

    public void setChannelIds(String channelIds) {
        this.channelIds = channelIds;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}

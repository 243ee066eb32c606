/*
 * ORMLite-mapped row of the ChannelMessage table, keeping the newest message for one device child
 * with its names, alarm type, time, unread count and thumbnail. The string constants repeat the
 * column names so queries can refer to columns without literals. Device serial, child id and child
 * type form a unique combination, so the table holds at most one row per child, and getUUID joins
 * the same three values into the key format UniChannelLatestMessageInfo.getUuid uses.
 */
package com.mm.android.mobilecommon.entity.message.dbEntity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * channel或者boxchild最新的消息
 */
@DatabaseTable(tableName = "ChannelMessage")
public class ChannelLatestMessage implements Serializable {

    public static final String TABLE_NAME = "ChannelMessage";
    public static final String COL_ID = "id";
    public static final String COL_DEVICESN = "deviceSn";
    public static final String COL_CHILDTYPE = "childType";
    public static final String COL_CHILDID = "childId";
    public static final String COL_AREA_NAME = "areaName";
    public static final String COL_NICK_NAME = "nickName";
    public static final String COL_APTYPE = "apType";

    public static final String COL_TIME = "time";
    public static final String COL_ALARMTYPE = "alarmType";
    public static final String COL_ALALRMTYPESTR = "alarmTypeStr";
    public static final String COL_REMARK = "remark";

    public static final String COL_SENSOR_NAME = "sensorName";
    public static final String COL_SENSOR_SN = "sensorSN";
    public static final String COL_TIME_STR = "timeStr";
    public static final String COL_UNREADCOUNT = "unReadCount";
    public static final String COL_CHILDNAME = "childName";
    public static final String COL_THUMBURL = "thumbUrl";

    /**
     * Assigned by the database on insert, so it stays 0 on an object that was never saved.
     */
    @DatabaseField(generatedId = true, columnName = COL_ID)
    private int id;
    /**
     * With uniqueCombo on this and the next two fields, ORMLite builds one unique constraint over
     * the three columns, so inserting a second row for the same device, child and type fails
     * rather than adding a duplicate.
     */
    @DatabaseField(columnName = COL_DEVICESN, uniqueCombo = true)
    private String deviceSn;
    @DatabaseField(columnName = COL_CHILDID, uniqueCombo = true)
    private String childId;
    @DatabaseField(columnName = COL_CHILDTYPE, uniqueCombo = true)
    private int childType;
    @DatabaseField(columnName = COL_AREA_NAME)
    private String areaName;
    @DatabaseField(columnName = COL_NICK_NAME)
    private String nickName;
    @DatabaseField(columnName = COL_REMARK)
    private String remark;
    @DatabaseField(columnName = COL_APTYPE)
    private String apType;

    /**
     * Boxed so the column can hold null, while getTime unboxes it to a long, so time must be set
     * before getTime is called.
     */
    @DatabaseField(columnName = COL_TIME)
    private Long time;
    /**
     * Numeric alarm type and its text form are two independent columns; setting one does not
     * update the other.
     */
    @DatabaseField(columnName = COL_ALARMTYPE)
    private int alarmType;
    @DatabaseField(columnName = COL_ALALRMTYPESTR)
    private String alarmTypeStr;

    @DatabaseField(columnName = COL_SENSOR_NAME)
    private String sensorName;
    @DatabaseField(columnName = COL_SENSOR_SN)
    private String sensorSN;
    /**
     * Stored beside time and not derived from it, so both need setting when the time changes.
     */
    @DatabaseField(columnName = COL_TIME_STR)
    private String timeStr;
    @DatabaseField(columnName = COL_UNREADCOUNT)
    private int unReadCount;
    @DatabaseField(columnName = COL_CHILDNAME)
    private String childName;
    // 缩略图图片url
    @DatabaseField(columnName = "thumbUrl")
    private String thumbUrl;

    /**
     * ORMLite needs a no-argument constructor to create objects when it reads rows.
     */
    public ChannelLatestMessage() {

    }

    public long getTime() {
        return time;
    }

    /**
     * Example: deviceSn "d1", childId "0" and childType 2 give "d1$0$2"; unset strings appear as
     * "null" in the key.
     */
    public String getUUID() {
        return deviceSn + "$" + childId + "$" + childType;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getAlarmType() {
        return alarmType;
    }

    public String getAlarmTypeStr() {
        return alarmTypeStr;
    }

    public String getApType() {
        return apType;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getChildId() {
        return childId;
    }

    public String getChildName() {
        return childName;
    }

    public int getChildType() {
        return childType;
    }

    /**
     * Reads the deviceSn field, so device id and serial number are one value in this table.
     */
    public String getDeviceId() {
        return deviceSn;
    }

    public int getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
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

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setAlarmType(int alarmType) {
        this.alarmType = alarmType;
    }

    public void setAlarmTypeStr(String alarmTypeStr) {
        this.alarmTypeStr = alarmTypeStr;
    }

    public void setApType(String apType) {
        this.apType = apType;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setChildId(String childId) {
        this.childId = childId;
    }

    public void setChildName(String childName) {
        this.childName = childName;
    }

    public void setChildType(int childType) {
        this.childType = childType;
    }

    public void setDeviceId(String deviceId) {
        this.deviceSn = deviceId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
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

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }
}

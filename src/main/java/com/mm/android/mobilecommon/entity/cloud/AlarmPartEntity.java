/*
 * Maps one alarm accessory record to an ORMLite table and also lets it travel through Java
 * serialization. Each persisted field is bound to a column through one of the COL_ string
 * constants, so those constants are the single source of the schema's column names. Callers fill
 * or read the record through plain accessors, and toString prints every persisted field. The class
 * runs no logic of its own beyond that mapping.
 */
package com.mm.android.mobilecommon.entity.cloud;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * The table name comes from TAB_NAME, so changing that string points ORMLite at a different table,
 * and rows stored under the old name are no longer read.
 */
@DatabaseTable(tableName = AlarmPartEntity.TAB_NAME)
public class AlarmPartEntity implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable after fields are added or
     * removed; fields that are missing on read take Java defaults instead of failing the read.
     */
    private static final long serialVersionUID = 1L;
    public static final String TAB_NAME = "AlarmPartEntity";

    public static final String COL_ID = "id";
    public static final String COL_NAME = "name";
    public static final String COL_MODEL = "model";
    public static final String COL_SN = "sn";
    public static final String COL_SHORT_ADDR = "shortAddr";
    public static final String COL_MAC = "mac";
    /**
     * COL_CHANNELID is declared here, but its field sits near the end of the class; the order of
     * the constants has no effect on the mapping.
     */
    public static final String COL_CHANNELID = "channelId";
    public static final String COL_BATTERY_PERCENT = "batteryPercent";
    //防盗锁状态
    public static final String COL_LOCK_STATUS = "lockStatus";
    //门磁当前门状态
    public static final String COL_DOOR_STATE = "doorState";
    // 是否在线
    public static final String COL_ONLINE = "online";
    //烟感模块烟雾浓度
    public static final String COL_INTENSITY = "intensity";
    //烟感模块灵敏度
    public static final String COL_SENSITIVITY = "sensitivity";
    //防拆状态
    public static final String COL_TAMPER = "tamper";
    //温度
    public static final String COL_TEMPERATURE = "temperature";
    //sos按钮是否可用
    public static final String COL_SOS_ENABLE = "sosEnable";
    //防区属性
    public static final String COL_DEFENCE_AREA_TYPE = "defenceAreaType";
    //进入延时
    public static final String COL_ENABLE_DELAY = "enableDelay";
    //离开（退出）延时
    public static final String COL_DISABLE_DELAY = "disableDelay";
    //是否全天有效
    public static final String COL_FULL_DAY_ALARM = "fullDayAlarm";
    //配件固件版本
    public static final String COL_VERSION = "version";
    /**
     * The last four column names have no source comments, and the code gives them no meaning
     * beyond the field each one maps.
     */
    public static final String COL_DEVICE_SN = "deviceSn";
    public static final String COL_TYPE = "type";
    public static final String COL_CHANNELID_OPEN = "channelId_open";
    public static final String COL_ALARM_STATE = "alarmState";

    /**
     * ORMLite fills id from the database when the row is created, so a new instance holds the Java
     * default 0 until it is inserted.
     */
    @DatabaseField(columnName = COL_ID, generatedId = true)
    private int id;
    @DatabaseField(columnName = COL_NAME)
    private String name;
    @DatabaseField(columnName = COL_MODEL)
    private String model;
    /**
     * sn is the only column declared not-null, so creating a row whose sn is null fails at the
     * database.
     */
    @DatabaseField(columnName = COL_SN, canBeNull = false)
    private String sn;
    /**
     * shortAddr and mac are stored as plain ints, and nothing in this class checks their range.
     */
    @DatabaseField(columnName = COL_SHORT_ADDR)
    private int shortAddr;
    @DatabaseField(columnName = COL_MAC)
    private int mac;
    @DatabaseField(columnName = COL_BATTERY_PERCENT)
    private int batteryPercent;
    @DatabaseField(columnName = COL_LOCK_STATUS)
    private String lockStatus;
    @DatabaseField(columnName = COL_DOOR_STATE)
    private String doorState;
    /**
     * online is an int rather than a boolean; this class does not interpret its values.
     */
    @DatabaseField(columnName = COL_ONLINE)
    private int online;
    @DatabaseField(columnName = COL_INTENSITY)
    private int intensity;
    @DatabaseField(columnName = COL_SENSITIVITY)
    private int sensitivity;
    @DatabaseField(columnName = COL_TAMPER)
    private String tamper;
    /**
     * temperature is a double; an instance that was never set reports 0.0.
     */
    @DatabaseField(columnName = COL_TEMPERATURE)
    private double temperature;
    /**
     * The boolean columns sosEnable and fullDayAlarm default to false on a fresh instance.
     */
    @DatabaseField(columnName = COL_SOS_ENABLE)
    private boolean sosEnable;
    @DatabaseField(columnName = COL_DEFENCE_AREA_TYPE)
    private String defenceAreaType;
    @DatabaseField(columnName = COL_ENABLE_DELAY)
    private int enableDelay;
    @DatabaseField(columnName = COL_DISABLE_DELAY)
    private int disableDelay;
    @DatabaseField(columnName = COL_FULL_DAY_ALARM)
    private boolean fullDayAlarm;
    @DatabaseField(columnName = COL_VERSION)
    private String version;
    @DatabaseField(columnName = COL_DEVICE_SN)
    private String deviceSn;
    @DatabaseField(columnName = COL_TYPE)
    private String type;
    @DatabaseField(columnName = COL_CHANNELID)
    private int channelId;
    /**
     * Column channelId_open maps to the field channelIdOpen; the column name differs from the
     * field name.
     */
    @DatabaseField(columnName = COL_CHANNELID_OPEN)
    private boolean channelIdOpen;
    @DatabaseField(columnName = COL_ALARM_STATE)
    private int alarmState;

    /**
     * String fields are printed in quotes, so a null prints as 'null'. channelIdOpen is printed
     * after alarmState, which differs from the declaration order.
     */
    @Override
    public String toString() {
        return "AlarmPartEntity{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", model='" + model + '\'' +
                ", sn='" + sn + '\'' +
                ", shortAddr=" + shortAddr +
                ", mac=" + mac +
                ", batteryPercent=" + batteryPercent +
                ", lockStatus='" + lockStatus + '\'' +
                ", doorState='" + doorState + '\'' +
                ", online=" + online +
                ", intensity=" + intensity +
                ", sensitivity=" + sensitivity +
                ", tamper='" + tamper + '\'' +
                ", temperature=" + temperature +
                ", sosEnable=" + sosEnable +
                ", defenceAreaType='" + defenceAreaType + '\'' +
                ", enableDelay=" + enableDelay +
                ", disableDelay=" + disableDelay +
                ", fullDayAlarm=" + fullDayAlarm +
                ", version='" + version + '\'' +
                ", deviceSn='" + deviceSn + '\'' +
                ", type='" + type + '\'' +
                ", channelId=" + channelId +
                ", alarmState=" + alarmState +
                ", channelIdOpen=" + channelIdOpen +
                '}';
    }

    /**
     * The accessors copy values straight in and out with no validation, so any int, including a
     * negative one, is stored as given.
     */
    public int getAlarmState() {
        return alarmState;
    }

    public void setAlarmState(int alarmState) {
        this.alarmState = alarmState;
    }

    public boolean isChannelIdOpen() {
        return channelIdOpen;
    }

    public void setChannelIdOpen(boolean channelIdOpen) {
        this.channelIdOpen = channelIdOpen;
    }

    public int getBatteryPercent() {
        return batteryPercent;
    }

    public void setBatteryPercent(int batteryPercent) {
        this.batteryPercent = batteryPercent;
    }

    public String getDefenceAreaType() {
        return defenceAreaType;
    }

    public void setDefenceAreaType(String defenceAreaType) {
        this.defenceAreaType = defenceAreaType;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public int getDisableDelay() {
        return disableDelay;
    }

    public void setDisableDelay(int disableDelay) {
        this.disableDelay = disableDelay;
    }

    public String getDoorState() {
        return doorState;
    }

    public void setDoorState(String doorState) {
        this.doorState = doorState;
    }

    public int getEnableDelay() {
        return enableDelay;
    }

    public void setEnableDelay(int enableDelay) {
        this.enableDelay = enableDelay;
    }

    /**
     * setId overwrites the database-generated key; ORMLite update and delete calls pick their row
     * by this value.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIntensity() {
        return intensity;
    }

    public void setIntensity(int intensity) {
        this.intensity = intensity;
    }

    public String getLockStatus() {
        return lockStatus;
    }

    public void setLockStatus(String lockStatus) {
        this.lockStatus = lockStatus;
    }

    public int getMac() {
        return mac;
    }

    public void setMac(int mac) {
        this.mac = mac;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public int getSensitivity() {
        return sensitivity;
    }

    public void setSensitivity(int sensitivity) {
        this.sensitivity = sensitivity;
    }

    public int getShortAddr() {
        return shortAddr;
    }

    public void setShortAddr(int shortAddr) {
        this.shortAddr = shortAddr;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public boolean isSosEnable() {
        return sosEnable;
    }

    public void setSosEnable(boolean sosEnable) {
        this.sosEnable = sosEnable;
    }

    public String getTamper() {
        return tamper;
    }

    public void setTamper(String tamper) {
        this.tamper = tamper;
    }

    public double getTemperature() {
        return temperature;
    }

    public void setTemperature(double temperature) {
        this.temperature = temperature;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public boolean isFullDayAlarm() {
        return fullDayAlarm;
    }

    public void setFullDayAlarm(boolean fullDayAlarm) {
        this.fullDayAlarm = fullDayAlarm;
    }

    /**
     * The getter and setter for channelId come last, but they map the column named by
     * COL_CHANNELID.
     */
    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }
}

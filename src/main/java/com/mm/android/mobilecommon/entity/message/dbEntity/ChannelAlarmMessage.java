package com.mm.android.mobilecommon.entity.message.dbEntity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * One alarm message of a device channel kept in the account database (ChannelAlarmMessageDao):
 * its time as "yyyy-MM-dd HH:mm:ss" text, the query flag, and whether it was read
 * (UniMessageInfo.ReadType ordinal).
 */
@DatabaseTable(tableName = "ChannelAlarmMessage")
public class ChannelAlarmMessage implements Serializable {
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField(columnName = "alarmMessageId")
    private long alarmMessageId;
    @DatabaseField(columnName = "alarmDeviceId")
    private String alarmDeviceId;
    @DatabaseField(columnName = "alarmChannelId")
    private String alarmChannelId;
    @DatabaseField(columnName = "alarmTimeStr")
    private String alarmTimeStr;
    @DatabaseField(columnName = "alarmQueryFlag")
    private int queryFlag;
    @DatabaseField(columnName = "checked")
    private int checked;

    public long getAlarmMessageId() {
        return alarmMessageId;
    }

    public String getAlarmDeviceId() {
        return alarmDeviceId;
    }

    public String getAlarmChannelId() {
        return alarmChannelId;
    }

    public String getAlarmTimeStr() {
        return alarmTimeStr;
    }

    public int getQueryFlag() {
        return queryFlag;
    }

    public void setQueryFlag(int queryFlag) {
        this.queryFlag = queryFlag;
    }
}

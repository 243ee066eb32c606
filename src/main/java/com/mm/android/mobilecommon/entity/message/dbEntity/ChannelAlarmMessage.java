package com.mm.android.mobilecommon.entity.message.dbEntity;

import java.io.Serializable;

public class ChannelAlarmMessage implements Serializable {
    private String alarmChannelId;
    private String alarmDeviceId;
    private long alarmMessageId;
    private String alarmTimeStr;
    private int queryFlag;

    public String getAlarmChannelId() {
        return alarmChannelId;
    }

    public String getAlarmDeviceId() {
        return alarmDeviceId;
    }

    public long getAlarmMessageId() {
        return alarmMessageId;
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
    // GEN
}

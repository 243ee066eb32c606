package com.mm.android.messagemodule.common;

import java.io.Serializable;

/**
 * One camera push message of the local push list, as its row shows it: the stored message's
 * fields as text. alarmMsg is the whole "::" record, alarmKey the stored message's id.
 */
public class CCTVMessageBean implements Serializable {
    public String deviceId;
    public String channelNum;
    public String alarmId;
    public String alarmDevice;
    public String alarmTime;
    /** The alarm type as shown; alarmKeyType is the device's own type name. */
    public String alarmType;
    public String alarmKeyType;
    /** "1" once read. */
    public String alarmRead;
    public String value;
    public String alarmMsg;
    public String alarmPushType;
    public String mPart;
    public String objectType;
    public String vmTYpe;
    public String alarmKey;
}

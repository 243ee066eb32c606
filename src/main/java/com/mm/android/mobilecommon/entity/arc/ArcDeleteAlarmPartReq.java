/*
 * A request naming a device by id with its user and password, plus the serial of the alarm part to
 * delete. All four values are set once in the constructor and exposed only through getters.
 */
package com.mm.android.mobilecommon.entity.arc;

import java.io.Serializable;

public class ArcDeleteAlarmPartReq implements Serializable {
    private String alarmPartSn;
    private String devPassword;
    private String devUser;
    private String deviceId;

    /**
     * The serial comes last, after the three credential values; since all four parameters are
     * strings, an argument out of order still compiles.
     */
    public ArcDeleteAlarmPartReq(String deviceId, String devUser, String devPassword, String alarmPartSn) {
        this.deviceId = deviceId;
        this.devUser = devUser;
        this.devPassword = devPassword;
        this.alarmPartSn = alarmPartSn;
    }

    public String getAlarmPartSn() {
        return alarmPartSn;
    }

    public String getDevPassword() {
        return devPassword;
    }

    public String getDevUser() {
        return devUser;
    }

    public String getDeviceId() {
        return deviceId;
    }
}

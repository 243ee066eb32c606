package com.mm.android.mobilecommon.login;

/**
 * The result of a device login: the SDK handle (0 when the login failed) with the SDK error code,
 * and what the login told about the device.
 */
public class LoginHandle {
    /** The SDK login handle, 0 when not logged in. */
    public long handle;
    /** The SDK error of a failed login, 0 after a good one. */
    public int errorCode;
    /** Logins left before the device locks the account; 0 when the device does not say. */
    public int leftLogTimes;
    /** The device family code reported at login. */
    public int dvrType;
    /** The id of the stored device this handle belongs to. */
    public String deviceId;
    public int channelNumber;
    public int alarmInNumber;
    public int alarmOutNumber;
}

/*
 * Declares the operations on one part of an alarm hub. All but one take the same four identifiers
 * (sn, devID, devSN, ssid), then the value to set if there is one, then the handler.
 */
package app.devicecontrol;

import android.os.Handler;

/**
 * Settings of one alarm hub part (detector, siren, keypad ...); each call answers on the given
 * handler.
 */
public interface ArcPartModel {
    void setDeviceState(String sn, String devID, String devSN, String ssid, boolean status, Handler handler);

    void setDeviceFlag(String sn, String devID, String devSN, String ssid, boolean status, Handler handler);

    void renameDevice(String sn, String devID, String devSN, String ssid, String name, Handler handler);

    void setDeviceEnabled(String sn, String devID, String devSN, String ssid, boolean enable, Handler handler);

    void setDeviceAlarm(String sn, String devID, String devSN, String ssid, boolean status, Handler handler);

    void setDeviceVideo(String sn, String devID, String devSN, String ssid, boolean status, Handler handler);

    void bindDevice(String sn, String devID, String devSN, String ssid, boolean status, Handler handler);

    void getPartInfo(String sn, String devID, String devSN, String ssid, Handler handler);

    void setDeviceOption(String sn, String devID, String devSN, String ssid, boolean status, Handler handler);

    /**
     * Unlike the other methods, this one names the device by deviceId and takes a user and a
     * password instead of devID, devSN and ssid.
     */
    void updateSmartDevice(String deviceId, String devUser, String devPassword, String sn, boolean enable,
            Handler handler);

    void removeDevice(String sn, String devID, String devSN, String ssid, Handler handler);
}

/*
 * Alarm output state of a device, held as a group of settable fields. For each of four modes
 * (alarm light, switch, telrilor, three) it keeps an int result and a boolean saying whether the
 * device has that mode. Alongside are NetSDK alarm-control and trigger-mode arrays and lists of
 * light and extended output states. Nothing here links a result to its has-flag, so callers read
 * them in pairs.
 */
package com.mm.android.mobilecommon.entity.telrilor;

import com.company.NetSDK.ALARM_CONTROL;
import com.company.NetSDK.TRIGGER_MODE_CONTROL;
import java.util.ArrayList;
import java.io.Serializable;

public class AllAlarmOutInfo implements Serializable {
    /**
     * The getter and setter pass this array itself, so writes through a returned array change this
     * object.
     */
    private ALARM_CONTROL[] alarmCtrol;
    /**
     * Reads 0 until set, whether or not the mode exists; hasAlarmLightMode is a separate field.
     */
    private int alarmLightModeResult;
    private ArrayList<AlarmHornInfo> alarmLightOutStates;
    /**
     * Shared the same way as alarmCtrol: the array is stored and returned as is.
     */
    private TRIGGER_MODE_CONTROL[] alarmTriggerMode;
    /**
     * List of TelrilorAlarmOutInfo entries; the getter returns the stored list itself.
     */
    private ArrayList<TelrilorAlarmOutInfo> exAlarmOutputStates;
    /**
     * The same pattern holds for the switch, telrilor and three modes: an int result that defaults
     * to 0 and its own has-flag below.
     */
    private int swithModeResult;
    private int telrilorModeResult;
    private int threeModeResult;
    /**
     * All four flags default to false until set.
     */
    private boolean hasAlarmLightMode;
    private boolean hasSwithMode;
    private boolean hasTelrilorMode;
    private boolean hasThreeMode;

    public ALARM_CONTROL[] getAlarmCtrol() {
        return alarmCtrol;
    }

    public int getAlarmLightModeResult() {
        return alarmLightModeResult;
    }

    public void setAlarmLightModeResult(int alarmLightModeResult) {
        this.alarmLightModeResult = alarmLightModeResult;
    }

    public ArrayList<AlarmHornInfo> getAlarmLightOutStates() {
        return alarmLightOutStates;
    }

    public void setAlarmLightOutStates(ArrayList<AlarmHornInfo> alarmLightOutStates) {
        this.alarmLightOutStates = alarmLightOutStates;
    }

    public TRIGGER_MODE_CONTROL[] getAlarmTriggerMode() {
        return alarmTriggerMode;
    }

    public ArrayList<TelrilorAlarmOutInfo> getExAlarmOutputStates() {
        return exAlarmOutputStates;
    }

    public void setExAlarmOutputStates(ArrayList<TelrilorAlarmOutInfo> exAlarmOutputStates) {
        this.exAlarmOutputStates = exAlarmOutputStates;
    }

    public int getSwithModeResult() {
        return swithModeResult;
    }

    public void setSwithModeResult(int swithModeResult) {
        this.swithModeResult = swithModeResult;
    }

    public int getTelrilorModeResult() {
        return telrilorModeResult;
    }

    public void setTelrilorModeResult(int telrilorModeResult) {
        this.telrilorModeResult = telrilorModeResult;
    }

    public int getThreeModeResult() {
        return threeModeResult;
    }

    public void setThreeModeResult(int threeModeResult) {
        this.threeModeResult = threeModeResult;
    }

    public boolean isHasAlarmLightMode() {
        return hasAlarmLightMode;
    }

    public void setHasAlarmLightMode(boolean hasAlarmLightMode) {
        this.hasAlarmLightMode = hasAlarmLightMode;
    }

    public boolean isHasSwithMode() {
        return hasSwithMode;
    }

    public void setHasSwithMode(boolean hasSwithMode) {
        this.hasSwithMode = hasSwithMode;
    }

    public boolean isHasTelrilorMode() {
        return hasTelrilorMode;
    }

    public void setHasTelrilorMode(boolean hasTelrilorMode) {
        this.hasTelrilorMode = hasTelrilorMode;
    }

    public boolean isHasThreeMode() {
        return hasThreeMode;
    }

    public void setHasThreeMode(boolean hasThreeMode) {
        this.hasThreeMode = hasThreeMode;
    }

    public void setAlarmCtrol(ALARM_CONTROL[] alarmCtrol) {
        this.alarmCtrol = alarmCtrol;
    }

    public void setAlarmTriggerMode(TRIGGER_MODE_CONTROL[] alarmTriggerMode) {
        this.alarmTriggerMode = alarmTriggerMode;
    }
}

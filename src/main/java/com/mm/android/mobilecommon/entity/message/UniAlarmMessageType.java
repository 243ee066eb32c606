package com.mm.android.mobilecommon.entity.message;

import java.io.Serializable;

public class UniAlarmMessageType implements Serializable {
    public String alarmPIR;
    public String callBellEvent;
    public String callEvent;
    public String callNoAnswered;
    public String electricity;
    public String human;
    public String magnetomerAlarm;
    public String mobileDetect;
    public String searchLightOff;
    public String searchLightOn;
    public String sirenOff;
    public String sirenOn;
    public String videoBlind;
    public String videoMotion;
    public String whiteLightOff;
    public String whiteLightOn;
}

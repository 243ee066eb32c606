package com.mm.android.mobilecommon.entity.message;

/**
 * The alarm message types the message lists tell apart; a message carries the name of one.
 */
public enum UniAlarmMessageType {
    alarmPIR, callBellEvent, callEvent, callNoAnswered, electricity, human, magnetomerAlarm, mobileDetect,
    searchLightOff, searchLightOn, sirenOff, sirenOn, videoBlind, videoMotion, whiteLightOff, whiteLightOn
}

package com.mm.android.mobilecommon.mm.params;

/**
 * Stops the alarm push to the phone registered under this id.
 */
public class IN_PushAlarmStop {
    public String strRegisterID;
}

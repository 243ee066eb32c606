/*
 * Holds one phone-number entry: its index, the number and two lists of event-type strings, one for
 * calls and one for SMS. All are plain accessors, and the lists are stored by reference.
 */
package com.mm.android.mobilecommon.entity.arc;

import java.util.List;
import java.io.Serializable;

public class ArcPhoneBean implements Serializable {
    /**
     * Null until setCallEventType is called; the call and SMS lists are independent, so the same
     * event may appear in both or in neither.
     */
    private List<String> callEventType;
    /**
     * Reads 0 when unset, the same as an explicit index of 0.
     */
    private int index;
    /**
     * Stored as given, with no number-format check.
     */
    private String phoneNum;
    private List<String> smsEventType;

    public List<String> getCallEventType() {
        return callEventType;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public List<String> getSmsEventType() {
        return smsEventType;
    }

    public void setCallEventType(List<String> callEventType) {
        this.callEventType = callEventType;
    }

    public void setSmsEventType(List<String> smsEventType) {
        this.smsEventType = smsEventType;
    }
}

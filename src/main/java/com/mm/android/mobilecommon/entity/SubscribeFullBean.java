/*
 * Holds a list of SubscribeBean entries with two companion values, an int firstInvoke and a string
 * messageSwitch, each read and written through plain accessors; the list is null and firstInvoke
 * is 0 until set.
 */
package com.mm.android.mobilecommon.entity;

import java.util.List;
import java.io.Serializable;

public class SubscribeFullBean implements Serializable {
    /**
     * The setter stores the caller's list reference and the getter returns that same reference, so
     * changes made through either side show up in this bean.
     */
    private List<SubscribeBean> events;
    private int firstInvoke;
    private String messageSwitch;

    public List<SubscribeBean> getEvents() {
        return events;
    }

    public void setEvents(List<SubscribeBean> events) {
        this.events = events;
    }

    public int getFirstInvoke() {
        return firstInvoke;
    }

    public void setFirstInvoke(int firstInvoke) {
        this.firstInvoke = firstInvoke;
    }

    public String getMessageSwitch() {
        return messageSwitch;
    }

    public void setMessageSwitch(String messageSwitch) {
        this.messageSwitch = messageSwitch;
    }
}

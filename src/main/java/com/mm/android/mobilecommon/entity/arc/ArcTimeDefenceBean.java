/*
 * Serializable holder for one timed defence profile. It keeps integer addresses and address names
 * in two separate lists, a profile name and scene id, a time string and its name, an integer
 * profile id, an integer repeat-day value and an on/off flag. Every accessor reads or writes one
 * field directly. There are no checks or copies, and no defaults beyond Java's 0, false and null.
 */
package com.mm.android.mobilecommon.entity.arc;

import java.util.List;
import java.io.Serializable;

public class ArcTimeDefenceBean implements Serializable {
    /**
     * The getters hand back the stored list itself, so a caller's edits to it show up in this
     * bean. For the bean to serialize, the list object passed in must itself be Serializable, as
     * ArrayList is.
     */
    private List<Integer> profileAddress;
    private List<String> profileAddressName;
    private String profileName;
    private String profileSceneId;
    private String time;
    private String timeName;
    private int timeProfileId;
    private int timeRepeatDay;
    private boolean timeEnable;

    public List<Integer> getProfileAddress() {
        return profileAddress;
    }

    public void setProfileAddress(List<Integer> profileAddress) {
        this.profileAddress = profileAddress;
    }

    public List<String> getProfileAddressName() {
        return profileAddressName;
    }

    public String getProfileName() {
        return profileName;
    }

    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }

    public String getProfileSceneId() {
        return profileSceneId;
    }

    public void setProfileSceneId(String profileSceneId) {
        this.profileSceneId = profileSceneId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTimeName() {
        return timeName;
    }

    public void setTimeName(String timeName) {
        this.timeName = timeName;
    }

    public int getTimeProfileId() {
        return timeProfileId;
    }

    public void setTimeProfileId(int timeProfileId) {
        this.timeProfileId = timeProfileId;
    }

    public int getTimeRepeatDay() {
        return timeRepeatDay;
    }

    public void setTimeRepeatDay(int timeRepeatDay) {
        this.timeRepeatDay = timeRepeatDay;
    }

    public boolean isTimeEnable() {
        return timeEnable;
    }

    public void setTimeEnable(boolean timeEnable) {
        this.timeEnable = timeEnable;
    }

    public void setProfileAddressName(List<String> profileAddressName) {
        this.profileAddressName = profileAddressName;
    }
}

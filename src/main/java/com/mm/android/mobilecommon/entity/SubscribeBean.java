/*
 * Serializable subscription data: an alarm id, a list of Integer nums, and a faceDBs map from
 * Integer keys to lists of strings.
 */
package com.mm.android.mobilecommon.entity;

import java.util.Map;
import java.util.List;
import java.io.Serializable;

public class SubscribeBean implements Serializable {
    private int alarmId;
    /**
     * The map and the list are stored and returned by reference, with no copying in the setters,
     * and both stay null until set.
     */
    private Map<Integer,List<String>> faceDBs;
    private List<Integer> nums;

    public int getAlarmId() {
        return alarmId;
    }

    public void setAlarmId(int alarmId) {
        this.alarmId = alarmId;
    }

    public Map<Integer,List<String>> getFaceDBs() {
        return faceDBs;
    }

    public List<Integer> getNums() {
        return nums;
    }

    public void setNums(List<Integer> nums) {
        this.nums = nums;
    }
    public void setFaceDBs(Map<Integer,List<String>> faceDBs) {
        this.faceDBs = faceDBs;
    }
}

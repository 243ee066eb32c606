/*
 * Holds one door-station settings row. All five fields are set once by the constructor and read
 * back through getters; no method here changes them afterwards.
 */
package com.mm.android.mobilecommon.mm.bean;

/**
 * One row of the doordetail table: the door-station settings of the device with id did.
 */
public class DoorDetail {
    private int did;
    /**
     * subscribe and soundonly are stored as plain ints, and nothing here limits them to particular
     * values.
     */
    private int subscribe;
    private int soundonly;
    private String roomno;
    private String showroomno;

    public DoorDetail(int did, int subscribe, int soundonly, String roomno, String showroomno) {
        this.did = did;
        this.subscribe = subscribe;
        this.soundonly = soundonly;
        this.roomno = roomno;
        this.showroomno = showroomno;
    }

    public int getDid() {
        return did;
    }

    public int getSubscribe() {
        return subscribe;
    }

    public int getSoundonly() {
        return soundonly;
    }

    public String getRoomno() {
        return roomno;
    }

    public String getShowroomno() {
        return showroomno;
    }
}

/*
 * Mutable holder of two ints and a string with getters and setters. The three-argument constructor
 * sets all fields, while the two-argument one leaves did at Java's default of 0.
 */
package com.mm.android.mobilecommon.dmss.event;

public class VKEvent {

    private int cid;

    private int did;

    private String vk;


    /**
     * did keeps its default 0 here, so a 0 read later cannot be told apart from an explicit 0
     * passed in.
     */
    public VKEvent(int cid, String vk) {
        this.cid = cid;
        this.vk = vk;
    }

    public VKEvent(int cid, int did, String vk) {
        this.cid = cid;
        this.did = did;
        this.vk = vk;
    }

    public int getCid() {
        return cid;
    }

    public int getDid() {
        return did;
    }

    public String getVk() {
        return vk;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public void setDid(int did) {
        this.did = did;
    }

    public void setVk(String vk) {
        this.vk = vk;
    }

}

/*
 * Describes one solar-system item by status, name, id, linked device and position. It remembers
 * names added to it so a candidate name can be checked for repeats. Defaults are offline status,
 * "nan" for name and id, no device and position 0.
 */
package com.mm.android.devicemodule.devicemanager_base.entity;

import com.mm.android.mobilecommon.entity.db.Device;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SolarSystemItem implements Serializable{
    private  SOLAR_STATUS status = SOLAR_STATUS.SOLAR_OFFLINE;
    private  String name = "nan";
    private String id = "nan";
    private Device mDevice = null;
    private int pos = 0;
    /**
     * Names recorded so far, compared with exact equals; both constructors create it, and the two
     * name methods recreate it if it is null.
     */
    private List<String> mNameList = null;

    public SolarSystemItem(){
        mNameList = new ArrayList<>();
    }

    public void addItemName(String name){
        if (null == mNameList){
            mNameList = new ArrayList<>();
        }
        mNameList.add(name);
    }

    /**
     * Returns false when name equals a stored entry and true otherwise; after addItemName("A"),
     * isValidName("A") is false and isValidName("a") is true. A null list is replaced with an
     * empty one and the result is true.
     */
    public boolean isValidName(String name){
        if (null == mNameList){
            mNameList = new ArrayList<>();
            return true;
        }

        for (int i = 0; i < mNameList.size() ; i++){
            String strName = mNameList.get(i);
            if (strName.equals(name)){
                return false;
            }
        }
        return true;
    }

    public SolarSystemItem(SOLAR_STATUS status, String name, String id){
        this.status = status;
        this.name = name;
        this.id = id;
        mNameList = new ArrayList<>();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPos() {
        return pos;
    }

    public SOLAR_STATUS getStatus() {
        return status;
    }

    public Device getmDevice() {
        return mDevice;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public void setStatus(SOLAR_STATUS status) {
        this.status = status;
    }

    public void setmDevice(Device device) {
        this.mDevice = device;
    }

    /**
     * The three states an item can take; new items start at SOLAR_OFFLINE unless the
     * three-argument constructor sets another.
     */
    public enum SOLAR_STATUS{
        SOLAR_ONLINE,
        SOLAR_OFFLINE,
        SOLAR_ALARM,
    }
}

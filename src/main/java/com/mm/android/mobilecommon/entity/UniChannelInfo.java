/*
 * Describes one channel: a name, share state, ids, an ability string, image URL, encryption and
 * index values, a state string and a cloud-storage state. Some of these fields have a getter and a
 * setter; the rest have only a setter. Extra named values go into a per-object map, which carries
 * any attribute that has no field of its own.
 */
package com.mm.android.mobilecommon.entity;

import java.io.Serializable;
import java.util.HashMap;

public class UniChannelInfo implements Serializable {
    /**
     * Created with the object and never replaced, because the field is final; a plain HashMap, so
     * concurrent writers need their own locking.
     */
    private final HashMap<String, Object> extandAttributes = new HashMap<>();
    /**
     * The three states are compared by constant, so renaming a constant changes any saved or
     * compared name.
     */
    public enum CloudStorageState {
        Fail, NoneOpen, Useing
    }

    private String name;
    private int shareState;
    private String uuid;
    private String ability;
    private String backgroudImgURL;
    private String deviceSnCode;
    private String deviceUuid;
    private int encrypt;
    private int index;
    private boolean share;
    private String state;
    private CloudStorageState cloudStorageState;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getShareState() {
        return shareState;
    }

    public void setShareState(int shareState) {
        this.shareState = shareState;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * From ability through cloudStorageState, these fields are only written through the methods
     * this class offers.
     */
    public void setAbility(String ability) {
        this.ability = ability;
    }

    public void setBackgroudImgURL(String backgroudImgURL) {
        this.backgroudImgURL = backgroudImgURL;
    }

    public void setDeviceSnCode(String deviceSnCode) {
        this.deviceSnCode = deviceSnCode;
    }

    public void setDeviceUuid(String deviceUuid) {
        this.deviceUuid = deviceUuid;
    }

    public void setEncrypt(int encrypt) {
        this.encrypt = encrypt;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setShare(boolean share) {
        this.share = share;
    }

    public void setState(String state) {
        this.state = state;
    }
    public void setCloudStorageState(CloudStorageState cloudStorageState) {
        this.cloudStorageState = cloudStorageState;
    }

    /** Sets an extra attribute (e.g. UniDeviceInfo.Share.ShareFunctions) by name. */
    public void setExtandAttributeValue(String key, Object value) {
        // A repeated key replaces its earlier value, and HashMap accepts a null key and null
        // values. The map is serialized along with the object, so each stored value must itself be
        // Serializable, or writing the object throws NotSerializableException.
        extandAttributes.put(key, value);
    }
}

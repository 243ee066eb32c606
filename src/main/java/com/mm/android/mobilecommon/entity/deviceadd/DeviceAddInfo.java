/*
 * Serializable details of one device: model, model name, type and catalog strings, serial number,
 * status and bind status strings, access type, bound account and ability text. It also holds an
 * int port, a channel count, a channel list and flags for server presence and P2P. The nested
 * enums name the status and bind-status values, but the fields that hold them are plain Strings.
 * Comparing them needs a constant's name(); for example, BindStatus.bindByMe.name() gives
 * "bindByMe".
 */
package com.mm.android.mobilecommon.entity.deviceadd;

import java.io.Serializable;
import java.util.ArrayList;

public class DeviceAddInfo implements Serializable {
    /**
     * valueOf needs the exact lowercase spelling: Status.valueOf("online") works, while
     * Status.valueOf("Online") throws IllegalArgumentException.
     */
    public enum Status {
        offline, online, sleep, upgrading
    }
    private String modelName;
    private int port;
    private String type;

    public enum BindStatus {
        bindByMe, bindByOther
    }

    private String ability;
    private String accessType;
    private String bindAcount;
    private String bindStatus;
    private String catalog;
    /** "exist" when the cloud knows the device. */
    private String deviceExist;
    private String deviceModel;
    private String deviceSn;
    private String status;
    private boolean deviceInServer;
    private boolean p2PDev;
    /**
     * Stored apart from channels; nothing here keeps it equal to channels.size().
     */
    private int channelNum;
    /**
     * Public with no accessors, so callers use the field directly. It is null until assigned, and
     * its Channel elements serialize with the object.
     */
    public ArrayList<Channel> channels;

    public String getAbility() {
        return ability;
    }

    public void setAbility(String ability) {
        this.ability = ability;
    }

    public String getAccessType() {
        return accessType;
    }

    public String getBindAcount() {
        return bindAcount;
    }

    public void setBindAcount(String bindAcount) {
        this.bindAcount = bindAcount;
    }

    public String getBindStatus() {
        return bindStatus;
    }

    public void setBindStatus(String bindStatus) {
        this.bindStatus = bindStatus;
    }

    public String getCatalog() {
        return catalog;
    }

    public String getDeviceExist() {
        return deviceExist;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isDeviceInServer() {
        return deviceInServer;
    }

    public boolean isP2PDev() {
        return p2PDev;
    }

    public void setChannelNum(int channelNum) {
        this.channelNum = channelNum;
    }

    public void setAccessType(String accessType) {
        this.accessType = accessType;
    }

    public void setCatalog(String catalog) {
        this.catalog = catalog;
    }

    public void setDeviceExist(String deviceExist) {
        this.deviceExist = deviceExist;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setType(String type) {
        this.type = type;
    }
}

/*
 * Mutable, Serializable device record. It holds string fields ip, port, user name, password,
 * device name and uid, a channel count, several integer type and mode codes, and boolean
 * capability and list flags. It also holds a cloud DeviceEntity, a channel list and two gateway
 * part lists. Each accessor reads or writes its one field with no checks, so keeping related
 * fields consistent is left to whoever fills the record. No serialVersionUID is declared, so Java
 * computes one from the class shape. Adding or removing a field therefore makes instances
 * serialized before the change fail to read back with InvalidClassException.
 */
package com.mm.android.mobilecommon.entity.db;

import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.telrilor.GatewayInfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One row of the local devices table (see DeviceManager), or a cloud device converted by
 * DeviceEntity.toDevice. Passed between screens in intents, hence Serializable.
 */
public class Device implements Serializable {

    /** What a cloud relation (ring, linked device) is set on. */
    public enum RelateType {
        /**
         * name() returns exactly "device" or "reply". Reordering the constants changes their
         * ordinal() values.
         */
        device, reply
    }

    private int id;
    /** 0 camera/recorder, 1 door station, 2 and 3 alarm hubs (the devices table's "type"). */
    private int type;
    private String ip;
    /**
     * A String here, while DeviceAddInfo keeps port as an int. Converting needs parsing:
     * Integer.parseInt("80") gives 80, and a null or non-digit string throws
     * NumberFormatException.
     */
    private String port;
    private String userName;
    private String passWord;
    private String deviceName;
    /**
     * Not tied to channelList; changing one leaves the other as it was.
     */
    private int channelCount;
    private String uid;
    private int deviceType;
    private boolean supportPreview;
    /**
     * previewType, playbackType and videoPlayStreamSize are raw int codes with no constants or
     * checks in this class, and they read as 0 when unset.
     */
    private int previewType;
    private int playbackType;
    private int videoPlayStreamSize;
    private boolean alarm;
    private boolean hasVTO;
    /**
     * An int kept apart from the boolean fromCloud; neither is derived from the other.
     */
    private int fromCloudLocal;
    /**
     * The accessors are getIsKL and setIsKL because the field name itself begins with is. The
     * value is an int, not a boolean.
     */
    private int isKL;
    private int sort;
    private boolean topDevice;
    private boolean check;
    private boolean fromCloud;
    /**
     * Serialized with this object when non-null, so DeviceEntity must then be Serializable, or
     * writeObject throws NotSerializableException.
     */
    private DeviceEntity cloudDevice;
    /**
     * Channel resolves to the class in this package, since no import names another. The list is
     * null until set and is returned by reference.
     */
    private ArrayList<Channel> channelList;
    /**
     * Both gateway lists are null until their setters run. GatewayInfo must be Serializable for a
     * non-empty list to serialize.
     */
    private ArrayList<GatewayInfo> gatewayCameraPartInfos;
    private ArrayList<GatewayInfo> gatewayUsbPartInfos;

    /**
     * The tree holds no rule that tells such a serial number apart, so no serial number is taken
     * for one.
     */
    public static boolean isOzDevice(String sn) {
        return false;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public int getChannelCount() {
        return channelCount;
    }

    public void setChannelCount(int channelCount) {
        this.channelCount = channelCount;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public boolean isSupportPreview() {
        return supportPreview;
    }

    public void setSupportPreview(boolean supportPreview) {
        this.supportPreview = supportPreview;
    }

    public int getPreviewType() {
        return previewType;
    }

    public void setPreviewType(int previewType) {
        this.previewType = previewType;
    }

    public int getPlaybackType() {
        return playbackType;
    }

    public void setPlaybackType(int playbackType) {
        this.playbackType = playbackType;
    }

    public int getVideoPlayStreamSize() {
        return videoPlayStreamSize;
    }

    public void setVideoPlayStreamSize(int videoPlayStreamSize) {
        this.videoPlayStreamSize = videoPlayStreamSize;
    }

    public boolean isAlarm() {
        return alarm;
    }

    public void setAlarm(boolean alarm) {
        this.alarm = alarm;
    }

    public boolean isHasVTO() {
        return hasVTO;
    }

    public void setHasVTO(boolean hasVTO) {
        this.hasVTO = hasVTO;
    }

    public int getFromCloudLocal() {
        return fromCloudLocal;
    }

    public void setFromCloudLocal(int fromCloudLocal) {
        this.fromCloudLocal = fromCloudLocal;
    }

    public int getIsKL() {
        return isKL;
    }

    public void setIsKL(int isKL) {
        this.isKL = isKL;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public boolean isTopDevice() {
        return topDevice;
    }

    public void setTopDevice(boolean topDevice) {
        this.topDevice = topDevice;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isFromCloud() {
        return fromCloud;
    }

    public void setFromCloud(boolean fromCloud) {
        this.fromCloud = fromCloud;
    }

    public DeviceEntity getCloudDevice() {
        return cloudDevice;
    }

    public void setCloudDevice(DeviceEntity cloudDevice) {
        this.cloudDevice = cloudDevice;
    }

    public ArrayList<Channel> getChannelList() {
        return channelList;
    }

    public void setChannelList(ArrayList<Channel> channelList) {
        this.channelList = channelList;
    }

    public ArrayList<GatewayInfo> getGatewayCameraPartInfos() {
        return gatewayCameraPartInfos;
    }

    public void setGatewayCameraPartInfos(ArrayList<GatewayInfo> gatewayCameraPartInfos) {
        this.gatewayCameraPartInfos = gatewayCameraPartInfos;
    }

    public ArrayList<GatewayInfo> getGatewayUsbPartInfos() {
        return gatewayUsbPartInfos;
    }

    public void setGatewayUsbPartInfos(ArrayList<GatewayInfo> gatewayUsbPartInfos) {
        this.gatewayUsbPartInfos = gatewayUsbPartInfos;
    }
}

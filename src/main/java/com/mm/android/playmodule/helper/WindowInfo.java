package com.mm.android.playmodule.helper;

import com.android.dahua.dhplaycomponent.camera.RTCamera.DirectRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.HttpRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.RTSPRTCamera;
import com.android.dahua.dhplaycomponent.camera.inner.Camera;
import com.android.dahua.dhplaycomponent.playManagerInner.WindowChannelInfo;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;

import java.util.HashMap;
import java.util.Hashtable;

/**
 * What one play window shows, read back from its WindowChannelInfo by PlayHelper.toWindowInfo:
 * the device and channel it plays, the kind of camera, and the channel info itself (the source).
 * Callers name the same values under several getters (getChannelInfo, getCameraInfo, getPlayInfo,
 * getCamera and getWindowChannel are all the source; getDeviceSn, getDeviceSN and getSn the serial).
 */
public class WindowInfo {

    /** How the window's camera reaches its stream. */
    public enum CameraType {
        direct, rtsp, http, file, cloud
    }

    private String deviceId;
    private String channelId;
    private boolean canReuse;
    private boolean canOptTalk;
    private Device device;
    private Channel channel;
    private long startPlayTime;
    private String playRequestId;
    private boolean offlineDevice;
    private CameraType cameraType;
    private int channelNum;
    private String deviceSn;
    private WindowChannelInfo source;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /** The device id; ids of 1000000 and above are cloud devices. */
    public String getId() {
        return deviceId;
    }

    public String getTypeCode() {
        return deviceId;
    }

    public String getDeviceKey() {
        return deviceId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelIdText() {
        return channelId;
    }

    public String getChannelNumber() {
        return channelId;
    }

    public String getWindowChannelId() {
        return channelId;
    }

    public String getCurrentChannelId() {
        return channelId;
    }

    public void setCanReuse(boolean canReuse) {
        this.canReuse = canReuse;
    }

    public void setCanOptTalk(boolean canOptTalk) {
        this.canOptTalk = canOptTalk;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public Device getDevice() {
        return device;
    }

    public Device getDeviceInfo() {
        return device;
    }

    /** The device's address; without a device record, the serial (which holds the IP for local devices). */
    public String getIp() {
        return device != null ? device.getIp() : deviceSn;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    public Channel getChannel() {
        return channel;
    }

    public void setStartPlayTime(long startPlayTime) {
        this.startPlayTime = startPlayTime;
    }

    public void setPlayRequestId(String playRequestId) {
        this.playRequestId = playRequestId;
    }

    /** The play request id the statistics of this play are kept under. */
    public String getSessionId() {
        return playRequestId;
    }

    public void setOfflineDevice(boolean offlineDevice) {
        this.offlineDevice = offlineDevice;
    }

    /** The window of an offline device shows no refresh button: a refresh can't reach it. */
    public boolean isRefreshBtnHidden() {
        return offlineDevice;
    }

    public void setCameraType(CameraType cameraType) {
        this.cameraType = cameraType;
    }

    public CameraType getCameraType() {
        return cameraType;
    }

    public boolean isHttpStream() {
        return cameraType == CameraType.http;
    }

    /** True for a real-time HTTP or RTSP camera asked for the main stream (sent as 1). */
    public boolean isMainStream() {
        Camera camera = source != null ? source.cameraParam : null;
        if (camera instanceof HttpRTCamera) {
            return ((HttpRTCamera) camera).getCameraParam().getHttpExtInfo().getStreamType() == 1;
        }
        if (camera instanceof RTSPRTCamera) {
            return ((RTSPRTCamera) camera).getCameraParam().getRtspExtInfo().getStreamType() == 1;
        }
        return false;
    }

    /** True when the window shows live video rather than a recording or a file. */
    public boolean isLivePreview() {
        Camera camera = source != null ? source.cameraParam : null;
        return camera instanceof DirectRTCamera || camera instanceof RTSPRTCamera
                || camera instanceof HttpRTCamera;
    }

    public void setChannelNum(int channelNum) {
        this.channelNum = channelNum;
    }

    public int getChannelNum() {
        return channelNum;
    }

    public int getChannelIndex() {
        return channelNum;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public String getDeviceSN() {
        return deviceSn;
    }

    public String getSn() {
        return deviceSn;
    }

    public void setSource(WindowChannelInfo source) {
        this.source = source;
    }

    public WindowChannelInfo getChannelInfo() {
        return source;
    }

    public WindowChannelInfo getCameraInfo() {
        return source;
    }

    public WindowChannelInfo getPlayInfo() {
        return source;
    }

    public WindowChannelInfo getCamera() {
        return source;
    }

    public WindowChannelInfo getWindowChannel() {
        return source;
    }

    /**
     * The window's props keyed by its window index, in the form the play manager takes them back
     * (the keys PlayHelper.toWindowInfo reads).
     */
    public HashMap<Integer, Hashtable<String, Object>> getExtendAttributes() {
        Hashtable<String, Object> props = new Hashtable<String, Object>();
        putIfSet(props, "device_id", deviceId);
        putIfSet(props, "channel_id", channelId);
        props.put("can_reuse", canReuse);
        props.put("can_opt_talk", canOptTalk);
        putIfSet(props, "deviceInfo", device);
        putIfSet(props, "channelInfo", channel);
        props.put("start_play_time", startPlayTime);
        putIfSet(props, "play_request_id", playRequestId);
        props.put("is_offline_device", offlineDevice);
        putIfSet(props, "device_sn", deviceSn);
        HashMap<Integer, Hashtable<String, Object>> attributes = new HashMap<Integer, Hashtable<String, Object>>();
        attributes.put(source != null ? source.winIndex : 0, props);
        return attributes;
    }

    public HashMap<Integer, Hashtable<String, Object>> getWindowCollection() {
        return getExtendAttributes();
    }

    private static void putIfSet(Hashtable<String, Object> props, String key, Object value) {
        if (value != null) {
            props.put(key, value);
        }
    }
}

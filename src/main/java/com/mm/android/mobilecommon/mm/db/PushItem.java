package com.mm.android.mobilecommon.mm.db;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One push subscription of a local device (table pushitems): which alarm type of which channel is
 * pushed, in which mode and until when. Face alarms also name the face libraries they are for.
 */
public class PushItem implements Serializable {
    private int id;
    private int channelId;
    private int deviceId;
    private String uid;
    private String type;
    private int pushMode;
    private long expireTime;
    private String faceDBIds = "";

    public PushItem() {
    }

    public PushItem(int channelId, int deviceId, String uid, String type, int pushMode, long expireTime) {
        this.channelId = channelId;
        this.deviceId = deviceId;
        this.uid = uid;
        this.type = type;
        this.pushMode = pushMode;
        this.expireTime = expireTime;
    }

    public int getId() {
        return id;
    }

    void setId(int id) {
        this.id = id;
    }

    public int getChannelId() {
        return channelId;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public String getUid() {
        return uid;
    }

    public String getType() {
        return type;
    }

    public int getPushMode() {
        return pushMode;
    }

    public long getExpireTime() {
        return expireTime;
    }

    /** The face library ids, comma separated. */
    public String getFaceDBIds() {
        return faceDBIds;
    }

    void setFaceDBIds(String faceDBIds) {
        this.faceDBIds = faceDBIds == null ? "" : faceDBIds;
    }

    public void setFaceDBInfo(ArrayList<FaceDBInfo> infos) {
        StringBuilder sb = new StringBuilder();
        for (FaceDBInfo info : infos) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(info.getGroupId());
        }
        faceDBIds = sb.toString();
    }
}

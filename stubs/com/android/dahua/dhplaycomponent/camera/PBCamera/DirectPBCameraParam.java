// Stand-in for the vendor player component, which cannot be had: a camera parameter holder.
// It carries what the app puts in it; nothing connects anywhere.
package com.android.dahua.dhplaycomponent.camera.PBCamera;

import com.android.dahua.dhplaycomponent.common.LoginExtInfo;
import com.android.dahua.dhplaycomponent.common.RecordFileInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Stores direct-device playback settings in private fields that setters overwrite; only channel
 * id, login info and start time have getters, and addRecordFile appends to the public
 * recordFileList.
 */
public class DirectPBCameraParam implements Serializable {
    private String pwd;
    private LoginExtInfo loginExtInfo;
    private boolean encrypt;
    private int channelId;
    private int streamType;
    private int startTime;
    private int endTime;
    private int recordType;
    private String psk;
    private String userName;
    private int offsetTime;

    /**
     * False when the camera plays the files in recordFileList instead of a time span.
     */
    public boolean isPlayBackByTime = true;
    public List<RecordFileInfo> recordFileList = new ArrayList<RecordFileInfo>();

    public void addRecordFile(RecordFileInfo info) {
        recordFileList.add(info);
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setLoginExtInfo(LoginExtInfo loginExtInfo) {
        this.loginExtInfo = loginExtInfo;
    }

    public void setEncrypt(boolean encrypt) {
        this.encrypt = encrypt;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public void setPsk(String psk) {
        this.psk = psk;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setOffsetTime(int offsetTime) {
        this.offsetTime = offsetTime;
    }

    public int getChannelId() {
        return channelId;
    }

    public LoginExtInfo getLoginExtInfo() {
        return loginExtInfo;
    }

    public int getStartTime() {
        return startTime;
    }
}

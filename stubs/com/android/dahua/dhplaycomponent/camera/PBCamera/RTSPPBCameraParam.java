// Stand-in for the vendor player component, which cannot be had: a camera parameter holder.
// It carries what the app puts in it; nothing connects anywhere.
package com.android.dahua.dhplaycomponent.camera.PBCamera;

import com.android.dahua.dhplaycomponent.common.RtspExtInfo;

import java.io.Serializable;

public class RTSPPBCameraParam implements Serializable {
    private boolean encrypt;
    private String rtspURL;
    private int speed;
    private String pwd;
    private String psk;
    private RtspExtInfo rtspExtInfo;
    private int offsetTime;
    private String userName;

    public void setEncrypt(boolean encrypt) {
        this.encrypt = encrypt;
    }

    public void setRtspURL(String rtspURL) {
        this.rtspURL = rtspURL;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setPsk(String psk) {
        this.psk = psk;
    }

    public void setRtspExtInfo(RtspExtInfo rtspExtInfo) {
        this.rtspExtInfo = rtspExtInfo;
    }

    public void setOffsetTime(int offsetTime) {
        this.offsetTime = offsetTime;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public RtspExtInfo getRtspExtInfo() {
        return rtspExtInfo;
    }
}

// Stand-in for the vendor player component, which cannot be had: a camera parameter holder.
// It carries what the app puts in it; nothing connects anywhere.
package com.android.dahua.dhplaycomponent.camera.RTCamera;

import com.android.dahua.dhplaycomponent.common.RtspExtInfo;

import java.io.Serializable;

public class RTSPRTCameraParam implements Serializable {
    private boolean encrypt;
    private String pwd;
    private String psk;
    private RtspExtInfo rtspExtInfo;
    private String requestId;
    private String userName;

    public void setEncrypt(boolean encrypt) {
        this.encrypt = encrypt;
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

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public RtspExtInfo getRtspExtInfo() {
        return rtspExtInfo;
    }

    public String getUserName() {
        return userName;
    }

    public String getPwd() {
        return pwd;
    }

    public String getPsk() {
        return psk;
    }
}

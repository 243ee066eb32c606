// Stand-in for the vendor player component, which cannot be had: a camera parameter holder.
// It carries what the app puts in it; nothing connects anywhere.
package com.android.dahua.dhplaycomponent.camera.RTCamera;

import com.android.dahua.dhplaycomponent.common.LoginExtInfo;

import java.io.Serializable;

public class DirectRTCameraParam implements Serializable {
    private String pwd;
    private LoginExtInfo loginExtInfo;
    private int streamType;
    private String requestId;
    private int channelId;
    private boolean encrypt;
    private String psk;
    private String userName;

    /**
     * The device SDK login of the playing camera; the stand-in logs in nowhere, so it stays 0.
     */
    private int loginHandle;

    public int getLoginHandle() {
        return loginHandle;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setLoginExtInfo(LoginExtInfo loginExtInfo) {
        this.loginExtInfo = loginExtInfo;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setEncrypt(boolean encrypt) {
        this.encrypt = encrypt;
    }

    public void setPsk(String psk) {
        this.psk = psk;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public String getPwd() {
        return pwd;
    }

    public int getChannelId() {
        return channelId;
    }

    public LoginExtInfo getLoginExtInfo() {
        return loginExtInfo;
    }

    public int getStreamType() {
        return streamType;
    }
}

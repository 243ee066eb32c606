// Stand-in for the vendor player component, which cannot be had: a camera parameter holder.
// It carries what the app puts in it; nothing connects anywhere.
package com.android.dahua.dhplaycomponent.camera.PBCamera;

import com.android.dahua.dhplaycomponent.camera.inner.M3uExtInfo;

import java.io.Serializable;

public class CloudPBCameraParam implements Serializable {
    private boolean encrypt;
    private int iProtoType;
    private int startTime;
    private int timeout;
    private String psk;
    private int speed;
    private M3uExtInfo m3uExtInfo;

    public void setEncrypt(boolean encrypt) {
        this.encrypt = encrypt;
    }

    public void setIProtoType(int iProtoType) {
        this.iProtoType = iProtoType;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setPsk(String psk) {
        this.psk = psk;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setM3uExtInfo(M3uExtInfo m3uExtInfo) {
        this.m3uExtInfo = m3uExtInfo;
    }

    public M3uExtInfo getM3uExtInfo() {
        return m3uExtInfo;
    }
}

// Stand-in for the vendor player component, which cannot be had: a camera parameter holder.
// It carries what the app puts in it; nothing connects anywhere.
package com.android.dahua.dhplaycomponent.camera.PBCamera;

import com.android.dahua.dhplaycomponent.camera.inner.HttpExtInfo;

import java.io.Serializable;

/**
 * Stores HTTP playback settings in private fields that setters overwrite; only httpExtInfo has a
 * getter, so the rest are written but not read back here.
 */
public class HttpPBCameraParam implements Serializable {
    private String httpURL;
    private boolean encrypt;
    private String psk;
    private int speed;
    private String pwd;
    private int sharedLinkMode;
    private int isAuth;
    private boolean tls;
    private HttpExtInfo httpExtInfo;
    private int offsetTime;
    private String userName;
    private String handleKey;

    public void setHttpURL(String httpURL) {
        this.httpURL = httpURL;
    }

    public void setEncrypt(boolean encrypt) {
        this.encrypt = encrypt;
    }

    public void setPsk(String psk) {
        this.psk = psk;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setSharedLinkMode(int sharedLinkMode) {
        this.sharedLinkMode = sharedLinkMode;
    }

    public void setIsAuth(int isAuth) {
        this.isAuth = isAuth;
    }

    public void setTls(boolean tls) {
        this.tls = tls;
    }

    public void setHttpExtInfo(HttpExtInfo httpExtInfo) {
        this.httpExtInfo = httpExtInfo;
    }

    public void setOffsetTime(int offsetTime) {
        this.offsetTime = offsetTime;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setHandleKey(String handleKey) {
        this.handleKey = handleKey;
    }

    public HttpExtInfo getHttpExtInfo() {
        return httpExtInfo;
    }
}

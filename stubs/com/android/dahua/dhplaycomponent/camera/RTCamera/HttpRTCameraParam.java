// Stand-in for the vendor player component, which cannot be had: a camera parameter holder.
// It carries what the app puts in it; nothing connects anywhere.
package com.android.dahua.dhplaycomponent.camera.RTCamera;

import com.android.dahua.dhplaycomponent.camera.inner.HttpExtInfo;

import java.io.Serializable;

/**
 * Stores HTTP live settings in private fields that setters overwrite; ext info, user name,
 * password and psk have getters, and the other fields are only written.
 */
public class HttpRTCameraParam implements Serializable {
    private String pwd;
    private String psk;
    private boolean encrypt;
    private int sharedLinkMode;
    private int isAuth;
    private boolean tls;
    private HttpExtInfo httpExtInfo;
    private String requestId;
    private String userName;
    private String handleKey;

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setPsk(String psk) {
        this.psk = psk;
    }

    public void setEncrypt(boolean encrypt) {
        this.encrypt = encrypt;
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

    public void setRequestId(String requestId) {
        this.requestId = requestId;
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

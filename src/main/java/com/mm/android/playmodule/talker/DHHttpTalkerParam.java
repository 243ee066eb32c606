package com.mm.android.playmodule.talker;

/**
 * The credentials, link sharing and target of an HTTP talk.
 */
public class DHHttpTalkerParam {
    private String userName;
    private String pwd;
    private String psk;
    private boolean encrypt;
    /** A ShareOptLinkMode ordinal: join the window's link, open a shareable main link, or a private one. */
    private int sharedLinkMode;
    private String handleKey;
    private int isAuth;
    private boolean tls;
    private RTSPExtInfo httpExtInfo;
    private String requestId;

    public void setUserName(String userName) {
        this.userName = userName;
    }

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

    public void setHandleKey(String handleKey) {
        this.handleKey = handleKey;
    }

    public void setIsAuth(int isAuth) {
        this.isAuth = isAuth;
    }

    public void setTls(boolean tls) {
        this.tls = tls;
    }

    public void setHttpExtInfo(RTSPExtInfo httpExtInfo) {
        this.httpExtInfo = httpExtInfo;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}

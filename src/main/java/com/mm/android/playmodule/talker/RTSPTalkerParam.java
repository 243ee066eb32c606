/*
 * Holds the settings of an RTSP talk, set field by field and carried inside an RTSPTalker. It has
 * no getters, so its values leave only through serialization, and any field never set stays false
 * or null.
 */
package com.mm.android.playmodule.talker;

/**
 * The credentials and target of an RTSP talk.
 */
public class RTSPTalkerParam {
    private boolean encrypt;
    private String psk;
    private String pwd;
    private String userName;
    private RTSPExtInfo rtspExtInfo;
    private String requestId;

    public void setEncrypt(boolean encrypt) {
        this.encrypt = encrypt;
    }

    public void setPsk(String psk) {
        this.psk = psk;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setRtspExtInfo(RTSPExtInfo rtspExtInfo) {
        this.rtspExtInfo = rtspExtInfo;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}

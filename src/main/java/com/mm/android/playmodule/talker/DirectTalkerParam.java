/*
 * Holds the settings of a direct talk, filled through setters and carried inside a DirectTalker.
 * It has no getters, so its values leave only when the object is serialized. Any field never set
 * keeps its Java default of 0, false or null.
 */
package com.mm.android.playmodule.talker;

/**
 * The login, channel and audio format of a talk through the device SDK.
 */
public class DirectTalkerParam {
    private String pwd;
    private String userName;
    /**
     * The audio format values are plain ints stored as given, and no setter checks their range.
     */
    private int sampleRate;
    private int sampleDepth;
    private int encodeType;
    private int packType;
    private boolean talkWithChannel;
    private boolean autoDecideParam;
    /** The login handle of the camera that is playing, when the talk reuses it. */
    private long loginHandle;
    private int channelId;
    /**
     * A nested object that is written as its own part of this payload; it stays null when never
     * set.
     */
    private LoginExtInfo loginExtInfo;
    private String requestId;

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public void setSampleDepth(int sampleDepth) {
        this.sampleDepth = sampleDepth;
    }

    public void setEncodeType(int encodeType) {
        this.encodeType = encodeType;
    }

    public void setPackType(int packType) {
        this.packType = packType;
    }

    public void setTalkWithChannel(boolean talkWithChannel) {
        this.talkWithChannel = talkWithChannel;
    }

    public void setAutoDecideParam(boolean autoDecideParam) {
        this.autoDecideParam = autoDecideParam;
    }

    public void setLoginHandle(long loginHandle) {
        this.loginHandle = loginHandle;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setLoginExtInfo(LoginExtInfo loginExtInfo) {
        this.loginExtInfo = loginExtInfo;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}

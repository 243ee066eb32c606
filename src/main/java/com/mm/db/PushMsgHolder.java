package com.mm.db;

import java.io.Serializable;

/**
 * One push message of a local device, as parsed by the push dispatchers and kept by the push
 * message store. mParseMsg is the "::"-joined record shown in the lists; mMessageID is the
 * store's row id (0 before the message is stored).
 */
public class PushMsgHolder implements Serializable {
    public int mMessageID;
    public String mStrDevName;
    public String mStrUID;
    public String mStrChnNum;
    public String mStrAlarmType;
    public String mStrDateTime;
    public int mDeviceId;
    public int mRealChannelNum;
    /** Device type of the sender, from DeviceManager.getDeviceType; the store groups by it. */
    public int mBelongType;
    public boolean mIsBelong;
    public boolean mIsCloud;
    public boolean mMsgRead;
    public String mOriginalMsg;
    public String mParseMsg;
    public String mEventDetail;
    public String mSenseMethod;
    public String mCallID;
    public String mTarget;
    public boolean supportPass;
    public int mLockNum;
    /** TCP port the door station reported; -1 when the push carried none. */
    public int mTcpPort = -1;
    public boolean isEncryptedStream;
    public String mPartName;
    public int mAreaNo;
    public int mZoneNo;
    public String mMeans;
    public String mAlarmType;
    public String mMode;
    public String mName;
    public String mDataBaseName;
    public String mCandidates;
    public String mSolarDesc;
    public String mSolarName;
    public String mSolarDeviceId;
    public String objectType;
    public String value;
    public String smallImage;
    public String bigImage;

    public int getmMessageID() {
        return mMessageID;
    }

    public String getmStrDevName() {
        return mStrDevName;
    }

    public String getmStrUID() {
        return mStrUID;
    }

    public String getmStrChnNum() {
        return mStrChnNum;
    }

    public void setmStrChnNum(String mStrChnNum) {
        this.mStrChnNum = mStrChnNum;
    }

    public String getmStrAlarmType() {
        return mStrAlarmType;
    }

    public String getmStrDateTime() {
        return mStrDateTime;
    }

    public int getmDeviceId() {
        return mDeviceId;
    }

    public int getmRealChannelNum() {
        return mRealChannelNum;
    }

    public int getmBelongType() {
        return mBelongType;
    }

    public void setmBelongType(int mBelongType) {
        this.mBelongType = mBelongType;
    }

    public boolean ismIsCloud() {
        return mIsCloud;
    }

    public boolean ismMsgRead() {
        return mMsgRead;
    }

    public void setmMsgRead(boolean mMsgRead) {
        this.mMsgRead = mMsgRead;
    }

    public void setmOriginalMsg(String mOriginalMsg) {
        this.mOriginalMsg = mOriginalMsg;
    }

    public String getmParseMsg() {
        return mParseMsg;
    }

    public void setmParseMsg(String mParseMsg) {
        this.mParseMsg = mParseMsg;
    }

    public String getmEventDetail() {
        return mEventDetail;
    }

    public String getmSenseMethod() {
        return mSenseMethod;
    }

    public String getmPartName() {
        return mPartName;
    }

    public int getmZoneNo() {
        return mZoneNo;
    }

    public String getmMode() {
        return mMode;
    }

    public String getmCandidates() {
        return mCandidates;
    }
}

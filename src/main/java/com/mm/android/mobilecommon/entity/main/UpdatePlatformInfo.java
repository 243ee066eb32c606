package com.mm.android.mobilecommon.entity.main;

import java.io.Serializable;

public class UpdatePlatformInfo implements Serializable {
    private String messageMark;
    private String uuid;

    public String getMessageMark() {
        return messageMark;
    }

    public String getUuid() {
        return uuid;
    }

    public void setMessageMark(String messageMark) {
        this.messageMark = messageMark;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}

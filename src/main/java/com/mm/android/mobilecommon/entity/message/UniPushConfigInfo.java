package com.mm.android.mobilecommon.entity.message;

import java.io.Serializable;

public class UniPushConfigInfo implements Serializable {
    private int status;

    public void setStatus(int status) {
        this.status = status;
    }
}

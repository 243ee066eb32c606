package com.mm.android.mobilecommon.entity.telrilor;

import java.io.Serializable;

public class SimInfoBean implements Serializable {
    private int index;
    private int status;

    public void setIndex(int index) {
        this.index = index;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}

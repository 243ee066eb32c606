// Stand-in for the vendor player component, which cannot be had: a camera parameter holder.
// It carries what the app puts in it; nothing connects anywhere.
package com.android.dahua.dhplaycomponent.camera.inner;

import java.io.Serializable;

public class M3uExtInfo implements Serializable {
    private int channelId;
    private String deviceSN;
    private String recordId;
    private int recordType;
    private String region;
    private String recordPath;

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setRecordPath(String recordPath) {
        this.recordPath = recordPath;
    }

    public int getChannelId() {
        return channelId;
    }

    public String getDeviceSN() {
        return deviceSN;
    }
}

/*
 * Describes a ring upload: a name, a Device.RelateType, a URL and a ring format. The format is
 * held twice, as a plain string and as the RingType enum, whose only constant is aac. No method
 * copies one into the other.
 */
package com.mm.android.mobilecommon.entity;

import com.mm.android.mobilecommon.entity.db.Device;
import java.io.Serializable;

public class UploadRingRequest implements Serializable {
    public enum RingType {
        aac
    }

    private String name;
    private Device.RelateType relateType;
    /**
     * Readable through getRingType but given no setter, while type below is set through setType
     * and has no getter, so the two hold independent values.
     */
    private String ringType;
    private String url;
    /**
     * Null until setType is called.
     */
    private RingType type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Device.RelateType getRelateType() {
        return relateType;
    }

    public void setRelateType(Device.RelateType relateType) {
        this.relateType = relateType;
    }

    public String getRingType() {
        return ringType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
    public void setType(RingType type) {
        this.type = type;
    }
}

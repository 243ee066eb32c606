/*
 * Upgrade progress as three strings (percent, status, version) that can travel through both Java
 * serialization and Android parcels.
 */
package com.mm.android.mobilecommon.entity.things;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/** The progress of an upgrade. Parcelable, as the part upgrade screen receives it in a bundle. */
public class UpgradeStatusInfo implements Serializable, Parcelable {
    /**
     * Rebuilds an instance by reading the three strings in the order writeToParcel wrote them. A
     * change to one order must be made in the other, or the values land in the wrong fields.
     */
    public static final Creator<UpgradeStatusInfo> CREATOR = new Creator<UpgradeStatusInfo>() {
        @Override
        public UpgradeStatusInfo createFromParcel(Parcel in) {
            UpgradeStatusInfo info = new UpgradeStatusInfo();
            info.percent = in.readString();
            info.status = in.readString();
            info.version = in.readString();
            return info;
        }

        @Override
        public UpgradeStatusInfo[] newArray(int size) {
            // An empty array of the given size, as Parcelable arrays require.
            return new UpgradeStatusInfo[size];
        }
    };

    private String percent;
    private String status;
    private String version;

    public String getPercent() {
        return percent;
    }

    public String getStatus() {
        return status;
    }

    public String getVersion() {
        return version;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The order percent, status, version matches createFromParcel, and writeString carries
        // null values as well.
        out.writeString(percent);
        out.writeString(status);
        out.writeString(version);
    }
}

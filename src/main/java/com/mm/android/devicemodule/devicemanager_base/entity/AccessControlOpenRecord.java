/*
 * Holds one access-control open record in public fields and passes it between Android components
 * as a Parcelable. writeToParcel and the Parcel constructor handle the same nineteen fields in the
 * same order, so adding or moving a field means changing both. isForced, imageUrl and recordId are
 * not written, so a copy read back from a parcel has false or null in them.
 */
package com.mm.android.devicemodule.devicemanager_base.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AccessControlOpenRecord implements Parcelable{
    public int openType;
    public long openTime;
    public String personName;
    public String cardNumber;
    public int doorIndex;
    public String doorName;
    public String reserved;
    public String deviceId;
    public String channelName;
    public boolean isSuccess;
    public int errorCode;
    public boolean isForced;
    /**
     * userType and flag are package-private but are still carried through the parcel.
     */
    int userType;
    int flag;
    public String remark;
    public String imageUrl;
    public String snapshotPath;
    public float confidence;
    public int passCount;
    public int direction;
    public boolean isVerified;
    public String recordId;

    /**
     * Sets only openType; every other field keeps its Java default until assigned.
     */
    public AccessControlOpenRecord(int openType) {
        this.openType = openType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.openTime);
        dest.writeString(this.personName);
        dest.writeString(this.cardNumber);
        dest.writeString(this.deviceId);
        dest.writeString(this.doorName);
        dest.writeInt(this.openType);
        dest.writeString(this.channelName);
        dest.writeString(this.remark);
        // Booleans travel as one byte, 1 for true and 0 for false; the reader treats any nonzero
        // byte as true.
        dest.writeByte((byte) (this.isSuccess ? 1 : 0));
        dest.writeInt(this.errorCode);
        dest.writeInt(this.flag);
        dest.writeString(this.snapshotPath);
        dest.writeInt(this.direction);
        dest.writeInt(this.doorIndex);
        dest.writeInt(this.userType);
        dest.writeString(this.reserved);
        dest.writeFloat(this.confidence);
        dest.writeInt(this.passCount);
        dest.writeByte((byte) (this.isVerified ? 1 : 0));
    }

    /**
     * Reads in exactly the write order; reading doorName before deviceId, for example, would
     * silently swap their values.
     */
    protected AccessControlOpenRecord(Parcel in) {
        this.openTime = in.readLong();
        this.personName = in.readString();
        this.cardNumber = in.readString();
        this.deviceId = in.readString();
        this.doorName = in.readString();
        this.openType = in.readInt();
        this.channelName = in.readString();
        this.remark = in.readString();
        this.isSuccess = in.readByte() != 0;
        this.errorCode = in.readInt();
        this.flag = in.readInt();
        this.snapshotPath = in.readString();
        this.direction = in.readInt();
        this.doorIndex = in.readInt();
        this.userType = in.readInt();
        this.reserved = in.readString();
        this.confidence = in.readFloat();
        this.passCount = in.readInt();
        this.isVerified = in.readByte() != 0;
    }

    public static final Parcelable.Creator<AccessControlOpenRecord> CREATOR = new Parcelable.Creator<AccessControlOpenRecord>() {
        @Override
        public AccessControlOpenRecord createFromParcel(Parcel source) {
            return new AccessControlOpenRecord(source);
        }

        @Override
        public AccessControlOpenRecord[] newArray(int size) {
            return new AccessControlOpenRecord[size];
        }
    };
}

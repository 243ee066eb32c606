/*
 * Holds a name, an address, an enabled flag and a delay, and can be written to and rebuilt from a
 * Parcel.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_telrilor.wired_alarm.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PGMDataBean implements Parcelable {
    private String name;
    private String address;
    private boolean enabled = false;
    private int delay;
    public PGMDataBean() {

    }

    public String getName() {
        return name;
    }

    public int getDelay() {
        return delay;
    }

    public String getAddress() {
        return address;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor exactly (name, address, enabled,
        // delay); reordering one side shifts every later value.
        dest.writeString(this.name);
        dest.writeString(this.address);
        // The boolean is written as a single byte, 1 or 0; the reader treats any nonzero byte as
        // true.
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
        dest.writeInt(this.delay);
    }

    protected PGMDataBean(Parcel in) {
        this.name = in.readString();
        this.address = in.readString();
        this.enabled = in.readByte() != 0;
        this.delay = in.readInt();
    }

    /**
     * Android uses CREATOR to rebuild beans from a Parcel and to allocate typed arrays of them.
     */
    public static final Creator<PGMDataBean> CREATOR = new Creator<PGMDataBean>() {
        @Override
        public PGMDataBean createFromParcel(Parcel source) {
            return new PGMDataBean(source);
        }

        @Override
        public PGMDataBean[] newArray(int size) {
            return new PGMDataBean[size];
        }
    };
}

/*
 * Describes whether a part of an alarm device can be upgraded: the current version, the target
 * version and description, a URL, a can-upgrade flag, a status, an app id and an exists flag. It
 * can travel as a Java Serializable or as an Android Parcel. writeToParcel and CREATOR must read
 * and write the same fields in the same order and with the same types. Reordering one side alone
 * shifts every later value.
 */
package com.mm.android.mobilecommon.entity.arc;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Whether a part of an alarm hub can be upgraded, to what and from where. Parcelable, as the
 * upgrade screen receives it in a bundle.
 */
public class ArcPartUpgrade implements Serializable, Parcelable {
    /**
     * Android looks up this static field by name to rebuild objects from a Parcel, so it must stay
     * public, static and named CREATOR.
     */
    public static final Creator<ArcPartUpgrade> CREATOR = new Creator<ArcPartUpgrade>() {
        @Override
        public ArcPartUpgrade createFromParcel(Parcel in) {
            // Uses the implicit no-argument constructor and then fills the fields directly, which
            // works because this nested class is inside ArcPartUpgrade and can reach its private
            // fields.
            ArcPartUpgrade upgrade = new ArcPartUpgrade();
            upgrade.apVersion = in.readString();
            upgrade.upgradeDescription = in.readString();
            upgrade.upgradeUrl = in.readString();
            upgrade.upgradeVersion = in.readString();
            // The boolean is read back as an int, and any nonzero value means true, matching the 1
            // or 0 written by writeToParcel.
            upgrade.canBeUpgrade = in.readInt() != 0;
            // The two strings read here follow the canBeUpgrade int, in the same place
            // writeToParcel writes them.
            upgrade.apStatus = in.readString();
            upgrade.appId = in.readString();
            upgrade.exist = in.readInt() != 0;
            return upgrade;
        }

        @Override
        public ArcPartUpgrade[] newArray(int size) {
            // Returns an array of nulls of the given size; the framework fills it.
            return new ArcPartUpgrade[size];
        }
    };

    private String apVersion;
    private String upgradeDescription;
    private String upgradeUrl;
    private String upgradeVersion;
    private boolean canBeUpgrade;
    /**
     * apStatus, appId and exist can only be set through this class, but they still travel through
     * the Parcel.
     */
    private String apStatus;
    private String appId;
    private boolean exist;

    public String getApVersion() {
        return apVersion;
    }

    public String getUpgradeDescription() {
        return upgradeDescription;
    }

    public String getUpgradeUrl() {
        return upgradeUrl;
    }

    public String getUpgradeVersion() {
        return upgradeVersion;
    }

    public boolean isCanBeUpgrade() {
        return canBeUpgrade;
    }

    public void setApStatus(String apStatus) {
        this.apStatus = apStatus;
    }

    public void setApVersion(String apVersion) {
        this.apVersion = apVersion;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setCanBeUpgrade(boolean canBeUpgrade) {
        this.canBeUpgrade = canBeUpgrade;
    }

    public void setExist(boolean exist) {
        this.exist = exist;
    }

    public void setUpgradeDescription(String upgradeDescription) {
        this.upgradeDescription = upgradeDescription;
    }

    public void setUpgradeUrl(String upgradeUrl) {
        this.upgradeUrl = upgradeUrl;
    }

    public void setUpgradeVersion(String upgradeVersion) {
        this.upgradeVersion = upgradeVersion;
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order: apVersion, upgradeDescription, upgradeUrl, upgradeVersion, canBeUpgrade,
        // apStatus, appId, exist. createFromParcel reads them in exactly this order.
        dest.writeString(apVersion);
        dest.writeString(upgradeDescription);
        dest.writeString(upgradeUrl);
        dest.writeString(upgradeVersion);
        // Parcel has no plain boolean write here, so the flag goes out as 1 for true and 0 for
        // false; true, for example, is written as 1 and read back as 1 != 0, which is true.
        dest.writeInt(canBeUpgrade ? 1 : 0);
        dest.writeString(apStatus);
        dest.writeString(appId);
        dest.writeInt(exist ? 1 : 0);
    }
}

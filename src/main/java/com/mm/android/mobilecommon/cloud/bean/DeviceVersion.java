/*
 * Holds one device's version details from the cloud: serial number, status, current software
 * version and build, and the available upgrade's version, build, description and URL. Both build
 * times arrive as strings and are parsed into Date objects by TimeUtils.string2Date with
 * BUILD_FORMAT; every other field is stored as given and read back through plain getters. The
 * class is Serializable with a fixed serialVersionUID, so its field set forms part of any stored
 * serial form.
 */
package com.mm.android.mobilecommon.cloud.bean;

import com.mm.android.mobilecommon.utils.TimeUtils;

import java.io.Serializable;
import java.util.Date;

/**
 * device version information from cloud server
 */
public class DeviceVersion implements Serializable {
    /**
     * Changing this value makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Pattern shared by both build-time setters: four-digit year, month and day, then 24-hour
     * hours, minutes and seconds.
     */
    public static final String BUILD_FORMAT = "yyyy-MM-dd HH:mm:ss";



    private String mDeviceSN;

    private String mStatues;
    private String mSWVersion;
    private Date mSoftBuild;
    private String mUpgradeVersion;
    private Date mUpgradeBuild;
    private String mUpgradeDescription;
    private String mUpgradeUrl;
    /**
     * Defaults to false until setCanBeUpgrade is called.
     */
    private boolean canBeUpgrade;


    /**
     * Only the parsed Date is kept; getSoftBuild returns it and the source string is not stored.
     */
    public void setSoftBuild(String softBuild) {
        this.mSoftBuild = TimeUtils.string2Date(softBuild, BUILD_FORMAT);
    }

    public void setUpgradeBuild(String upgradeBuild) {
        this.mUpgradeBuild = TimeUtils.string2Date(upgradeBuild, BUILD_FORMAT);
    }

    @Override
    public String toString() {
        return "DeviceVersion{" +
                "mDeviceSN='" + mDeviceSN + '\'' +
                ", mStatues='" + mStatues + '\'' +
                ", mSWVersion='" + mSWVersion + '\'' +
                ", mSoftBuild=" + mSoftBuild +
                ", mUpgradeVersion='" + mUpgradeVersion + '\'' +
                ", mUpgradeBuild=" + mUpgradeBuild +
                ", mUpgradeDescription='" + mUpgradeDescription + '\'' +
                ", mUpgradeUrl='" + mUpgradeUrl + '\'' +
                ", canBeUpgrade='" + canBeUpgrade + '}';
    }

    public String getDeviceSN() {
        return mDeviceSN;
    }

    public String getSWVersion() {
        return mSWVersion;
    }

    public Date getSoftBuild() {
        return mSoftBuild;
    }


    public String getStatues() {
        return mStatues;
    }

    public Date getUpgradeBuild() {
        return mUpgradeBuild;
    }

    public String getUpgradeDescription() {
        return mUpgradeDescription;
    }

    public String getUpgradeUrl() {
        return mUpgradeUrl;
    }

    public String getUpgradeVersion() {
        return mUpgradeVersion;
    }

    public boolean isCanBeUpgrade() {
        return canBeUpgrade;
    }

    public void setCanBeUpgrade(boolean canBeUpgrade) {
        this.canBeUpgrade = canBeUpgrade;
    }

    public void setDeviceSN(String deviceSN) {
        mDeviceSN = deviceSN;
    }

    /**
     * Writes the same field as setSWVersion, so whichever of the two runs last decides
     * getSWVersion.
     */
    public void setSEVersion(String softVer) {
        mSWVersion = softVer;
    }

    public void setSWVersion(String SWVersion) {
        mSWVersion = SWVersion;
    }

    public void setStatues(String statues) {
        mStatues = statues;
    }

    public void setUpgradeDescription(String upgradeDescription) {
        mUpgradeDescription = upgradeDescription;
    }

    public void setUpgradeUrl(String upgradeUrl) {
        mUpgradeUrl = upgradeUrl;
    }

    public void setUpgradeVersion(String upgradeVer) {
        mUpgradeVersion = upgradeVer;
    }

}

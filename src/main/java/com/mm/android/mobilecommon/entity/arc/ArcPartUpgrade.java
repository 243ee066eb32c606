package com.mm.android.mobilecommon.entity.arc;

import java.io.Serializable;

public class ArcPartUpgrade implements Serializable {
    private String apVersion;
    private String upgradeDescription;
    private String upgradeUrl;
    private String upgradeVersion;
    private boolean canBeUpgrade;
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
}

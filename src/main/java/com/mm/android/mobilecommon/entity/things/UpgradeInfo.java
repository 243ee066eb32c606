/*
 * Upgrade offer: whether an upgrade is possible, the current and new version strings, a
 * description, and the address to fetch the upgrade from.
 */
package com.mm.android.mobilecommon.entity.things;

import java.io.Serializable;

public class UpgradeInfo implements Serializable {
    /**
     * Defaults to false, so an object that was never filled reports no upgrade.
     */
    private boolean canBeUpgrade;
    private String currentVersion;
    private String upgradeDescription;
    /**
     * Address text as given; it is not parsed or checked here.
     */
    private String upgradeUrl;
    private String upgradeVersion;

    public void setCanBeUpgrade(boolean canBeUpgrade) {
        this.canBeUpgrade = canBeUpgrade;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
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

    public boolean isCanBeUpgrade() {
        return canBeUpgrade;
    }

    public String getCurrentVersion() {
        return currentVersion;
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
}

package com.mm.android.mobilecommon.entity.arc;

import java.io.Serializable;

public class ArcPartUpgrade implements Serializable {
    private String apVersion;
    private String upgradeDescription;
    private String upgradeUrl;
    private String upgradeVersion;
    private boolean canBeUpgrade;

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
}

/*
 * View contract for an upgrade screen: a checking flag, an int progress value, and results carried
 * in UpgradeStatusInfo, alone or paired with an ArcPartUpgrade.
 */
package app.contract;

import com.mm.android.mobilecommon.entity.arc.ArcPartUpgrade;
import com.mm.android.mobilecommon.entity.things.UpgradeStatusInfo;
import com.mm.android.mobilecommon.mvp.IBaseView;

public interface ArcUpgradeView extends IBaseView {
    void setUpgradeChecking(boolean checking);
    void showUpgradeProgress(int progress);
    void showUpgradeResult(UpgradeStatusInfo info);
    void showUpgradeStatus(ArcPartUpgrade upgrade, UpgradeStatusInfo info);
}

package app.contract;

import com.mm.android.mobilecommon.entity.arc.ArcPartInfo;
import com.mm.android.mobilecommon.entity.arc.ArcPartUpgrade;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.IBaseView;

/**
 * Display side for one part. Every member returns void, so data flows only from presenter to view,
 * and the view cannot report back through this interface.
 */
public interface ArcPartView extends IBaseView {
    void toggleAlarmLinkageSignalSwitch();
    void toggleSosAlarmSwitch();
    void toggleAlarmLinkageVideoSwitch();
    void setPartEnabled(boolean enabled);
    void toggleExternalDetectorAccessSwitch();
    void onPartDeleted(Device device);
    void toggleLedIndicationSwitch();
    void showPartName(String name);
    /**
     * showLaunchPower and showAlarmDuration take raw ints. No range is fixed here, so presenter and
     * view must agree on the values.
     */
    void showLaunchPower(int power);
    void showPartInfo(ArcPartInfo info);
    void toggleDefence24hSwitch();
    void showPartType(String type);
    void showAlarmDuration(int duration);
    void toggleHomeModeSwitch();
    void toggleHomeModeStartSwitch();
    void showUpgradeInfo(ArcPartUpgrade upgrade);
}

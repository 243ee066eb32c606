/*
 * View contract with separate calls for showing an ArcDeviceInfo, showing an empty state, and
 * refreshing.
 */
package app.contract;

import com.mm.android.mobilecommon.entity.arc.ArcDeviceInfo;
import com.mm.android.mobilecommon.mvp.IBaseView;

public interface ArcDeviceInfoView extends IBaseView {
    void showArcDeviceEmpty();
    void showArcDeviceInfo(ArcDeviceInfo arcDeviceInfo);
    void refreshArcDevice();
}

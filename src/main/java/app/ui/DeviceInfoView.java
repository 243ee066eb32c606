/*
 * View contract that shows a loading state or a DEVICE_NET_INFO_EX network info record.
 */
package app.ui;

import com.company.NetSDK.DEVICE_NET_INFO_EX;
import com.mm.android.mobilecommon.mvp.IBaseView;

public interface DeviceInfoView extends IBaseView {
    public void showLoading();

    public void showNetInfo(DEVICE_NET_INFO_EX ex);
}

/*
 * View contract that clears or shows a DEVICE_NET_INFO_EX network record, and shows a scan code
 * view.
 */
package app.ui;

import com.company.NetSDK.DEVICE_NET_INFO_EX;
import com.mm.android.mobilecommon.mvp.IBaseView;

public interface NetInfoView2 extends IBaseView {
    public void clearNetInfo();

    public void showNetInfo(DEVICE_NET_INFO_EX ex);

    public void showScanCode();
}

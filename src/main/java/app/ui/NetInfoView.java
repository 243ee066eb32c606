/*
 * View contract that shows or hides DEVICE_NET_INFO_EX data and reports connection state through
 * isConnected and showConnecting.
 */
package app.ui;

import com.company.NetSDK.DEVICE_NET_INFO_EX;
import com.mm.android.mobilecommon.mvp.IBaseView;

public interface NetInfoView extends IBaseView {

    void showNetInfo(DEVICE_NET_INFO_EX info);

    void hideInfo();

    boolean isConnected();

    void showConnecting();

}

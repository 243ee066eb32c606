/*
 * View contract for network configuration that fills its fields from a DEVICE_NET_INFO_EX, shows
 * an address and messages, and applies changes.
 */
package app.ui;

import com.company.NetSDK.DEVICE_NET_INFO_EX;
import com.mm.android.mobilecommon.mvp.IBaseView;

public interface NetConfigView extends IBaseView {

    void showNetConfig(DEVICE_NET_INFO_EX info);

    void showAddress(String address);

    void apply();

    void showMessage(String message);

}

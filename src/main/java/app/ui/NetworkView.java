/*
 * View contract for editing a device network. It shows a DEVICE_NET_INFO_EX, an address and a
 * port, and exposes isValid, apply and reset.
 */
package app.ui;

import com.company.NetSDK.DEVICE_NET_INFO_EX;
import com.mm.android.mobilecommon.mvp.IBaseView;

public interface NetworkView extends IBaseView {

    void showAddress(String address);

    void setPort(int port);

    boolean isValid();

    void apply();

    void showNetwork(DEVICE_NET_INFO_EX info);

    void reset();

}

/*
 * View contract for a device name: title, warning and info texts, loading on and off, a name
 * dialog with message and name, the name, a name error and an empty-name state.
 */
package app.message.contract;

import com.mm.android.mobilecommon.mvp.IBaseView;

public interface DeviceNameView extends IBaseView {
    void showTitle(String title);
    void showWarning(String warning);
    void showInfo(String info);

    void showLoading();

    void hideLoading();

    void showNameDialog(String msg, String deviceName);

    void showDeviceName(String deviceName);

    void showNameError(String error);

    void showNameEmpty();
}

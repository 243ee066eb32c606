/*
 * View contract for a device settings screen that displays a name, address, count, integer error
 * code, message, tip, or a name with an index.
 */
package app.contract;

import com.mm.android.mobilecommon.mvp.IBaseView;

public interface DeviceSettingView extends IBaseView {
    void showAddress(String address);

    void showCount(int count);

    void showErrorCode(int errorCode);

    void showMessage(String message);

    void showName(String name);

    void showNameAndIndex(String name, int index);

    void showTip(String tip);
}

package app.ui;

import android.os.Bundle;

import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.mvp.IBaseView;

public interface SettingsView extends IBaseView {

    /**
     * 0 shows the serial number row, 1 the address and port, 2 the address alone; value fills
     * the row shown.
     */
    void showSnOrAddress(int type, String value);

    String getAddress();

    void showRoomNumber(boolean show);

    void setCheckReasonVisibility(int visibility);

    /**
     * Seven methods take a Bundle: the data handed to the page each one opens.
     */
    void goCloudPreview(Bundle data);

    void goDoorAccessPreview(Bundle data);

    void goDoorLocalPreview(Bundle data);

    void goDoorCloudPreview(Bundle data);

    void showLoginError(int error, int count);

    /**
     * showRegisterMode, showRoomNumberState, showCenterToast, exitPage, setUsernameVisibility,
     * setCheckReasonVisibility and showLoginRequiredDialog all take one bare int. Only the name
     * separates them, so a wrong call still compiles.
     */
    void showRegisterMode(int mode);

    void setRegisterModeEnabled(boolean enabled);

    String getDeviceName();

    String getSerialNumber();

    void showCenterToast(int resId);

    String getUsername();

    void setRoomNumberVisibility(int visibility);

    void showLoginRequiredDialog(int type);

    void goTimeZoneConfig(DeviceEntity device);

    void goLocalPreview(Bundle data);

    void goTelrilor(Bundle data);

    String getRoomNumber();

    String getPassword();

    void hideDeviceRows(boolean hide);

    void goArc3000GatePreview(Bundle data);

    String getPort();

    void exitPage(int mode);

    void setUsernameVisibility(int visibility);

    void showAccount(String username, String password);

    void showRoomNumberState(int state);

    void goDeviceList();
}

package contract;

import com.mm.android.mobilecommon.entity.DeviceRelateEncryptInfo;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

/**
 * Links a scanned device to the account, with the device's account and password.
 */
public interface RelateDevicePresenter extends IBasePresenter {
    void relateDevice(DeviceRelateEncryptInfo deviceInfo, String account, String password);
}

package contract;

import com.mm.android.mobilecommon.mvp.IBaseView;

/**
 * The device password reset tool's screen.
 */
public interface PwdResetToolView extends IBaseView {
    /** The cloud could not be asked. */
    void onCommonFailure();

    /** The scanned code is no device QR. */
    void onScanFailed();

    /** The device is not linked to the account yet. */
    void onUnbindRequired();

    /** The code that resets the device's password. */
    void onDeviceRelateCode(String code);
}

package contract;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

/**
 * The device password reset tool: asks for the reset code of a scanned device.
 */
public interface PwdResetPresenter extends IBasePresenter {
    /** The scanned device QR (JSON with "sn" and "pswRst"). */
    void queryDeviceRelateCode(String scanResult);
}

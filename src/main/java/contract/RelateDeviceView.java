package contract;

import com.mm.android.mobilecommon.mvp.IBaseView;

/**
 * The link-device screen.
 */
public interface RelateDeviceView extends IBaseView {
    void onCredentialsIncorrect();

    void onTooManyAttempts();

    /** The device is linked to the account already. */
    void onRepeatRelateError();

    void onRelateSuccess();

    void onCommonFailure();
}

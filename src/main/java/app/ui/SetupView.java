package app.ui;

import com.mm.android.mobilecommon.mvp.IBaseView;
import com.mm.android.DMSSVDP.R;

/**
 * View contract for setup flow buttons, device list, errors, warnings, messages and loading state.
 */
public interface SetupView extends IBaseView {
    public void showNext();
    public void showFinish();
    public void hideNext();
    public void showDeviceList();
    public void showError(String str);
    public void showDone();
    public void hideLoading();
    public void hideAll();
    public void showMessage(String str);
    public void showCancel();
    void showWarning(String str);

    /** The device's type has no add module: the add stops with a message. */
    default void showDeviceModuleError() {
        showToastInfo(R.string.device_add_type_not_support, 0);
    }
}

/*
 * View contract with one callback that shows a device name string.
 */
package app.ui;

import com.mm.android.mobilecommon.mvp.IBaseView;

public interface PasswordView2 extends IBaseView {
    public void showDeviceName(String str);
}

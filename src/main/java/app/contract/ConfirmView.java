/*
 * View contract to show a confirmation message and to dismiss it.
 */
package app.contract;

import com.mm.android.mobilecommon.mvp.IBaseView;

public interface ConfirmView extends IBaseView {
    void showConfirmMessage(String message);
    void dismissConfirm();
}

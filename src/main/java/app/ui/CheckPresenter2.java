/*
 * Presenter contract that reports a checked flag and can show a confirmation.
 */
package app.ui;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface CheckPresenter2 extends IBasePresenter {
    public boolean isChecked();

    public void showConfirm();
}

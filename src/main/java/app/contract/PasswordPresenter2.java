/*
 * Presenter contract that checks, returns and resets a password string.
 */
package app.contract;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface PasswordPresenter2 extends IBasePresenter {
    void checkPassword();

    String getPassword();

    void resetPassword();
}

/*
 * Presenter contract to check a password, returning a boolean, and to set one.
 */
package app.contract;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface PasswordPresenter extends IBasePresenter {
    boolean checkPassword(String password);
    void setPassword(String password);
}

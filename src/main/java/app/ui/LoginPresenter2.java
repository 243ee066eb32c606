/*
 * Presenter contract that clears input, logs in, and registers a user from a password and a
 * contact string.
 */
package app.ui;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface LoginPresenter2 extends IBasePresenter {
    public void clearInput();

    public void login();

    public void registerUser(String password, String contact);
}

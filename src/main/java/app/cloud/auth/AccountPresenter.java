/*
 * Presenter contract with one call taking an email and password to verify.
 */
package app.cloud.auth;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface AccountPresenter extends IBasePresenter {

    void verifyAccount(String email, String password);
}

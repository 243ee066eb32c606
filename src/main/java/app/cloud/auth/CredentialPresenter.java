/*
 * Presenter contract saving a username, a confirm value and a password.
 */
package app.cloud.auth;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface CredentialPresenter extends IBasePresenter {

    void saveCredentials(String username, String confirm, String password);
}

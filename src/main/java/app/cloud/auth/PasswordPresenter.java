/*
 * Presenter contract for password state: whether one is set, a remember flag, mode, type and level
 * values, a stored password and an encryption call returning a string.
 */
package app.cloud.auth;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface PasswordPresenter extends IBasePresenter {

    boolean isPasswordSet();

    void setRemember(boolean remember);

    void setMode(int mode);

    String encryptPassword(String password);

    void setPassword(String oldPassword);

    int getType();

    String getPassword();

    int getLevel();
}

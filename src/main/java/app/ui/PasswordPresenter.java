/*
 * Presenter contract that returns the password and username strings and moves to the next step.
 */
package app.ui;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface PasswordPresenter extends IBasePresenter {
    public String getPwd();

    public String getUsername();

    public void next();
}

/*
 * View contract for a password field that can be read, toggled and cleared, and that shows its
 * strength.
 */
package app.ui;

import com.mm.android.mobilecommon.mvp.IBaseView;

public interface PasswordView extends IBaseView {

    String getPwd();

    void toggle();

    void clearPassword();

    void setStrength(int strength);

}

/*
 * Presenter settings for a phone password reset: Phone account type and ResetPassword usage. Its
 * configure sets the forgot-password title and then refreshes the protocol icon.
 */
package app.userverify;

import com.mm.android.mobilecommon.entity.user.UniAccountUniversalInfo;

import app.resources2.StringRes2;

public class PhoneResetPage extends VerificationPresenter {
    @Override
    public UniAccountUniversalInfo.AccountType getAccountType() {
        return UniAccountUniversalInfo.AccountType.Phone;
    }

    @Override
    public UniAccountUniversalInfo.Usage getUsage() {
        return UniAccountUniversalInfo.Usage.ResetPassword;
    }

    @Override
    public void configure() {
        setTitle(StringRes2.user_forget_pwd_forget_pwd);
        refreshProtocolIcon();
    }
}

/*
 * Presenter settings for email registration: Email account type and Register usage. Its configure
 * sets the registration title and then refreshes the protocol icon through the inherited method.
 */
package app.userverify;

import com.mm.android.mobilecommon.entity.user.UniAccountUniversalInfo;

import app.resources2.StringRes2;

public class EmailRegisterPage extends VerificationPresenter {
    @Override
    public UniAccountUniversalInfo.AccountType getAccountType() {
        return UniAccountUniversalInfo.AccountType.Email;
    }

    @Override
    public UniAccountUniversalInfo.Usage getUsage() {
        return UniAccountUniversalInfo.Usage.Register;
    }

    @Override
    public void configure() {
        setTitle(StringRes2.user_register_register_account);
        refreshProtocolIcon();
    }
}

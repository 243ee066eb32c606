/*
 * Sets up the verification screen for a password reset that starts from an email address, and its
 * username field also accepts a phone number. The method switch is hidden when the app mode is 1.
 * The username hint depends on whether the user's stored country supports phone accounts, and the
 * protocol row is hidden, so acceptance plays no part in enabling submit.
 */
package app.userverify;

import android.text.Editable;

import provider.AppContext;
import app.resources2.StringRes2;
import com.mm.android.mobilecommon.entity.user.UniAccountUniversalInfo;
import com.mm.android.mobilecommon.utils.CountryHelper;
import com.mm.android.mobilecommon.utils.StringHelper;
import com.mm.android.mobilecommon.widget.SimpleTextChangedListener;

public class EmailResetDelegate extends UserVerificationDelegate {
    private SimpleTextChangedListener textWatcher = new SimpleTextChangedListener() {

        @Override
        public void afterTextChanged(Editable editable) {
            // Input that StringHelper treats as a phone number is checked for a length of at least
            // 8 instead of for email format; either way the password needs at least 8 characters.
            if (StringHelper.isPhone(getUsername())) {
                setSubmitEnabled(isUsernameLengthValid() && isPasswordLengthValid());
            } else {
                setSubmitEnabled(isUsernameEmail() && isPasswordLengthValid());
            }
        }
    };

    @Override
    public UniAccountUniversalInfo.AccountType getAccountType() {
        return UniAccountUniversalInfo.AccountType.Email;
    }

    @Override
    public UniAccountUniversalInfo.Usage getUsage() {
        return UniAccountUniversalInfo.Usage.ResetPassword;
    }

    @Override
    public void configure() {
        setTitle(StringRes2.user_forget_pwd_forget_pwd);

        setCountryTipVisible(false);

        if (AppContext.getAppProvider().getAppMode() == 1) {
            setChangeMethodVisible(false);
        } else {
            setChangeMethodVisible(true);
        }
        setProtocolVisible(false);

        if (CountryHelper.supportPhone(AppContext.getUserProvider().getCountry(getContext()))) {
            setUsernameHint(StringRes2.please_input_email_or_phone);
        } else {
            setUsernameHint(StringRes2.user_pwd_login_please_input_phone_or_email);
        }
        setChangeMethodText(StringRes2.user_forget_pwd_get_password_by_phone);

        bindUsernameWatcher(textWatcher);
        bindPasswordWatcher(textWatcher);
        // Stays disabled until the first edit runs the watcher.
        setSubmitEnabled(false);
    }
}

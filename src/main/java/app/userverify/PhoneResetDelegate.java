/*
 * Sets up the verification screen for a password reset by phone number. It shows the country
 * prefix and the method switch and hides the protocol row. Submit needs only a username of 8 or
 * more characters and a password of 8 or more characters, both counted after trimming.
 */
package app.userverify;

import android.text.Editable;

import app.resources2.StringRes2;
import com.mm.android.mobilecommon.entity.user.UniAccountUniversalInfo;
import com.mm.android.mobilecommon.widget.SimpleTextChangedListener;

public class PhoneResetDelegate extends UserVerificationDelegate {
    private SimpleTextChangedListener textWatcher = new SimpleTextChangedListener() {

        @Override
        public void afterTextChanged(Editable editable) {
            setSubmitEnabled(isUsernameLengthValid() && isPasswordLengthValid());
        }
    };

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
        setCountryTipVisible(true);

        setChangeMethodVisible(true);
        setProtocolVisible(false);

        setUsernameHint(StringRes2.user_register_or_forget_pwd_please_input_phone);
        setChangeMethodText(StringRes2.user_forget_pwd_get_password_by_email);

        bindPhoneWatcher(textWatcher);
        bindPasswordWatcher(textWatcher);
        // Stays disabled until an edit runs the watcher.
        setSubmitEnabled(false);
    }
}

/*
 * Sets up the shared verification screen for registering with an email address. It hides the
 * country prefix and the method switch and shows the protocol row. It then re-evaluates the submit
 * button after every edit to either field and after every protocol tap.
 */
package app.userverify;

import android.text.Editable;

import app.resources2.StringRes2;
import com.mm.android.mobilecommon.entity.user.UniAccountUniversalInfo;
import com.mm.android.mobilecommon.widget.SimpleTextChangedListener;

public class EmailRegisterDelegate extends UserVerificationDelegate {
    private SimpleTextChangedListener textWatcher = new SimpleTextChangedListener() {

        @Override
        public void afterTextChanged(Editable editable) {
            // Submit is enabled only for an email username, a password of at least 8 characters
            // and an accepted protocol; a valid email with a 7-character password stays disabled.
            setSubmitEnabled(isUsernameEmail() && isPasswordLengthValid() && isProtocolAccepted());
        }
    };

    /**
     * Re-evaluates submit after the parent flips the tag, because a tap changes no text and so
     * fires no watcher.
     */
    @Override
    public void toggleProtocol() {
        super.toggleProtocol();
        setSubmitEnabled(isUsernameEmail() && isPasswordLengthValid() && isProtocolAccepted());
    }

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

        setCountryTipVisible(false);

        setChangeMethodVisible(false);

        setProtocolVisible(true);

        setUsernameHint(StringRes2.user_register_or_forget_pwd_please_input_email);
        setChangeMethodText(StringRes2.user_forget_pwd_get_password_by_phone);

        bindUsernameWatcher(textWatcher);
        bindPasswordWatcher(textWatcher);
        // Starts disabled because no edit has yet run the watcher.
        setSubmitEnabled(false);
    }
}

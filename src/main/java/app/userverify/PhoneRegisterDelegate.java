/*
 * Sets up the verification screen for registering with a phone number. It shows the country prefix
 * and the protocol row and hides the method switch. The username field gets the phone rules, and
 * submit is re-evaluated after each edit and each protocol tap.
 */
package app.userverify;

import android.text.Editable;

import app.resources2.StringRes2;
import com.mm.android.mobilecommon.entity.user.UniAccountUniversalInfo;
import com.mm.android.mobilecommon.widget.SimpleTextChangedListener;

public class PhoneRegisterDelegate extends UserVerificationDelegate {
    private SimpleTextChangedListener textWatcher = new SimpleTextChangedListener() {

        @Override
        public void afterTextChanged(Editable editable) {
            // The phone field needs at least 8 characters; with the 11-character cap from
            // bindPhoneWatcher, that means 8 to 11.
            setSubmitEnabled(isUsernameLengthValid() && isPasswordLengthValid() && isProtocolAccepted());
        }
    };

    /**
     * Re-evaluates after the flip, because a tap fires no text watcher.
     */
    @Override
    public void toggleProtocol() {
        super.toggleProtocol();
        setSubmitEnabled(isUsernameLengthValid() && isPasswordLengthValid() && isProtocolAccepted());
    }

    @Override
    public UniAccountUniversalInfo.AccountType getAccountType() {
        return UniAccountUniversalInfo.AccountType.Phone;
    }

    @Override
    public UniAccountUniversalInfo.Usage getUsage() {
        return UniAccountUniversalInfo.Usage.Register;
    }

    @Override
    public void configure() {
        setTitle(StringRes2.user_register_register_account);
        setCountryTipVisible(true);

        setChangeMethodVisible(false);
        setProtocolVisible(true);

        setUsernameHint(StringRes2.user_register_or_forget_pwd_please_input_phone);
        setChangeMethodText(StringRes2.user_forget_pwd_get_password_by_email);

        bindPhoneWatcher(textWatcher);
        bindPasswordWatcher(textWatcher);
        // Stays disabled until an edit runs the watcher.
        setSubmitEnabled(false);
    }
}

package app.userverify;

import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.devicemodule.devicemanager_base.views.ValidEditTextView;
import com.mm.android.mobilecommon.entity.user.AccountFunctionSpec;
import com.mm.android.mobilecommon.entity.user.UniAccountUniversalInfo;

import app.base.BaseDelegate;
import com.mm.android.DMSSVDP.R;
import app.resources2.StringRes2;
import provider.AppContext;

/**
 * View side of the second register and reset step: where the code went, the code input with its
 * resend countdown, and submit. The four pages (register or reset, by phone or email) set the
 * title in configure, which initView runs once the views are found.
 */
public abstract class VerificationPresenter extends BaseDelegate {
    private TextView titleName;
    private TextView hintText;
    private ValidEditTextView validCodeInput;
    private TextView validCodeError;
    private TextView submitButton;
    private ImageView protocolIcon;
    private TextView protocolToggle;

    /** The page for a verification type, read the same way as {@link UserVerificationDelegate#classForFunction}. */
    public static Class<? extends VerificationPresenter> fromType(int type) {
        int accountType = AccountFunctionSpec.getAccountType(type);
        int function = AccountFunctionSpec.getAccountFunction(type);
        if (accountType == 0) {
            if (function == 1) {
                return PhoneResetPage.class;
            }
        } else if (accountType == 1073741824) {
            if (function == 0) {
                return EmailRegisterPage.class;
            } else if (function == 1) {
                return EmailResetPage.class;
            }
        }
        return PhoneRegisterPage.class;
    }

    public abstract UniAccountUniversalInfo.AccountType getAccountType();

    public abstract UniAccountUniversalInfo.Usage getUsage();

    public abstract void configure();

    @Override
    public void initView() {
        super.initView();
        titleName = (TextView) findView(R.id.title_name);
        hintText = (TextView) findView(R.id.valid_code_hint);
        validCodeInput = (ValidEditTextView) findView(R.id.valid_code_input);
        validCodeError = (TextView) findView(R.id.valid_code_error);
        submitButton = (TextView) findView(R.id.submit_button);
        protocolIcon = (ImageView) findView(R.id.protocol_iv);
        protocolToggle = (TextView) findView(R.id.protocol);
        setSubmitEnabled(false);
        configure();
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_module_user_verification_step_2_fragment;
    }

    public void setTitle(int id) {
        titleName.setText(id);
    }

    /** App mode 1 starts the protocol unchecked, every other mode checked, as on the first step. */
    public void refreshProtocolIcon() {
        boolean checked = AppContext.getAppProvider().getAppMode() != 1;
        protocolIcon.setImageResource(checked ? R.drawable.me_softkey_choice_h : R.drawable.me_softkey_choice_n1);
        protocolToggle.setTag(checked);
    }

    public void setHintText(String text) {
        hintText.setText(text);
    }

    public String getValidCode() {
        return validCodeInput.getValidCode();
    }

    /** Shows a refused code's message under the input until the next code is sent. */
    public void showValidCodeError(String message) {
        validCodeError.setText(message);
        validCodeError.setVisibility(View.VISIBLE);
    }

    /** A new code is on its way: resending waits for the countdown. */
    public void onValidCodeSent() {
        validCodeError.setVisibility(View.GONE);
        validCodeInput.startCountDown();
    }

    /** Stops the resend countdown, so it no longer runs once the step is left. */
    public void clearVerifyState() {
        validCodeInput.setValidText(StringRes2.user_verify_valid_code_refetch_valid_code);
    }

    public void setClickListeners(View.OnClickListener listener, int... ids) {
        setOnClickListener(listener, ids);
    }

    public void setValidEditCallback(ValidEditTextView.OnValidClickListener listener) {
        validCodeInput.setValidCodeOnclickListener(listener);
    }

    public void addTextChangedListener(TextWatcher watcher) {
        validCodeInput.addCodeTextWatcher(watcher);
    }

    public void setSubmitEnabled(boolean enabled) {
        submitButton.setEnabled(enabled);
        submitButton.setAlpha(enabled ? 1f : 0.5f);
    }
}

/*
 * Binds the second step's layout and offers its controller setters for the title, tip, resend link
 * and submit button, plus the code input's listeners and typed code. initView must run before any
 * other call, since each method uses the views it finds. A message shown by showError stays until
 * startCountDown hides it.
 */
package delegate;

import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.mm.android.devicemodule.devicemanager_base.views.ValidEditTextView;
import com.mm.android.mobilecommon.widget.CommonTitle;

import app.base.BaseDelegate;
import com.mm.android.DMSSVDP.R;

/**
 * View side of the second bind / change-account step: where the code went, the code input with its
 * resend countdown, the resend link (the extra option) and submit.
 */
public class UserChangeStep2Delegate extends BaseDelegate {
    private CommonTitle title;
    private TextView tipText;
    private ValidEditTextView validCodeInput;
    private TextView errorText;
    private View extraOption;
    private TextView submitButton;

    @Override
    public void initView() {
        super.initView();
        title = (CommonTitle) findView(R.id.user_change_title);
        tipText = (TextView) findView(R.id.valid_code_hint);
        validCodeInput = (ValidEditTextView) findView(R.id.valid_code_input);
        errorText = (TextView) findView(R.id.valid_code_error);
        extraOption = findView(R.id.valid_code_again);
        submitButton = (TextView) findView(R.id.submit_button);
        title.initView(R.drawable.user_module_title_back, 0, 0);
        // Submit starts disabled and dimmed; only a later setSubmitEnabled(true) turns it on.
        setSubmitEnabled(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_module_user_change_step_2_fragment;
    }

    public void setTitle(int textId) {
        title.setTitleCenter(textId);
    }

    public void setTitleClickListener(CommonTitle.OnTitleClickListener listener) {
        title.setOnTitleClickListener(listener);
    }

    public void setTip(String tip) {
        tipText.setText(tip);
    }

    public void setExtraOptionVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the link takes no space while hidden.
        extraOption.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setSubmitText(int textId) {
        submitButton.setText(textId);
    }

    public void setSubmitEnabled(boolean enabled) {
        submitButton.setEnabled(enabled);
        // Half opacity marks the button as disabled.
        submitButton.setAlpha(enabled ? 1f : 0.5f);
    }

    /** Starts the resend countdown; a refused code's message goes with it. */
    public void startCountDown() {
        // Hidden first so a message about the last code does not stay up while a new code is
        // awaited.
        errorText.setVisibility(View.GONE);
        validCodeInput.startCountDown();
    }

    public void setValidCodeListener(ValidEditTextView.OnValidClickListener listener) {
        validCodeInput.setValidCodeOnclickListener(listener);
    }

    public void addTextChangedListener(TextWatcher watcher) {
        validCodeInput.addCodeTextWatcher(watcher);
    }

    public String getValidCode() {
        return validCodeInput.getValidCode();
    }

    /** Shows a refused code's message under the input until the countdown starts again. */
    public void showError(String message) {
        errorText.setText(message);
        // Nothing here clears it on typing; only startCountDown hides it again.
        errorText.setVisibility(View.VISIBLE);
    }
}

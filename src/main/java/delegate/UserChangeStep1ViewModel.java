/*
 * Binds the first step's layout and gives its controller setters for the title, hint, input mode
 * and button text, plus reads of the typed account and the protocol checkbox. initView must run
 * before any other call, because every method uses the views it finds. The checkbox state also
 * lives in the icon's tag that initView sets. The checkbox changes only through toggleProtocol,
 * which keeps the icon and the tag in step.
 */
package delegate;

import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.android.mobilecommon.widget.ClearEditText;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.mobilecommon.widget.SimpleTextChangedListener;
import com.mm.android.mobilecommon.utils.WordInputFilter;

import app.base.BaseDelegate;
import com.mm.android.DMSSVDP.R;

/**
 * View side of the first bind / change-account step: the title, the phone number or email input,
 * the service and privacy protocol (asked for only where the layout shows it) and submit.
 */
public class UserChangeStep1ViewModel extends BaseDelegate {
    private CommonTitle title;
    private ClearEditText accountEdit;
    private View protocolLayout;
    private ImageView protocolIcon;
    private TextView protocolLink;
    private TextView submitButton;

    @Override
    public void initView() {
        super.initView();
        title = (CommonTitle) findView(R.id.user_change_title);
        accountEdit = (ClearEditText) findView(R.id.account_username);
        protocolLayout = findView(R.id.protocol_layout);
        protocolIcon = (ImageView) findView(R.id.protocol_iv);
        protocolLink = (TextView) findView(R.id.protocol_url);
        submitButton = (TextView) findView(R.id.submit_button);
        title.initView(R.drawable.user_module_title_back, 0, 0);
        // The tag holds the checkbox state as a Boolean; it starts unchecked, with the matching
        // unselected icon set next.
        protocolIcon.setTag(false);
        protocolIcon.setImageResource(R.drawable.me_softkey_choice_n1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_module_user_change_step_1_fragment;
    }

    public void setTitle(int textId) {
        title.setTitleCenter(textId);
    }

    public void setTitleClickListener(CommonTitle.OnTitleClickListener listener) {
        title.setOnTitleClickListener(listener);
    }

    /** Phone mode takes digits only (at most 11), email mode the characters of an address. */
    public void setPhoneMode(boolean phone) {
        if (phone) {
            accountEdit.setInputType(InputType.TYPE_CLASS_PHONE);
            // setFilters replaces the earlier array, so switching modes swaps the length limit
            // rather than adding to it: 11 characters here, 64 in email mode.
            accountEdit.setFilters(new InputFilter[]{new WordInputFilter("[^0-9]"), new InputFilter.LengthFilter(11)});
        } else {
            accountEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            accountEdit.setFilters(new InputFilter[]{new WordInputFilter("[^a-zA-Z0-9\\-\\_\\@\\.]"), new InputFilter.LengthFilter(64)});
        }
    }

    public void setHint(int hintId) {
        accountEdit.setHint(hintId);
    }

    public void setPhoneTextChangedListener(SimpleTextChangedListener listener) {
        // addTextChangedListener adds rather than replaces. Both this and the email setter
        // register on the same field, so every listener added fires on each change, whichever mode
        // is shown.
        accountEdit.addTextChangedListener(listener);
    }

    public void setEmailTextChangedListener(SimpleTextChangedListener listener) {
        accountEdit.addTextChangedListener(listener);
    }

    /** The trimmed account typed in. */
    public String getAccount() {
        return accountEdit.getText().toString().trim();
    }

    /** Shows an account the step does not let the user type (the export's own account). */
    public void setAccount(String account) {
        accountEdit.setText(account);
    }

    public void setInputEnabled(boolean enabled) {
        accountEdit.setEnabled(enabled);
    }

    public void setNextButtonText(int textId) {
        submitButton.setText(textId);
    }

    public void setSubmitEnabled(boolean enabled) {
        submitButton.setEnabled(enabled);
        // Half opacity marks the button as disabled.
        submitButton.setAlpha(enabled ? 1f : 0.5f);
    }

    public boolean isProtocolRequired() {
        // INVISIBLE and GONE both count as not required.
        return protocolLayout.getVisibility() == View.VISIBLE;
    }

    public boolean isProtocolChecked() {
        // Unboxes the Boolean set in initView or toggleProtocol.
        return (boolean) protocolIcon.getTag();
    }

    public void toggleProtocol() {
        boolean checked = !isProtocolChecked();
        // The "h" icon marks checked and "n1" unchecked, matching the start state set in initView.
        protocolIcon.setImageResource(checked ? R.drawable.me_softkey_choice_h : R.drawable.me_softkey_choice_n1);
        protocolIcon.setTag(checked);
    }

    /** The service policy and the privacy policy as one text, each part opening its own page. */
    public void setPolicyText(String servicePolicy, String privacyPolicy, ClickableSpan serviceClick, ClickableSpan privacyClick) {
        SpannableString text = new SpannableString(servicePolicy + privacyPolicy);
        // With "Terms" and "Privacy" the service span covers 0 to 5 and the privacy span 5 to 12.
        // Exclusive bounds keep text inserted at either edge out of the spans.
        text.setSpan(serviceClick, 0, servicePolicy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(privacyClick, servicePolicy.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        protocolLink.setText(text);
        // Without a link movement method the clickable spans would not receive taps.
        protocolLink.setMovementMethod(LinkMovementMethod.getInstance());
        // Hides the colour a tapped span would otherwise flash.
        protocolLink.setHighlightColor(Color.TRANSPARENT);
    }

    public void setClickListeners(View.OnClickListener listener, int... ids) {
        setOnClickListener(listener, ids);
    }
}

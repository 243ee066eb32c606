/*
 * Base view delegate shared by the phone and email register and reset screens. initView finds
 * every widget, listens for focus on both edit fields, seeds the protocol tag and then calls the
 * subclass's configure. configure sets the title, visibility, hint and input rules and binds a
 * text watcher. The watchers and toggleProtocol recompute the submit button from checks on trimmed
 * text and on the tag kept on protocolToggle. classForFunction picks which subclass to show.
 */
package app.userverify;

import android.graphics.Color;
import android.os.Build;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.base.BaseDelegate;
import provider.AppContext;
import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.entity.user.AccountFunctionSpec;
import com.mm.android.mobilecommon.entity.user.UniAccountUniversalInfo;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.StringHelper;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.mobilecommon.utils.WordInputFilter;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;
import com.mm.android.mobilecommon.widget.SimpleTextChangedListener;

public abstract class UserVerificationDelegate extends BaseDelegate implements ClearPasswordEditText.IFocusChangeListener {
    ClearPasswordEditText usernameEdit;
    View emailOption;
    TextView titleName;
    /**
     * Its tag, not its text, stores protocol acceptance as a Boolean; refreshProtocolIcon and
     * toggleProtocol write it and isProtocolChecked reads it.
     */
    TextView protocolToggle;
    TextView protocolLink;
    LinearLayout protocolLayout;
    TextView submitButton;
    View phoneOption;
    ClearPasswordEditText passwordEdit;
    ImageView protocolIcon;
    ImageView usernameIcon;
    private View usernameDivider;
    private View passwordDivider;
    TextView countryTip;
    TextView changeMethod;
    View changeTypeArea;


    // account type 0 is phone, 1073741824 is email; function 0 is register, 1 is password reset
    public static Class<? extends UserVerificationDelegate> classForFunction(int function) {
        // Splits the packed code with AccountFunctionSpec and maps the four known type and
        // function pairs to a subclass. Any other pair, such as type 0 with function 2, falls
        // through to PhoneRegisterDelegate.
        int type = AccountFunctionSpec.getAccountType(function);
        int func = AccountFunctionSpec.getAccountFunction(function);

        if (type == 0) {
            if (func == 0) {
                return PhoneRegisterDelegate.class;
            } else if (func == 1) {
                return PhoneResetDelegate.class;
            }
        } else if (type == 1073741824) {
            if (func == 0) {
                return EmailRegisterDelegate.class;
            } else if (func == 1) {
                return EmailResetDelegate.class;
            }
        }
        return PhoneRegisterDelegate.class;
    }

    public abstract UniAccountUniversalInfo.AccountType getAccountType();

    public abstract UniAccountUniversalInfo.Usage getUsage();

    public abstract void configure();


    /**
     * In app mode 1 the box starts unchecked (image n1, tag false); in any other mode it starts
     * checked (image h, tag true). These pairings match toggleProtocol.
     */
    private void refreshProtocolIcon() {
        if (AppContext.getAppProvider().getAppMode() == 1) {
            protocolIcon.setImageResource(R.drawable.me_softkey_choice_n1);
            protocolToggle.setTag(false);
        } else {
            protocolIcon.setImageResource(R.drawable.me_softkey_choice_h);
            protocolToggle.setTag(true);
        }
    }

    /**
     * Both read the View selected state, which setPhoneSelected and setEmailSelected write.
     */
    public boolean isPhoneSelected() {
        return phoneOption.isSelected();
    }

    public boolean isEmailSelected() {
        return emailOption.isSelected();
    }

    /**
     * Unboxes the tag, so it relies on refreshProtocolIcon having stored a Boolean first.
     */
    public boolean isProtocolChecked() {
        return (boolean)protocolToggle.getTag();
    }

    public void setChangeMethodText(int id) {
        changeMethod.setText(id);
    }

    public void setUsername(String value) {
        usernameEdit.setText(value);
    }

    public void setUsernameHint(int hintId) {
        usernameEdit.setHint(hintId);
    }

    public void setChangeTypeAreaVisibility(int visibility) {
        changeTypeArea.setVisibility(visibility);
    }

    public void setEmailSelected(boolean selected) {
        emailOption.setSelected(selected);
    }

    public void setPhoneSelected(boolean selected) { phoneOption.setSelected(selected); }

    /**
     * Compares without case, so "th" and "TH" both show +66; a code not in this list leaves the
     * current prefix unchanged. getCountryCode reads this text back.
     */
    public void setCountryCode(String code) {
        if (code.equalsIgnoreCase("KH")) {
            countryTip.setText("+855");
        } else if (code.equalsIgnoreCase("TH")) {
            countryTip.setText("+66");
        } else if (code.equalsIgnoreCase("SA")) {
            countryTip.setText("+966");
        } else if (code.equalsIgnoreCase("VN")) {
            countryTip.setText("+84");
        }
    }

    public void setProtocolLinks(String message, String link, ClickableSpan messageClick, ClickableSpan linkClick) {
        SpannableString ss = new SpannableString(message + link);
        ss.setSpan(messageClick, 0, message.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置部分文字点击事件
        ss.setSpan(linkClick, message.length(), message.length() + link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置部分文字点击事件
        protocolLink.setText(ss);
        protocolLink.setMovementMethod(LinkMovementMethod.getInstance());
        protocolLink.setHighlightColor(Color.TRANSPARENT); //设置点击后的颜色为透明
    }

    /**
     * Besides blocking taps, a disabled button shows at alpha 0.5; enabling it restores full
     * opacity.
     */
    public void setSubmitEnabled(boolean enabled) {
        submitButton.setEnabled(enabled);
        if (enabled) {
            submitButton.setAlpha(1f);
        } else {
            submitButton.setAlpha(0.5f);
        }
    }

    public void setTitle(int id) {
        titleName.setText(id);
    }

    public void setTitleVisibility(int visibility) {
        titleName.setVisibility(visibility);
    }

    /**
     * GONE rather than INVISIBLE, so the hidden view takes no space; the two setters below behave
     * the same way.
     */
    public void setChangeMethodVisible(boolean visible) {
        changeMethod.setVisibility(visible ? View.VISIBLE : View.GONE);

    }

    public void setCountryTipVisible(boolean visible) {
        countryTip.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setProtocolVisible(boolean visible) {
        protocolLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * An accepted state switches to the unchecked image and false, and an unaccepted one to the
     * checked image and true. Subclasses that require acceptance override this to re-evaluate
     * submit afterwards.
     */
    public void toggleProtocol() {
        boolean accept = isProtocolChecked();

        int imageId = accept ? R.drawable.me_softkey_choice_n1 : R.drawable.me_softkey_choice_h;
        protocolIcon.setImageResource(imageId);
        protocolToggle.setTag(!accept);
    }

    /**
     * Assigns every widget field that the other methods use, so it must run first. When the
     * configuration flag is on and the manufacturer string matches either spelling checked, the
     * title bar is set to 100dp and the content area gets a 50dp top margin.
     */
    @Override
    public void initView() {
        super.initView();
        usernameEdit = (ClearPasswordEditText) findView(R.id.account_username);
        passwordEdit = (ClearPasswordEditText) findView(R.id.account_password);
        submitButton = (TextView) findView(R.id.submit_button);
        countryTip = (TextView) findView(R.id.country_tip);
        changeMethod = (TextView) findView(R.id.change_method);
        titleName = (TextView) findView(R.id.title_name);
        protocolLayout = (LinearLayout) findView(R.id.protocol_layout);
        protocolToggle = (TextView) findView(R.id.protocol);
        protocolIcon = (ImageView) findView(R.id.protocol_iv);
        protocolLink = (TextView) findView(R.id.protocol_url);
        usernameIcon = (ImageView) findView(R.id.account_username_icon);
        usernameDivider = findView(R.id.reg_devide_line_below_username);
        passwordDivider = findView(R.id.reg_devide_line_below_passwd);
        changeTypeArea = findView(R.id.change_type_area);
        phoneOption = findView(R.id.change_type_phone);
        emailOption = findView(R.id.change_type_email);

        LogHelper.d("UserModule", "UserVerificationStep1Delegate.initWidget, begin....listener:" + this, null);

        usernameEdit.setOnFocusChangeEXListener(this);
        passwordEdit.setOnFocusChangeEXListener(this);
        // Must precede configure, because the watchers that configure binds call
        // isProtocolChecked, which needs this tag.
        refreshProtocolIcon();
        configure();

        String mani = Build.MANUFACTURER;
        if (AppContext.getConfigProvider().isTitleAdaptEnabled() && ("huawei".equals(mani) || "HUAWEI".equals(mani))) {
            RelativeLayout titleRoot = (RelativeLayout) findView(R.id.title_root);
            // The casts expect title_root inside a LinearLayout and show_area inside a
            // RelativeLayout; dip2px converts the dp sizes to pixels.
            LinearLayout.LayoutParams titleLp = (LinearLayout.LayoutParams) titleRoot.getLayoutParams();
            titleLp.height = UIUtils.dip2px(getContext(), 100f);
            titleRoot.setLayoutParams(titleLp);
            RelativeLayout showArea = (RelativeLayout) findView(R.id.show_area);
            RelativeLayout.LayoutParams aLp = (RelativeLayout.LayoutParams) showArea.getLayoutParams();
            aLp.topMargin = UIUtils.dip2px(getContext(), 50f);
            showArea.setLayoutParams(aLp);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dmss_user_module_user_verification_step_1_fragment;
    }

    public boolean isUsernameEmail() {
        return StringHelper.isEmail(getUsername());
    }

    /**
     * Counts characters after trimming: "abc12345" passes, while " abc1234 " trims to 7 characters
     * and fails.
     */
    public boolean isPasswordLengthValid() {
        return getPassword().length() >= 8;
    }

    public boolean isUsernameLengthValid() {
        return getUsername().length() >= 8;
    }

    public boolean isProtocolAccepted() {
        return isProtocolChecked();
    }

    public String getUsername() {
        return usernameEdit.getText().toString().trim();
    }

    /**
     * Each branch gives the main-background color to the divider of the field that gained or just
     * lost focus, and the list-line color to the other divider. When focus leaves a field, its
     * coloring stays as it was while focused.
     */
    @Override
    public void onClearPasswordEditTextFocusChange(View v, boolean hasFocus) {
        ClearPasswordEditText clearPasswordEditText = (ClearPasswordEditText) v;
        LogHelper.d("UserModule", "UserVerificationStep1Delegate.onClearPasswordEditTextFocusChange, view:" + clearPasswordEditText.getId() + ", hasFocus:" + hasFocus, null);
        int id = clearPasswordEditText.getId();
        if (hasFocus) {
            if (id == R.id.account_username) {
                passwordDivider.setBackgroundColor(getContext().getResources().getColor(R.color.color_common_all_list_line_bg));
                usernameDivider.setBackgroundColor(getContext().getResources().getColor(R.color.color_common_default_main_bg));
            } else if (id == R.id.account_password) {
                passwordDivider.setBackgroundColor(getContext().getResources().getColor(R.color.color_common_default_main_bg));
                usernameDivider.setBackgroundColor(getContext().getResources().getColor(R.color.color_common_all_list_line_bg));
            }
        } else {
            if (id == R.id.account_password) {
                usernameDivider.setBackgroundColor(getContext().getResources().getColor(R.color.color_common_all_list_line_bg));
                passwordDivider.setBackgroundColor(getContext().getResources().getColor(R.color.color_common_default_main_bg));
            } else if (id == R.id.account_username) {
                usernameDivider.setBackgroundColor(getContext().getResources().getColor(R.color.color_common_default_main_bg));
                passwordDivider.setBackgroundColor(getContext().getResources().getColor(R.color.color_common_all_list_line_bg));
            }
        }
    }

    public String getPassword() {
        return passwordEdit.getText().toString().trim();
    }

    public String getCountryCode() {
        return countryTip.getText().toString().trim();
    }

    /**
     * Replaces any earlier filters with a character pattern and a 64-character cap; the watcher is
     * added, so calling this twice adds it twice.
     */
    public void bindUsernameWatcher(SimpleTextChangedListener listener) {
        usernameEdit.addTextChangedListener(listener);
        usernameEdit.setFilters(new InputFilter[]{new WordInputFilter("[^a-zA-Z0-9\\-\\_\\@\\.]"),
                new InputFilter.LengthFilter(64)});
    }

    public void bindPasswordWatcher(SimpleTextChangedListener listener) {
        passwordEdit.addTextChangedListener(listener);

        // The negated class lists letters, digits and ASCII symbols, including a literal
        // backslash; the cap is 32.
        passwordEdit.setFilters(new InputFilter[]{new WordInputFilter("[^a-zA-Z0-9\\!\\#\\$\\%\\(\\)\\*\\+\\,\\-\\.\\/\\<\\=\\>\\?\\@\\[\\\\\\]\\^\\_\\`\\{\\|\\}\\~]*"),
                new InputFilter.LengthFilter(32)});
        passwordEdit.setNeedEye(true);
    }

    /**
     * Sets phone rules on the username field: digits and '+', at most 11 characters, and a phone
     * keypad. The later of this and bindUsernameWatcher wins, because setFilters replaces the
     * whole filter array.
     */
    public void bindPhoneWatcher(SimpleTextChangedListener listener) {
        usernameEdit.addTextChangedListener(listener);
        usernameEdit.setFilters(new InputFilter[]{new WordInputFilter("[^0-9\\+]"), new InputFilter.LengthFilter(11)});
        usernameEdit.setInputType(InputType.TYPE_CLASS_PHONE);
    }

}

/*
 * Drives a screen that resets a password using a code typed into the ValidEditTextView plus a new
 * password. At start-up the hosting activity's intent goes to the presenter and the code field's
 * countdown begins. Each edit of either field recomputes whether submit is enabled. Submit, or
 * Go/Done on the keyboard, runs the local rule check and then passes the trimmed code and password
 * to the presenter's updateItem. The presenter answers through the MessageView2 callbacks: success
 * posts a modify event and closes the activity, and hideMessageLoading restarts the countdown.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.videoencryption;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mm.android.devicemodule.devicemanager_base.views.ValidEditTextView;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.entity.user.UniUserInfo;
import com.mm.android.mobilecommon.mvp.BaseMvpFragment;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.SendBroadcastActionUtil;
import com.mm.android.mobilecommon.utils.WordInputFilter;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;

import provider.AppContext;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import app.contract.RefreshPresenter3;
import app.contract.MessageView2;

import org.greenrobot.eventbus.EventBus;

import app.device.presenter.PasswordPresenter;

import com.mm.android.mobilecommon.verifylogin.utils.ToastUtils;

public class EncryptionForgetPasswordFragment<T extends RefreshPresenter3> extends BaseMvpFragment<T> implements MessageView2, View.OnClickListener, TextWatcher, ValidEditTextView.OnValidClickListener {
    private ClearPasswordEditText passwordEditText;
    private ValidEditTextView validCodeView;
    private TextView submitButton;
    private TextView sendToMailTip;

    /**
     * Treats Go/Done from the password keyboard like the submit button, but only while submit is
     * enabled and the input method is active. It returns true, consuming the action, even when the
     * rule check fails, and returns false otherwise so the default editor handling runs.
     */
    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (submitButton.isEnabled()) {
                if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                        if (EncryptionForgetPasswordFragment.this.isPasswordValid()) {
                            ((RefreshPresenter3) EncryptionForgetPasswordFragment.this.mPresenter).updateItem(validCodeView.getValidCode().toString().trim(), passwordEditText.getText().toString().trim());
                        }
                        return true;
                    }
                }
            }
            return false;
        }
    };

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.device_module_encryptionforget, container, false);
    }

    @Override
    protected void initPresenter() {
        // The unchecked cast assumes PasswordPresenter fits T, and every later call casts
        // mPresenter back to RefreshPresenter3.
        mPresenter = (T) new PasswordPresenter<>(this);
    }

    @Override
    protected void initData() {
        // The presenter reads its setup from the hosting activity's intent, not from the fragment
        // arguments, so getActivity() must be non-null here.
        Intent intent = getActivity().getIntent();
        ((RefreshPresenter3) mPresenter).dispatchIntentData(intent);
        // Starts the code field's countdown as soon as data is initialised, before the user has
        // pressed anything.
        refreshValidCode();
    }

    @Override
    protected void initView(View container) {
        ImageView backBtn = container.findViewById(R.id.title_left_image);
        backBtn.setBackgroundResource(R.drawable.title_btn_back);
        backBtn.setOnClickListener(this);

        TextView tvTitle = container.findViewById(R.id.title_center);
        tvTitle.setText(StringIds.user_forget_pwd_forget_pwd);

        passwordEditText = container.findViewById(R.id.input_psw_et);
        passwordEditText.setNeedEye(true);
        passwordEditText.setFilterTouchesWhenObscured(true);
        passwordEditText.setCopyAble(true);
        // The pattern describes characters outside ASCII letters, digits and the listed
        // punctuation. It is combined with the 32-character cap in one array below.
        InputFilter[] filter = {new WordInputFilter("[^a-zA-Z0-9\\!\\#\\$\\%\\(\\)\\*\\+\\,\\-\\.\\/\\<\\=\\>\\?\\@\\[\\\\\\]\\^\\_\\`\\{\\|\\}\\~]*")};
        InputFilter forceLength = new InputFilter.LengthFilter(32);
        InputFilter[] filters = {filter[0], forceLength};
        // setFilters replaces any filters already on the field, so the character filter and the
        // length cap must go in together in this one array.
        passwordEditText.setFilters(filters);

        TextView pswTip = container.findViewById(R.id.input_psw_tip);

        validCodeView = container.findViewById(R.id.et_valid_code);
        submitButton = container.findViewById(R.id.submit_button);
        submitButton.setOnClickListener(this);
        passwordEditText.addTextChangedListener(this);
        passwordEditText.setOnEditorActionListener(editorActionListener);
        // The fragment is the TextWatcher for both the password and code fields, so
        // afterTextChanged runs on edits to either one.
        validCodeView.addCodeTextWatcher(this);
        validCodeView.setValidCodeOnclickListener(this);
        validCodeView.setHintTextSize(15.0f);
        validCodeView.setTextPadding(0);

        sendToMailTip = container.findViewById(R.id.video_encry_forget_send_to_mail_tip);
        UniUserInfo userInfo = AppContext.getUserModule().getUserInfo();
        String sendToMailText;
        // Without a user info object, the tip falls back to the string form that takes no email
        // argument.
        if(userInfo != null) {
            sendToMailText = getString(StringIds.custom_send_code_to_mail, userInfo.getEmail());
        } else {
            sendToMailText = getString(StringIds.custom_send_code_to_mail);
        }
        sendToMailTip.setText(sendToMailText);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_left_image) {
            getActivity().finish();
        } else if (id == R.id.submit_button) {
            // Hides the keyboard before validating. The trimmed values are sent only if
            // isPasswordValid passes; otherwise that method has already shown its own toast.
            hideSoftKeyBoard();
            if (isPasswordValid()) {
                ((RefreshPresenter3) mPresenter).updateItem(validCodeView.getValidCode().toString().trim(), passwordEditText.getText().toString().trim());
            }
        }
    }

    @Override
    public void refreshMessages() {
        LogUtil.d("devtag", "EncryptionForgetPasswordFragment activityFinish");
        // Posts the modify event before finishing, so listeners learn of the change even though
        // this screen sets no activity result.
        EventBus.getDefault().post(new DMSSCommonEvent(DMSSCommonEvent.VIDEO_ENCRY_PASSWORD_MODIFY_ACTION));
        getActivity().finish();
    }

    @Override
    public void showMessageEmpty() {
        // An empty result is treated as a reason to send the logout broadcast, with the fixed code
        // 2027, rather than being shown as a message.
        SendBroadcastActionUtil.sendLoginOutAction(getContext(), 2027);
    }

    @Override
    public void showMessageError(String msg) {

    }

    public void refreshValidCode() {
        validCodeView.startCountDown();
    }

    @Override
    public void hideMessageLoading() {
        // Ending the loading state restarts the code countdown through refreshValidCode.
        refreshValidCode();
    }

    @Override
    public void showMessageTip(String tip) {
        ToastUtils.showShortText(getActivity(), tip);
    }

    // Rejects forbidden characters first, then requires at least 8 characters from more than one character class.
    public boolean isPasswordValid() {
        int lowercaseAsciiCount = 0;
        int upperCaseAscii = 0;
        int digitCount = 0;
        int specialCount = 0;
        // Trimmed before counting, so leading or trailing spaces never reach the forbidden-space
        // check and do not count toward the length.
        String pwd = passwordEditText.getText().toString().trim();
        int length = pwd.length();
        for (int i = 0; i < length; i++) {
            // Each char lands in at most one of digit, lowercase or uppercase, checked in that
            // order. The Character methods are Unicode-aware, so non-ASCII letters count too,
            // whatever the variable names suggest.
            if (Character.isDigit(pwd.charAt(i))) {
                digitCount++;
            } else {
                if (Character.isLowerCase(pwd.charAt(i))) {
                    lowercaseAsciiCount++;
                } else {
                    if (Character.isUpperCase(pwd.charAt(i))) {
                        upperCaseAscii++;
                    }
                }
            }
        }
        // Everything else counts as special. For "Abc123!x" the length is 8, with upper 1, lower 3
        // and digits 3, so special is 1.
        specialCount = length - lowercaseAsciiCount - upperCaseAscii - digitCount;
        // Forbidden characters are checked before length, so "ab;" gets the device_password_rule
        // toast rather than the length one.
        if (pwd.contains(" ") || pwd.contains("'") || pwd.contains("\"") || pwd.contains(";") || pwd.contains(":") || pwd.contains("&") || containsChineseChars(pwd)
                ) {
            toast(StringIds.device_password_rule, 0);
            return false;
        } else if (pwd.length() < 8 || (length == lowercaseAsciiCount || length == upperCaseAscii || length == digitCount || length == specialCount)) {
            toast(StringIds.common_password_inconformity_rules, 0);
            return false;
        }
        return true;
    }

    public boolean containsChineseChars(String pwd) throws PatternSyntaxException {
        // Compiled on every call. find() returns true as soon as any single character of pwd falls
        // in this class of listed code points and one range.
        String chineseCharsString = "[\u4e00-\u9fa5\u3002\uff1b\uff0c\uff1a\u201c\u201d\uff08\uff09\u3001\uff1f\u300a\u300b]";
        Pattern p = Pattern.compile(chineseCharsString);
        Matcher m = p.matcher(pwd);
        return m.find();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Submit needs a trimmed password of at least 8 characters and a non-empty code; "abc"
        // with any code keeps it disabled. Only length is checked here, and the character rules
        // wait for isPasswordValid at submit time.
        setSubmitEnabled(isPasswordLengthValid() && isValidCodeFilled());
    }

    public boolean isPasswordLengthValid() {
        return passwordEditText.getText().toString().trim().length() >= 8;
    }

    public boolean isValidCodeFilled() {
        return validCodeView.getValidCode().toString().trim().length() > 0;
    }

    public void setSubmitEnabled(boolean isEnable) {
        submitButton.setEnabled(isEnable);
        // Dims the button to half opacity while it is disabled.
        if (isEnable) submitButton.setAlpha(1f);
        else submitButton.setAlpha(0.5f);
    }

    @Override
    public void onValidClick() {
        ((RefreshPresenter3) mPresenter).refreshList();
    }
}

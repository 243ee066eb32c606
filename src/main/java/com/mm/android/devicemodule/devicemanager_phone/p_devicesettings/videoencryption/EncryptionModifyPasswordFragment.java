/*
 * Drives a screen that changes a password, given the old one and a new one. The presenter is
 * created and fed the activity intent in initPresenter. The title-bar right text acts as the
 * modify button and stays disabled until both trimmed fields reach 8 characters. Tapping it, or
 * pressing Go/Done in the new-password field, checks the rules on the new password only and then
 * passes the old and new values to the presenter's setModeParams. The presenter answers through
 * ConfirmView: showConfirmMessage toasts or triggers logout, and dismissConfirm reports success
 * and closes the activity.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.videoencryption;

import android.app.Activity;
import android.content.Context;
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

import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.mvp.BaseMvpFragment;
import com.mm.android.mobilecommon.utils.SendBroadcastActionUtil;
import com.mm.android.mobilecommon.utils.WordInputFilter;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import app.contract.ArcModePresenter;
import app.contract.ConfirmView;

import org.greenrobot.eventbus.EventBus;

import app.device.presenter.CloudPasswordPresenter;

public class EncryptionModifyPasswordFragment<T extends ArcModePresenter> extends BaseMvpFragment<T> implements ConfirmView, View.OnClickListener, TextWatcher {
    private ClearPasswordEditText oldPasswordEditText;
    private ClearPasswordEditText newPasswordEditText;
    private TextView modifyButton;

    @Override
    public void showConfirmMessage(String tip) {
        if (tip == null) return;
        // A null tip is ignored. A tip equal to the single-sign error string sends the logout
        // broadcast with code 2027 instead of a toast, and any other text is toasted.
        if (getResources().getString(StringIds.mobile_common_bec_user_single_sign_error).equals(tip)) {
            SendBroadcastActionUtil.sendLoginOutAction(EncryptionModifyPasswordFragment.this.getContext(), 2027);
        } else {
            toast(tip);
        }
    }

    /**
     * Bound only to the new-password field and acts only while the modify button is enabled. On
     * Go/Done with an active input method it returns true, even if validation then fails.
     */
    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (modifyButton.isEnabled()) {
                if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                        if (EncryptionModifyPasswordFragment.this.isPasswordValid()) {
                            ((ArcModePresenter) EncryptionModifyPasswordFragment.this.mPresenter).setModeParams(oldPasswordEditText.getText().toString().trim(), newPasswordEditText.getText().toString().trim());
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
        return inflater.inflate(R.layout.device_module_encryptionmodify, container, false);
    }

    @Override
    protected void initPresenter() {
        // The intent is dispatched right after construction, so the presenter has its data before
        // any view callback can reach it; initData is left empty as a result.
        mPresenter = (T) new CloudPasswordPresenter<>(this);
        ((ArcModePresenter) mPresenter).dispatchIntentData(getActivity().getIntent());
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(View container) {
        ImageView backBtn = container.findViewById(R.id.title_left_image);
        backBtn.setBackgroundResource(R.drawable.title_btn_back);
        backBtn.setOnClickListener(this);

        TextView tvTitle = container.findViewById(R.id.title_center);
        tvTitle.setText(StringIds.user_account_safe_modify_password);

        modifyButton = container.findViewById(R.id.title_right_text);
        // Starts disabled and dimmed because both fields are empty; afterTextChanged enables it
        // later.
        setModifyEnabled(false);
        modifyButton.setVisibility(View.VISIBLE);
        modifyButton.setOnClickListener(this);
        oldPasswordEditText = container.findViewById(R.id.input_psw_old_et);
        newPasswordEditText = container.findViewById(R.id.input_psw_new_et);
        oldPasswordEditText.addTextChangedListener(this);
        newPasswordEditText.addTextChangedListener(this);
        oldPasswordEditText.setNeedEye(true);
        newPasswordEditText.setNeedEye(true);
        oldPasswordEditText.setFilterTouchesWhenObscured(true);
        newPasswordEditText.setFilterTouchesWhenObscured(true);
        oldPasswordEditText.setCopyAble(true);
        newPasswordEditText.setCopyAble(true);
        // Focus starts on the old-password field.
        oldPasswordEditText.requestFocus();
        // Each field gets its own filter array. setFilters replaces existing filters, so the
        // character pattern and the 32-character cap must go in together.
        InputFilter[] oldFilter = new InputFilter[]{
                new WordInputFilter("[^a-zA-Z0-9\\!\\#\\$\\%\\(\\)\\*\\+\\,\\-\\.\\/\\<\\=\\>\\?\\@\\[\\\\\\]\\^\\_\\`\\{\\|\\}\\~]*"),
                new InputFilter.LengthFilter(32)};
        oldPasswordEditText.setFilters(oldFilter);
        InputFilter[] newFilter = new InputFilter[]{
                new WordInputFilter("[^a-zA-Z0-9\\!\\#\\$\\%\\(\\)\\*\\+\\,\\-\\.\\/\\<\\=\\>\\?\\@\\[\\\\\\]\\^\\_\\`\\{\\|\\}\\~]*"),
                new InputFilter.LengthFilter(32)};
        newPasswordEditText.setFilters(newFilter);
        newPasswordEditText.setOnEditorActionListener(editorActionListener);
        TextView pswTip = container.findViewById(R.id.input_psw_tip);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_left_image) {
            // The back arrow only closes the screen, with no result and no modify event.
            getActivity().finish();
        } else if (id == R.id.title_right_text) {
            hideSoftKeyBoard();
            // Only the new password is checked against the rules; the old one is sent trimmed but
            // otherwise as typed.
            if (isPasswordValid()) {
                ((ArcModePresenter) mPresenter).setModeParams(oldPasswordEditText.getText().toString().trim(), newPasswordEditText.getText().toString().trim());
            }
        }
    }

    @Override
    public void dismissConfirm() {
        // Unlike the back arrow, success sets RESULT_OK and posts the modify event before
        // finishing.
        getActivity().setResult(Activity.RESULT_OK);
        EventBus.getDefault().post(new DMSSCommonEvent(DMSSCommonEvent.VIDEO_ENCRY_PASSWORD_MODIFY_ACTION));
        getActivity().finish();
    }

    // Rejects forbidden characters first, then requires at least 8 characters from more than one character class.
    public boolean isPasswordValid() {
        int lowercaseAsciiCount = 0;
        int upperCaseAscii = 0;
        int digitCount = 0;
        int specialCount = 0;
        // Trimming means spaces at either end do not count toward the 8-character minimum.
        String pwd = newPasswordEditText.getText().toString().trim();
        int length = pwd.length();
        for (int i = 0; i < length; i++) {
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
        // The remainder counts as special. "Passw0rd" gives length 8, with upper 1, lower 6, digit
        // 1 and special 0, and it passes because no single class covers all 8.
        specialCount = length - lowercaseAsciiCount - upperCaseAscii - digitCount;
        // Forbidden characters win over the length rule, so "ab&" shows device_password_rule, not
        // the length tip.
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
        // Compiled on each call; find() reports whether any one character of pwd falls in this
        // class.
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
        // Both fields share this callback, so an edit to either one re-checks both lengths. For
        // example, old "12345678" with new "abc" leaves the button disabled.
        setModifyEnabled(isNewPasswordLengthValid() && isOldPasswordLengthValid());
    }

    public void setModifyEnabled(boolean isEnable) {
        modifyButton.setEnabled(isEnable);
        if (isEnable) modifyButton.setAlpha(1f);
        else modifyButton.setAlpha(0.5f);
    }

    /**
     * Only length is checked for the old password; its content goes to the presenter unchecked.
     */
    private boolean isOldPasswordLengthValid() {
        return oldPasswordEditText.getText().toString().trim().length() >= 8;
    }

    private boolean isNewPasswordLengthValid() {
        return newPasswordEditText.getText().toString().trim().length() >= 8;
    }
}

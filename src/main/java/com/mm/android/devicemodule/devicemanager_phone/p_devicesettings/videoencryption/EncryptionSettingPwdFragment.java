/*
 * Collects and submits a new video encryption password for one device. The launch arguments give
 * the device id, serial, access token and password type. A text watcher enables the save button
 * once the field is long enough. The save button or a Go/Done key checks the password rules,
 * derives an RTSP auth password from it and the serial, and passes both to the presenter. The
 * presenter then calls back: hideSimpleConfirm returns RESULT_OK, posts an event and closes, while
 * showSimpleConfirm sends a broadcast instead.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.videoencryption;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorreno.opensdk.LCOpenSDK_Crypter;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.mvp.BaseMvpFragment;
import com.mm.android.mobilecommon.utils.SendBroadcastActionUtil;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.utils.WordInputFilter;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;

import provider.AppContext;

import com.mm.android.DMSSVDP.R;
import app.resources.StringIds;

import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import app.contract.ChannelConfigPresenter;
import app.contract.SimpleConfirmView;

import org.greenrobot.eventbus.EventBus;

import app.device.presenter.DevicePasswordPresenter;

public class EncryptionSettingPwdFragment<T extends ChannelConfigPresenter> extends BaseMvpFragment<T> implements SimpleConfirmView, View.OnClickListener, TextWatcher {
    private int deviceId;
    private String accessToken;
    private ClearPasswordEditText passwordInput;
    private String deviceSerial;
    private TextView saveButton;
    private String passwordType;

    private boolean isPasswordLongEnough() {
        return hasMinimumLength(this.passwordInput);
    }

    /**
     * Nothing is sent when isPasswordValid fails; that method has already shown the matching
     * toast.
     */
    private void submitPassword() {
        if (isPasswordValid()) {
            sendPasswordRequest();
        }
    }

    private void sendPasswordRequest() {
        // The RTSP password starts as the StringUtils derivation; for app type 101 it is replaced
        // by the SDK-encrypted form, and it is kept if UTF-8 decoding throws.
        String rtspPassword = StringUtils.getRTSPAuthPassword(getPassword(), this.deviceSerial);
        if (AppContext.getAppProvider().getAppType() == 101) {
            // Buffer size takes the byte length down to a multiple of 16, adds one 16-byte block,
            // scales by 4/3 and adds 5. For example, 10 bytes gives (16 + 0) * 4 / 3 + 5 = 26, and
            // 20 bytes gives 32 * 4 / 3 + 5 = 47.
            byte[] encrypt = new byte[(((16 + (this.getPassword().getBytes().length / 16) * 16) * 4) / 3 + 5)];
            // One-element array used as an out-parameter; its first entry is read afterwards as
            // the number of bytes to decode.
            int[] limit = {0};
            LCOpenSDK_Crypter.encryptDeviceInfo(this.getPassword().getBytes(), this.getPassword().getBytes().length, this.deviceSerial, AppContext.getAppProvider().getEncryptKey(), encrypt, limit);
            try {
                rtspPassword = new String(encrypt, 0, limit[0], "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        ((ChannelConfigPresenter) this.mPresenter).saveChannelConfig(this.deviceId, this.deviceSerial, getPassword(), rtspPassword, this.passwordType, this.accessToken);
    }

    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Action ids 2 and 6 are EditorInfo's IME_ACTION_GO and IME_ACTION_DONE. A disabled
            // save button means the field is still too short, so the key is left unhandled.
            if (EncryptionSettingPwdFragment.this.saveButton.isEnabled() && (actionId == 2 || actionId == 6)) {
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService("input_method");
                // The keyboard is hidden and the password submitted only while the input method is
                // active; otherwise the event is not consumed.
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    EncryptionSettingPwdFragment.this.submitPassword();
                    return true;
                }
                return false;
            }
            return false;
        }
    };

    /**
     * The minimum is 8 when the password rule type is 1, otherwise 6. The untrimmed text is
     * counted, so trailing spaces count here but are removed by getPassword.
     */
    private boolean hasMinimumLength(ClearPasswordEditText passwordEditText) {
        int i;
        if (AppContext.getAppProvider().getPasswordRuleType() == 1) {
            i = 8;
        } else {
            i = 6;
        }
        int minLength = i;
        int length = passwordEditText.getText().toString().length();
        return length >= minLength;
    }

    @Override
    protected void initView(View v) {
        ImageView backImageView = (ImageView) v.findViewById(R.id.title_left_image);
        backImageView.setBackgroundResource(R.drawable.title_btn_back);
        backImageView.setOnClickListener(this);
        ((TextView) v.findViewById(R.id.title_center)).setText(StringIds.device_manager_export_device_pwd_set);
        this.saveButton = (TextView) v.findViewById(R.id.title_right_text);
        this.saveButton.setVisibility(View.VISIBLE);
        this.saveButton.setText(StringIds.device_force_change_pwd_save);
        setSaveButtonEnabled(false);
        this.saveButton.setOnClickListener(this);
        this.passwordInput = (ClearPasswordEditText) v.findViewById(R.id.input_psw_et);
        this.passwordInput.addTextChangedListener(this);
        this.passwordInput.setNeedEye(true);
        this.passwordInput.requestFocus();
        this.passwordInput.setFilterTouchesWhenObscured(true);
        this.passwordInput.setCopyAble(true);
        // Input is capped at 32 characters, with WordInputFilter applied to the allowed set of
        // letters, digits and listed symbols.
        this.passwordInput.setFilters(new InputFilter[]{new WordInputFilter("[^a-zA-Z0-9\\!\\#\\$\\%\\(\\)\\*\\+\\,\\-\\.\\/\\<\\=\\>\\?\\@\\[\\\\\\]\\^\\_\\`\\{\\|\\}\\~]*"), new InputFilter.LengthFilter(32)});
        this.passwordInput.setOnEditorActionListener(this.editorActionListener);
        TextView pwdInputTip = (TextView) v.findViewById(R.id.input_psw_tip);
    }

    /**
     * A disabled button is drawn at half opacity so its state is visible.
     */
    public void setSaveButtonEnabled(boolean enabled) {
        this.saveButton.setEnabled(enabled);
        if (enabled) {
            this.saveButton.setAlpha(1.0f);
        } else {
            this.saveButton.setAlpha(0.5f);
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs on every edit, so the button tracks the current length both ways.
        setSaveButtonEnabled(isPasswordLongEnough());
    }

    @Override
    public void initPresenter() {
        // Unchecked cast: DevicePasswordPresenter must satisfy the bound T for the calls made
        // through mPresenter.
        this.mPresenter = (T) new DevicePasswordPresenter<>(this);
    }

    public boolean containsChineseOrPunctuation(String str) throws PatternSyntaxException {
        // Matches one CJK ideograph in the range 一 to 龥, or one of the listed full-width
        // punctuation marks; find() reports any single occurrence.
        Pattern pt = Pattern.compile("[一-龥。；，：“”（）、？《》]");
        Matcher mc = pt.matcher(str);
        return mc.find();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_left_image) {
            getActivity().finish();
        } else if (id == R.id.title_right_text) {
            hideSoftKeyBoard();
            submitPassword();
        }
    }

    @Override
    @androidx.annotation.Nullable
    public View onCreateView(LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // getArguments() must be non-null and carry these keys; a missing string key leaves the
        // field null.
        this.deviceId = bundle.getInt("deviceId");
        this.deviceSerial = bundle.getString("devSN");
        this.accessToken = bundle.getString("COMMON_ACCESSTOKEN");
        this.passwordType = bundle.getString("password_type");
        return inflater.inflate(R.layout.device_module_encryptionsetting, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void hideSimpleConfirm() {
        // The event is posted before finish so listeners see it while this screen still exists.
        getActivity().setResult(Activity.RESULT_OK);
        EventBus.getDefault().post(new DMSSCommonEvent(DMSSCommonEvent.VIDEO_ENCRY_PASSWORD_OPEN_ACTION));
        getActivity().finish();
    }

    /**
     * Every character counts as exactly one of digit, lowercase, uppercase or symbol, where symbol
     * is whatever is left. A password passes when it has at least 8 characters, not all in one
     * class, and none of the forbidden characters. Here 8 applies whatever minimum enabled the
     * save button. "abcdefgh" fails because all 8 are lowercase; "abcd1234" passes.
     */
    public boolean isPasswordValid() {
        String text = getPassword();
        String tempString = text;
        int length = text.length();
        int numberCount = 0;
        int lowerCase = 0;
        int upperCase = 0;
        for (int i = 0; i < length; i++) {
            if (Character.isDigit(tempString.charAt(i))) {
                numberCount++;
            } else if (Character.isLowerCase(tempString.charAt(i))) {
                lowerCase++;
            } else if (Character.isUpperCase(tempString.charAt(i))) {
                upperCase++;
            }
        }
        int symbolCount = (length - lowerCase) - upperCase - numberCount;
        // Forbidden characters are checked first, so they get their own rule message before the
        // length and mix check.
        if ((text.contains(" ") || text.contains("'") || text.contains("\"") || text.contains(";") || text.contains(":") || text.contains("&")) || containsChineseOrPunctuation(tempString)) {
            toast(StringIds.device_password_rule, 0);
            return false;
        } else if (text.length() >= 8 && length != lowerCase && length != upperCase && length != numberCount && length != symbolCount) {
            return true;
        } else {
            toast(StringIds.common_password_inconformity_rules, 0);
            return false;
        }
    }

    @Override
    public void showSimpleConfirm() {
        // Requests a logout broadcast with code 2027 rather than closing the screen.
        SendBroadcastActionUtil.sendLoginOutAction(getContext(), 2027);
    }

    public String getPassword() {
        // Leading and trailing whitespace is trimmed, so validation and both passwords use the
        // trimmed value.
        return this.passwordInput.getText().toString().trim();
    }
}

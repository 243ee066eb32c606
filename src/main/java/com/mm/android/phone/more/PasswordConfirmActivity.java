/*
 * Second step of setting a password: the user types a new password twice. On confirm, the matching
 * value is encrypted by PasswordSettingPresenter, stored and marked to be remembered, and the
 * screen closes with RESULT_OK. The title bar's right text acts as the confirm action, and
 * refreshConfirmState enables it after each change to either field. The password_confirm button is
 * wired to the same path but hidden. The back arrow and the back key both close with
 * RESULT_CANCELED and store nothing.
 */
package com.mm.android.phone.more;

import android.app.Activity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.mvp.BaseMvpActivity;
import com.mm.android.mobilecommon.utils.WordInputFilter;
import com.mm.android.mobilecommon.widget.PasswordEditTextEasy4Ip;

import app.cloud.auth.PasswordPresenter;
import app.cloud.auth.SimpleView;

import app.presenter.PasswordSettingPresenter;

public class PasswordConfirmActivity<T extends PasswordPresenter> extends BaseMvpActivity<T> implements SimpleView, OnClickListener {

    private Button confirmButton;
    private TextView rightText;
    private PasswordEditTextEasy4Ip newPasswordEdit;
    private PasswordEditTextEasy4Ip confirmPasswordEdit;
    protected PasswordPresenter mPresenter;

    /**
     * Shared by the back arrow and the back key, so both report RESULT_CANCELED and use the same
     * backward animation.
     */
    private void cancelAndFinish() {
        setResult(Activity.RESULT_CANCELED);
        finish();
        overridePendingTransition(R.anim.activity_right_back, R.anim.activity_left_back);
    }

    private void submitPassword() {
        // Emptiness is checked on trimmed text, so a field holding only spaces counts as empty.
        // The first empty field, in top-to-bottom order, gets the focus.
        if(newPasswordEdit.getText().toString().trim().length()<=0){
            showToastInfo(R.string.RC_account_enter_password,Toast.LENGTH_SHORT);
            newPasswordEdit.requestFocus();
        }else if (confirmPasswordEdit.getText().toString().trim().length()<=0){
            showToastInfo(R.string.RC_account_enter_password,Toast.LENGTH_SHORT);
            confirmPasswordEdit.requestFocus();
        }else if (!newPasswordEdit.getText().toString().equals(confirmPasswordEdit.getText().toString())) {
            confirmPasswordEdit.requestFocus();
            showToastInfo(R.string.common_msg_pwd_modify_dif_pwd,Toast.LENGTH_SHORT);
        }else {
            // Both fields are equal here, so encrypting either gives the same input. A null result
            // skips storing, and the activity then finishes with RESULT_CANCELED.
            String encryptPwd = mPresenter.encryptPassword(confirmPasswordEdit.getText().toString());
            if (encryptPwd != null) {
                mPresenter.setPassword(encryptPwd);
                mPresenter.setRemember(true);
            }
            setResult(encryptPwd != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
            finish();
            overridePendingTransition(R.anim.activity_right_back, R.anim.activity_left_back);
        }
    }

    /**
     * The confirm text is clickable and fully opaque only when both trimmed fields are non-empty.
     * Otherwise it is disabled at half opacity.
     */
    protected void refreshConfirmState() {
        if(newPasswordEdit.getText().toString().trim().length()>0&&confirmPasswordEdit.getText().toString().trim().length()>0){
            rightText.setEnabled(true);
            rightText.setAlpha(1.0f);
        }else {
            rightText.setEnabled(false);
            rightText.setAlpha(0.5f);
        }
    }

    protected void initData() {
        ImageView title_left_image = (ImageView) findViewById(R.id.title_left_image);
        title_left_image.setBackgroundResource(R.drawable.title_back_btn_s);
        title_left_image.setOnClickListener(this);

        TextView title_center = (TextView) findViewById(R.id.title_center);
        title_center.setText(R.string.local_cfg_pwd_protect);

        rightText = (TextView) findViewById(R.id.title_right_text);
        rightText.setText(R.string.common_confirm);
        rightText.setVisibility(View.VISIBLE);
        rightText.setOnClickListener(this);

        confirmButton = (Button) findViewById(R.id.password_confirm);
        newPasswordEdit = (PasswordEditTextEasy4Ip) findViewById(R.id.new_password_edit);
        // The keyboard is requested for the first field so typing can start at once.
        showSoftInputFromWindow(newPasswordEdit);
        confirmPasswordEdit = (PasswordEditTextEasy4Ip) findViewById(R.id.password_confirm_edit);

        // Each field gets its own WordInputFilter array, each built with a single space.
        InputFilter[] filter =   new InputFilter[] {new WordInputFilter(" ")};
        newPasswordEdit.setFilters(filter);
        confirmPasswordEdit.setFilters(new InputFilter[] {new WordInputFilter(" ")});

        newPasswordEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshConfirmState();
            }
        });
        confirmPasswordEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshConfirmState();
            }
        });

        // The button is wired to the same submit path as the title text but then hidden, so in
        // this layout confirmation goes through the title text.
        confirmButton.setOnClickListener(this);

        confirmButton.setVisibility(View.GONE);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.pwd_setting_step2);
    }

    /**
     * Left empty, because all view setup of this screen is done in initData.
     */
    protected void initView() {

    }

    @Override
    protected void initPresenter() {
        // Creates the presenter that encrypts and stores the password. submitPassword needs it
        // before any confirm click.
        mPresenter = new PasswordSettingPresenter<>(this);
    }

    /**
     * Clicks from any other view id fall through with no action.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_image:
                cancelAndFinish();
                return;
            case R.id.password_confirm:
            case R.id.title_right_text:
                submitPassword();
                return;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is consumed, so the screen closes only through cancelAndFinish with
        // RESULT_CANCELED.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            cancelAndFinish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}

/*
 * Lets a signed-in user change their password with an old-password field, a new-password field and
 * a done button. Each text change re-evaluates isInputValid, which enables the button once the old
 * field is non-blank and the new one has at least 8 trimmed characters. Submitting checks the new
 * password with StringHelper.checkPassword, shows a progress dialog and calls modifyPassword on
 * the account service. A successful reply posts a ReLoginEvent. Both the done button and title
 * action 2 submit, but only the button passes the texts through StringUtils.getAccountPasswd
 * first.
 */
package com.mm.android.usermodule.account;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.mm.android.mobilecommon.base.BaseFragmentActivity;
import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.eventbus.event.account.ReLoginEvent;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.utils.StringHelper;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.utils.WordInputFilter;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;
import com.mm.android.mobilecommon.widget.CommonTitle;

import provider.AppContext;

import com.mm.android.DMSSVDP.R;
import app.resources2.StringRes2;

public class UpdatePasswordActivity extends BaseFragmentActivity implements
        CommonTitle.OnTitleClickListener, ClearPasswordEditText.ITextChangeListener {
    private CommonTitle title;
    private Button doneButton;
    private ClearPasswordEditText oldPasswordEdit;
    private ClearPasswordEditText newPasswordEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_module_activity_setting_update_password);
        initView();
    }

    private void initView() {
        oldPasswordEdit = findViewById(R.id.user_module_modify_passwd_old_et);
        oldPasswordEdit.setCopyAble(true);
        oldPasswordEdit.setNeedEye(true);
        newPasswordEdit = findViewById(R.id.user_module_modify_passwd_new_et);
        newPasswordEdit.setCopyAble(true);
        newPasswordEdit.setNeedEye(true);
        doneButton = findViewById(R.id.user_module_modify_passwd_done_btn);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A rules failure shows its own toast and sends nothing, so no progress dialog is
                // left open.
                if (!checkPasswordRules()) {
                    return;
                }
                showProgressDialog(R.layout.user_module_progress_dialog);
                // Both texts go through StringUtils.getAccountPasswd before being sent; the
                // title-bar path sends them as typed.
                String oldPsd = StringUtils.getAccountPasswd(oldPasswordEdit.getText().toString());
                String newPsd =  StringUtils.getAccountPasswd(newPasswordEdit.getText().toString());
                AppContext.getAccountService().modifyPassword(oldPsd, newPsd, new LCBusinessHandler() {
                    @Override
                    public void handleBusiness(Message msg) {
                        // Drops replies that arrive after the activity is destroyed, before the
                        // progress dialog is touched.
                        if (isActivityDestory()) {
                            return;
                        }
                        dismissProgressDialog();
                        // what 1 and arg1 0 means the call completed, and obj then holds a boolean
                        // result. A false result only toasts the failure.
                        if (msg.what == 1 && msg.arg1 == 0) {
                            boolean updateResult = (boolean) msg.obj;
                            if (updateResult) {
                                toast(StringRes2.user_account_safe_modify_password_success);
                                sendReLoginEvent();
                            } else {
                                toast(StringRes2.user_account_safe_modify_password_faild);
                            }
                        } else if(msg.obj instanceof BusinessException){
                            BusinessException e= (BusinessException)msg.obj;
                            toast(UniBusinessErrorTip.getErrorTip(e, UpdatePasswordActivity.this));
                        }
                    }

                });
            }
        });

        // Listeners and filters are attached before the first updateDoneButton call, so the button
        // starts disabled on empty fields.
        setupInputFilters();
        initTitleBar();
        updateDoneButton(isInputValid());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the new-password field's listener is cleared here; the old field keeps its
        // listener.
        newPasswordEdit.setTextChangeListener(null);
    }

    private void setupInputFilters() {
        newPasswordEdit.setTextChangeListener(this);
        oldPasswordEdit.setTextChangeListener(this);
        // One filter instance is shared by both fields, and each field is also capped at 32
        // characters by LengthFilter.
        InputFilter newRegionFilter = new WordInputFilter("[^a-zA-Z0-9\\!\\#\\$\\%\\(\\)\\*\\+\\,\\-\\.\\/\\<\\=\\>\\?\\@\\[\\\\\\]\\^\\_\\`\\{\\|\\}\\~]*");
        newPasswordEdit.setFilters(new InputFilter[]{newRegionFilter, new InputFilter.LengthFilter(32)});
        oldPasswordEdit.setFilters(new InputFilter[]{newRegionFilter, new InputFilter.LengthFilter(32)});
    }

    private void initTitleBar() {
        title = findViewById(R.id.title);
        title.initView(R.drawable.user_module_title_back, 0,
                StringRes2.user_account_safe_modify_password);
        title.setOnTitleClickListener(this);
    }

    /**
     * The old password only needs a non-blank character; the new one needs at least 8 after
     * trimming. For example, " abc1234 " trims to 7 characters, so the button stays disabled.
     */
    private boolean isInputValid() {
        return oldPasswordEdit.getText().toString().trim().length() > 0 && newPasswordEdit.getText().toString().trim().length() >= 8;
    }

    @Override
    public void onCommonTitleClick(int index) {
        switch (index) {
            case 0:
                finish();
                break;
            // Action 2 submits the same way as the done button, but through submitChange.
            case 2:
                submitChange();
                break;
            default:
                break;
        }
    }

    /**
     * Enabling always comes from isInputValid, while the alpha follows the argument; every caller
     * in this class passes isInputValid(), so the two agree.
     */
    private void updateDoneButton(boolean isEnabled) {
        doneButton.setEnabled(isInputValid());
        if (isEnabled) {
            doneButton.setAlpha(1f);
        } else {
            doneButton.setAlpha(0.5f);
        }
    }

    private boolean checkPasswordRules() {
        String password = newPasswordEdit.getText().toString();
        if (!StringHelper.checkPassword(password)) {
            toast(StringRes2.common_password_inconformity_rules);
            return false;
        }
        return true;
    }

    /**
     * The old password is not checked here; only the new one must pass checkPasswordRules before
     * the request is sent.
     */
    private void submitChange() {

        String password = newPasswordEdit.getText().toString();
        String oldPassword = oldPasswordEdit.getText().toString();

        if (!checkPasswordRules()) {
            return;
        }

        changePassword(oldPassword, password);
    }

    private void changePassword(String oldPassword, String newPassword) {
        showProgressDialog(R.layout.user_module_progress_dialog);
        AppContext.getAccountService().modifyPassword(oldPassword, newPassword, new LCBusinessHandler() {
            @Override
            public void handleBusiness(Message msg) {
                if (isActivityDestory()) {
                    return;
                }
                dismissProgressDialog();
                // Same reply handling as the done-button path, except that the error branch casts
                // obj to BusinessException directly.
                if (msg.what == 1 && msg.arg1 == 0) {
                    boolean updateResult = (boolean) msg.obj;
                    if (updateResult) {
                        toast(StringRes2.user_account_safe_modify_password_success);
                        sendReLoginEvent();
                    } else {
                        toast(StringRes2.user_account_safe_modify_password_faild);
                    }
                }
                else {
                    toast(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, UpdatePasswordActivity.this));

                }
            }
        });
    }

    /**
     * The "NoInvalidToast" flag travels with the re-login event that follows a successful change,
     * under the code "0".
     */
    private void sendReLoginEvent() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("NoInvalidToast", true);
        new ReLoginEvent("0", bundle).notifyEvent();
    }

    @Override
    public void beforeChanged(EditText editText, CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(EditText editText, CharSequence s, int start, int before, int count) {
    }

    /**
     * Runs after every edit in either field, so the button's state follows the current input.
     */
    @Override
    public void afterChanged(EditText editText, Editable s) {
        updateDoneButton(isInputValid());
    }
}

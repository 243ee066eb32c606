/*
 * Runs the second step of user verification: it takes the account passed in the fragment
 * arguments, shows where the code was sent, and submits the entered code as either a registration
 * or a password reset through the account service. initData loads accountInfo and the masked hint,
 * and initView wires the buttons and the code field, so both must run before any click can reach
 * processSubmit or onValidClick. Each service reply comes back through an LCBusinessHandler that
 * checks the fragment is still attached before touching the UI. On success the account is handed
 * back to the calling activity as RESULT_OK and the activity finishes; failures are routed by
 * error code to the code field, an "account exists" dialog or a toast.
 */
package com.mm.android.usermodule.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.entity.user.UniAccountUniversalInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.StringHelper;
import com.mm.android.mobilecommon.widget.SimpleTextChangedListener;
import com.mm.android.usermodule.base.presenter.FragmentPresenter;
import com.mm.android.devicemodule.devicemanager_base.views.ValidEditTextView;

import provider.AppContext;

import com.mm.android.DMSSVDP.R;
import app.resources2.StringRes2;

import app.userverify.VerificationPresenter;

import hint.ValidCodeHintHelper;

public class UserVerificationStep2Fragment extends FragmentPresenter<VerificationPresenter> implements View.OnClickListener, ValidEditTextView.OnValidClickListener{

    /**
     * Read from the arguments in initData and shared by every request; the entered code is written
     * into it before each submit, and it is returned to the caller in returnResult.
     */
    public UniAccountUniversalInfo accountInfo;

    /**
     * Sends the registration with the country string taken from the arguments; the progress dialog
     * stays up until the handler dismisses it.
     */
    private void submitRegister() {
        accountInfo.setValideCode(presenter.getValidCode());
        showProgressDialog(R.layout.common_progressdialog_layout);
        String country = getArguments().getString("USER_VERIFICATION_PARAMETER_COUNTRYS","");
        AppContext.getAccountService().register(accountInfo, country, new LCBusinessHandler() {
            @Override
            public void handleBusiness(Message msg) {
                // The reply can arrive after the fragment is detached or its activity is gone, and
                // returnResult and the dialog calls need a live activity, so late replies are
                // dropped.
                if (isAdded() && getActivity() != null) {
                    dismissProgressDialog();
                    // what == 1 means success; otherwise obj is expected to carry the
                    // BusinessException that onBusinessFailure classifies.
                    if (msg.what == 1) {
                        toast(StringRes2.user_register_register_success, 20000);
                        returnResult();
                    } else {
                        BusinessException e = (BusinessException) msg.obj;
                        onBusinessFailure(e);
                    }
                }
            }
        });
    }

    /**
     * Same flow as submitRegister, but calls forgetPassword and sends no country.
     */
    private void submitResetPassword() {
        accountInfo.setValideCode(presenter.getValidCode());
        showProgressDialog(R.layout.common_progressdialog_layout);
        AppContext.getAccountService().forgetPassword(accountInfo, new LCBusinessHandler() {
            @Override
            public void handleBusiness(Message msg) {
                if (isAdded() && getActivity() != null) {
                    dismissProgressDialog();
                    if (msg.what == 1) {
                        toast(StringRes2.user_forget_pwd_forget_pwd_success, 20000);
                        returnResult();
                    } else {
                        BusinessException e = (BusinessException) msg.obj;
                        onBusinessFailure(e);
                    }
                }
            }
        });
    }

    private void showRegisterExistDialog() {
        // Phone accounts get the phone-specific title; every other account type gets the email
        // title.
        int titleId = presenter.getAccountType() == UniAccountUniversalInfo.AccountType.Phone
                ? StringRes2.user_register_register_failed_for_exist_phone
                : StringRes2.user_register_register_failed_for_exist_email;
        new LCAlertDialog.Builder(getActivity())
                .setTitle(titleId)
                .setCancelButton(StringRes2.common_button_cancel, null)
                .setConfirmButton(StringRes2.user_register_register_failed_and_login_now,
                        new LCAlertDialog.OnClickListener() {
                            @Override
                            public void onClick(LCAlertDialog dialog, int which, boolean checked) {
                                // Confirming only finishes the activity; no result is set, so the
                                // caller sees the default result rather than RESULT_OK.
                                finishActivity();
                            }
                        })
                .create().show(getActivity().getSupportFragmentManager(), null);
    }

    private void goBack() {
        // With one entry, presumably this step alone, the activity finishes; with two or more, the
        // previous step is popped back into view.
        if (getFragmentManager().getBackStackEntryCount() > 1) {
            getFragmentManager().popBackStack();
        } else {
            finishActivity();
        }
    }

    private void finishActivity() {
        getActivity().finish();
    }

    public static Fragment newInstance() {
        return new UserVerificationStep2Fragment();
    }

    /**
     * Codes 23020, 23021 and 23022 are shown on the code field through the presenter. 23002 always
     * opens the account-exists dialog, while 23003 does so only during registration; during a
     * reset it falls through to a plain toast like every other code.
     */
    private void onBusinessFailure(BusinessException e) {
        int errorcode = e.errorCode;
        if (errorcode == 23020
                || errorcode == 23021
                || errorcode == 23022) {
            presenter.showValidCodeError(UniBusinessErrorTip.getErrorTip(e, getActivity()));
        } else if (errorcode == 23002
                || (errorcode == 23003 && presenter.getUsage() == UniAccountUniversalInfo.Usage.Register)) {
            showRegisterExistDialog();
        } else {
            toast(UniBusinessErrorTip.getErrorTip(e, getActivity()), 0);
        }
    }

    private void returnResult() {
        // Clears the presenter's verification state first. The account is then stored under the
        // same key initData reads, and setResult comes before finish so the caller receives it.
        presenter.clearVerifyState();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("USER_VERIFICATION_PARAMETER", accountInfo);
        intent.putExtras(bundle);
        getActivity().setResult(Activity.RESULT_OK, intent);
        finishActivity();
    }

    /**
     * Only Register and ResetPassword usages send anything; any other usage leaves the click with
     * no effect. The log masks the code.
     */
    public void processSubmit() {
        accountInfo.setValideCode(presenter.getValidCode());
        LogHelper.d("UserModule", "UserVerificationStep2Fragment.processSubmit, validcode:***", null);
        if (presenter.getUsage() == UniAccountUniversalInfo.Usage.Register) {
            submitRegister();
        } else if (presenter.getUsage() == UniAccountUniversalInfo.Usage.ResetPassword) {
            submitResetPassword();
        }
    }

    @Override
    public void onValidClick() {
        // Requests a fresh code for the same account. Success lets the presenter update its resend
        // state; error 2026 shows a hint chosen by account type, phone or email, and any other
        // error is shown as a toast.
        showProgressDialog(R.layout.common_progressdialog_layout);
        AppContext.getAccountService().requestValidCode(accountInfo, new LCBusinessHandler() {

            @Override
            public void handleBusiness(Message msg) {
                if (isAdded() && getActivity() != null) {
                    dismissProgressDialog();
                    if (msg.what == 1) {
                        presenter.onValidCodeSent();
                    } else {
                        BusinessException exception = (BusinessException) msg.obj;
                        if (exception.errorCode == 2026) {
                            ValidCodeHintHelper.showHint(getActivity(),
                                    presenter.getAccountType() == UniAccountUniversalInfo.AccountType.Phone ? "GetValidCodeToPhone" : "GetValidCodeToEmail");
                        } else {
                            toast(UniBusinessErrorTip.getErrorTip(exception, getActivity()), 0);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        accountInfo = (UniAccountUniversalInfo) getArguments().getSerializable(
                "USER_VERIFICATION_PARAMETER");
        // Without an account in the arguments no hint is set and the presenter keeps its default
        // text.
        if (accountInfo == null) {
            return;
        }
        String accountTip = accountInfo.getAccount();
        // A phone gets its masked number in the phone message, and an email its masked address in
        // the email message; any other type shows the raw account string.
        if (accountInfo.getAccountType() == UniAccountUniversalInfo.AccountType.Phone) {
            accountTip = getResources().getString(
                    StringRes2.user_verify_valid_code_valid_code_sent_to_phone_number,
                    StringHelper.getSecretPhone(accountTip));
        } else if (accountInfo.getAccountType() == UniAccountUniversalInfo.AccountType.Email) {
            accountTip = String
                    .format(getResources()
                            .getString(StringRes2.user_verify_valid_code_valid_code_sent_to_email_address),
                            StringHelper.getSecretEmail(accountInfo.getAccount()));
        }
        presenter.setHintText(accountTip);
    }

    @Override
    protected void initView() {
        presenter.setClickListeners(this,
                R.id.submit_button,
                R.id.title_back,
                R.id.back_to_login,
                R.id.title_direct_btn,
                R.id.valid_code_again);
        presenter.setValidEditCallback(this);
        presenter.addTextChangedListener(new SimpleTextChangedListener() {
            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString().trim();
                // Submit is enabled only when the trimmed text is non-empty, so typing "  " keeps
                // it disabled.
                presenter.setSubmitEnabled(str.length() != 0);
            }
        });
    }

    @Override
    protected Class<? extends VerificationPresenter> getPresenterClass() {
        // The presenter class comes from the integer verification type in the arguments, with 0
        // used when it is absent.
        return VerificationPresenter.fromType( getArguments().getInt("USER_VERIFICATION_TYPE", 0) );
    }

    @Override
    public void onClick(View v) {
        LogHelper.d("UserModule", "UserVerificationStep2Fragment.onClick, begin...", null);
        int id = v.getId();
        // title_back may pop to the previous step, whereas back_to_login and title_direct_btn
        // always finish the activity without a result; valid_code_again behaves the same as the
        // field's own resend callback.
        if (id == R.id.submit_button) {
            LogHelper.d("UserModule", "UserVerificationStep2Fragment.onClick, click->submit_button", null);
            processSubmit();
        } else if (id == R.id.title_back) {
            LogHelper.d("UserModule", "UserVerificationStep2Fragment.onClick, click->title_back", null);
            goBack();
        } else if (id == R.id.back_to_login) {
            LogHelper.d("UserModule", "UserVerificationStep2Fragment.onClick, click->back_to_login", null);
            finishActivity();
        } else if (id == R.id.title_direct_btn) {
            LogHelper.d("UserModule", "UserVerificationStep2Fragment.onClick, click->title_direct_btn", null);
            finishActivity();
        } else if (id == R.id.valid_code_again) {
            onValidClick();
        }
    }
}

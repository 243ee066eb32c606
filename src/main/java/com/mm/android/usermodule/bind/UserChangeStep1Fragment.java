/*
 * Collects a phone number or e-mail for binding, changing or exporting an account, runs a slider
 * verification and then opens step 2. onAttach reads the verification type from the arguments and
 * sets the account type and function code, which initData, the listeners and onSubmit all rely on.
 * Text listeners and the protocol toggle keep the submit button enabled only while the input is
 * valid and, where required, the protocol is accepted. onSubmit builds an account info object and
 * hands it to an activity-scoped slider view model. A successful verification result then pushes
 * the step 2 fragment with a copy of the arguments plus that info.
 */
package com.mm.android.usermodule.bind;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.entity.user.AccountFunctionSpec;
import com.mm.android.mobilecommon.entity.user.UniAccountUniversalInfo;
import com.mm.android.mobilecommon.utils.DisplayUtil;
import com.mm.android.mobilecommon.utils.StringHelper;
import com.mm.android.mobilecommon.verifylogin.sliderverify.SliderVerifyDialog;
import com.mm.android.mobilecommon.verifylogin.sliderverify.SliderVerifyViewModel;
import com.mm.android.mobilecommon.verifylogin.sliderverify.ToastInfo;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.mobilecommon.widget.SimpleTextChangedListener;
import com.mm.android.usermodule.base.presenter.FragmentPresenter;

import app.resources2.AnimationIds;
import com.mm.android.DMSSVDP.R;
import app.resources2.StringRes2;

import provider.AppContext;

import delegate.UserChangeStep1ViewModel;

import hint.ValidCodeHintHelper;

public class UserChangeStep1Fragment extends FragmentPresenter<UserChangeStep1ViewModel> implements View.OnClickListener, CommonTitle.OnTitleClickListener {

    private UniAccountUniversalInfo.AccountType accountType;
    private int accountFunction;

    public UserChangeStep1Fragment() {

    }

    public static Fragment newInstance() {
        return new UserChangeStep1Fragment();
    }

    /**
     * Copying the arguments into a new Bundle leaves this fragment's own arguments unchanged, so
     * coming back to it still shows the original data.
     */
    private void openStep2(final UniAccountUniversalInfo accountInfo) {
        DisplayUtil.closeInputMethod(getActivity());
        Bundle newExtras = new Bundle(getArguments());

        // For a change, the new account goes under a separate key, so step 2 still finds the
        // current account under USER_VERIFICATION_PARAMETER.
        if (accountFunction == 5) {
            newExtras.putSerializable("USER_VERIFICATION_PARAMETER_NEW", accountInfo);
        } else {
            newExtras.putSerializable("USER_VERIFICATION_PARAMETER", accountInfo);
        }

        Fragment fragment = UserChangeStep2Fragment.newInstance();
        fragment.setArguments(newExtras);

        FragmentTransaction ft = getFragmentManager().beginTransaction();

        ft.setCustomAnimations(AnimationIds.user_module_slide_in_right, AnimationIds.user_module_slide_out_left, AnimationIds.user_module_slide_left_back_in, AnimationIds.user_module_slide_right_back_out);
        // Step 1 is hidden rather than replaced, so its input survives, and popping the back stack
        // shows it again with the pop animations.
        ft.hide(this).add(R.id.comment, fragment).addToBackStack(null);
        ft.commitAllowingStateLoss();
    }

    private void showSliderVerify(UniAccountUniversalInfo accountUniversalInfo) {
        if (getActivity() == null) return;
        //显示滑动验证框
        FragmentActivity mActivity = getActivity();
        // The view model is requested from the activity, not the fragment, so it lives as long as
        // the activity, and the dialog, shown on the activity's fragment manager, can be handed
        // the same instance.
        SliderVerifyViewModel sliderModel = new ViewModelProvider(mActivity).get(SliderVerifyViewModel.class);
        // The observers are tied to the view lifecycle, so they stop once this fragment's view is
        // destroyed.
        // Observers from an earlier submit are dropped first, so one result opens step 2 once.
        sliderModel.getLoading().removeObservers(getViewLifecycleOwner());
        sliderModel.getVerifyResult().removeObservers(getViewLifecycleOwner());
        sliderModel.getToastData().removeObservers(getViewLifecycleOwner());
        sliderModel.getLoading().observe(getViewLifecycleOwner(), this::showLoadingDialog);
        sliderModel.getVerifyResult().observe(getViewLifecycleOwner(), (verifyRet) -> onVerifyResult(sliderModel, verifyRet));
        sliderModel.getToastData().observe(getViewLifecycleOwner(), this::onVerifyToast);
        // The account info is stored in the view model before the dialog is shown, and
        // onVerifyResult later reads it back from there to open step 2.
        sliderModel.setAccountInfo(accountUniversalInfo);
        new SliderVerifyDialog().show(mActivity.getSupportFragmentManager(), SliderVerifyDialog.class.getSimpleName());
    }

    /**
     * When changing the account, shows a toast and returns true if the entered account
     * equals the one passed in the arguments.
     */
    private boolean isSameAccountAsCurrent() {
        if (this.accountFunction == 5) {
            Bundle bundle = getArguments();

            if (null == bundle) {
                return false;
            }

            UniAccountUniversalInfo accountInfo = (UniAccountUniversalInfo) bundle.getSerializable("USER_VERIFICATION_PARAMETER");

            // The toast appears only for phone or e-mail types, but a match returns true either
            // way, which makes onSubmit stop.
            if (accountInfo.getAccount().equals(viewModel.getAccount())) {
                if (this.accountType == UniAccountUniversalInfo.AccountType.Phone) {
                    toast(StringRes2.user_account_info_the_same_phone_number, 0);
                } else if (this.accountType == UniAccountUniversalInfo.AccountType.Email) {
                    toast(StringRes2.user_account_info_the_same_email_address, 0);
                }

                return true;
            }
        }

        return false;
    }

    private void setupEmailInput() {
        viewModel.setTitle(StringRes2.user_account_info_bind_email_address);
        viewModel.setPhoneMode(false);
        viewModel.setHint(StringRes2.user_register_or_forget_pwd_please_input_email);

        // Each edit recomputes the submit state: the e-mail has to be valid, and the protocol has
        // to be checked only when the view model says it is required.
        SimpleTextChangedListener emailChangedListener = new SimpleTextChangedListener() {
            @Override
            public void afterTextChanged(Editable s) {
                boolean enable = isEmailValid();
                if (viewModel.isProtocolRequired()) {
                    enable = enable && isProtocolAccepted();
                }
                viewModel.setSubmitEnabled(enable);
            }
        };
        viewModel.setEmailTextChangedListener(emailChangedListener);
    }

    private void setupPhoneInput() {
        viewModel.setTitle(StringRes2.user_account_info_bind_phone_number);
        viewModel.setPhoneMode(true);
        viewModel.setHint(StringRes2.user_register_or_forget_pwd_please_input_phone);
        SimpleTextChangedListener phoneChangedListener = new SimpleTextChangedListener() {
            @Override
            public void afterTextChanged(Editable s) {
                boolean enable = isPhoneNumberValid();
                if (viewModel.isProtocolRequired()) {
                    enable = enable && isProtocolAccepted();
                }
                viewModel.setSubmitEnabled(enable);
            }
        };
        viewModel.setPhoneTextChangedListener(phoneChangedListener);
    }

    /**
     * Observer for the slider model's loading flag; true shows the progress dialog and false
     * dismisses it.
     */
    private void showLoadingDialog(Boolean isLoading) {
        if (isLoading) showProgressDialog(R.layout.common_progressdialog_layout);
        else dismissProgressDialog();
    }

    private void onVerifyResult(SliderVerifyViewModel vm, SliderVerifyViewModel.VerifyResult verifyRet) {
        // Only a successful result moves on, so a failed slide leaves the user on this screen to
        // try again.
        if (verifyRet.getSuccess()) {
            openStep2(vm.getAccountInfo());
        }
    }

    private void onVerifyToast(ToastInfo toastInfo) {
        // A server-supplied message is shown as it is; otherwise the error code picks between a
        // valid-code hint, chosen by account type, and a generic tip looked up from the code.
        if (SliderVerifyViewModel.hasDMSSErrorMessage(toastInfo)) {
            toast(toastInfo.getErrorMessage());
        } else {
            int errorCode = toastInfo.getErrorCode();
            if (errorCode == 2026) {
                ValidCodeHintHelper.showHint(getActivity(),
                        accountType == UniAccountUniversalInfo.AccountType.Phone ? "GetValidCodeToPhone" : "GetValidCodeToEmail");
            } else {
                toast(UniBusinessErrorTip.getErrorTip(errorCode, getActivity()), 0);
            }
        }
    }

    public boolean isPhoneNumberValid() {
        // Checks only the length, so "13800000000" (11 characters) passes and any 10-character
        // entry fails.
        return viewModel.getAccount().length() >= 11;
    }

    public boolean isProtocolAccepted() {
        return viewModel.isProtocolChecked();
    }

    /**
     * Requires the account type and function set in onAttach; the default usage BindAccount holds
     * for any function other than 5 or 7.
     */
    public void onSubmit() {
        if (isSameAccountAsCurrent()) {
            return;
        }

        final UniAccountUniversalInfo accountInfo = new UniAccountUniversalInfo();

        accountInfo.setAccountType(accountType);

        UniAccountUniversalInfo.Usage usage = UniAccountUniversalInfo.Usage.BindAccount;
        if (accountFunction == 5) {
            usage = UniAccountUniversalInfo.Usage.ChangeAccount;
        } else if (accountFunction == 7) {
            usage = UniAccountUniversalInfo.Usage.ExportAccountInfo;
        }

        // The country comes from the logged-in account, not from the input.
        accountInfo.setCountry(AppContext.getAccountService().getAccountCountry());
        accountInfo.setUsage(usage);
        accountInfo.setAccount(viewModel.getAccount());

        showSliderVerify(accountInfo);
    }

    @Override
    protected void initData() {
        viewModel.setSubmitEnabled(false);
        // Input is enabled only for functions 2 and 3; the function 5 branch below disables it
        // again, and function 7 keeps it disabled while filling in the account itself.
        viewModel.setInputEnabled(accountFunction == 3
                || accountFunction == 2);

        // The setup methods set a default title first, so the function-specific titles below must
        // come after them to override it.
        if (accountType == UniAccountUniversalInfo.AccountType.Phone) {
            setupPhoneInput();
        } else {
            setupEmailInput();
        }

        if (accountFunction == 5) {
            viewModel.setTitle(StringRes2.user_account_info_change_account);
            viewModel.setInputEnabled(false); //不可写入账号
        } else if (accountFunction == 7) {
            viewModel.setTitle(StringRes2.user_account_apply_export);
            viewModel.setNextButtonText(StringRes2.common_button_next_step);
            // The data goes to the account's own e-mail, which the code is sent to.
            viewModel.setAccount(AppContext.getAccountService().getAccountEmail());
        }

        ClickableSpan servicePolicySpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                AppContext.getPolicyProvider().goUserPolicy(getActivity());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                // Both spans drop the default underline and use the main theme colour, so the two
                // policy links look the same.
                ds.setColor(getResources().getColor(R.color.color_common_default_main_bg));
            }
        };

        ClickableSpan privacyPolicySpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                AppContext.getPolicyProvider().goPrivacyPolicy(getActivity());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.color_common_default_main_bg));
            }
        };
        viewModel.setPolicyText(getResources().getString(StringRes2.user_register_service_policy),
                getResources().getString(StringRes2.user_register_privacy_policy),
                servicePolicySpan, privacyPolicySpan);
    }

    public boolean isEmailValid() {
        return StringHelper.isEmail(viewModel.getAccount());
    }

    @Override
    protected void bindClickListeners() {
        super.bindClickListeners();
        // Clicks on the submit button and the protocol checkbox are both routed to onClick, which
        // tells them apart by view id.
        viewModel.setClickListeners(this, R.id.submit_button, R.id.protocol_iv);
        viewModel.setTitleClickListener(this);
    }

    @Override
    protected Class<UserChangeStep1ViewModel> getViewModelClass() {
        return UserChangeStep1ViewModel.class;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        final Bundle bundle = getArguments();
        // getArguments is used without a null check, so arguments must be set before this fragment
        // is attached, as the activity and openStep2 both do.
        final int userVerificationType = bundle.getInt("USER_VERIFICATION_TYPE", 0);

        // An account type code of 0 means phone; every other value, including unknown ones, is
        // treated as e-mail.
        if (AccountFunctionSpec.getAccountType(userVerificationType) == 0) {
            this.accountType = UniAccountUniversalInfo.AccountType.Phone;
        } else {
            this.accountType = UniAccountUniversalInfo.AccountType.Email;
        }

        this.accountFunction = AccountFunctionSpec.getAccountFunction(userVerificationType);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.submit_button) {
            onSubmit();
        } else if (id == R.id.protocol_iv) {
            // The submit state is recomputed after the toggle, by the same rule as the text
            // listeners, because accepting or withdrawing the protocol can change it without any
            // text edit.
            viewModel.toggleProtocol();
            boolean enable;
            if (accountType == UniAccountUniversalInfo.AccountType.Phone) {
                enable = isPhoneNumberValid();
                if (viewModel.isProtocolRequired()) {
                    enable = enable && isProtocolAccepted();
                }
                viewModel.setSubmitEnabled(enable);
            } else {
                enable = isEmailValid();
                if (viewModel.isProtocolRequired()) {
                    enable = enable && isProtocolAccepted();
                }
                viewModel.setSubmitEnabled(enable);
            }
        }

    }

    @Override
    public void onCommonTitleClick(int id) {
        // For title id 0, this follows the activity's back handling: pop while more than one
        // fragment is stacked, otherwise finish the activity. The keyboard is closed first.
        if (id == 0) {
            DisplayUtil.closeInputMethod(getActivity());
            if (getFragmentManager().getBackStackEntryCount() > 1) {
                getFragmentManager().popBackStack();
            } else {
                getActivity().finish();
            }
        }
    }
}

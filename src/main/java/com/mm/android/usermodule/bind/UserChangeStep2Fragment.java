/*
 * Second step of an account verification-code flow: it takes a code the user typed and submits it
 * for the action encoded in its arguments. onAttach decodes the USER_VERIFICATION_TYPE integer
 * into an account type id and an account function, and reads the serialized account info. initData
 * then picks the title, tip and button label from those fields. On submit, the typed code is
 * stored on the shared account info and one service call runs per function. Every callback first
 * checks that the fragment is still attached, then either finishes the activity with RESULT_OK,
 * opens step 1, or shows the error. Resending a code goes through an activity-scoped slider-verify
 * view model whose successful result restarts the countdown.
 */
package com.mm.android.usermodule.bind;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.entity.user.AccountCancellationInfo;
import com.mm.android.mobilecommon.entity.user.AccountFunctionSpec;
import com.mm.android.mobilecommon.entity.user.UniAccountUniversalInfo;
import com.mm.android.mobilecommon.entity.user.UniUserInfo;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.utils.DisplayUtil;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.StringHelper;
import com.mm.android.mobilecommon.verifylogin.sliderverify.SliderVerifyDialog;
import com.mm.android.mobilecommon.verifylogin.sliderverify.SliderVerifyViewModel;
import com.mm.android.mobilecommon.verifylogin.sliderverify.ToastInfo;
import com.mm.android.mobilecommon.verifylogin.utils.AreaCodeManager;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.mobilecommon.widget.SimpleTextChangedListener;
import com.mm.android.usermodule.base.presenter.FragmentPresenter;
import com.mm.android.devicemodule.devicemanager_base.views.ValidEditTextView;

import provider.AppContext;

import app.resources2.AnimationIds;
import com.mm.android.DMSSVDP.R;
import app.resources2.StringRes2;

import hint.ValidCodeHintHelper;

import org.greenrobot.eventbus.EventBus;

import delegate.UserChangeStep2Delegate;

/**
 * Presenter whose viewDelegate (a UserChangeStep2Delegate) owns the views; the fragment handles
 * button clicks, the resend-code click and the title bar clicks.
 */
public class UserChangeStep2Fragment extends FragmentPresenter<UserChangeStep2Delegate>
        implements View.OnClickListener, ValidEditTextView.OnValidClickListener, CommonTitle.OnTitleClickListener {
    /**
     * Decoded from USER_VERIFICATION_TYPE by AccountFunctionSpec. It chooses the title, the submit
     * label and the service call. Values 2 to 8 have branches in submitValidCode, and any other
     * value submits nothing.
     */
    private int accountFunction;
    /**
     * Raw type id from AccountFunctionSpec: 0 selects phone and any other value selects email. It
     * is kept so navigateToStep1 can rebuild a spec with the same type.
     */
    private int accountTypeId;
    private UniAccountUniversalInfo.AccountType accountType;
    /**
     * One object shared across the flow: the valid code, area code and country are written into it
     * before it is handed to the account service or passed on to step 1.
     */
    private UniAccountUniversalInfo accountInfo;
    /**
     * True only when the config service's account switch flag equals 1. navigateToStep1 reads it,
     * and only in the email case.
     */
    private boolean accountSwitchDisabled;
    /**
     * View lifecycle owner the slider observers were last registered with. Comparing against it
     * stops repeated resend taps from adding duplicate LiveData observers.
     */
    private LifecycleOwner sliderObserverOwner;

    /**
     * Sets no arguments itself. The caller must call setArguments before attach, because onAttach
     * reads getArguments without a null check.
     */
    public static Fragment newInstance() {
        return new UserChangeStep2Fragment();
    }

    @Override
    protected Class<? extends UserChangeStep2Delegate> getPresenterClass() {
        return UserChangeStep2Delegate.class;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Read in onAttach, which runs before the view exists, so initData and later callbacks
        // already see all fields filled.
        this.accountSwitchDisabled = AppContext.getConfigService().getAccountSwitchFlag() == 1;
        Bundle bundle = this.getArguments();
        // A missing key yields 0, which AccountFunctionSpec then decodes like any other spec.
        int anInt = bundle.getInt("USER_VERIFICATION_TYPE", 0);
        this.accountTypeId = AccountFunctionSpec.getAccountType(anInt);
        // Only an exact 0 means phone. For example, a decoded id of 1 or 2 both lead to the email
        // branch.
        if (this.accountTypeId == 0) {
            this.accountType = UniAccountUniversalInfo.AccountType.Phone;
        } else {
            this.accountType = UniAccountUniversalInfo.AccountType.Email;
        }
        this.accountFunction = AccountFunctionSpec.getAccountFunction(anInt);
        // For function 5 the new account comes from the _NEW key. The old account stays under
        // USER_VERIFICATION_PARAMETER and is read again in submitAccountChange.
        if (this.accountFunction == 5) {
            this.accountInfo = (UniAccountUniversalInfo) bundle.getSerializable("USER_VERIFICATION_PARAMETER_NEW");
        } else {
            this.accountInfo = (UniAccountUniversalInfo) bundle.getSerializable("USER_VERIFICATION_PARAMETER");
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The extra option is hidden first so that initPhoneView can turn it back on for function
        // 6. Reversing the order would always hide it.
        viewDelegate.setExtraOptionVisible(false);
        if (this.accountType == UniAccountUniversalInfo.AccountType.Phone) {
            this.initPhoneView();
        } else {
            this.showEmailTip();
        }
        // Function 6 leads to another screen, so its button reads "next step"; function 8 gets its
        // own confirm label, and every other function uses the plain confirm text.
        if (this.accountFunction == 6) {
            viewDelegate.setSubmitText(StringRes2.common_button_next_step);
        } else if (this.accountFunction == 8) {
            viewDelegate.setSubmitText(StringRes2.user_account_cancellation_confirm);
        } else {
            viewDelegate.setSubmitText(StringRes2.common_button_confirm);
        }
        // The resend countdown starts as soon as the screen is set up; onVerifyResult starts it
        // again after each successful slider check.
        viewDelegate.startCountDown();
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        // Both the submit button and the resend link are routed through onClick.
        viewDelegate.setOnClickListener(this, R.id.submit_button, R.id.valid_code_again);
        viewDelegate.setTitleClickListener(this);
        viewDelegate.setValidCodeListener(this);
        viewDelegate.addTextChangedListener(new SimpleTextChangedListener() {
            @Override
            public void afterTextChanged(Editable editable) {
                // The submit button is enabled only when the trimmed input is non-empty, so an
                // input of only spaces keeps it disabled.
                UserChangeStep2Fragment.this.viewDelegate.setSubmitEnabled(editable.toString().trim().length() > 0);
            }
        });
    }

    /**
     * Phone variant of the header: the title comes from getPhoneTipRes and the tip is formatted
     * with a masked form of the account's phone number.
     */
    @SuppressLint("StringFormatInvalid")
    private void initPhoneView() {
        viewDelegate.setTitle(this.getPhoneTipRes());
        String tip = this.getResources().getString(StringRes2.user_verify_valid_code_valid_code_sent_to_phone_number, StringHelper.getSecretPhone(this.accountInfo.getAccount()));
        LogHelper.d("UserModule", "UserChangeStep2Fragment.initPhoneView, tip:" + tip, null);
        viewDelegate.setTip(tip);
        // Only the phone path with function 6 shows the extra option; the email path never does.
        if (this.accountFunction == 6) {
            viewDelegate.setExtraOptionVisible(true);
        }
    }

    private void showEmailTip() {
        viewDelegate.setTitle(this.getTitleRes());
        // The email tip is built with String.format on the raw resource string rather than
        // getString with format arguments; the masked email fills the placeholder.
        String tip = String.format(this.getResources().getString(StringRes2.user_verify_valid_code_valid_code_sent_to_email_address), StringHelper.getSecretEmail(this.accountInfo.getAccount()));
        viewDelegate.setTip(tip);
    }

    private void submitValidCode() {
        // The code is stored before dispatching, so every service call below receives it inside
        // accountInfo.
        this.accountInfo.setValideCode(viewDelegate.getValidCode());
        if (this.accountFunction == 2) {
            this.bindAccount();
        } else if (this.accountFunction == 3) {
            this.skipStep();
        } else if (this.accountFunction == 4) {
            this.unbindAccount();
        } else if (this.accountFunction == 6) {
            this.verifyValidCode();
        } else if (this.accountFunction == 5) {
            this.submitAccountChange();
        } else if (this.accountFunction == 8) {
            this.submitCancellation();
        } else if (this.accountFunction == 7) {
            this.exportAccountInfo();
        }
    }

    // Nothing is submitted for this account function.
    private void skipStep() {
    }

    /**
     * The code is checked on the server. On success, message.obj replaces the typed code with the
     * returned string, which then travels to step 1 inside accountInfo.
     */
    private void verifyValidCode() {
        this.showProgressDialog(R.layout.common_progressdialog_layout);
        AppContext.getAccountService().checkValidCode(this.accountInfo, new LCBusinessHandler() {
            @Override
            public void handleBusiness(Message message) {
                // The callback can arrive after the fragment has been removed. Without this guard,
                // getActivity() could be null and the UI calls would fail.
                if (UserChangeStep2Fragment.this.isAdded() && UserChangeStep2Fragment.this.getActivity() != null) {
                    UserChangeStep2Fragment.this.dismissProgressDialog();
                    if (message.what == 1) {
                        UserChangeStep2Fragment.this.accountInfo.setValideCode((String) message.obj);
                        UserChangeStep2Fragment.this.navigateToStep1();
                    } else {
                        BusinessException exception = (BusinessException) message.obj;
                        // Codes 23020, 23021 and 23022 are shown inline under the input through
                        // showError; any other code is shown as a toast.
                        switch (exception.errorCode) {
                            case 23020:
                            case 23021:
                            case 23022:
                                UserChangeStep2Fragment.this.viewDelegate.showError(UniBusinessErrorTip.getErrorTip(exception, UserChangeStep2Fragment.this.getActivity(), new int[0]));
                                break;
                            default:
                                UserChangeStep2Fragment.this.toast(UniBusinessErrorTip.getErrorTip(exception, UserChangeStep2Fragment.this.getActivity(), new int[0]), 0);
                        }
                    }

                }
            }
        });
    }

    /**
     * Opens step 1 to enter the new account. The spec always carries function 5 with the current
     * type id, and for email, when switching is allowed, it is passed through
     * AccountFunctionSpec.switchAccountType.
     */
    public void navigateToStep1() {
        DisplayUtil.closeInputMethod(this.getActivity());
        Bundle bundle = new Bundle();
        int accountFunction;
        if (this.accountType == UniAccountUniversalInfo.AccountType.Email && !this.accountSwitchDisabled) {
            accountFunction = AccountFunctionSpec.switchAccountType(AccountFunctionSpec.makeAccountFunctionSpec(this.accountTypeId, 5));
        } else {
            accountFunction = AccountFunctionSpec.makeAccountFunctionSpec(this.accountTypeId, 5);
        }
        bundle.putInt("USER_VERIFICATION_TYPE", accountFunction);
        // The verified account info goes under the plain key, while this fragment's function-5
        // path reads the new account from the _NEW key.
        bundle.putSerializable("USER_VERIFICATION_PARAMETER", this.accountInfo);
        Fragment frg = UserChangeStep1Fragment.newInstance();
        frg.setArguments(bundle);
        // This fragment is hidden, not removed, and step 1 is added on top with a back stack
        // entry, so Back returns here. commitAllowingStateLoss lets the commit run even after the
        // state has been saved, at the cost of losing it on restore.
        this.getFragmentManager().beginTransaction().setCustomAnimations(AnimationIds.user_module_slide_in_right, AnimationIds.user_module_slide_out_left, AnimationIds.user_module_slide_left_back_in, AnimationIds.user_module_slide_right_back_out).hide(this).add(R.id.comment, frg).addToBackStack((String) null).commitAllowingStateLoss();
    }

    /**
     * Sends accountInfo to bindEmailOrPhone; on success it toasts, returns RESULT_OK and finishes
     * the activity.
     */
    private void bindAccount() {
        this.showProgressDialog(R.layout.common_progressdialog_layout);
        AppContext.getAccountService().bindEmailOrPhone(this.accountInfo, new LCBusinessHandler() {
            @Override
            public void handleBusiness(Message message) {
                if (UserChangeStep2Fragment.this.isAdded() && UserChangeStep2Fragment.this.getActivity() != null) {
                    UserChangeStep2Fragment.this.dismissProgressDialog();
                    if (message.what == 1) {
                        UserChangeStep2Fragment.this.toast(StringRes2.user_account_info_bind_account_success, 20000);
                        // RESULT_OK tells the caller the operation went through.
                        UserChangeStep2Fragment.this.getActivity().setResult(Activity.RESULT_OK);
                        UserChangeStep2Fragment.this.getActivity().finish();
                    } else {
                        BusinessException exception = (BusinessException) message.obj;
                        switch (exception.errorCode) {
                            case 23020:
                            case 23021:
                            case 23022:
                                UserChangeStep2Fragment.this.viewDelegate.showError(UniBusinessErrorTip.getErrorTip(exception, UserChangeStep2Fragment.this.getActivity(), new int[0]));
                                break;
                            default:
                                UserChangeStep2Fragment.this.toast(UniBusinessErrorTip.getErrorTip(exception, UserChangeStep2Fragment.this.getActivity(), new int[0]), 0);
                        }
                    }

                }
            }
        });
    }

    /**
     * Same pattern as bindAccount. After a successful unbind, clearAccount runs before the result
     * is set and the activity finishes.
     */
    private void unbindAccount() {
        this.showProgressDialog(R.layout.common_progressdialog_layout);
        AppContext.getAccountService().unbindEmailOrPhone(this.accountInfo, new LCBusinessHandler() {
            @Override
            public void handleBusiness(Message message) {
                if (UserChangeStep2Fragment.this.isAdded() && UserChangeStep2Fragment.this.getActivity() != null) {
                    UserChangeStep2Fragment.this.dismissProgressDialog();
                    if (message.what == 1) {
                        UserChangeStep2Fragment.this.toast(StringRes2.user_account_info_unbind_account_success, 20000);
                        AppContext.getAccountService().clearAccount();
                        UserChangeStep2Fragment.this.getActivity().setResult(Activity.RESULT_OK);
                        UserChangeStep2Fragment.this.getActivity().finish();
                    } else {
                        BusinessException exception = (BusinessException) message.obj;
                        switch (exception.errorCode) {
                            case 23020:
                            case 23021:
                            case 23022:
                                UserChangeStep2Fragment.this.viewDelegate.showError(UniBusinessErrorTip.getErrorTip(exception, UserChangeStep2Fragment.this.getActivity(), new int[0]));
                                break;
                            default:
                                UserChangeStep2Fragment.this.toast(UniBusinessErrorTip.getErrorTip(exception, UserChangeStep2Fragment.this.getActivity(), new int[0]), 0);
                        }
                    }

                }
            }
        });
    }

    /**
     * Maps the function to the phone title. Function 7 shares the default binding title here,
     * whereas getTitleRes gives 7 its own export title for email.
     */
    private int getPhoneTipRes() {
        switch (this.accountFunction) {
            case 2:
            case 3:
                return StringRes2.user_account_info_bind_phone_number;
            case 4:
                return StringRes2.user_account_info_verify_phone_number;
            case 5:
                return StringRes2.user_account_info_change_account;
            case 6:
                return StringRes2.user_account_info_verify_phone_number;
            case 7:
            default:
                return StringRes2.user_account_info_bind_phone_number;
            case 8:
                return StringRes2.user_account_cancellation;
        }
    }

    /**
     * Sends both the old binding, read from the arguments, and the new one (accountInfo) to
     * updateAccountBinding.
     */
    private void submitAccountChange() {
        UniAccountUniversalInfo arguments = (UniAccountUniversalInfo) (getArguments().getSerializable("USER_VERIFICATION_PARAMETER"));
        this.showProgressDialog(R.layout.common_progressdialog_layout);
        AppContext.getAccountService().updateAccountBinding(arguments, this.accountInfo, new LCBusinessHandler() {
            @Override
            public void handleBusiness(Message message) {
                if (UserChangeStep2Fragment.this.isAdded() && UserChangeStep2Fragment.this.getActivity() != null) {
                    UserChangeStep2Fragment.this.dismissProgressDialog();
                    if (message.what == 1) {
                        UserChangeStep2Fragment.this.toast(StringRes2.user_account_info_change_account_success, 20000);
                        UserChangeStep2Fragment.this.getActivity().setResult(Activity.RESULT_OK);
                        UserChangeStep2Fragment.this.getActivity().finish();
                    } else {
                        BusinessException exception = (BusinessException) message.obj;
                        switch (exception.errorCode) {
                            case 23020:
                            case 23022:
                                UserChangeStep2Fragment.this.viewDelegate.showError(UniBusinessErrorTip.getErrorTip(exception, UserChangeStep2Fragment.this.getActivity(), new int[0]));
                                break;
                            // Unlike the other calls, 23021 shows the inline error and also opens
                            // the timeout dialog, which finishes the activity on confirm.
                            case 23021:
                                UserChangeStep2Fragment.this.viewDelegate.showError(UniBusinessErrorTip.getErrorTip(exception, UserChangeStep2Fragment.this.getActivity(), new int[0]));
                                UserChangeStep2Fragment.this.showTimeoutDialog();
                                break;
                            default:
                                UserChangeStep2Fragment.this.toast(UniBusinessErrorTip.getErrorTip(exception, UserChangeStep2Fragment.this.getActivity(), new int[0]), 0);
                        }
                    }

                }
            }
        });
    }

    /**
     * The keyboard is closed before the progress dialog appears, so the result dialogs are not
     * covered by it.
     */
    private void submitCancellation() {
        DisplayUtil.closeInputMethod(this.getActivity());
        this.showProgressDialog(R.layout.common_progressdialog_layout);
        AppContext.getAccountService().requestAccountCancellation(this.accountInfo, new LCBusinessHandler() {
            @Override
            public void handleBusiness(Message message) {
                if (UserChangeStep2Fragment.this.isAdded() && UserChangeStep2Fragment.this.getActivity() != null) {
                    UserChangeStep2Fragment.this.dismissProgressDialog();
                    if (message.what == 1) {
                        AccountCancellationInfo cancellationInfo = (AccountCancellationInfo) message.obj;
                        // If the result reports an open-platform user or bound devices, the
                        // callback returns after dismissing progress, without a toast, result or
                        // finish, so the screen stays open.
                        if (cancellationInfo.isOpenPlatformUser() || cancellationInfo.isHasBindDev()) {
                            return;
                        }

                        UserChangeStep2Fragment.this.toast(UserChangeStep2Fragment.this.getActivity().getResources().getString(StringRes2.mobile_common_bec_operate_success), 20000);
                        UserChangeStep2Fragment.this.getActivity().setResult(Activity.RESULT_OK);
                        UserChangeStep2Fragment.this.getActivity().finish();
                        // The "logout" string event is posted after finish() is requested; any
                        // subscriber to plain String events receives it.
                        EventBus.getDefault().post("logout");
                    } else {
                        BusinessException exception = (BusinessException) message.obj;
                        switch (exception.errorCode) {
                            case 23020:
                            case 23021:
                            case 23022:
                                UserChangeStep2Fragment.this.viewDelegate.showError(UniBusinessErrorTip.getErrorTip(exception, UserChangeStep2Fragment.this.getActivity(), new int[0]));
                                break;
                            default:
                                // Here, failures outside the three inline codes open a dialog
                                // instead of a toast.
                                UserChangeStep2Fragment.this.showCancelFailedDialog();
                        }
                    }

                }
            }
        });
    }

    /**
     * Its only button posts the "accountCancelFailAndRestart" event and then finishes the
     * activity.
     */
    private void showCancelFailedDialog() {
        (new LCAlertDialog.Builder(this.getActivity())).setTitle(this.getResources().getString(StringRes2.user_account_cancellation_check_failed)).setConfirmButton(StringRes2.mobile_common_confirm, new LCAlertDialog.OnClickListener() {
            @Override
            public void onClick(LCAlertDialog lcAlertDialog, int i, boolean b) {
                EventBus.getDefault().post(new BaseEvent("accountCancelFailAndRestart"));
                UserChangeStep2Fragment.this.getActivity().finish();
            }
        }).create().show(this.getActivity().getSupportFragmentManager(), (String) null);
    }

    /**
     * Same pattern, except that success also posts the "accountInfoExport" event before finishing.
     * The attachment check is written as an early return.
     */
    private void exportAccountInfo() {
        this.showProgressDialog(R.layout.common_progressdialog_layout);
        AppContext.getAccountService().exportAccountInfo(this.accountInfo, new LCBusinessHandler() {
            @Override
            public void handleBusiness(Message message) {
                if (!UserChangeStep2Fragment.this.isAdded() || UserChangeStep2Fragment.this.getActivity() == null) {
                    return;
                }
                UserChangeStep2Fragment.this.dismissProgressDialog();
                if (message.what == 1) {
                    UserChangeStep2Fragment.this.toast(StringRes2.mobile_common_bec_operate_success, 20000);
                    UserChangeStep2Fragment.this.getActivity().setResult(Activity.RESULT_OK);
                    EventBus.getDefault().post(new BaseEvent("accountInfoExport"));
                    UserChangeStep2Fragment.this.getActivity().finish();
                } else {
                    BusinessException exception = (BusinessException) message.obj;
                    switch (exception.errorCode) {
                        case 23020:
                        case 23021:
                        case 23022:
                            UserChangeStep2Fragment.this.viewDelegate.showError(UniBusinessErrorTip.getErrorTip(exception, UserChangeStep2Fragment.this.getActivity(), new int[0]));
                            break;
                        default:
                            UserChangeStep2Fragment.this.toast(UniBusinessErrorTip.getErrorTip(exception, UserChangeStep2Fragment.this.getActivity(), new int[0]), 0);
                    }
                }

            }
        });
    }

    /**
     * Shown for error 23021 during an account change. Confirming finishes the whole activity
     * instead of returning to the code input.
     */
    private void showTimeoutDialog() {
        LCAlertDialog.Builder builder = new LCAlertDialog.Builder(this.getActivity());
        builder.setTitle(StringRes2.common_alert_hint).setMessage(StringRes2.user_verify_valid_code_operation_time_out).setConfirmButton(StringRes2.common_button_confirm, new LCAlertDialog.OnClickListener() {
            @Override
            public void onClick(LCAlertDialog lcAlertDialog, int i, boolean b) {
                UserChangeStep2Fragment.this.getActivity().finish();
            }
        }).create().show(this.getActivity().getSupportFragmentManager(), (String) null);
    }

    @Override
    public void onClick(View v) {
        // Only the two registered ids are handled; any other view id is ignored.
        int id = v.getId();
        if (id == R.id.submit_button) {
            this.submitValidCode();
        } else if (id == R.id.valid_code_again) {
            this.onValidClick();
        }

    }

    /**
     * Also reached from the valid_code_again link. It copies the logged-in user's login area code
     * and the AreaCodeManager country into accountInfo before the slider dialog opens.
     */
    @Override
    public void onValidClick() {
        UniUserInfo userInfo = AppContext.getAccountService().getUserInfo();
        this.accountInfo.setAreaCode(userInfo.getLoginAreaCode());
        this.accountInfo.setCountry(AreaCodeManager.INSTANCE.getCountry());
        showSliderVerify(this.accountInfo);
    }

    @Override
    public void onCommonTitleClick(int itemId) {
        // Only item 0 is handled. With more than one back stack entry the top entry is popped;
        // with one or none the whole activity finishes.
        if (itemId == 0) {
            DisplayUtil.closeInputMethod(this.getActivity());
            int backStackEntryCount = this.getFragmentManager().getBackStackEntryCount();
            if (backStackEntryCount > 1) {
                this.getFragmentManager().popBackStack();
            } else {
                this.getActivity().finish();
            }
        }

    }

    /**
     * Email counterpart of getPhoneTipRes; for example, function 7 maps to the export title here
     * but to the binding title on the phone path.
     */
    private int getTitleRes() {
        switch (this.accountFunction) {
            case 2:
            case 3:
                return StringRes2.user_account_info_bind_email_address;
            case 4:
                return StringRes2.user_account_info_verify_email_address;
            case 5:
                return StringRes2.user_account_info_change_account;
            case 6:
                return StringRes2.user_account_info_verify_email_address;
            case 7:
                return StringRes2.user_account_apply_export;
            case 8:
                return StringRes2.user_account_cancellation;
            default:
                return StringRes2.user_account_info_bind_email_address;
        }
    }

    /**
     * Driven by the slider view model's loading LiveData; the Boolean is unboxed, so true shows
     * progress and false dismisses it.
     */
    private void updateLoading(Boolean it) {
        if (it) {
            this.showProgressDialog(R.layout.common_progressdialog_layout);
        } else {
            this.dismissProgressDialog();
        }
    }

    /**
     * Only a successful verification restarts the countdown; failures are reported through the
     * toast LiveData instead.
     */
    private void onVerifyResult(SliderVerifyViewModel.VerifyResult result) {
        if (result.getSuccess()) {
            this.viewDelegate.startCountDown();
        }
    }

    private void handleVerifyToast(ToastInfo toastInfo) {
        // A message supplied by the view model is shown as-is. Otherwise the numeric code decides:
        // 2026 opens a ValidCodeHintHelper hint keyed by account type, and any other code is
        // mapped by UniBusinessErrorTip.
        if (SliderVerifyViewModel.hasDMSSErrorMessage(toastInfo)) {
            this.toast(toastInfo.getErrorMessage());
        } else {
            int errorCode = toastInfo.getErrorCode();
            if (errorCode == 2026) {
                String date = "";
                // The hint key follows the type: "GetValidCodeToPhone" for phone,
                // "GetValidCodeToEmail" for email.
                if (this.accountType == UniAccountUniversalInfo.AccountType.Phone) {
                    date = "GetValidCodeToPhone";
                } else {
                    date = "GetValidCodeToEmail";
                }
                ValidCodeHintHelper.showHint(this.getActivity(), date);
            } else {
                this.toast(UniBusinessErrorTip.getErrorTip(errorCode, this.getActivity(), new int[0]), 0);
            }
        }

    }

    private void showSliderVerify(UniAccountUniversalInfo accountInfo) {
        // It returns silently when detached, since the view model and the dialog both need the
        // activity.
        if (this.getActivity() == null) {
            return;
        }
        LifecycleOwner lifecycleOwner = this.getViewLifecycleOwner();
        FragmentActivity activity = this.getActivity();
        // Scoped to the activity, so the same instance is kept across resend taps and can be
        // reached by other components in that activity.
        SliderVerifyViewModel viewModel = new ViewModelProvider(activity).get(SliderVerifyViewModel.class);
        // Observers are tied to the view lifecycle and added again only when that owner changes,
        // for example after the view is recreated.
        if (this.sliderObserverOwner != lifecycleOwner) {
            this.sliderObserverOwner = lifecycleOwner;
            viewModel.getLoading().observe(lifecycleOwner, it -> this.updateLoading(it));
            viewModel.getVerifyResult().observe(lifecycleOwner, r -> this.onVerifyResult(r));
            viewModel.getToastData().observe(lifecycleOwner, t -> this.handleVerifyToast(t));
        }
        // The account info is set before the dialog is shown, so it is already present when the
        // verification starts.
        viewModel.setAccountInfo(accountInfo);
        (new SliderVerifyDialog()).show(activity.getSupportFragmentManager(), SliderVerifyDialog.class.getSimpleName());
    }
}

/*
 * Runs the account-cancellation flow, started by the apply button. requestCancellation asks the
 * account service whether cancellation is allowed. If the account has bound or shared devices or
 * is an open-platform user, the screen is swapped for CancellationFailedFragment. Otherwise a
 * confirm dialog leads to slider verification through the activity-scoped SliderVerifyViewModel,
 * and a successful verification opens UserChangeActivity for a result. The account info and
 * function spec chosen in showConfirmDialog are captured by lambdas and travel unchanged to
 * onVerifyResult.
 */
package com.mm.android.usermodule.account;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.mm.android.mobilecommon.base.BaseFragment;
import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.dialog.LCAlertDialog;
import com.mm.android.mobilecommon.entity.user.AccountCancellationInfo;
import com.mm.android.mobilecommon.entity.user.AccountFunctionSpec;
import com.mm.android.mobilecommon.entity.user.UniAccountUniversalInfo;
import com.mm.android.mobilecommon.entity.user.UniUserInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.StringHelper;
import com.mm.android.mobilecommon.verifylogin.sliderverify.SliderVerifyDialog;
import com.mm.android.mobilecommon.verifylogin.sliderverify.SliderVerifyViewModel;
import com.mm.android.mobilecommon.verifylogin.sliderverify.ToastInfo;
import com.mm.android.mobilecommon.verifylogin.utils.AreaCodeManager;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.usermodule.bind.UserChangeActivity;

import provider.AppContext;

import com.mm.android.DMSSVDP.R;
import app.resources2.StringRes2;

public class AccountCancellationFragment extends BaseFragment {
    private Button applyButton;
    private CommonTitle titleView;

    /**
     * Does nothing once the fragment has no fragment manager. Adding to the back stack lets the
     * title's back handling pop back to this screen. commitAllowingStateLoss avoids the exception
     * a plain commit throws after the host's state has been saved.
     */
    private void showCancellationFailed(boolean hasBindDevice,boolean hasOpenPlatformUser) {
        if (getFragmentManager() == null) {
            return;
        }
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.comment, CancellationFailedFragment.newInstance(hasBindDevice,hasOpenPlatformUser));
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    /**
     * The progress dialog is dismissed first in the callback, whatever the outcome. Success needs
     * both what == 1 and arg1 == 0. Any other message shows a mapped error toast only if obj is a
     * BusinessException and the fragment is still attached; every other failure just closes the
     * dialog.
     */
    private void requestCancellation(){
        showProgressDialog(R.layout.user_module_progress_dialog);
        AppContext.getAccountService().checkCancellation(new LCBusinessHandler() {
            @Override
            public void handleBusiness(Message message) {
                dismissProgressDialog();
                if (message.what == 1 && message.arg1 == 0) {
                    AccountCancellationInfo cancellationInfo = (AccountCancellationInfo) message.obj;
                    handleCheckCancellationResult(cancellationInfo);
                } else if (message.obj instanceof BusinessException && getActivity() != null) {
                    BusinessException exception = (BusinessException) message.obj;
                    toast(UniBusinessErrorTip.getErrorTip(exception, getActivity()), 0);
                }
            }
        });
    }

    /**
     * A null result is only logged, which leaves the user on this screen.
     */
    private void handleCheckCancellationResult(AccountCancellationInfo info) {
        if (info == null) {
            LogUtil.d("32752", "handleCheckCancellationResult - > info == null");
            return;
        }
        LogUtil.d("32752", "handleCheckCancellationResult - > " + info.toString());
        // Bound and shared devices are merged into one flag. For example, hasBindDev false,
        // hasShareDev true and openPlatform false gives showCancellationFailed(true, false). Only
        // when all three are false does the confirm dialog appear.
        if (info.isHasBindDev() || info.isHasShareDev() || info.isOpenPlatformUser()) {
            showCancellationFailed(info.isHasBindDev() || info.isHasShareDev(),info.isOpenPlatformUser());
        } else {
            showConfirmDialog();
        }
    }

    /**
     * Returns early if detached, because the dialog needs the activity's fragment manager.
     */
    private void showConfirmDialog() {
        if (getActivity() ==null){
            return;
        }
        UniUserInfo userInfo = AppContext.getUserProvider().getUserInfo();
        // The title shows the masked email when one exists, else the masked phone. The
        // verification target below is chosen on its own: the login phone if it is non-empty,
        // otherwise the email.
        boolean isEmail = !TextUtils.isEmpty(userInfo.getEmail());
        String title=String.format(getResources().getString(StringRes2.user_account_valid_code_sent_to_email_address),
                isEmail?StringHelper.getSecretEmail(userInfo.getEmail()):StringHelper.getSecretPhone(userInfo.getPhone()));
        UniAccountUniversalInfo accountInfo;
        int functionSpec;
        if(!TextUtils.isEmpty(userInfo.getLoginPhone())) {
            accountInfo = UniAccountUniversalInfo.createChangePhoneInfo(userInfo.getLoginPhone(),
                    UniAccountUniversalInfo.Usage.AccountCancellation);
            accountInfo.setAreaCode(userInfo.getLoginAreaCode());
            accountInfo.setCountry(AreaCodeManager.INSTANCE.getCountry());
            // The phone branch passes 0 as the first argument and the email branch passes
            // 1073741824; both pass 8.
            functionSpec = AccountFunctionSpec.makeAccountFunctionSpec(0, 8);
        } else {
            accountInfo = UniAccountUniversalInfo.createChangeEmailInfo(userInfo.getEmail(),
                    UniAccountUniversalInfo.Usage.AccountCancellation);
            functionSpec = AccountFunctionSpec.makeAccountFunctionSpec(1073741824, 8);
        }
        // Cancel has no listener, so it only closes the dialog. Confirm hands the captured
        // accountInfo and functionSpec locals to the slider step.
        new LCAlertDialog.Builder(getActivity()).setTitle(title)
                .setCancelButton(StringRes2.mobile_common_cancel, null).setConfirmButton(StringRes2.mobile_common_confirm,
                new LCAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(LCAlertDialog dialog, int which, boolean isCheckboxChecked) {
                        showSliderVerify(accountInfo,functionSpec);
                    }
                }).create().show(getActivity().getSupportFragmentManager(), null);
    }

    /**
     * Returns if detached. The view model comes from the activity's ViewModelProvider, so it is
     * the instance scoped to that activity rather than to this fragment.
     */
    private void showSliderVerify(UniAccountUniversalInfo info, int functionSpec) {
        if (getActivity() == null) {
            return;
        }
        FragmentActivity activity = getActivity();
        SliderVerifyViewModel sliderVerifyViewModel = new ViewModelProvider(activity).get(SliderVerifyViewModel.class);

        // Each confirm adds new observers that capture that call's info and spec. Removing the old
        // ones first stops a second confirm from firing onVerifyResult twice, once with stale
        // values.
        sliderVerifyViewModel.getLoading().removeObservers(getViewLifecycleOwner());
        sliderVerifyViewModel.getVerifyResult().removeObservers(getViewLifecycleOwner());
        sliderVerifyViewModel.getToastData().removeObservers(getViewLifecycleOwner());
        sliderVerifyViewModel.getLoading().observe(getViewLifecycleOwner(), isLoading ->
                showLoading(isLoading)
        );
        sliderVerifyViewModel.getVerifyResult().observe(getViewLifecycleOwner(), verifyResult ->
                onVerifyResult(functionSpec, info, verifyResult)
        );
        sliderVerifyViewModel.getToastData().observe(getViewLifecycleOwner(), toastInfo ->
                showVerifyToast(toastInfo)
        );
        // The account info is handed to the view model before the dialog is shown.
        sliderVerifyViewModel.setAccountInfo(info);
        SliderVerifyDialog sliderVerifyDialog = new SliderVerifyDialog();
        sliderVerifyDialog.show(activity.getSupportFragmentManager(), SliderVerifyDialog.class.getSimpleName());
    }

    /**
     * Attaches an empty arguments bundle; the fragment reads no arguments.
     */
    public static AccountCancellationFragment newInstance(){
        AccountCancellationFragment fragment=new AccountCancellationFragment();
        Bundle bundle=new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.user_module_fragment_account_cancellation, container, false);
        initView(rootView);
        return rootView;
    }

    /**
     * The apply button starts the whole chain by calling requestCancellation.
     */
    private void initView(View rootView) {
        initTitle(rootView);
        applyButton=rootView.findViewById(R.id.user_module_cancellation_apply);
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestCancellation();
            }
        });
    }

    /**
     * Id 0 is the left back icon. With more than one back-stack entry it pops one entry; with one
     * or none it finishes the host activity.
     */
    private void initTitle(View rootView) {
        titleView =  rootView.findViewById(R.id.title);
        titleView.initView(R.drawable.user_module_title_back, 0, StringRes2.user_account_cancellation);
        titleView.setOnTitleClickListener(new CommonTitle.OnTitleClickListener() {
            @Override
            public void onCommonTitleClick(int id) {
                //点击左边的返回按钮，退到上一级页面
                if (id == 0) {
                    if(getFragmentManager().getBackStackEntryCount()>1) {
                        getFragmentManager().popBackStack();
                    } else {
                        getActivity().finish();
                    }
                }
            }
        });
    }

    /**
     * true shows the common progress layout; false dismisses whichever progress dialog is open.
     */
    private void showLoading(Boolean isLoading) {
        if (isLoading) {
            showProgressDialog(R.layout.common_progressdialog_layout);
        } else {
            dismissProgressDialog();
        }
    }

    /**
     * Only a successful result acts here, launching UserChangeActivity with request code 0x21.
     * Failure messages arrive separately through the toast data.
     */
    private void onVerifyResult(int functionSpec, UniAccountUniversalInfo accountInfo, SliderVerifyViewModel.VerifyResult verifyResult) {
        if (verifyResult.getSuccess()) {
            UserChangeActivity.startForResultWithInfo(getActivity(), functionSpec, accountInfo, 0x21);
        }
    }

    /**
     * A DMSS error message from the view model is shown as is. Otherwise the error code is turned
     * into text by UniBusinessErrorTip.
     */
    private void showVerifyToast(ToastInfo toastInfo) {
        if (SliderVerifyViewModel.hasDMSSErrorMessage(toastInfo)) {
            toast(toastInfo.getErrorMessage());
        } else {
            toast(UniBusinessErrorTip.getErrorTip(toastInfo.getErrorCode(), getActivity()), 0);
        }
    }
}

/*
 * Handles the result of the verification-code request started by
 * UserVerificationStep1Fragment.submitRegistration. When msg.what is 1 it closes the progress
 * dialog and opens step 2 with the same info. Any other value treats msg.obj as a
 * BusinessException. Error 2026 shows a hint, and one narrow error case switches the request mode
 * and asks again through a ValidCodeHandler. Every other error produces a toast. The fragment and
 * info fields are shared with that ValidCodeHandler, which reads them through this instance.
 */
package com.mm.android.usermodule.register;

import android.os.Message;

import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.entity.user.AccountFunctionSpec;
import com.mm.android.mobilecommon.entity.user.UniAccountUniversalInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.utils.UIUtils;

import provider.AppContext;

import hint.ValidCodeHintHelper;

class RegisterHandler extends LCBusinessHandler {
    final UniAccountUniversalInfo info;
    final UserVerificationStep1Fragment stepFragment;

    RegisterHandler(final UserVerificationStep1Fragment fragment, final UniAccountUniversalInfo info) {
        stepFragment = fragment;
        this.info = info;
    }

    @Override
    public void handleBusiness(Message msg) {
        // Results can arrive after the fragment has left the screen; touching its dialog or
        // activity then would fail, so late messages are dropped.
        if(!stepFragment.isAdded() || stepFragment.getActivity() == null) {
            return;
        }

        switch (msg.what) {

            case 1:
                stepFragment.dismissProgressDialog();
                stepFragment.showStep2(info);
                break;
            default:
                // The cast assumes every non-1 message carries a BusinessException in obj.
                BusinessException e1 = (BusinessException) msg.obj;
                int errorCodeini = e1.errorCode;
                // 2026 picks the hint key from the delegate's account type: Phone gives the phone
                // hint, anything else gives the email hint.
                if(errorCodeini == 2026) {
                    stepFragment.dismissProgressDialog();
                    ValidCodeHintHelper.showHint(stepFragment.getActivity(),
                            stepFragment.delegate.getAccountType() == UniAccountUniversalInfo.AccountType.Phone ? "GetValidCodeToPhone" : "GetValidCodeToEmail");
                }else if (AccountFunctionSpec.makeAccountFunctionSpec(1073741824, 1) == stepFragment.getArguments().getInt("USER_VERIFICATION_TYPE", 0)
                        && AppContext.getAccountService().isLogin()&& AppContext.getAppProvider().getRequestMode() == 101
                        && e1.errorCode == 23027) {
                    // 切换请求方式并更新客户端信息后重新获取验证码
                    AppContext.getAppProvider().setRequestMode(100);
                    // Reached only for the type built from (1073741824, 1), a logged-in account,
                    // request mode 101 and error 23027. The mode is set to 100 first, so the
                    // mode-101 test cannot match again. The retry goes to ValidCodeHandler, which
                    // has no retry branch, so this runs at most once per submit. The progress
                    // dialog stays open for the retry.
                    AppContext.getCloudServiceApi().updateClientInfo(AppContext.getAppProvider().getAccount(), "", "phone", "", "", "", UIUtils.getAppVersionName(stepFragment.getContext()), 1);
                    AppContext.getAccountService().requestValidCode(info, new ValidCodeHandler(this));
                } else {
                    stepFragment.dismissProgressDialog();
                    stepFragment.toast(UniBusinessErrorTip.getErrorTip(e1, stepFragment.getActivity(), new int[0]), 0);
                }
        }
    }
};

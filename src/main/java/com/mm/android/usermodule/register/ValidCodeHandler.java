/*
 * Handles the result of the retried code request that RegisterHandler starts. It reads the
 * fragment and info through that handler. On success it opens step 2; error 2026 shows the phone
 * or email hint, and any other error shows a toast. There is no retry branch, so the retry chain
 * ends here.
 */
package com.mm.android.usermodule.register;

import android.os.Message;

import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.entity.user.UniAccountUniversalInfo;
import com.mm.android.mobilecommon.exception.BusinessException;

import hint.ValidCodeHintHelper;

class ValidCodeHandler extends LCBusinessHandler {
    final RegisterHandler handler;

    ValidCodeHandler(final RegisterHandler handler) {
        this.handler = handler;
    }

    @Override
    public void handleBusiness(Message msg) {
        // Drops results that arrive after the fragment is detached, as RegisterHandler does.
        if (!handler.stepFragment.isAdded() || handler.stepFragment.getActivity() == null) {
            return;
        }

        // Dismissing before the switch means every outcome that passes the guard closes the
        // progress dialog, including the toast branch.
        handler.stepFragment.dismissProgressDialog();

        switch (msg.what) {
        case 1:
            handler.stepFragment.dismissProgressDialog();
            handler.stepFragment.showStep2(handler.info);
            break;
        default:

            // As in RegisterHandler, any non-1 message is assumed to carry a BusinessException in
            // obj.
            BusinessException e1 = (BusinessException) msg.obj;
            int errorCodeini = e1.errorCode;

            if(errorCodeini == 2026) {
                handler.stepFragment.dismissProgressDialog();
                ValidCodeHintHelper.showHint(handler.stepFragment.getActivity(),
                        handler.stepFragment.delegate.getAccountType() == UniAccountUniversalInfo.AccountType.Phone ? "GetValidCodeToPhone" : "GetValidCodeToEmail");

            } else {
                handler.stepFragment.toast(UniBusinessErrorTip.getErrorTip(e1, handler.stepFragment.getActivity()), 0);
            }
        }
    }
};

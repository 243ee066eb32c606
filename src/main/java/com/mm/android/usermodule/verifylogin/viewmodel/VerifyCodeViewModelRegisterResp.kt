/*
 * Signs up an account from the view model's info, handing back the raw HttpResult for the caller
 * to inspect.
 */
package com.mm.android.usermodule.verifylogin.viewmodel

import com.talberel.autonet.mobilecommon.bean.RegisterResp
import com.mm.android.mobilecommon.verifylogin.network.smb.HttpResult
import com.mm.android.mobilecommon.verifylogin.utils.AccountDataManager

suspend fun VerifyCodeViewModel.registerResp(): HttpResult<RegisterResp> {
    return AccountDataManager.signUpAccount(info)
}

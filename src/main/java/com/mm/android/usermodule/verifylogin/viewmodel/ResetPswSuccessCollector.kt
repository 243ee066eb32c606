/*
 * Reacts to each emitted Boolean, true or false alike, by moving the view model to its success
 * state.
 */
package com.mm.android.usermodule.verifylogin.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import provider.AppContext
import app.resources2.StringRes2

class ResetPswSuccessCollector(
    private val model: VerifyCodeViewModel
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        model.apply {
            showToast(AppContext.getAppProvider().appContext.getString(StringRes2.user_forget_pwd_forget_pwd_success))
            clearVerifyCode()
            // Wraps the current info so viewState observers receive it after the verify code is
            // cleared.
            viewState.value = VerifyCodeViewModel.UserInfoState(info)
            loadingState.value = false
        }
    }

}

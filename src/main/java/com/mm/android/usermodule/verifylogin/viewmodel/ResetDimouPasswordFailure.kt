/*
 * Callback for a failed operation: clears the view model's loading flag, hides the loading view
 * and shows a generic failure toast, whatever the throwable.
 */
package com.mm.android.usermodule.verifylogin.viewmodel

import provider.AppContext
import app.resources2.StringRes2

class ResetDimouPasswordFailure(
    private val model: VerifyCodeViewModel
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        model.loadingState.value = false
        model.hideLoading()
        model.showToast(AppContext.getAppProvider().appContext.getString(StringRes2.mobile_common_bec_operate_fail))
    }

}

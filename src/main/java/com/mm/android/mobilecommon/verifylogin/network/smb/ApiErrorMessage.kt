/*
 * Turns a numeric error type and content code into a user-facing message, for registration through
 * ApiClient.apiErrorMessage.
 */
package com.mm.android.mobilecommon.verifylogin.network.smb

import com.mm.android.mobilecommon.R
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip
import com.mm.android.mobilecommon.verifylogin.network.ApiUtils
import provider.AppContext

class ApiErrorMessage : IApiErrorMessage {
    override fun getErrorMessage(type: Int, content: Int): String {
        try {
            // The common-package BusinessException, not the same-named class in this package, is
            // what gets caught; if it is thrown, its tip is returned, otherwise the generic
            // request-failed string is returned.
            ApiUtils.filtration(type, content ,"")
        } catch (businessException: com.mm.android.mobilecommon.exception.BusinessException) {
            return UniBusinessErrorTip.getErrorTip(businessException,
                AppContext.getAppProvider().appContext
            )
        }
        return R.string.common_request_fail.id2String()
    }
}

/*
 * Function object resolving the cloud service API from AppContext each time it is invoked.
 */
package com.mm.android.usermodule.verifylogin.viewmodel

import app.cloud.CloudServiceApi
import provider.AppContext

object VerifyCodeViewModelSassProvider : () -> CloudServiceApi {
    override fun invoke(): CloudServiceApi {
        return AppContext.getSassProvider()
    }
}

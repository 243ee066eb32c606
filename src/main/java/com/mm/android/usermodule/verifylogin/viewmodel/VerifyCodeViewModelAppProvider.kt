/*
 * Function object that fetches the app provider from AppContext anew on each invocation.
 */
package com.mm.android.usermodule.verifylogin.viewmodel

import app.provider2.AppProvider
import provider.AppContext

object VerifyCodeViewModelAppProvider : () -> AppProvider {
    override fun invoke(): AppProvider {
        return AppContext.getAppProvider()
    }
}

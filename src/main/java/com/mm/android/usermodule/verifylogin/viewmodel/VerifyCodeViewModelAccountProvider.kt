/*
 * Function object returning the account manager from AppContext on every call rather than holding
 * it.
 */
package com.mm.android.usermodule.verifylogin.viewmodel

import app.account.UserAccountManager
import provider.AppContext

object VerifyCodeViewModelAccountProvider : () -> UserAccountManager {
    override fun invoke(): UserAccountManager {
        return AppContext.getUserAccountManager()
    }
}

/*
 * Returns checkValidCode's string for the current info, with 10000 as its second argument.
 */
package com.mm.android.usermodule.verifylogin.viewmodel

import provider.AppContext

suspend fun VerifyCodeViewModel.verifyForResetPsw(): String {
    return AppContext.getSassProvider().checkValidCode(info, 10000)
}

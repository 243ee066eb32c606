/*
 * Returns resetPassword's result for the current info, passing 10000 as the second argument.
 */
package com.mm.android.usermodule.verifylogin.viewmodel

import provider.AppContext

suspend fun VerifyCodeViewModel.resetDimouPasswordCheck(): Boolean {
    return AppContext.getSassProvider().resetPassword(info, 10000)
}

/*
 * Returns checkAccountsExist's result for the given ids and the info's current valideCode.
 */
package com.mm.android.usermodule.verifylogin.viewmodel

suspend fun VerifyCodeViewModel.deleteTerminalStatus(idList: MutableList<String>): Boolean {
    return sassProvider.checkAccountsExist(
        idList,
        info.valideCode
    )
}

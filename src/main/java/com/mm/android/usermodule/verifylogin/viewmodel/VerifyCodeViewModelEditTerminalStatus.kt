/*
 * Returns checkPhoneRegistered's result for id, name and info.valideCode, passed in that order.
 */
package com.mm.android.usermodule.verifylogin.viewmodel

suspend fun VerifyCodeViewModel.editTerminalStatus(id: String, name: String): Boolean {
    return sassProvider.checkPhoneRegistered(
        id,
        name,
        info.valideCode
    )
}

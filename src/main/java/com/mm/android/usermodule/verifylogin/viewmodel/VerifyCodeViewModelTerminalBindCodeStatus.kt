package com.mm.android.usermodule.verifylogin.viewmodel

import com.mm.android.mobilecommon.verifylogin.utils.APPInfoUtils

suspend fun VerifyCodeViewModel.terminalBindCodeStatus(): Boolean {
    // Binding status handed over in the bundle; null when there is no bundle
    val status = getBundle()?.getBoolean("USER_VERIFICATION_TERMINAL_BINDING_STATUS")
    // A missing key yields false, not null; null is passed on unchanged.
    return sassProvider.confirmPrivacyConsent(
        status,
        info.valideCode,
        accountProvider.getMsgCodeType(),
        APPInfoUtils.getTerminalID()
    )
}

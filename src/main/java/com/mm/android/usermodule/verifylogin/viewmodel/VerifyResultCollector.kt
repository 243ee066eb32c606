/*
 * Collector that opens the reset-password step for every emitted string, ignoring the string's
 * content.
 */
package com.mm.android.usermodule.verifylogin.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class VerifyResultCollector(
    private val model: VerifyCodeViewModel
): FlowCollector<String> {
    override suspend fun emit(value: String) {
        model.showResetPassword()
    }

}

/*
 * Pairs an error code with a message that defaults to empty.
 */
package com.mm.android.mobilecommon.verifylogin.sliderverify

import androidx.annotation.Keep

@Keep
data class ToastInfo(val errorCode:Int, val errorMessage:String = "")

/*
 * Holds one area entry: names, format, isDCloud and international dialing code, all as strings.
 */
package com.mm.android.mobilecommon.verifylogin.entity

import androidx.annotation.Keep

@Keep
data class AreaCodeBean(
    val shortName: String,
    val fullName: String,
    val format: String,
    val isDCloud: String,
    val internationalDialingCode: String
)

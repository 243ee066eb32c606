/*
 * Groups area code entries under one section title; Keep stops shrinking tools from removing or
 * renaming it.
 */
package com.mm.android.mobilecommon.entity

import androidx.annotation.Keep

import com.mm.android.mobilecommon.verifylogin.entity.AreaCodeBean

@Keep
data class SectionAreaCodeBean(
    val sectionTitle: String,
    val countryList: List<AreaCodeBean>
)

/*
 * isValid rejects only entries whose international dialing code equals ITEM_TITLE, "-1".
 */
@file:JvmName("AreaCodeBeanKt")

package com.mm.android.mobilecommon.verifylogin.entity

const val ITEM_TITLE = "-1"

fun AreaCodeBean.isValid() = ITEM_TITLE != internationalDialingCode

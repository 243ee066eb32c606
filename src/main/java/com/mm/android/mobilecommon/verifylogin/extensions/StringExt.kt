/*
 * Small string helpers for class tags, span building, format-string escaping and regex checks.
 */
package com.mm.android.mobilecommon.verifylogin.extensions

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.CharacterStyle
import java.util.regex.Pattern

fun Any.TAG() = javaClass.simpleName

/**
 * Only the appended text gets the span. With SPAN_EXCLUSIVE_EXCLUSIVE, text typed later at either
 * edge does not pick it up.
 */
fun SpannableStringBuilder.addSpan(addString: String, span: CharacterStyle): SpannableStringBuilder {
    val start: Int = this.length
    val end: Int = start + addString.length
    this.append(addString)
    this.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return this
}

fun formatString(input: String): String {
    var text = input
    // Doubles every % that is not followed by an index and $s/d/f. For example, "50% off %1$s"
    // becomes "50%% off %1$s", and "%s" becomes "%%s".
    val regexInvalid = Regex("%(?!\\d+\\\$[sdf])")
    text = text.replace(regexInvalid) { "%%" }

    val regexValid = Regex("%(\\d+\\$)?[sdf]")
    return text.replace(regexValid) { it.value }
}

fun String?.isEmail(): Boolean {
    if (this.isNullOrBlank()) {
        return false
    }

    // 正则表达式
    val regex = "^(?!\\.)[a-zA-Z0-9_.+-]+(?<!\\.)@[a-zA-Z0-9-]+(?:\\.[a-zA-Z0-9-]+)+\$"
    val pattern = Pattern.compile(regex)

    val matcher = pattern.matcher(this)
    return matcher.matches()
}

fun String?.matcher(regex: String): Boolean {
    if (this.isNullOrBlank()) {
        return false
    }

    // Pattern.matches must match the whole string, not a substring.
    return Pattern.matches(regex, this)
}

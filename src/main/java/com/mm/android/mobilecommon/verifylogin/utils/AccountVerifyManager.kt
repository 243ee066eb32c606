/*
 * Holds account length limits and password checks: passwordValid routes a non-blank password by
 * level to a strength-helper check, and pwdRules lazily pairs titles from the password_rules array
 * with regexList entries by position.
 */
package com.mm.android.mobilecommon.verifylogin.utils

import com.mm.android.mobilecommon.R
import provider.AppContext
import java.util.regex.Pattern

/**
 * 用于判断手机号码邮箱密码校验以及密码强度的规则
 */
object AccountVerifyManager {
    /**
     * 默认密码最大长度
     */
    const val MAX_PASSWORD_LENGTH  = 32

    /**
     * 默认手机号最大长度
     */
    const val MAX_PHONE_LENGTH  = 20

    /**
     * 默认邮箱最大长度
     */
    const val MAX_EMAIL_LENGTH  = 64

    private const val DIGITS_LENGTH = 4

    /**
     * In order: 8 to 32 characters with lower case, upper case, a digit and a symbol; no character
     * four times running and an alphanumeric start; no run of four digits; no admin, password,
     * abcd, qwer, asdf or zxcv in any case.
     */
    private val regexList = listOf(
        "^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)(?=.*[!@#\$%^&*()_+\\-=\\[\\]{};':\"\\\\|,.<>\\/?])[a-zA-Z\\d!@#\$%^&*()_+\\-=\\[\\]{};':\"\\\\|,.<>\\/?]{8,32}$",
        "^(?!.*(.)\\1{3})[a-zA-Z0-9].*$",
        "^(?!.*\\d{4,}).*$",
        "^((?i)(?!.*(admin|password)))((?i)(?!.*(abcd.*|qwer.*|asdf.*|zxcv.*))).*$"
    )

    /**
     * 数字校验规则
     */
    fun isNumber(text: String?, range: IntRange = 3..20): Boolean = !text.isNullOrBlank() && Pattern.compile("^\\d{${range.first},${range.last}}$").matcher(text).matches()

    data class PasswordRule constructor(val title: String,val regex: String, var avaliable: Boolean = false)

    /**
     * Levels 0 to 3 call getLegal1 to getLegal4; a null or blank password, or any other level,
     * gives false.
     */
    fun passwordValid(password: String?, level: Int) = when(level) {
        0 -> if (password.isNullOrBlank()) false else PasswordStrengthHelper.getLegal1(password)
        1 -> if (password.isNullOrBlank()) false else PasswordStrengthHelper.getLegal2(password)
        2 -> if (password.isNullOrBlank()) false else PasswordStrengthHelper.getLegal3(password)
        3 -> if (password.isNullOrBlank()) false else PasswordStrengthHelper.getLegal4(password)
        else -> false
    }

    private val verifyRules: List<PasswordRule> by lazy {
        mutableListOf<PasswordRule>().apply {
            // An empty array yields an empty list; titles take regexes by index, so the array can
            // hold at most four titles.
            val titleList = AppContext.getAppProvider().appContext.resources.getStringArray(R.array.password_rules).takeIf { it.isNotEmpty() } ?: return@lazy emptyList<PasswordRule>()
            titleList.forEachIndexed {
                index, title ->
                val regex = regexList[index]
                add(PasswordRule(title, regex))
            }
        }
    }

    val pwdRules: List<PasswordRule>
        get() = verifyRules
}

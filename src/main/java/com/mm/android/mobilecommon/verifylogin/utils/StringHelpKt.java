/*
 * Regex-based string checks. Four helpers each report whether a string holds at least one digit,
 * upper-case letter, lower-case letter or listed symbol, and isMatchPwd counts how many pass,
 * accepting two or more. isValidPhoneNumber checks a fixed 11-digit shape. Pattern.matches throws
 * on null, so only isMatchPwd and isValidPhoneNumber tolerate null input.
 */
package com.mm.android.mobilecommon.verifylogin.utils;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;

public final class StringHelpKt {
    public static final boolean hasLowLetter(String str) {
        String regex = ".*[a-z]+.*";
        return Pattern.matches(regex, str);
    }

    public static final boolean hasNum(String str) {
        String regex = ".*[0-9]+.*$";
        return Pattern.matches(regex, str);
    }

    public static final boolean hasSpecialChar(String str) {
        // Symbols outside this set, such as &, ;, :, quotes and spaces, do not count.
        String regex = ".*[~\u0060!@#$%^*()/\\-_=+<>|{}?.\\[\\],]+.*";
        return Pattern.matches(regex, str);
    }

    public static final boolean hasUpLetter(String str) {
        String regex = ".*[A-Z]+.*";
        return Pattern.matches(regex, str);
    }

    // A password matches when it contains at least two of the four character classes.
    public static final boolean isMatchPwd(String pwd) {
        boolean matched = false;
        if (TextUtils.isEmpty(pwd)) {
            return false;
        }
        // "Abc" passes upper and lower for a count of 2 and matches; "abcdef" passes only lower
        // and fails.
        Boolean[] checks = new Boolean[]{hasNum(pwd), hasUpLetter(pwd), hasLowLetter(pwd), hasSpecialChar(pwd)};
        List<Boolean> checkList = CollectionsKt.listOf(checks);
        int count = 0;
        if (checkList.isEmpty()) {
            count = 0;
        } else {
            Iterator<Boolean> iterator = checkList.iterator();
            count = 0;

            while(iterator.hasNext()) {
                Boolean check = iterator.next();
                if (check) {
                    ++count;
                    if (count < 0) {
                        CollectionsKt.throwCountOverflow();
                    }
                }
            }
        }

        if (count >= 2) {
            matched = true;
        }

        return matched;
    }

    public static final boolean isValidPhoneNumber(String phone) {
        // Needs 1, a digit 3 to 9, then nine digits, 11 in all; null becomes "null" via
        // String.valueOf and fails rather than throwing.
        String regex = "^1[3456789]\\d{9}$";
        return (new Regex(regex)).matches(String.valueOf(phone));
    }
}

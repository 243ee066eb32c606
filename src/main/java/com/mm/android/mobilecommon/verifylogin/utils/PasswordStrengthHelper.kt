/*
 * Scores and validates passwords through four public checks, each returning true when the password
 * passes. getLegal1 limits length to 8..32 and passes the rest to StringHelpKt.isMatchPwd.
 * getLegal2 rejects four identical characters in a row, and getLegal3 rejects four ascending or
 * descending digits. getLegal4 rejects exact matches in a built-in weak list, then rates the
 * password: getCharTypeCount tallies character classes, getStrengthLevel adds the class scores to
 * a length score, and the sum is mapped to a level that must be above WEAK. All state is constant,
 * so the checks can run in any order.
 */
package com.mm.android.mobilecommon.verifylogin.utils

import android.text.TextUtils
import java.util.regex.Pattern

object PasswordStrengthHelper {
    /**
     * These are the levels getStrengthLevel returns, and their order matters because getLegal4
     * accepts only levels above WEAK.
     */
    const val NULL = 0
    const val WEAK = 1
    const val AVERAGE = 2
    const val STRONG = 3
    const val SCORE_10 = 10
    const val SCORE_20 = 20
    const val SCORE_25 = 25
    /**
     * SCORE_50 and SCORE_70 are the thresholds for AVERAGE and STRONG on a summed score that can
     * reach at most 25 + 20 + 20 + 25 = 90.
     */
    const val SCORE_50 = 50
    const val SCORE_70 = 70
    const val AWARD_5 = 5
    const val AWARD_2 = 2
    const val AWARD_3 = 3

    const val SCORE_5 = 5

    //弱密码匹配
    const val WeakPasswordMark =
        ";admin;!QAZXSW@;0000aaaa;0123456oo;123a123a;123admin;1qaz2wsx;1qaz2wsx3edc;1qazXSW@;1qazxsw2;88809778a;ADMIN!@#;ADMIN!@#\$;ROOT!@#\$;TEST!@#\$;TEST!@#\$%;a1234567;a123456a;aa123123;admin123;admin1234;admin12345;admin123456;admin12345678;admin1314;admin222;admin234;admin333;admin444;admin456;admin555;admin888;admin@(eyou);bs88132756;content2pub;dlr123456;eyou_admin;fujun740115;gbk88259894;gsqajj88259588;hz@123456;kqjd123456;pass123456;qq123456;qwer1234;qwer@1234;syf123456;test1314;wangda716;wood0410;xwl671118;zzb88259815;admin@123;Test@123;Test1234;p@assword;wang1234;trustno1;passw0rd;1qa2ws3ed;!QAZASDF;6t5r4e3w2q;power123;!@#qweASD0;abcd4321;abcd54321;aa12345678;1230!@#\$;123!@#abc;1q2w3e4r5t6y;q1w2e3r4t5;1234!@#\$;!@#123456!@#;qwe123456qwe;abc777888;abc888999;abcabcd1234;abc!@#456;qq7758520;qq5201314;qq1314520;qweqwer12345;12345qwert;1q2w3e4r;aaaaa22222;aaaaa33333;aaaaa44444;aaaaa55555;aaaaa66666;aaaaa77777;aaaaa88888;aaaaa99999;aaaaa00000;bbbbb11111;bbbbb22222;bbbbb33333;bbbbb44444;bbbbb55555;bbbbb66666;bbbbb77777;bbbbb88888;bbbbb99999;bbbbb00000;admin88888;admin66666;00EEEE9E4BA2;0027193A2F60;00EEEE9E4B;0027193A2F;a1b2c3d4e5;a123456789;b123456789;c123456789;d123456789;e123456789;f123456789;g123456789;h123456789;i123456789;j123456789;k123456789;l123456789;m123456789;n123456789;o123456789;p123456789;q123456789;r123456789;s123456789;t123456789;u123456789;v123456789;w123456789;x123456789;y123456789;z123456789;password1;password11;password12;password22;password00;password99;password66;password88;password68;alpha-wlan;link3a2f6o;LINK3A2F60;abcd123456;62696e676f;25802580ab;abcd1234;abcde12345;aaaaa11111;1A2B3C4D5E;64696E6777;113414129A;123456789a;123456789b;123456789c;123456789d;123456789e;123456789f;123456789g;123456789h;123456789i;123456789j;123456789k;123456789l;123456789m;123456789n;123456789o;123456789p;123456789q;123456789r;123456789s;123456789t;123456789u;123456789v;123456789w;123456789x;123456789y;123456789z;12345ABCDE;admin3388;admin8888;admin4488;admin4567;y888888888;%username%;eeee9e4ba2;1234qwer;qwerty123;18atcskd2w;3rjs1la7qe;p@ssw0rd;!qaz@wsx;asdf1234;12qwaszx;123qweasd;root1234;p@\$\$w0rd;!QAZ2wsx;1qazXSW@;zaq12wsx;root@123;cisco123;pa55w0rd;password123;woaini1314;abc123456;qq123456789;123456789.;123456abc;asd123456;aa123456;woaini520;woaini123;zxcvbnm123;aini1314;abc123456789;woaini521;qwe123456;123456789abc;aaa123456;www123456;123456...;123456aa;qaz123456;qq5201314;as123456;a5201314;wang123456;123456789...;woaini1314520;123456asd;aa123456789;a12345678;g_czechout;Aa123456.;BvtTest123;q1w2e3r4t5y6;1q2w3e4r5t;Chegg123;Testing1;0.000000000;blink182;jordan23;q1w2e3r4;admin@12345;abc@12345;Admin_123;Admin_1234;abc@123456;admin@123456;qqww1122;aaron431;qwer123456;jacket025;Password1;admin123..;adminroot123;Million2;myspace1;iloveyou1;princess1;fuckyou1;michael1;jakcgt333;babygirl1;hello123;Sample123;football1;123456abc;a123456a"
    const val WeakPasswordSplitKey = ";"
    /**
     * The list is split once when the object initializes, and getLegal4 compares each entry
     * exactly and case-sensitively.
     */
    private val weakPassWordArrayList: List<String> = WeakPasswordMark.split(WeakPasswordSplitKey)

    /**
     * The counts come back in the fixed order upper, lower, digit, symbol, and
     * getPasswordTypeScore reads them by index. Only ASCII is classified: the symbol ranges cover
     * every printable ASCII character that is not a letter, digit or space, so any other character
     * counts in no class.
     */
    private fun getCharTypeCount(passWord: String): List<Int> {
        val count: MutableList<Int> = ArrayList()
        val words = passWord.toCharArray()
        var upperCount = 0 //大写字母个数
        var lowerCount = 0 //小写字母个数
        var digitCount = 0 //数字个数
        var symbolCount = 0 //符号个数
        for (word in words) {
            if (word in 'A'..'Z') {
                ++upperCount
            } else if (word in 'a'..'z') {
                ++lowerCount
            } else if (word in '0'..'9') {
                ++digitCount
            }
            if (word in '!'..'/' || word in ':'..'@' || word in '['..96.toChar() || word in '{'..'~') {
                ++symbolCount
            }
        }
        count.add(upperCount)
        count.add(lowerCount)
        count.add(digitCount)
        count.add(symbolCount)
        return count
    }

    /**
     * Lengths 1 to 4 score 5, lengths 5 to 7 score 10, and 8 or more score 25, so any password
     * long enough for getLegal1 gets the full 25.
     */
    private fun getPasswordLengthScore(str: String): Int {
        val len = str.length
        return if (len == 0) {
            0
        } else if (1 <= len && len <= 4) {
            SCORE_5
        } else if (5 <= len && len < 8) {
            SCORE_10
        } else SCORE_25
    }

    /**
     * Both cases score 20, a single case scores 10, and no letters score 0.
     */
    private fun getLetterScore(upper: Int, lower: Int): Int {
        if (upper == 0 && lower == 0) {
            return 0
        }
        if (upper == 0 && lower > 0) {
            return SCORE_10
        }
        if (upper > 0 && lower == 0) {
            return SCORE_10
        }
        return if (upper > 0 && lower > 0) {
            SCORE_20
        } else 0
    }

    /**
     * One digit scores 10, and two or more score 20.
     */
    private fun getNumberScore(num: Int): Int {
        return when (num) {
            0 -> {
                0
            }

            1 -> {
                SCORE_10
            }

            else -> {
                SCORE_20
            }
        }
    }

    /**
     * One symbol scores 10, and two or more score 25.
     */
    private fun getSymbolScore(num: Int): Int {
        return when (num) {
            0 -> {
                0
            }

            1 -> {
                SCORE_10
            }

            else -> {
                SCORE_25
            }
        }
    }

    private fun getPasswordTypeScore(str: String): Int {
        val length = str.length
        if (length == 0) {
            return 0
        }
        val count = getCharTypeCount(str)
        val upper = count[0]
        val lower = count[1]
        val num = count[2]
        val symbol = count[3]
        return getLetterScore(upper, lower) + getNumberScore(num) + getSymbolScore(
            symbol
        ) + getAwardScore(upper, lower, num, symbol)
    }

    /**
     * A non-empty password always gets at least 5 for length, so NULL comes only from empty input.
     * For example, "Abc12345" scores length 25 + letters 20 + digits 20 + symbols 0 = 65, which is
     * AVERAGE, while "abcdefgh" scores 25 + 10 = 35, which is WEAK.
     */
    private fun getStrengthLevel(pwd: String): Int {
        var score = 0
        if (!TextUtils.isEmpty(pwd)) {
            val lengthScore = getPasswordLengthScore(pwd)
            val typeScore = getPasswordTypeScore(pwd)
            score = lengthScore + typeScore
        }
        if (score == 0) {
            return NULL
        } else if (1 <= score && score < SCORE_50) {
            return WEAK
        } else if (SCORE_50 <= score && score < SCORE_70) {
            return AVERAGE
        }
        return STRONG
    }

    //判断字符串中是否含有连续递增或递减的数字
    private fun increaseOrDecreaseNumber(input: String): Boolean {
        // Each maximal run of digits is scanned, and runs shorter than 4 are skipped. In longer
        // runs, every window of four is tested for character codes that step by +1 or by -1.
        // Letters split runs, so "12a34" passes, and "9012" is not a sequence because '9' to '0'
        // is not a step of 1.
        var bl = false
        val regEx = "\\d+" // 表示一个或多个数字
        val pat = Pattern.compile(regEx)
        val mat = pat.matcher(input)
        while (mat.find()) {
            val group = mat.group()
            if (group.length < 4) continue
            // 数字连续4位的筛选[增加]
            for (i in 0 until group.length - 3) {
                val nNumber1 = group[i].code
                val nNumber2 = group[i + 1].code
                val nNumber3 = group[i + 2].code
                val nNumber4 = group[i + 3].code
                if (nNumber1 + 1 == nNumber2 && nNumber2 + 1 == nNumber3 && nNumber3 + 1 == nNumber4) {
                    bl = true
                    break
                }
                // 数字连续4位的筛选[减少]
                if (nNumber1 - 1 == nNumber2 && nNumber2 - 1 == nNumber3 && nNumber3 - 1 == nNumber4) {
                    bl = true
                    break
                }
            }
            // The inner break leaves only the window loop, so this break stops the scan of further
            // digit runs.
            if (bl) {
                break
            }
        }
        return bl
    }

    private fun isMatchPwdLength(pswd: String): Boolean {
        val pswdLen = pswd.length
        // Both ends are inclusive: 8 and 32 characters pass, while 7 and 33 fail.
        return pswdLen in 8..32
    }

    //密码是否符合规范
    fun getLegal1(pwd: String): Boolean {
        return isMatchPwdLength(pwd) && StringHelpKt.isMatchPwd(pwd)
    }

    //同一个字符连续出现4次及以上则不合法
    fun getLegal2(pwd: String): Boolean {
        // The lookahead fails wherever a character is followed by itself three or more times, so
        // "aaaa1" is rejected while "aaa1a" passes.
        val pat = Pattern.compile("^(?!.*(.)\\1{3,}).*\$")
        val mat = pat.matcher(pwd)
        return mat.matches()
    }

    //数字不能是连续递增或递减的（4位数字以上）
    fun getLegal3(pwd: String): Boolean {
        return !increaseOrDecreaseNumber(
            pwd
        )
    }

    //弱密码筛选
    fun getLegal4(pwd: String): Boolean {
        // A listed password fails whatever its score. Any other password must score 50 or more to
        // reach AVERAGE.
        for (value in weakPassWordArrayList) {
            if (value == pwd) {
                return false
            }
        }
        return getStrengthLevel(pwd) > WEAK
    }

    private fun getAwardScore(upper: Int, lower: Int, num: Int, symbol: Int): Int {
        return 0
    }
}

/*
 * Maps the JVM default locale to short language tags, choosing between Chinese and English and, in
 * getLanguageAndCountry, Korean. It also picks out Traditional Chinese for Taiwan.
 */
package com.mm.android.mobilecommon.verifylogin.utils;

import java.util.Locale;

public class LanguageUtils {

    public static String getLanguage() {
        // zh-TW overrides only when the language is zh and the country is TW, so zh_HK stays zh
        // and fr_FR gives en.
        String language = isChinese() ? "zh" : "en";
        if (Locale.getDefault().getLanguage().equals(Locale.TRADITIONAL_CHINESE.getLanguage()) && Locale.getDefault().getCountry().equals(Locale.TRADITIONAL_CHINESE.getCountry())) {
            language = "zh-TW";
        }
        return language;
    }
    public static String getLanguageAndCountry() {
        // Korean is checked first, then the zh-TW case, and otherwise zh-CN or en-US. So zh_HK
        // gives zh-CN and de_DE gives en-US.
        if (isKorea(Locale.getDefault())){
            return "ko-KR";
        }
        String country = isChinese() ? "zh-CN" : "en-US";
        if (Locale.getDefault().getLanguage().equals(Locale.TRADITIONAL_CHINESE.getLanguage()) && Locale.getDefault().getCountry().equals(Locale.TRADITIONAL_CHINESE.getCountry())) {
            country = "zh-TW";
        }
        return country;
    }

    public static boolean isChinese() {
        String language = Locale.getDefault().getLanguage();

        if (language.equals(Locale.CHINESE.toString())||language.equals(Locale.CHINA.toString())||language.equals(Locale.SIMPLIFIED_CHINESE.toString())||language.equals(Locale.TRADITIONAL_CHINESE.toString())) {
            return true;
        }

        return false;
    }

    public static boolean isKorea(Locale locale){
        return locale.getLanguage().equals("ko");
    }
}

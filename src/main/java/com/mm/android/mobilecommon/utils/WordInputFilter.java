package com.mm.android.mobilecommon.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Drops from typed or pasted text every part that matches the regular expression, e.g. " "
 * drops spaces and "[^a-zA-Z0-9]" keeps letters and digits only.
 */
public class WordInputFilter implements InputFilter {

    private final Pattern pattern;

    public WordInputFilter(String regex) {
        pattern = Pattern.compile(regex);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String input = source.subSequence(start, end).toString();
        String kept = pattern.matcher(input).replaceAll("");
        // null keeps the input as it is.
        return kept.equals(input) ? null : kept;
    }
}

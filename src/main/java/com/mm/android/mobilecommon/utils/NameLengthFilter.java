package com.mm.android.mobilecommon.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.nio.charset.StandardCharsets;

/**
 * Limits a name to a number of UTF-8 bytes (device names are stored in fixed byte fields), so a
 * Chinese character counts three. Input that would pass the limit is cut at a whole character.
 */
public class NameLengthFilter implements InputFilter {

    private final int maxBytes;

    public NameLengthFilter(int maxBytes) {
        this.maxBytes = maxBytes;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String kept = dest.subSequence(0, dstart).toString() + dest.subSequence(dend, dest.length());
        int room = maxBytes - kept.getBytes(StandardCharsets.UTF_8).length;
        StringBuilder accepted = new StringBuilder();
        int i = start;
        while (i < end) {
            int codePoint = Character.codePointAt(source, i);
            String ch = new String(Character.toChars(codePoint));
            int size = ch.getBytes(StandardCharsets.UTF_8).length;
            if (size > room) {
                break;
            }
            room -= size;
            accepted.append(ch);
            i += Character.charCount(codePoint);
        }
        return i == end ? null : accepted.toString();
    }
}

package com.mm.android.mobilecommon.widget.combinebitmap;

import android.content.Context;

import com.mm.android.mobilecommon.widget.combinebitmap.helper.Builder;

/**
 * Combines several pictures into one square picture (group avatars).
 */
public class CombineBitmap {

    public static Builder init(Context context) {
        return new Builder(context);
    }
}

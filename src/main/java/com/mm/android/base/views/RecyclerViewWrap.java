package com.mm.android.base.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The RecyclerView the main screen's menu list is declared as in its layout.
 */
public class RecyclerViewWrap extends RecyclerView {

    public RecyclerViewWrap(Context context) {
        super(context);
    }

    public RecyclerViewWrap(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewWrap(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

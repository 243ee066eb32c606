/*
 * Holds a FrameLayout as the root of a view binding, and getRoot returns that stored field
 * unchanged.
 */
package com.mm.android.direct.gdmssphone.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SplashBinding implements ViewBinding {
    @NonNull
    private FrameLayout rootView;

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}

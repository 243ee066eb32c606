/*
 * Exposes a FrameLayout root via the ViewBinding interface; getRoot simply returns the stored
 * rootView field unchanged.
 */
package com.mm.android.direct.gdmssphone.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FeedbackeImgItemBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}

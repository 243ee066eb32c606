/*
 * Implements ViewBinding for a layout with a FrameLayout root, which getRoot returns from its one
 * field.
 */
package com.mm.android.direct.gdmssphone.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MenuSecondFavBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootView;

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}

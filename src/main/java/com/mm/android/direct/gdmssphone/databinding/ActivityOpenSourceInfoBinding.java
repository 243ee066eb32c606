/*
 * Implements ViewBinding with a single private LinearLayout root field, which getRoot returns as
 * it is.
 */
package com.mm.android.direct.gdmssphone.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityOpenSourceInfoBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}

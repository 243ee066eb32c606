/*
 * Implements ViewBinding with a LinearLayout root. getRoot returns whatever the rootView field
 * holds, with no lookup or inflation.
 */
package com.mm.android.direct.gdmssphone.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityCheckToolBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}

/*
 * Implements ViewBinding with a RelativeLayout root. getRoot returns whatever the rootView field
 * holds, with no lookup or inflation.
 */
package com.mm.android.direct.gdmssphone.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityCheckDeviceSelectItemBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}

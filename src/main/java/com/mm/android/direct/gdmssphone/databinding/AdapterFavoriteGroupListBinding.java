/*
 * Implements ViewBinding by returning from getRoot the RoundRelativeLayout held in its rootView
 * field, narrowing the interface's return type.
 */
package com.mm.android.direct.gdmssphone.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.mm.android.mobilecommon.widget.roundview.RoundView.RoundRelativeLayout;

public final class AdapterFavoriteGroupListBinding implements ViewBinding {
  @NonNull
  private RoundRelativeLayout rootView;

  @Override
  @NonNull
  public RoundRelativeLayout getRoot() {
    return rootView;
  }
}

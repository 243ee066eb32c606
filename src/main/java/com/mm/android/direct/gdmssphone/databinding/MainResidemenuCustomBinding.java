/*
 * Exposes a plain View root via the ViewBinding interface; getRoot simply returns the stored
 * rootView field unchanged.
 */
package com.mm.android.direct.gdmssphone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class MainResidemenuCustomBinding implements ViewBinding {
  @NonNull
  private View rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

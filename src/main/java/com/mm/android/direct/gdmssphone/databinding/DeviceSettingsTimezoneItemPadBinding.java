/*
 * Exposes a RelativeLayout root through the ViewBinding interface; getRoot simply returns the
 * stored rootView field as is.
 */
package com.mm.android.direct.gdmssphone.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DeviceSettingsTimezoneItemPadBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}

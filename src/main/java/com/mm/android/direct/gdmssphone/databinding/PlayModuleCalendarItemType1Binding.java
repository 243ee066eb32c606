/*
 * Implements ViewBinding for a layout whose root is a TextView, which getRoot returns from the
 * single stored field.
 */
package com.mm.android.direct.gdmssphone.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PlayModuleCalendarItemType1Binding implements ViewBinding {
  @NonNull
  private TextView rootView;

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}

/*
 * Implements ViewBinding through a single private RelativeLayout root field, which getRoot hands
 * back as it is.
 */
package com.mm.android.direct.gdmssphone.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}

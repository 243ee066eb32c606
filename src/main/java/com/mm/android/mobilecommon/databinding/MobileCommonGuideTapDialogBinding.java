/*
 * Binds the guide tap dialog layout, whose root is a FrameLayout that is also exposed as the
 * public field main. There are no children to find, so bind only checks for null and casts the
 * root.
 */
package com.mm.android.mobilecommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mm.android.mobilecommon.R;

public final class MobileCommonGuideTapDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as getRoot, since bind assigns the cast root to both.
   */
  @NonNull
  public final FrameLayout main;

  private MobileCommonGuideTapDialogBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout main) {
    this.rootView = rootView;
    this.main = main;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MobileCommonGuideTapDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MobileCommonGuideTapDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the FrameLayout itself; attachToParent with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.mobile_common_guide_tap_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MobileCommonGuideTapDialogBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout main = (FrameLayout) rootView;

    return new MobileCommonGuideTapDialogBinding((FrameLayout) rootView, main);
  }
}

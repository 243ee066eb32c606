/*
 * Wraps the bottom dialog item layout, whose root is a single Button with no bound children, so
 * there is nothing to look up. bind only checks for null and casts, and getRoot returns that
 * Button.
 */
package com.mm.android.mobilecommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mm.android.mobilecommon.R;

public final class MobileCommonDialogBottomItemLayoutBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  private MobileCommonDialogBottomItemLayoutBinding(@NonNull Button rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static MobileCommonDialogBottomItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MobileCommonDialogBottomItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so the call returns the Button itself rather than parent; parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.mobile_common_dialog_bottom_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MobileCommonDialogBottomItemLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MobileCommonDialogBottomItemLayoutBinding((Button) rootView);
  }
}

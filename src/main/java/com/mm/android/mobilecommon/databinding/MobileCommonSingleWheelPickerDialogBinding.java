/*
 * Wraps the single-wheel picker dialog layout, exposing its cancel, title and confirm texts and
 * the WheelPicker. A caller gets an instance by inflating the layout or by binding an existing
 * view. Either way, bind checks the four IDs in a fixed order and throws on the first one missing,
 * so a partly built binding never escapes.
 */
package com.mm.android.mobilecommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.mobilecommon.R;
import com.mm.android.mobilecommon.widget.WheelPicker;

public final class MobileCommonSingleWheelPickerDialogBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, whose return type is narrowed to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView centerTitle;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final WheelPicker wheelVerticalView;

  private MobileCommonSingleWheelPickerDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelBtn, @NonNull TextView centerTitle, @NonNull TextView confirmBtn,
      @NonNull WheelPicker wheelVerticalView) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.centerTitle = centerTitle;
    this.confirmBtn = confirmBtn;
    this.wheelVerticalView = wheelVerticalView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MobileCommonSingleWheelPickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MobileCommonSingleWheelPickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mobile_common_single_wheel_picker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MobileCommonSingleWheelPickerDialogBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run cancel, title, confirm, wheel. If both the title and the wheel are missing,
    // the exception names the title, since the block exits at the first null.
    missingId: {
      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.center_title;
      TextView centerTitle = ViewBindings.findChildViewById(rootView, id);
      if (centerTitle == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.wheel_vertical_view;
      WheelPicker wheelVerticalView = ViewBindings.findChildViewById(rootView, id);
      if (wheelVerticalView == null) {
        break missingId;
      }

      return new MobileCommonSingleWheelPickerDialogBinding((LinearLayout) rootView, cancelBtn,
          centerTitle, confirmBtn, wheelVerticalView);
    }
    // getResourceName turns the numeric ID into its full resource name for the message. This line
    // is reached only by breaking out of the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Maps the double wheel picker dialog layout onto typed fields: a LinearLayout root with cancel,
 * confirm and center title TextViews and two WheelPicker columns. Both inflate overloads funnel
 * into bind. bind looks up the five children one after another and either returns a fully
 * populated binding or throws, naming the first child it could not find.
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

public final class MobileCommonDoubleWheelPickerDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView centerTitle;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final WheelPicker wheel1VerticalView;

  @NonNull
  public final WheelPicker wheel2VerticalView;

  private MobileCommonDoubleWheelPickerDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelBtn, @NonNull TextView centerTitle, @NonNull TextView confirmBtn,
      @NonNull WheelPicker wheel1VerticalView, @NonNull WheelPicker wheel2VerticalView) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.centerTitle = centerTitle;
    this.confirmBtn = confirmBtn;
    this.wheel1VerticalView = wheel1VerticalView;
    this.wheel2VerticalView = wheel2VerticalView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MobileCommonDoubleWheelPickerDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MobileCommonDoubleWheelPickerDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root instead of parent, which bind needs to
    // cast to LinearLayout. The caller must pass a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.mobile_common_double_wheel_picker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MobileCommonDoubleWheelPickerDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Order matters only for reporting: a layout missing both wheels fails on
    // wheel1_vertical_view, because that check runs first and the break leaves id at that value.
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

      id = R.id.wheel1_vertical_view;
      WheelPicker wheel1VerticalView = ViewBindings.findChildViewById(rootView, id);
      if (wheel1VerticalView == null) {
        break missingId;
      }

      id = R.id.wheel2_vertical_view;
      WheelPicker wheel2VerticalView = ViewBindings.findChildViewById(rootView, id);
      if (wheel2VerticalView == null) {
        break missingId;
      }

      // The cast succeeds only when the inflated or supplied root is a LinearLayout.
      return new MobileCommonDoubleWheelPickerDialogBinding((LinearLayout) rootView, cancelBtn,
          centerTitle, confirmBtn, wheel1VerticalView, wheel2VerticalView);
    }
    // Turns the numeric id into its resource name, in the form package:id/confirm_btn, so the
    // message identifies the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

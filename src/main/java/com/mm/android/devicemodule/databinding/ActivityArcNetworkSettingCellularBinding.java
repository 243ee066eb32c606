/*
 * Binds the activity_arc_network_setting_cellular layout to typed fields. Its ConstraintLayout
 * root holds a title, a cellularSwitch text view, two TextViews sim1 and sim2, and two parallel
 * sets of five DHBasicRightInputView rows. inflate builds the view tree and hands it to bind; bind
 * can also be called on a tree inflated elsewhere. bind checks fourteen ids in a fixed order and
 * constructs the binding only when every one resolves, so callers can use every field without null
 * checks. The first id that fails stops the checks and is reported through a NullPointerException.
 */
package com.mm.android.devicemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.mobilecommon.widget.dhbasic.DHBasicRightInputView;
import com.mm.android.mobilecommon.widget.dhbasic.DHBasicTextView;

import com.mm.android.DMSSVDP.R;

public final class ActivityArcNetworkSettingCellularBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonTitle title;

  /**
   * The input rows come in two sets of five: apn, authMode, dialNumber, password and username.
   * Fields ending in 1 are bound from ids ending in 1, and fields ending in 2 from ids ending in
   * 2.
   */
  @NonNull
  public final DHBasicRightInputView apn1;

  @NonNull
  public final DHBasicRightInputView apn2;

  @NonNull
  public final DHBasicRightInputView authMode1;

  @NonNull
  public final DHBasicRightInputView authMode2;

  @NonNull
  public final DHBasicRightInputView dialNumber1;

  @NonNull
  public final DHBasicRightInputView dialNumber2;

  @NonNull
  public final DHBasicRightInputView password1;

  @NonNull
  public final DHBasicRightInputView password2;

  @NonNull
  public final DHBasicRightInputView username1;

  @NonNull
  public final DHBasicRightInputView username2;

  @NonNull
  public final DHBasicTextView cellularSwitch;

  @NonNull
  public final TextView sim1;

  @NonNull
  public final TextView sim2;

  /**
   * Argument order must match the call in bind exactly. With ten parameters of type
   * DHBasicRightInputView, a swapped pair would still compile and put the wrong view in a field.
   */
  private ActivityArcNetworkSettingCellularBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitle title, @NonNull DHBasicRightInputView apn1,
      @NonNull DHBasicRightInputView apn2, @NonNull DHBasicRightInputView authMode1,
      @NonNull DHBasicRightInputView authMode2, @NonNull DHBasicRightInputView dialNumber1,
      @NonNull DHBasicRightInputView dialNumber2, @NonNull DHBasicRightInputView password1,
      @NonNull DHBasicRightInputView password2, @NonNull DHBasicRightInputView username1,
      @NonNull DHBasicRightInputView username2, @NonNull DHBasicTextView cellularSwitch,
      @NonNull TextView sim1, @NonNull TextView sim2) {
    this.rootView = rootView;
    this.title = title;
    this.apn1 = apn1;
    this.apn2 = apn2;
    this.authMode1 = authMode1;
    this.authMode2 = authMode2;
    this.dialNumber1 = dialNumber1;
    this.dialNumber2 = dialNumber2;
    this.password1 = password1;
    this.password2 = password2;
    this.username1 = username1;
    this.username2 = username2;
    this.cellularSwitch = cellularSwitch;
    this.sim1 = sim1;
    this.sim2 = sim2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArcNetworkSettingCellularBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArcNetworkSettingCellularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, parent only supplies layout params here. A true attachToParent needs a non-null
    // parent, or addView throws.
    View root = inflater.inflate(R.layout.activity_arc_network_setting_cellular, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArcNetworkSettingCellularBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order, so if several ids are missing, only the first one in this
      // sequence appears in the exception.
      id = R.id.arc_wired_network_setting_cellular_title;
      CommonTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.dbriv_apn1;
      DHBasicRightInputView apn1 = ViewBindings.findChildViewById(rootView, id);
      if (apn1 == null) {
        break missingId;
      }

      id = R.id.dbriv_apn2;
      DHBasicRightInputView apn2 = ViewBindings.findChildViewById(rootView, id);
      if (apn2 == null) {
        break missingId;
      }

      id = R.id.dbriv_auth_mode1;
      DHBasicRightInputView authMode1 = ViewBindings.findChildViewById(rootView, id);
      if (authMode1 == null) {
        break missingId;
      }

      id = R.id.dbriv_auth_mode2;
      DHBasicRightInputView authMode2 = ViewBindings.findChildViewById(rootView, id);
      if (authMode2 == null) {
        break missingId;
      }

      // The fields dialNumber1 and dialNumber2 are bound from ids spelled dbriv_dail_number1 and
      // dbriv_dail_number2, so a layout edit must keep those exact ids.
      id = R.id.dbriv_dail_number1;
      DHBasicRightInputView dialNumber1 = ViewBindings.findChildViewById(rootView, id);
      if (dialNumber1 == null) {
        break missingId;
      }

      id = R.id.dbriv_dail_number2;
      DHBasicRightInputView dialNumber2 = ViewBindings.findChildViewById(rootView, id);
      if (dialNumber2 == null) {
        break missingId;
      }

      id = R.id.dbriv_password1;
      DHBasicRightInputView password1 = ViewBindings.findChildViewById(rootView, id);
      if (password1 == null) {
        break missingId;
      }

      id = R.id.dbriv_password2;
      DHBasicRightInputView password2 = ViewBindings.findChildViewById(rootView, id);
      if (password2 == null) {
        break missingId;
      }

      id = R.id.dbriv_username1;
      DHBasicRightInputView username1 = ViewBindings.findChildViewById(rootView, id);
      if (username1 == null) {
        break missingId;
      }

      id = R.id.dbriv_username2;
      DHBasicRightInputView username2 = ViewBindings.findChildViewById(rootView, id);
      if (username2 == null) {
        break missingId;
      }

      id = R.id.dbtv_cellular_switch;
      DHBasicTextView cellularSwitch = ViewBindings.findChildViewById(rootView, id);
      if (cellularSwitch == null) {
        break missingId;
      }

      id = R.id.tv_sim1;
      // findChildViewById is generic, so the cast to TextView happens at this assignment. A view
      // of an unrelated class under tv_sim1 throws ClassCastException rather than leaving the
      // block.
      TextView sim1 = ViewBindings.findChildViewById(rootView, id);
      if (sim1 == null) {
        break missingId;
      }

      id = R.id.tv_sim2;
      TextView sim2 = ViewBindings.findChildViewById(rootView, id);
      if (sim2 == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if bind receives a root of another
      // type, even when that tree contains all fourteen ids.
      return new ActivityArcNetworkSettingCellularBinding((ConstraintLayout) rootView, title, apn1,
          apn2, authMode1, authMode2, dialNumber1, dialNumber2, password1, password2, username1,
          username2, cellularSwitch, sim1, sim2);
    }
    // Example: if the first eleven lookups succeed and dbtv_cellular_switch is absent, id holds
    // R.id.dbtv_cellular_switch, and the message ends with package:id/dbtv_cellular_switch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

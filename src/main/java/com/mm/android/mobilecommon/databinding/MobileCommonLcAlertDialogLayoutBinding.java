/*
 * Binds the alert dialog layout, exposing each part as a typed public field: a title, a message, a
 * checkbox, a single button, left and right buttons, and the layouts that contain them. inflate
 * loads the layout and passes the root to bind. bind resolves all nine children by id in
 * declaration order and constructs the binding only once every lookup succeeds. The first missing
 * id ends the lookup and is reported by resource name in a NullPointerException, so code using the
 * fields can rely on all of them being non-null.
 */
package com.mm.android.mobilecommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.mobilecommon.R;

public final class MobileCommonLcAlertDialogLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and reached through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final RelativeLayout buttonParentLayout;

  @NonNull
  public final CheckBox rbNeverRemind;

  @NonNull
  public final TextView tvLeftBtn;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvRightBtn;

  @NonNull
  public final TextView tvSingleBtn;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout twoButtonLayout;

  /**
   * Parameter order mirrors the field order and the lookup order in bind; changing one means
   * changing the constructor call at the end of bind.
   */
  private MobileCommonLcAlertDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull RelativeLayout buttonParentLayout,
      @NonNull CheckBox rbNeverRemind, @NonNull TextView tvLeftBtn, @NonNull TextView tvMessage,
      @NonNull TextView tvRightBtn, @NonNull TextView tvSingleBtn, @NonNull TextView tvTitle,
      @NonNull LinearLayout twoButtonLayout) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.buttonParentLayout = buttonParentLayout;
    this.rbNeverRemind = rbNeverRemind;
    this.tvLeftBtn = tvLeftBtn;
    this.tvMessage = tvMessage;
    this.tvRightBtn = tvRightBtn;
    this.tvSingleBtn = tvSingleBtn;
    this.tvTitle = tvTitle;
    this.twoButtonLayout = twoButtonLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MobileCommonLcAlertDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MobileCommonLcAlertDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params; because the view is attached by hand,
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.mobile_common_lc_alert_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MobileCommonLcAlertDialogLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Nine lookups run from bottom_layout first to two_button_layout last; for a layout lacking
    // both tv_message and tv_title, the break happens at tv_message and only that id is reported.
    missingId: {
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.button_parent_layout;
      RelativeLayout buttonParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonParentLayout == null) {
        break missingId;
      }

      id = R.id.rb_never_remind;
      CheckBox rbNeverRemind = ViewBindings.findChildViewById(rootView, id);
      if (rbNeverRemind == null) {
        break missingId;
      }

      id = R.id.tv_left_btn;
      TextView tvLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftBtn == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_right_btn;
      TextView tvRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvRightBtn == null) {
        break missingId;
      }

      id = R.id.tv_single_btn;
      TextView tvSingleBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleBtn == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.two_button_layout;
      LinearLayout twoButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (twoButtonLayout == null) {
        break missingId;
      }

      // Reaching this point means all nine children were found; the cast still requires the root
      // itself to be a LinearLayout.
      return new MobileCommonLcAlertDialogLayoutBinding((LinearLayout) rootView, bottomLayout,
          buttonParentLayout, rbNeverRemind, tvLeftBtn, tvMessage, tvRightBtn, tvSingleBtn, tvTitle,
          twoButtonLayout);
    }
    // Converts id, which still holds the failed lookup's value, into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

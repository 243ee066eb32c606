/*
 * Holds typed references to the activity_create_arc_area layout: a title, an area name field with
 * a tip text, and a delete button inside its own layout. inflate builds the tree and hands its
 * root to bind. bind checks all five child views and either builds the binding or throws naming
 * the first missing id. getRoot returns the ConstraintLayout root.
 */
package com.mm.android.devicemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.mobilecommon.widget.ClearPasswordEditText;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.mobilecommon.widget.roundview.RoundView.RoundTextView;

import com.mm.android.DMSSVDP.R;

public final class ActivityCreateArcAreaBinding implements ViewBinding {
  /**
   * Filled by casting the view given to bind, so a layout whose root is not a ConstraintLayout
   * fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClearPasswordEditText areaName;

  @NonNull
  public final RoundTextView deleteArea;

  @NonNull
  public final RelativeLayout deleteLayout;

  @NonNull
  public final TextView nameTip;

  @NonNull
  public final CommonTitle title;

  private ActivityCreateArcAreaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClearPasswordEditText areaName, @NonNull RoundTextView deleteArea,
      @NonNull RelativeLayout deleteLayout, @NonNull TextView nameTip, @NonNull CommonTitle title) {
    this.rootView = rootView;
    this.areaName = areaName;
    this.deleteArea = deleteArea;
    this.deleteLayout = deleteLayout;
    this.nameTip = nameTip;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateArcAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateArcAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies layout params, and the addView below
    // attaches only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_create_arc_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateArcAreaBinding bind(@NonNull View rootView) {
    // Views are looked up in turn; the first missing one is reported by its id.
    int id;
    // Labeled block: a null lookup breaks out with id set to that view, so the code after the
    // block runs only on failure.
    missingId: {
      id = R.id.create_care_area_title;
      CommonTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.rl_delete;
      RelativeLayout deleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteLayout == null) {
        break missingId;
      }

      id = R.id.rtv_delete_area;
      RoundTextView deleteArea = ViewBindings.findChildViewById(rootView, id);
      if (deleteArea == null) {
        break missingId;
      }

      id = R.id.tv_area_name;
      ClearPasswordEditText areaName = ViewBindings.findChildViewById(rootView, id);
      if (areaName == null) {
        break missingId;
      }

      // Example: with title, delete layout, delete button and name field found but the tip
      // missing, id stays R.id.tv_name_tip and the message names it.
      id = R.id.tv_name_tip;
      TextView nameTip = ViewBindings.findChildViewById(rootView, id);
      if (nameTip == null) {
        break missingId;
      }

      // The four views found earlier are passed in constructor order, not lookup order.
      return new ActivityCreateArcAreaBinding((ConstraintLayout) rootView, areaName, deleteArea,
          deleteLayout, nameTip, title);
    }
    // getResourceName turns the id into its resource name for the message, and throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

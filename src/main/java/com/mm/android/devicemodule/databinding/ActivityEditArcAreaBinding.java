/*
 * Binds an edit field and a title bar from one layout to typed fields. inflate builds and may
 * attach the tree, then calls bind. bind looks up both children by id, throws if either is absent,
 * and getRoot returns the ConstraintLayout root.
 */
package com.mm.android.devicemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.mobilecommon.widget.ClearPasswordEditText;
import com.mm.android.mobilecommon.widget.CommonTitle;

import com.mm.android.DMSSVDP.R;

public final class ActivityEditArcAreaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClearPasswordEditText areaNameEdit;

  @NonNull
  public final CommonTitle titleBar;

  private ActivityEditArcAreaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClearPasswordEditText areaNameEdit, @NonNull CommonTitle titleBar) {
    this.rootView = rootView;
    this.areaNameEdit = areaNameEdit;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditArcAreaBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // The lookups run in order and stop at the first failure. If areaNameEdit is missing, the
    // title bar is never searched and the error names cpt_modify_area_name.
    missingId: {
      id = R.id.cpt_modify_area_name;
      ClearPasswordEditText areaNameEdit = (ClearPasswordEditText) ViewBindings.findChildViewById(rootView, id);
      if (areaNameEdit == null) {
        break missingId;
      }

      id = R.id.edit_care_area_title;
      CommonTitle titleBar = (CommonTitle) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ActivityEditArcAreaBinding((ConstraintLayout) rootView, areaNameEdit, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityEditArcAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditArcAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added below only when asked. With attachToParent true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.activity_edit_arc_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Looks up cellular_item, then title, under the root, stopping at the first null so its id can be
 * named in a NullPointerException. Otherwise it casts the root to LinearLayout and wraps the two
 * views. The inflate methods inflate activity_arc_cellular unattached, add it to the parent only
 * on request, and bind it.
 */
package com.mm.android.devicemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.mobilecommon.widget.dhbasic.DHBasicTextView;

import com.mm.android.DMSSVDP.R;

/**
 * Binding for the cellular switch layout: the title and the cellular row.
 */
public final class ActivityArcCellularBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A DHBasicTextView, so the lookup fails with ClassCastException, not the missing-view error, if
   * the id is on another view type.
   */
  @NonNull
  public final DHBasicTextView cellularItem;

  @NonNull
  public final CommonTitle title;

  private ActivityArcCellularBinding(@NonNull LinearLayout rootView, @NonNull DHBasicTextView cellularItem, @NonNull CommonTitle title) {
    this.rootView = rootView;
    this.cellularItem = cellularItem;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArcCellularBinding bind(@NonNull View rootView) {
    // Holds the id being checked so it is still set when a break leaves the block.
    int id;
    missingId: {
      id = R.id.cellular_item;
      DHBasicTextView cellularItem = (DHBasicTextView) ViewBindings.findChildViewById(rootView, id);
      if (cellularItem == null) {
        break missingId;
      }

      id = R.id.title;
      CommonTitle title = (CommonTitle) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActivityArcCellularBinding((LinearLayout) rootView, cellularItem, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityArcCellularBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with false, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArcCellularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_arc_cellular, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding right after inflating makes a layout without either id fail at once.
    return bind(root);
  }
}

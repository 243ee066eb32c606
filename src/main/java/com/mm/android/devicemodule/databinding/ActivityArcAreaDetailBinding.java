/*
 * Checks the six required children of the root in a fixed order inside a labelled block. The first
 * lookup that returns null breaks out with its id still held in id, and that id's resource name
 * goes into the NullPointerException. When all six are found, the root is cast to LinearLayout and
 * the binding is built. Both inflate methods inflate activity_arc_area_detail unattached, add it
 * to the parent only when asked, and pass it to bind.
 */
package com.mm.android.devicemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.mobilecommon.widget.CommonTitle;

import com.mm.android.DMSSVDP.R;

/**
 * Binding for the area detail layout: the title, the area setting row, the part count and the two empty views.
 */
public final class ActivityArcAreaDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView areaSettingView;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Holds the view with id empty_layout, while emptyView below holds empty_view.
   */
  @NonNull
  public final LinearLayout emptyAlarmView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final TextView partCountText;

  @NonNull
  public final CommonTitle titleBar;

  private ActivityArcAreaDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView areaSettingView, @NonNull LinearLayout contentLayout, @NonNull LinearLayout emptyAlarmView, @NonNull LinearLayout emptyView, @NonNull TextView partCountText, @NonNull CommonTitle titleBar) {
    this.rootView = rootView;
    this.areaSettingView = areaSettingView;
    this.contentLayout = contentLayout;
    this.emptyAlarmView = emptyAlarmView;
    this.emptyView = emptyView;
    this.partCountText = partCountText;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArcAreaDetailBinding bind(@NonNull View rootView) {
    // Declared outside the block so it still names the failing id after a break.
    int id;
    missingId: {
      id = R.id.device_function_area_setting;
      TextView areaSettingView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (areaSettingView == null) {
        break missingId;
      }

      id = R.id.content_view;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      LinearLayout emptyAlarmView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyAlarmView == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.tv_part_count;
      TextView partCountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (partCountText == null) {
        break missingId;
      }

      id = R.id.title;
      CommonTitle titleBar = (CommonTitle) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityArcAreaDetailBinding((LinearLayout) rootView, areaSettingView, contentLayout, emptyAlarmView, emptyView, partCountText, titleBar);
    }
    // getResourceName gives package:type/entry, so a missing tv_part_count appears in the message
    // by its full id name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityArcAreaDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the view comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArcAreaDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_arc_area_detail, parent, false);
    // A true attachToParent needs a non-null parent; inflating with false above and adding here
    // gives the view the parent's layout params while attaching it only once.
    if (attachToParent) {
      parent.addView(root);
    }
    // A layout lacking any of the six ids fails here, not at first use.
    return bind(root);
  }
}

/*
 * Finds the three required children, create_new_area_tv, empty_view and title, one by one in a
 * labelled block. The first one absent breaks out with its id kept, so the thrown
 * NullPointerException names it. Otherwise the root, cast to LinearLayout, and the three views
 * form the binding. The inflate methods inflate activity_arc_area_list without attaching, attach
 * only on request, then bind.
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
 * Binding for the area list layout: the title, the add-area row and the empty view.
 */
public final class ActivityArcAreaListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * addArea is the view with id create_new_area_tv.
   */
  @NonNull
  public final TextView addArea;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final CommonTitle title;

  private ActivityArcAreaListBinding(@NonNull LinearLayout rootView, @NonNull TextView addArea, @NonNull LinearLayout emptyView, @NonNull CommonTitle title) {
    this.rootView = rootView;
    this.addArea = addArea;
    this.emptyView = emptyView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArcAreaListBinding bind(@NonNull View rootView) {
    // Kept outside the block so the id of the failed lookup survives the break.
    int id;
    missingId: {
      id = R.id.create_new_area_tv;
      TextView addArea = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addArea == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.title;
      CommonTitle title = (CommonTitle) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityArcAreaListBinding((LinearLayout) rootView, addArea, emptyView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the name from getResourceName, e.g. the entry title when the title bar
    // is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityArcAreaListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArcAreaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_arc_area_list, parent, false);
    // A true attachToParent needs a non-null parent; the single-argument inflate passes null with
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Wraps the common title bar layout: a RelativeLayout root holding left, second-left, center,
 * right and second-right sections. Each section pairs a LinearLayout with a TextView, and the
 * layout also has a bottom divider view. A binding is obtained through inflate, which creates the
 * tree and optionally attaches it, or through bind on a tree that already exists. bind resolves
 * all eleven children in a fixed order, and the public fields are then fixed for the life of the
 * instance.
 */
package com.mm.android.mobilecommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.mobilecommon.R;

public final class MobileCommonWidgetCommonTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each ll field is the container of one title slot, and the matching tv field is the text inside
   * that slot.
   */
  @NonNull
  public final LinearLayout llTitleCenter;

  @NonNull
  public final LinearLayout llTitleLeft;

  @NonNull
  public final LinearLayout llTitleLeft2;

  @NonNull
  public final LinearLayout llTitleRight;

  @NonNull
  public final LinearLayout llTitleRight2;

  @NonNull
  public final TextView tvTitleCenter;

  @NonNull
  public final TextView tvTitleLeft;

  @NonNull
  public final TextView tvTitleLeft2;

  @NonNull
  public final TextView tvTitleRight;

  @NonNull
  public final TextView tvTitleRight2;

  /**
   * Typed as plain View, so any view class with the v_bottom_line ID satisfies the lookup.
   */
  @NonNull
  public final View vBottomLine;

  private MobileCommonWidgetCommonTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llTitleCenter, @NonNull LinearLayout llTitleLeft,
      @NonNull LinearLayout llTitleLeft2, @NonNull LinearLayout llTitleRight,
      @NonNull LinearLayout llTitleRight2, @NonNull TextView tvTitleCenter,
      @NonNull TextView tvTitleLeft, @NonNull TextView tvTitleLeft2, @NonNull TextView tvTitleRight,
      @NonNull TextView tvTitleRight2, @NonNull View vBottomLine) {
    this.rootView = rootView;
    this.llTitleCenter = llTitleCenter;
    this.llTitleLeft = llTitleLeft;
    this.llTitleLeft2 = llTitleLeft2;
    this.llTitleRight = llTitleRight;
    this.llTitleRight2 = llTitleRight2;
    this.tvTitleCenter = tvTitleCenter;
    this.tvTitleLeft = tvTitleLeft;
    this.tvTitleLeft2 = tvTitleLeft2;
    this.tvTitleRight = tvTitleRight;
    this.tvTitleRight2 = tvTitleRight2;
    this.vBottomLine = vBottomLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MobileCommonWidgetCommonTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MobileCommonWidgetCommonTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; when attachToParent is true, the root is added to
    // the parent by hand, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.mobile_common_widget_common_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MobileCommonWidgetCommonTitleBinding bind(@NonNull View rootView) {
    int id;
    // The eleven lookups run in the order of the field list: containers first, then texts, then
    // the divider. With several IDs absent, the error reports whichever comes earliest in that
    // order, for example ll_title_left2 before tv_title_left.
    missingId: {
      id = R.id.ll_title_center;
      LinearLayout llTitleCenter = ViewBindings.findChildViewById(rootView, id);
      if (llTitleCenter == null) {
        break missingId;
      }

      id = R.id.ll_title_left;
      LinearLayout llTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (llTitleLeft == null) {
        break missingId;
      }

      id = R.id.ll_title_left2;
      LinearLayout llTitleLeft2 = ViewBindings.findChildViewById(rootView, id);
      if (llTitleLeft2 == null) {
        break missingId;
      }

      id = R.id.ll_title_right;
      LinearLayout llTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (llTitleRight == null) {
        break missingId;
      }

      id = R.id.ll_title_right2;
      LinearLayout llTitleRight2 = ViewBindings.findChildViewById(rootView, id);
      if (llTitleRight2 == null) {
        break missingId;
      }

      id = R.id.tv_title_center;
      TextView tvTitleCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCenter == null) {
        break missingId;
      }

      id = R.id.tv_title_left;
      TextView tvTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLeft == null) {
        break missingId;
      }

      id = R.id.tv_title_left2;
      TextView tvTitleLeft2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLeft2 == null) {
        break missingId;
      }

      id = R.id.tv_title_right;
      TextView tvTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleRight == null) {
        break missingId;
      }

      id = R.id.tv_title_right2;
      TextView tvTitleRight2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleRight2 == null) {
        break missingId;
      }

      id = R.id.v_bottom_line;
      View vBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (vBottomLine == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The root is cast to RelativeLayout here,
      // so any other root type throws a ClassCastException.
      return new MobileCommonWidgetCommonTitleBinding((RelativeLayout) rootView, llTitleCenter,
          llTitleLeft, llTitleLeft2, llTitleRight, llTitleRight2, tvTitleCenter, tvTitleLeft,
          tvTitleLeft2, tvTitleRight, tvTitleRight2, vBottomLine);
    }
    // The numeric id left from the failed step is converted to its resource name so that the
    // NullPointerException message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the inflated activity_check_tool_push layout and exposes its sixteen child views as public
 * final fields. Callers either call inflate, which builds the view tree from the layout resource
 * and passes its root to bind, or call bind directly on a tree they already hold. bind looks each
 * child up by id in a fixed order and builds the binding only when every one is found. Otherwise
 * it throws, naming the first absent id. Once built, the binding keeps fixed references and does
 * no further lookups.
 */
package com.mm.android.direct.gdmssphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.DMSSVDP.R;

public final class ActivityCheckToolPushBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, cast to LinearLayout. It stays private and is exposed
   * only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout checkFailedArea;

  @NonNull
  public final ImageView checkStateImg;

  @NonNull
  public final TextView checkStateText;

  @NonNull
  public final RelativeLayout completeLayout;

  @NonNull
  public final TextView completeText;

  /**
   * Typed as plain View, so a caller needs a cast to use any widget-specific methods on it.
   */
  @NonNull
  public final View devTreeTitle;

  @NonNull
  public final ImageView deviceProblemIv;

  @NonNull
  public final RelativeLayout deviceProblemRl;

  @NonNull
  public final TextView deviceProblemTv;

  @NonNull
  public final ImageView netProblemIv;

  @NonNull
  public final RelativeLayout netProblemRl;

  @NonNull
  public final TextView netProblemTv;

  @NonNull
  public final ImageView otherProblemIv;

  @NonNull
  public final RelativeLayout otherProblemRl;

  @NonNull
  public final TextView otherProblemTv;

  @NonNull
  public final LinearLayout showIconArea;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so each field is set
   * exactly once to a found view.
   */
  private ActivityCheckToolPushBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout checkFailedArea, @NonNull ImageView checkStateImg,
      @NonNull TextView checkStateText, @NonNull RelativeLayout completeLayout,
      @NonNull TextView completeText, @NonNull View devTreeTitle,
      @NonNull ImageView deviceProblemIv, @NonNull RelativeLayout deviceProblemRl,
      @NonNull TextView deviceProblemTv, @NonNull ImageView netProblemIv,
      @NonNull RelativeLayout netProblemRl, @NonNull TextView netProblemTv,
      @NonNull ImageView otherProblemIv, @NonNull RelativeLayout otherProblemRl,
      @NonNull TextView otherProblemTv, @NonNull LinearLayout showIconArea) {
    this.rootView = rootView;
    this.checkFailedArea = checkFailedArea;
    this.checkStateImg = checkStateImg;
    this.checkStateText = checkStateText;
    this.completeLayout = completeLayout;
    this.completeText = completeText;
    this.devTreeTitle = devTreeTitle;
    this.deviceProblemIv = deviceProblemIv;
    this.deviceProblemRl = deviceProblemRl;
    this.deviceProblemTv = deviceProblemTv;
    this.netProblemIv = netProblemIv;
    this.netProblemRl = netProblemRl;
    this.netProblemTv = netProblemTv;
    this.otherProblemIv = otherProblemIv;
    this.otherProblemRl = otherProblemRl;
    this.otherProblemTv = otherProblemTv;
    this.showIconArea = showIconArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckToolPushBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckToolPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is passed as false even when the caller asks to attach, because inflating
    // with true would return the parent instead of the layout's root, and bind needs that root.
    // The parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_check_tool_push, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root has these ids among its descendants, whether it was inflated here
   * or elsewhere.
   */
  @NonNull
  public static ActivityCheckToolPushBinding bind(@NonNull View rootView) {
    // On a missing view, id keeps the resource that was not found.
    int id;
    // The labeled block lets each failed lookup jump straight to the throw below; only the return
    // inside it leaves with a binding. Lookups run top to bottom and stop at the first null, so
    // later ids are never searched. For example, if check_failed_area is found but check_state_img
    // is not, id holds R.id.check_state_img at the break.
    missingId: {
      id = R.id.check_failed_area;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when no descendant carries the id.
      LinearLayout checkFailedArea = ViewBindings.findChildViewById(rootView, id);
      if (checkFailedArea == null) {
        break missingId;
      }

      id = R.id.check_state_img;
      ImageView checkStateImg = ViewBindings.findChildViewById(rootView, id);
      if (checkStateImg == null) {
        break missingId;
      }

      id = R.id.check_state_text;
      TextView checkStateText = ViewBindings.findChildViewById(rootView, id);
      if (checkStateText == null) {
        break missingId;
      }

      id = R.id.complete_layout;
      RelativeLayout completeLayout = ViewBindings.findChildViewById(rootView, id);
      if (completeLayout == null) {
        break missingId;
      }

      id = R.id.complete_text;
      TextView completeText = ViewBindings.findChildViewById(rootView, id);
      if (completeText == null) {
        break missingId;
      }

      id = R.id.dev_tree_title;
      // Looked up as View, so a widget of any class under this id passes the check.
      View devTreeTitle = ViewBindings.findChildViewById(rootView, id);
      if (devTreeTitle == null) {
        break missingId;
      }

      id = R.id.device_problem_iv;
      ImageView deviceProblemIv = ViewBindings.findChildViewById(rootView, id);
      if (deviceProblemIv == null) {
        break missingId;
      }

      id = R.id.device_problem_rl;
      RelativeLayout deviceProblemRl = ViewBindings.findChildViewById(rootView, id);
      if (deviceProblemRl == null) {
        break missingId;
      }

      id = R.id.device_problem_tv;
      TextView deviceProblemTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceProblemTv == null) {
        break missingId;
      }

      id = R.id.net_problem_iv;
      ImageView netProblemIv = ViewBindings.findChildViewById(rootView, id);
      if (netProblemIv == null) {
        break missingId;
      }

      id = R.id.net_problem_rl;
      RelativeLayout netProblemRl = ViewBindings.findChildViewById(rootView, id);
      if (netProblemRl == null) {
        break missingId;
      }

      id = R.id.net_problem_tv;
      TextView netProblemTv = ViewBindings.findChildViewById(rootView, id);
      if (netProblemTv == null) {
        break missingId;
      }

      id = R.id.other_problem_iv;
      ImageView otherProblemIv = ViewBindings.findChildViewById(rootView, id);
      if (otherProblemIv == null) {
        break missingId;
      }

      id = R.id.other_problem_rl;
      RelativeLayout otherProblemRl = ViewBindings.findChildViewById(rootView, id);
      if (otherProblemRl == null) {
        break missingId;
      }

      id = R.id.other_problem_tv;
      TextView otherProblemTv = ViewBindings.findChildViewById(rootView, id);
      if (otherProblemTv == null) {
        break missingId;
      }

      id = R.id.show_icon_area;
      LinearLayout showIconArea = ViewBindings.findChildViewById(rootView, id);
      if (showIconArea == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root throws
      // ClassCastException here even though all the children were found.
      return new ActivityCheckToolPushBinding((LinearLayout) rootView, checkFailedArea, checkStateImg,
          checkStateText, completeLayout, completeText, devTreeTitle, deviceProblemIv,
          deviceProblemRl, deviceProblemTv, netProblemIv, netProblemRl, netProblemTv,
          otherProblemIv, otherProblemRl, otherProblemTv, showIconArea);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the entry that is absent, such as id/check_state_img.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException at bind time rather than surfacing
    // later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

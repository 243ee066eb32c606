/*
 * Gives typed access to the views of one inflated layout, so callers do not look each one up
 * again. inflate builds the view tree from the layout resource, attaches it to a parent if asked,
 * and passes it to bind. bind finds eleven required child views by id and hands them, with the
 * root, to the private constructor. The instance keeps only these view references, and getRoot
 * returns the RelativeLayout given to bind. If any child is absent, bind throws instead of
 * returning, so every instance has all fields set.
 */
package com.mm.android.devicemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.devicemodule.devicemanager_phone.widget.SwitchTextView;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.mobilecommon.widget.roundview.RoundView.RoundTextView;

import com.mm.android.DMSSVDP.R;

public final class ActivityDeviceTelriLorArcHomeBinding implements ViewBinding {
  /**
   * Private and returned only through getRoot. It is typed as RelativeLayout, so callers get the
   * layout's root without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout headLayout;

  @NonNull
  public final CommonTitle titleBar;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ImageView telriLorIcon;

  @NonNull
  public final LinearLayout addOperationLayout;

  @NonNull
  public final LinearLayout setModeLayout;

  @NonNull
  public final RelativeLayout addOperationContainer;

  @NonNull
  public final RoundTextView awayAllButton;

  @NonNull
  public final RoundTextView disarmAllButton;

  @NonNull
  public final RoundTextView homeAllButton;

  @NonNull
  public final SwitchTextView switchText;

  /**
   * Private, so instances come only from bind. bind calls it only after all eleven lookups found a
   * view, so no field is null.
   */
  private ActivityDeviceTelriLorArcHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout headLayout, @NonNull CommonTitle titleBar,
      @NonNull FrameLayout contentFrame, @NonNull ImageView telriLorIcon,
      @NonNull LinearLayout addOperationLayout, @NonNull LinearLayout setModeLayout,
      @NonNull RelativeLayout addOperationContainer, @NonNull RoundTextView awayAllButton,
      @NonNull RoundTextView disarmAllButton, @NonNull RoundTextView homeAllButton,
      @NonNull SwitchTextView switchText) {
    this.rootView = rootView;
    this.headLayout = headLayout;
    this.titleBar = titleBar;
    this.contentFrame = contentFrame;
    this.telriLorIcon = telriLorIcon;
    this.addOperationLayout = addOperationLayout;
    this.setModeLayout = setModeLayout;
    this.addOperationContainer = addOperationContainer;
    this.awayAllButton = awayAllButton;
    this.disarmAllButton = disarmAllButton;
    this.homeAllButton = homeAllButton;
    this.switchText = switchText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Takes a view already inflated from this layout, for example one passed in by inflate. The
   * final cast needs the root to be a RelativeLayout; any other type throws ClassCastException,
   * and that happens only after every lookup has succeeded.
   */
  @NonNull
  public static ActivityDeviceTelriLorArcHomeBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and reaching the
    // throw. Because id is assigned before each search, it holds the first id that was not found.
    // Example: if headLayout is found but titleBar is not, id is still ct_device_bar_title when
    // the throw runs.
    missingId: {
      id = R.id.cl_device_alarm_box_arc_head;
      ConstraintLayout headLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.ct_device_bar_title;
      CommonTitle titleBar = (CommonTitle) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout contentFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.iv_alarm_box_icon;
      // Each cast must match the class the layout declares for that id. A mismatch throws
      // ClassCastException here, not the missing-view error.
      ImageView telriLorIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (telriLorIcon == null) {
        break missingId;
      }

      id = R.id.ll_add_operation;
      LinearLayout addOperationLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (addOperationLayout == null) {
        break missingId;
      }

      id = R.id.ll_set_mode;
      LinearLayout setModeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (setModeLayout == null) {
        break missingId;
      }

      id = R.id.rl_add_operation;
      RelativeLayout addOperationContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (addOperationContainer == null) {
        break missingId;
      }

      id = R.id.rtv_away_all;
      RoundTextView awayAllButton = (RoundTextView) ViewBindings.findChildViewById(rootView, id);
      if (awayAllButton == null) {
        break missingId;
      }

      id = R.id.rtv_disarm_all;
      RoundTextView disarmAllButton = (RoundTextView) ViewBindings.findChildViewById(rootView, id);
      if (disarmAllButton == null) {
        break missingId;
      }

      id = R.id.rtv_home_all;
      RoundTextView homeAllButton = (RoundTextView) ViewBindings.findChildViewById(rootView, id);
      if (homeAllButton == null) {
        break missingId;
      }

      id = R.id.stv_switch;
      SwitchTextView switchText = (SwitchTextView) ViewBindings.findChildViewById(rootView, id);
      if (switchText == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view.
      return new ActivityDeviceTelriLorArcHomeBinding((RelativeLayout) rootView, headLayout, titleBar,
          contentFrame, telriLorIcon, addOperationLayout, setModeLayout, addOperationContainer,
          awayAllButton, disarmAllButton, homeAllButton, switchText);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception message
    // names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityDeviceTelriLorArcHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceTelriLorArcHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root, so the parent is used only to
    // build layout params. Attaching is done below, and bind gets the root itself in both cases.
    View root = inflater.inflate(R.layout.activity_device_alarm_box_arc_home, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

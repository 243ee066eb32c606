/*
 * Gives typed access to the views of the pwd_reset_tool_activity layout: a LinearLayout root
 * holding a round relative layout, three round text views and a CommonTitle. inflate creates the
 * tree from the layout resource and passes it to bind, which finds each child by id and only then
 * calls the private constructor, so every instance has all its fields set; a failed lookup throws
 * instead of returning.
 */
package com.mm.android.direct.gdmssphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.mobilecommon.widget.roundview.RoundView.RoundRelativeLayout;
import com.mm.android.mobilecommon.widget.roundview.RoundView.RoundTextView;

public final class PwdResetToolActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundRelativeLayout rrlOtherResetMethod;

  @NonNull
  public final RoundTextView rtvGotoBindPlatform;

  @NonNull
  public final RoundTextView rtvResetPwd;

  @NonNull
  public final CommonTitle title;

  @NonNull
  public final RoundTextView tvOtherResetMethod;

  private PwdResetToolActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RoundRelativeLayout rrlOtherResetMethod,
      @NonNull RoundTextView rtvGotoBindPlatform, @NonNull RoundTextView rtvResetPwd,
      @NonNull CommonTitle title, @NonNull RoundTextView tvOtherResetMethod) {
    this.rootView = rootView;
    this.rrlOtherResetMethod = rrlOtherResetMethod;
    this.rtvGotoBindPlatform = rtvGotoBindPlatform;
    this.rtvResetPwd = rtvResetPwd;
    this.title = title;
    this.tvOtherResetMethod = tvOtherResetMethod;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PwdResetToolActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, and the view is added to parent afterwards only when
   * attachToParent is true; in that case a null parent makes addView throw a NullPointerException.
   */
  @NonNull
  public static PwdResetToolActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pwd_reset_tool_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PwdResetToolActivityBinding bind(@NonNull View rootView) {
    // Lookups run in a fixed order, rrl_other_reset_method first and tv_other_reset_method last;
    // id is updated before each, so if, say, rtv_reset_pwd is absent the block breaks with id set
    // to it and the message names that resource, even if later ids are also absent.
    int id;
    missingId: {
      id = R.id.rrl_other_reset_method;
      RoundRelativeLayout rrlOtherResetMethod = ViewBindings.findChildViewById(rootView, id);
      if (rrlOtherResetMethod == null) {
        break missingId;
      }

      id = R.id.rtv_goto_bind_platform;
      RoundTextView rtvGotoBindPlatform = ViewBindings.findChildViewById(rootView, id);
      if (rtvGotoBindPlatform == null) {
        break missingId;
      }

      id = R.id.rtv_reset_pwd;
      RoundTextView rtvResetPwd = ViewBindings.findChildViewById(rootView, id);
      if (rtvResetPwd == null) {
        break missingId;
      }

      id = androidx.media.R.id.title;
      CommonTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_other_reset_method;
      RoundTextView tvOtherResetMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherResetMethod == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view of another type throws
      // ClassCastException.
      return new PwdResetToolActivityBinding((LinearLayout) rootView, rrlOtherResetMethod,
          rtvGotoBindPlatform, rtvResetPwd, title, tvOtherResetMethod);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the custom pull-to-refresh header layout, whose root is a RelativeLayout. The header holds
 * a FrameLayout, three ImageViews and a status TextView. inflate builds the view tree and then
 * delegates to bind. bind resolves each child by ID, and only after all five are found does it
 * create the immutable holder that callers read through the public fields and getRoot.
 */
package com.mm.android.mobilecommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.mobilecommon.R;

public final class MobileCommonSrlCustomSmartrefreshHeaderBinding
    implements ViewBinding {
  /**
   * Private, and readable only through getRoot, which returns it as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;
  @NonNull
  public final FrameLayout pullToRefreshFl;
  @NonNull
  public final ImageView pullToRefreshImage;
  @NonNull
  public final ImageView pullToRefreshImg;
  @NonNull
  public final ImageView pullToRefreshProgress;
  @NonNull
  public final TextView pullToRefreshText;

  private MobileCommonSrlCustomSmartrefreshHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout pullToRefreshFl, @NonNull ImageView pullToRefreshImage,
      @NonNull ImageView pullToRefreshImg, @NonNull ImageView pullToRefreshProgress,
      @NonNull TextView pullToRefreshText) {
    this.rootView = rootView;
    this.pullToRefreshFl = pullToRefreshFl;
    this.pullToRefreshImage = pullToRefreshImage;
    this.pullToRefreshImg = pullToRefreshImg;
    this.pullToRefreshProgress = pullToRefreshProgress;
    this.pullToRefreshText = pullToRefreshText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MobileCommonSrlCustomSmartrefreshHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MobileCommonSrlCustomSmartrefreshHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, with attachment left to the check below. Passing
    // attachToParent as true with a null parent is outside what this method supports.
    View root = inflater.inflate(R.layout.mobile_common_srl_custom_smartrefresh_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MobileCommonSrlCustomSmartrefreshHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Acts as a single exit point: every failed lookup breaks here, and the error handling after
    // the block runs once with the current id.
    missingId: {
      id = R.id.pull_to_refresh_fl;
      FrameLayout pullToRefreshFl = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshFl == null) {
        break missingId;
      }

      id = R.id.pull_to_refresh_image;
      ImageView pullToRefreshImage = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshImage == null) {
        break missingId;
      }

      // pull_to_refresh_img and pull_to_refresh_image are separate IDs, and each must be present
      // in the layout for bind to succeed.
      id = R.id.pull_to_refresh_img;
      ImageView pullToRefreshImg = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshImg == null) {
        break missingId;
      }

      id = R.id.pull_to_refresh_progress;
      ImageView pullToRefreshProgress = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshProgress == null) {
        break missingId;
      }

      id = R.id.pull_to_refresh_text;
      TextView pullToRefreshText = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshText == null) {
        break missingId;
      }

      // All five views were found at this point, so the constructor receives only non-null
      // references.
      return new MobileCommonSrlCustomSmartrefreshHeaderBinding((RelativeLayout) rootView,
          pullToRefreshFl, pullToRefreshImage, pullToRefreshImg, pullToRefreshProgress,
          pullToRefreshText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a title bar layout to typed view references. The static bind method looks up ten required
 * child views by resource ID under the given root view, in a fixed order, and stops at the first
 * one that is not found. If all ten are present, it builds an immutable binding that holds those
 * children together with the root. The root RelativeLayout is stored twice, as root and as
 * container, both taken by casting rootView. A missing child ends in a NullPointerException whose
 * message carries the resource name of the ID that failed.
 */
package com.mm.android.devicemodule.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.DMSSVDP.R;

public final class DeviceModuleTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * Refers to the same RelativeLayout as root, because bind passes the cast rootView for both.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView titleCenter;

  @NonNull
  public final ImageView titleCenterImage;

  @NonNull
  public final RelativeLayout titleCenterLayout;

  @NonNull
  public final LinearLayout titleCenterParent;

  @NonNull
  public final View titleDivider;

  @NonNull
  public final ImageView titleLeftImage;

  @NonNull
  public final ImageView titleLeftImage2;

  @NonNull
  public final ImageView titleRightImage;

  @NonNull
  public final ImageView titleRightImage2;

  @NonNull
  public final TextView titleRightText;

  /**
   * Private, so instances come only from bind. The parameter order differs from the field order:
   * container sits between titleLeftImage2 and titleRightImage, so any call has to match these
   * positions exactly.
   */
  private DeviceModuleTitleBinding(@NonNull RelativeLayout root, @NonNull TextView titleCenter,
      @NonNull ImageView titleCenterImage, @NonNull RelativeLayout titleCenterLayout,
      @NonNull LinearLayout titleCenterParent, @NonNull View titleDivider,
      @NonNull ImageView titleLeftImage, @NonNull ImageView titleLeftImage2,
      @NonNull RelativeLayout container, @NonNull ImageView titleRightImage,
      @NonNull ImageView titleRightImage2, @NonNull TextView titleRightText) {
    this.root = root;
    this.titleCenter = titleCenter;
    this.titleCenterImage = titleCenterImage;
    this.titleCenterLayout = titleCenterLayout;
    this.titleCenterParent = titleCenterParent;
    this.titleDivider = titleDivider;
    this.titleLeftImage = titleLeftImage;
    this.titleLeftImage2 = titleLeftImage2;
    this.container = container;
    this.titleRightImage = titleRightImage;
    this.titleRightImage2 = titleRightImage2;
    this.titleRightText = titleRightText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DeviceModuleTitleBinding bind(@NonNull View rootView) {
    // Always holds the ID of the lookup in progress, so when the block exits early it still names
    // the view that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block. The success path returns from inside
    // it, so code after the block runs only on failure.
    missingId: {
      id = R.id.title_center;
      // Searches the descendants of rootView. Because the lookups run in a fixed order, when two
      // views are missing only the first one in this order is reported.
      TextView titleCenter = ViewBindings.findChildViewById(rootView, id);
      if (titleCenter == null) {
        break missingId;
      }

      id = R.id.title_center_image;
      ImageView titleCenterImage = ViewBindings.findChildViewById(rootView, id);
      if (titleCenterImage == null) {
        break missingId;
      }

      id = R.id.title_center_layout;
      RelativeLayout titleCenterLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleCenterLayout == null) {
        break missingId;
      }

      id = R.id.title_center_parent;
      LinearLayout titleCenterParent = ViewBindings.findChildViewById(rootView, id);
      if (titleCenterParent == null) {
        break missingId;
      }

      id = R.id.title_divider;
      View titleDivider = ViewBindings.findChildViewById(rootView, id);
      if (titleDivider == null) {
        break missingId;
      }

      id = R.id.title_left_image;
      ImageView titleLeftImage = ViewBindings.findChildViewById(rootView, id);
      if (titleLeftImage == null) {
        break missingId;
      }

      id = R.id.title_left_image2;
      ImageView titleLeftImage2 = ViewBindings.findChildViewById(rootView, id);
      if (titleLeftImage2 == null) {
        break missingId;
      }

      // This is a cast, not a lookup: rootView itself is the container. A rootView that is not a
      // RelativeLayout throws ClassCastException here instead of the missing-ID error, and only
      // after the seven lookups before it have succeeded.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.title_right_image;
      ImageView titleRightImage = ViewBindings.findChildViewById(rootView, id);
      if (titleRightImage == null) {
        break missingId;
      }

      id = R.id.title_right_image2;
      ImageView titleRightImage2 = ViewBindings.findChildViewById(rootView, id);
      if (titleRightImage2 == null) {
        break missingId;
      }

      id = R.id.title_right_text;
      TextView titleRightText = ViewBindings.findChildViewById(rootView, id);
      if (titleRightText == null) {
        break missingId;
      }

      return new DeviceModuleTitleBinding((RelativeLayout) rootView, titleCenter,
          titleCenterImage, titleCenterLayout, titleCenterParent, titleDivider, titleLeftImage,
          titleLeftImage2, container, titleRightImage, titleRightImage2, titleRightText);
    }
    // Reached only after a break. getResourceName turns the last assigned id into its full
    // resource name for the message, and it throws its own exception if the resources do not know
    // the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

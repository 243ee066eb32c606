/*
 * Binds the children of the activity_unrelate_device layout to typed fields on a RelativeLayout
 * root. The inflate methods build the layout, optionally add it to a parent, and pass the root to
 * bind. bind looks up three children by id in order and throws a NullPointerException naming the
 * first one not found.
 */
package com.mm.android.direct.gdmssphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.mobilecommon.widget.roundview.RoundView.RoundTextView;

public final class ActivityUnrelateDeviceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivOptionExample;

  @NonNull
  public final RoundTextView rtvRelatePlatform;

  @NonNull
  public final CommonTitle title;

  private ActivityUnrelateDeviceBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivOptionExample, @NonNull RoundTextView rtvRelatePlatform,
      @NonNull CommonTitle title) {
    this.rootView = rootView;
    this.ivOptionExample = ivOptionExample;
    this.rtvRelatePlatform = rtvRelatePlatform;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnrelateDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnrelateDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that parent only supplies layout params; a true attachToParent
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_unrelate_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnrelateDeviceBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup reports it.
    int id;
    missingId: {
      id = R.id.iv_option_example;
      ImageView ivOptionExample = ViewBindings.findChildViewById(rootView, id);
      if (ivOptionExample == null) {
        break missingId;
      }

      id = R.id.rtv_relate_platform;
      RoundTextView rtvRelatePlatform = ViewBindings.findChildViewById(rootView, id);
      if (rtvRelatePlatform == null) {
        break missingId;
      }

      // The title id is taken from androidx.media.R, yet the view is expected to be a CommonTitle,
      // so a view of another class under that id fails with ClassCastException at this assignment.
      id = androidx.media.R.id.title;
      CommonTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the bound root to be a RelativeLayout, matching the return type of
      // getRoot.
      return new ActivityUnrelateDeviceBinding((RelativeLayout) rootView, ivOptionExample,
          rtvRelatePlatform, title);
    }
    // Only reached after a break, so id still holds the failed lookup; for example, it holds
    // rtv_relate_platform if only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the activity_start_defaultview_set layout to typed final fields, so callers
 * can use them without their own id lookups. There are two ways in: inflate builds the layout and
 * hands its root to bind, or bind is called directly on a root that is already inflated. bind
 * finds each required child by id and stops at the first one that is missing, throwing an
 * exception that names it. When all are found, bind passes them to the private constructor, which
 * only stores them. Nothing in the instance changes after that.
 */
package com.mm.android.direct.gdmssphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.widget.CommonTitle;

public final class ActivityStartDefaultviewSetBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind casts the view it is given to LinearLayout, so a root of any
   * other class fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView alarmIv;

  @NonNull
  public final ImageView doorAccessIv;

  @NonNull
  public final ImageView doorIv;

  @NonNull
  public final ImageView homeIv;

  @NonNull
  public final ImageView previewIv;

  @NonNull
  public final TextView pictureInPictureSwitchTip;

  /**
   * bind looks this view up first, even though the constructor takes it last.
   */
  @NonNull
  public final CommonTitle title;

  private ActivityStartDefaultviewSetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView alarmIv, @NonNull ImageView doorAccessIv, @NonNull ImageView doorIv,
      @NonNull ImageView homeIv, @NonNull ImageView previewIv,
      @NonNull TextView pictureInPictureSwitchTip, @NonNull CommonTitle title) {
    this.rootView = rootView;
    this.alarmIv = alarmIv;
    this.doorAccessIv = doorAccessIv;
    this.doorIv = doorIv;
    this.homeIv = homeIv;
    this.previewIv = previewIv;
    this.pictureInPictureSwitchTip = pictureInPictureSwitchTip;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartDefaultviewSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root gets no layout params from a parent and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartDefaultviewSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed here is always false. That way the inflater returns the layout's own
    // root rather than parent, and bind receives the right view. Attaching is then done by hand.
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_start_defaultview_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartDefaultviewSetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    // The labeled block is one shared failure exit. A null lookup breaks out with id still holding
    // the view that was missing, so only the first missing view in this order is reported. For
    // example, if both ct_default_view_title and defaultview_set_door_iv are absent, the message
    // names ct_default_view_title.
    missingId: {
      id = R.id.ct_default_view_title;
      CommonTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.defaultview_set_alarm_iv;
      ImageView alarmIv = ViewBindings.findChildViewById(rootView, id);
      if (alarmIv == null) {
        break missingId;
      }

      id = R.id.defaultview_set_door_access_iv;
      ImageView doorAccessIv = ViewBindings.findChildViewById(rootView, id);
      if (doorAccessIv == null) {
        break missingId;
      }

      id = R.id.defaultview_set_door_iv;
      ImageView doorIv = ViewBindings.findChildViewById(rootView, id);
      if (doorIv == null) {
        break missingId;
      }

      id = R.id.defaultview_set_home_iv;
      ImageView homeIv = ViewBindings.findChildViewById(rootView, id);
      if (homeIv == null) {
        break missingId;
      }

      id = R.id.defaultview_set_preview_iv;
      ImageView previewIv = ViewBindings.findChildViewById(rootView, id);
      if (previewIv == null) {
        break missingId;
      }

      id = R.id.picture_in_picture_switch_tip;
      TextView pictureInPictureSwitchTip = ViewBindings.findChildViewById(rootView, id);
      if (pictureInPictureSwitchTip == null) {
        break missingId;
      }

      return new ActivityStartDefaultviewSetBinding((LinearLayout) rootView, alarmIv, doorAccessIv,
          doorIv, homeIv, previewIv, pictureInPictureSwitchTip, title);
    }
    // getResourceName turns the numeric id into its full resource name, so the message is
    // readable. An id with no name would throw Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Maps the activity_uni_default_preview layout onto typed final fields. These are image views and
 * LinearLayouts for the alarm, door, door access, home and preview groups, a tips text, the root
 * again under a second name, and the title held as a nested TitleBinding. An instance comes from
 * inflate, which builds the layout and passes its root to bind, or from bind directly. bind makes
 * twenty id lookups in a fixed order and jumps to a shared error exit on the first null. It then
 * casts the root, wraps the title view through TitleBinding.bind and hands everything to the
 * constructor, which only stores the values.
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

public final class ActivityUniDefaultPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView defaultAlarm;

  /**
   * The 111-suffixed alarm views are required by bind in the same way as the unsuffixed ones. The
   * layout must therefore contain both sets, or binding fails.
   */
  @NonNull
  public final ImageView defaultAlarm111;

  @NonNull
  public final ImageView defaultAlarmImg;

  @NonNull
  public final ImageView defaultAlarmImg111;

  @NonNull
  public final LinearLayout defaultAlarmLayout;

  @NonNull
  public final LinearLayout defaultAlarmLayout111;

  @NonNull
  public final ImageView defaultDoor;

  @NonNull
  public final ImageView defaultDoorAccess;

  @NonNull
  public final ImageView defaultDoorAccessImg;

  @NonNull
  public final LinearLayout defaultDoorAccessLayout;

  @NonNull
  public final ImageView defaultDoorImg;

  @NonNull
  public final LinearLayout defaultDoorLayout;

  @NonNull
  public final ImageView defaultHome;

  @NonNull
  public final ImageView defaultHomeImg;

  @NonNull
  public final LinearLayout defaultHomeLayout;

  @NonNull
  public final TextView defaultPageTips;

  @NonNull
  public final ImageView defaultPreview;

  @NonNull
  public final ImageView defaultPreviewImg;

  @NonNull
  public final LinearLayout defaultPreviewLayout;

  /**
   * Not found by id: bind fills this with the root view itself, cast to LinearLayout. rootLayout
   * and getRoot() therefore return the same object.
   */
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Holds a nested binding built from the title view, not the view itself, so callers reach the
   * title through TitleBinding's members.
   */
  @NonNull
  public final TitleBinding title;

  private ActivityUniDefaultPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView defaultAlarm, @NonNull ImageView defaultAlarm111,
      @NonNull ImageView defaultAlarmImg, @NonNull ImageView defaultAlarmImg111,
      @NonNull LinearLayout defaultAlarmLayout, @NonNull LinearLayout defaultAlarmLayout111,
      @NonNull ImageView defaultDoor, @NonNull ImageView defaultDoorAccess,
      @NonNull ImageView defaultDoorAccessImg, @NonNull LinearLayout defaultDoorAccessLayout,
      @NonNull ImageView defaultDoorImg, @NonNull LinearLayout defaultDoorLayout,
      @NonNull ImageView defaultHome, @NonNull ImageView defaultHomeImg,
      @NonNull LinearLayout defaultHomeLayout, @NonNull TextView defaultPageTips,
      @NonNull ImageView defaultPreview, @NonNull ImageView defaultPreviewImg,
      @NonNull LinearLayout defaultPreviewLayout, @NonNull LinearLayout rootLayout,
      @NonNull TitleBinding title) {
    this.rootView = rootView;
    this.defaultAlarm = defaultAlarm;
    this.defaultAlarm111 = defaultAlarm111;
    this.defaultAlarmImg = defaultAlarmImg;
    this.defaultAlarmImg111 = defaultAlarmImg111;
    this.defaultAlarmLayout = defaultAlarmLayout;
    this.defaultAlarmLayout111 = defaultAlarmLayout111;
    this.defaultDoor = defaultDoor;
    this.defaultDoorAccess = defaultDoorAccess;
    this.defaultDoorAccessImg = defaultDoorAccessImg;
    this.defaultDoorAccessLayout = defaultDoorAccessLayout;
    this.defaultDoorImg = defaultDoorImg;
    this.defaultDoorLayout = defaultDoorLayout;
    this.defaultHome = defaultHome;
    this.defaultHomeImg = defaultHomeImg;
    this.defaultHomeLayout = defaultHomeLayout;
    this.defaultPageTips = defaultPageTips;
    this.defaultPreview = defaultPreview;
    this.defaultPreviewImg = defaultPreviewImg;
    this.defaultPreviewLayout = defaultPreviewLayout;
    this.rootLayout = rootLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUniDefaultPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUniDefaultPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is the layout root that bind expects.
    // Attaching happens afterwards only on request, which requires parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_uni_default_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUniDefaultPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    // A null at any of the twenty lookups breaks out of this block with id naming that view.
    // Falling out of the block therefore always means a failure, and a successful bind returns
    // from inside it.
    missingId: {
      id = R.id.default_alarm;
      // The generic lookup casts its result to the declared type on assignment. A view of the
      // wrong class under this id throws ClassCastException rather than the missing-view
      // exception.
      ImageView defaultAlarm = ViewBindings.findChildViewById(rootView, id);
      if (defaultAlarm == null) {
        break missingId;
      }

      id = R.id.default_alarm111;
      ImageView defaultAlarm111 = ViewBindings.findChildViewById(rootView, id);
      if (defaultAlarm111 == null) {
        break missingId;
      }

      id = R.id.default_alarm_img;
      ImageView defaultAlarmImg = ViewBindings.findChildViewById(rootView, id);
      if (defaultAlarmImg == null) {
        break missingId;
      }

      id = R.id.default_alarm_img111;
      ImageView defaultAlarmImg111 = ViewBindings.findChildViewById(rootView, id);
      if (defaultAlarmImg111 == null) {
        break missingId;
      }

      id = R.id.default_alarm_layout;
      LinearLayout defaultAlarmLayout = ViewBindings.findChildViewById(rootView, id);
      if (defaultAlarmLayout == null) {
        break missingId;
      }

      id = R.id.default_alarm_layout111;
      LinearLayout defaultAlarmLayout111 = ViewBindings.findChildViewById(rootView, id);
      if (defaultAlarmLayout111 == null) {
        break missingId;
      }

      id = R.id.default_door;
      ImageView defaultDoor = ViewBindings.findChildViewById(rootView, id);
      if (defaultDoor == null) {
        break missingId;
      }

      id = R.id.default_door_access;
      ImageView defaultDoorAccess = ViewBindings.findChildViewById(rootView, id);
      if (defaultDoorAccess == null) {
        break missingId;
      }

      id = R.id.default_door_access_img;
      ImageView defaultDoorAccessImg = ViewBindings.findChildViewById(rootView, id);
      if (defaultDoorAccessImg == null) {
        break missingId;
      }

      id = R.id.default_door_access_layout;
      LinearLayout defaultDoorAccessLayout = ViewBindings.findChildViewById(rootView, id);
      if (defaultDoorAccessLayout == null) {
        break missingId;
      }

      id = R.id.default_door_img;
      ImageView defaultDoorImg = ViewBindings.findChildViewById(rootView, id);
      if (defaultDoorImg == null) {
        break missingId;
      }

      id = R.id.default_door_layout;
      LinearLayout defaultDoorLayout = ViewBindings.findChildViewById(rootView, id);
      if (defaultDoorLayout == null) {
        break missingId;
      }

      id = R.id.default_home;
      ImageView defaultHome = ViewBindings.findChildViewById(rootView, id);
      if (defaultHome == null) {
        break missingId;
      }

      id = R.id.default_home_img;
      ImageView defaultHomeImg = ViewBindings.findChildViewById(rootView, id);
      if (defaultHomeImg == null) {
        break missingId;
      }

      id = R.id.default_home_layout;
      LinearLayout defaultHomeLayout = ViewBindings.findChildViewById(rootView, id);
      if (defaultHomeLayout == null) {
        break missingId;
      }

      id = R.id.default_page_tips;
      TextView defaultPageTips = ViewBindings.findChildViewById(rootView, id);
      if (defaultPageTips == null) {
        break missingId;
      }

      id = R.id.default_preview;
      ImageView defaultPreview = ViewBindings.findChildViewById(rootView, id);
      if (defaultPreview == null) {
        break missingId;
      }

      id = R.id.default_preview_img;
      ImageView defaultPreviewImg = ViewBindings.findChildViewById(rootView, id);
      if (defaultPreviewImg == null) {
        break missingId;
      }

      id = R.id.default_preview_layout;
      LinearLayout defaultPreviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (defaultPreviewLayout == null) {
        break missingId;
      }

      // The root's class is first checked here, after all nineteen child lookups have succeeded. A
      // root that is not a LinearLayout throws ClassCastException at this line.
      LinearLayout rootLayout = (LinearLayout) rootView;

      // Declared as plain View because it is only handed to TitleBinding.bind and is never stored.
      View title;
      id = androidx.media.R.id.title;
      title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // This runs only after the title view is known to be non-null. Anything TitleBinding.bind
      // throws propagates out of this method directly and does not pass through the missingId
      // exit.
      TitleBinding binding_title = TitleBinding.bind(title);

      // Arguments must follow the constructor's parameter order. Many neighbours share a type
      // (ImageView or LinearLayout), so swapping two of them would compile and silently bind the
      // wrong views.
      return new ActivityUniDefaultPreviewBinding((LinearLayout) rootView, defaultAlarm,
          defaultAlarm111, defaultAlarmImg, defaultAlarmImg111, defaultAlarmLayout,
          defaultAlarmLayout111, defaultDoor, defaultDoorAccess, defaultDoorAccessImg,
          defaultDoorAccessLayout, defaultDoorImg, defaultDoorLayout, defaultHome, defaultHomeImg,
          defaultHomeLayout, defaultPageTips, defaultPreview, defaultPreviewImg,
          defaultPreviewLayout, rootLayout, binding_title);
    }
    // The failing id is turned into its resource name for the message. For example, if
    // default_door_img and default_home are both missing, the message names only default_door_img,
    // because it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

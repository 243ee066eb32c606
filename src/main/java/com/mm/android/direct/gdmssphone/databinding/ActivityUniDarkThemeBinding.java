/*
 * Exposes the views of the activity_uni_dark_theme layout as typed final fields: two image views,
 * the followSystemSwitch image and its followSystemSwitchName text, an inner container, a plain
 * View and a tip text. An instance comes either from inflate, which builds the layout and forwards
 * its root to bind, or from bind called on an existing root. bind resolves the seven required
 * children in a fixed order. It then either builds the binding or throws, naming the first id it
 * could not find. The references never change after the constructor stores them.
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

public final class ActivityUniDarkThemeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView darkThemeDarkIv;

  @NonNull
  public final ImageView darkThemeLightIv;

  /**
   * This is a nested LinearLayout found by id. It is a different object from rootView, which is
   * what getRoot returns.
   */
  @NonNull
  public final LinearLayout darkThemeLlContainer;

  @NonNull
  public final ImageView followSystemSwitch;

  @NonNull
  public final TextView followSystemSwitchName;

  /**
   * Declared as plain View, so a view of any class under this id passes the lookup. The other
   * fields' declared types are checked when the lookup result is assigned.
   */
  @NonNull
  public final View pictureInPictureSwitchSplite;

  @NonNull
  public final TextView pictureInPictureSwitchTip;

  private ActivityUniDarkThemeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView darkThemeDarkIv, @NonNull ImageView darkThemeLightIv,
      @NonNull LinearLayout darkThemeLlContainer, @NonNull ImageView followSystemSwitch,
      @NonNull TextView followSystemSwitchName, @NonNull View pictureInPictureSwitchSplite,
      @NonNull TextView pictureInPictureSwitchTip) {
    this.rootView = rootView;
    this.darkThemeDarkIv = darkThemeDarkIv;
    this.darkThemeLightIv = darkThemeLightIv;
    this.darkThemeLlContainer = darkThemeLlContainer;
    this.followSystemSwitch = followSystemSwitch;
    this.followSystemSwitchName = followSystemSwitchName;
    this.pictureInPictureSwitchSplite = pictureInPictureSwitchSplite;
    this.pictureInPictureSwitchTip = pictureInPictureSwitchTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUniDarkThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUniDarkThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached even when parent is given. parent only supplies layout
    // params here, and the inflater's return value stays the layout root that bind needs. With
    // attachToParent true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_uni_dark_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUniDarkThemeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    // Every failed lookup leaves through this label with id set to the failing view. The code
    // after the block therefore runs only on failure, and the success path returns from inside the
    // block.
    missingId: {
      id = R.id.dark_theme_dark_iv;
      // findChildViewById is generic, so its result is cast to the local's declared type on
      // assignment. A view of another class under this id throws ClassCastException at that point
      // and never reaches the null check.
      ImageView darkThemeDarkIv = ViewBindings.findChildViewById(rootView, id);
      if (darkThemeDarkIv == null) {
        break missingId;
      }

      id = R.id.dark_theme_light_iv;
      ImageView darkThemeLightIv = ViewBindings.findChildViewById(rootView, id);
      if (darkThemeLightIv == null) {
        break missingId;
      }

      id = R.id.dark_theme_ll_container;
      LinearLayout darkThemeLlContainer = ViewBindings.findChildViewById(rootView, id);
      if (darkThemeLlContainer == null) {
        break missingId;
      }

      id = R.id.follow_system_switch;
      ImageView followSystemSwitch = ViewBindings.findChildViewById(rootView, id);
      if (followSystemSwitch == null) {
        break missingId;
      }

      id = R.id.follow_system_switch_name;
      TextView followSystemSwitchName = ViewBindings.findChildViewById(rootView, id);
      if (followSystemSwitchName == null) {
        break missingId;
      }

      id = R.id.picture_in_picture_switch_splite;
      View pictureInPictureSwitchSplite = ViewBindings.findChildViewById(rootView, id);
      if (pictureInPictureSwitchSplite == null) {
        break missingId;
      }

      id = R.id.picture_in_picture_switch_tip;
      TextView pictureInPictureSwitchTip = ViewBindings.findChildViewById(rootView, id);
      if (pictureInPictureSwitchTip == null) {
        break missingId;
      }

      // The cast here is the first point where the root's class is checked. A root that is not a
      // LinearLayout fails only after all seven lookups have succeeded.
      return new ActivityUniDarkThemeBinding((LinearLayout) rootView, darkThemeDarkIv,
          darkThemeLightIv, darkThemeLlContainer, followSystemSwitch, followSystemSwitchName,
          pictureInPictureSwitchSplite, pictureInPictureSwitchTip);
    }
    // The message carries the full resource name of the first missing id. If both
    // dark_theme_light_iv and follow_system_switch are absent, only dark_theme_light_iv is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of one layout, looked up once. inflate builds the view tree
 * without letting the inflater attach it, adds it to the parent by hand when asked, then passes
 * the root to bind. bind looks up each required child by id in turn and stops at the first one
 * missing, reporting that view's resource name. The title bar child is wrapped in its own
 * TitleBinding rather than kept as a bare view.
 */
package com.mm.android.direct.gdmssphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.DMSSVDP.R;

/**
 * Typed references to the views of device_push_ability_check_layout: the title bar, the
 * device picker row and the capability text.
 */
public final class DevicePushAbilityCheckLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBinding titleBar;

  @NonNull
  public final View selectDevice;

  @NonNull
  public final TextView capsText;

  /**
   * Private, so every instance comes from bind after all three views were found.
   */
  private DevicePushAbilityCheckLayoutBinding(@NonNull LinearLayout rootView, @NonNull TitleBinding titleBar,
      @NonNull View selectDevice, @NonNull TextView capsText) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.selectDevice = selectDevice;
    this.capsText = capsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevicePushAbilityCheckLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevicePushAbilityCheckLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding by hand keeps the return value the layout's own root, never
    // the parent; with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.device_push_ability_check_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Every view is required; the first one missing is named in the thrown NullPointerException. */
  @NonNull
  public static DevicePushAbilityCheckLayoutBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break out of the labeled block
    // it names the view that was missing.
    int id;
    missingId: {
      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.select_device;
      View selectDevice = ViewBindings.findChildViewById(rootView, id);
      if (selectDevice == null) {
        break missingId;
      }

      id = R.id.caps_text;
      TextView capsText = ViewBindings.findChildViewById(rootView, id);
      if (capsText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; the title bar view is bound into
      // its own TitleBinding only after all three lookups succeed.
      return new DevicePushAbilityCheckLayoutBinding((LinearLayout) rootView, TitleBinding.bind(titleBar),
          selectDevice, capsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

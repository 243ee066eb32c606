/*
 * Binds the device-select screen's title view, ListView and empty-state layout to fields. bind
 * looks up dev_tree_title, device_list and empty_layout in that order and throws on the first one
 * that is missing. inflate builds the layout and delegates to bind, and getRoot returns the
 * RelativeLayout root.
 */
package com.mm.android.direct.gdmssphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.DMSSVDP.R;

public final class ActivityCheckDeviceSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Kept as a plain View, so callers need a cast or their own binding to reach its children.
   */
  @NonNull
  public final View devTreeTitle;

  @NonNull
  public final ListView deviceList;

  @NonNull
  public final LinearLayout emptyLayout;

  private ActivityCheckDeviceSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull View devTreeTitle, @NonNull ListView deviceList, @NonNull LinearLayout emptyLayout) {
    this.rootView = rootView;
    this.devTreeTitle = devTreeTitle;
    this.deviceList = deviceList;
    this.emptyLayout = emptyLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckDeviceSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckDeviceSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, then attaches by hand only when asked. A null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_check_device_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckDeviceSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // If device_list is absent, dev_tree_title has already been found and the message names
    // device_list. In that case empty_layout is never checked.
    missingId: {
      id = R.id.dev_tree_title;
      View devTreeTitle = ViewBindings.findChildViewById(rootView, id);
      if (devTreeTitle == null) {
        break missingId;
      }

      id = R.id.device_list;
      ListView deviceList = ViewBindings.findChildViewById(rootView, id);
      if (deviceList == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      return new ActivityCheckDeviceSelectBinding((RelativeLayout) rootView, devTreeTitle,
          deviceList, emptyLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

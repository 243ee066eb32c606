/*
 * Binds the activity_arc_network_setting_wifi layout, a LinearLayout with an included title, a
 * refresh ImageView and a ListView, to typed fields. inflate creates the tree and calls bind. bind
 * resolves the three ids in order and wraps the included title in its own
 * DeviceModuleTitleBinding, so the title field is a nested binding rather than a view. Any
 * unresolved id ends in a NullPointerException naming it.
 */
package com.mm.android.devicemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.DMSSVDP.R;

public final class ActivityArcNetworkSettingWifiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DeviceModuleTitleBinding title;

  @NonNull
  public final ImageView refreshWifi;

  @NonNull
  public final ListView wifiList;

  private ActivityArcNetworkSettingWifiBinding(@NonNull LinearLayout rootView,
      @NonNull DeviceModuleTitleBinding title, @NonNull ImageView refreshWifi,
      @NonNull ListView wifiList) {
    this.rootView = rootView;
    this.title = title;
    this.refreshWifi = refreshWifi;
    this.wifiList = wifiList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArcNetworkSettingWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArcNetworkSettingWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. A true attachToParent needs a non-null parent, or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_arc_network_setting_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArcNetworkSettingWifiBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.includeTitle;
      // The include is fetched as a plain View and passed to DeviceModuleTitleBinding.bind. That
      // call runs before refresh_wifi is checked, so it is made even when a later view turns out
      // to be missing.
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      DeviceModuleTitleBinding title = DeviceModuleTitleBinding.bind(includeTitle);

      id = R.id.refresh_wifi;
      ImageView refreshWifi = ViewBindings.findChildViewById(rootView, id);
      if (refreshWifi == null) {
        break missingId;
      }

      id = R.id.wifi_list;
      ListView wifiList = ViewBindings.findChildViewById(rootView, id);
      if (wifiList == null) {
        break missingId;
      }

      return new ActivityArcNetworkSettingWifiBinding((LinearLayout) rootView, title, refreshWifi,
          wifiList);
    }
    // The message carries the resource name of the first id that failed, such as
    // package:id/wifi_list when only the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

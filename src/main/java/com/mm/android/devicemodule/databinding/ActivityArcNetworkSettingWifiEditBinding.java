/*
 * Binds the activity_arc_network_setting_wifi_edit layout, a RelativeLayout root with an included
 * title and eight other views, to typed fields. Those views are an ssid TextView, a
 * displayPassword ImageView, two action TextViews, two images, a textAndEdit container and a
 * ClearPasswordEditText. Both inflate overloads end in bind, which resolves nine ids in
 * declaration order and builds the binding only after all of them resolve. The title include
 * becomes a nested DeviceModuleTitleBinding between the textandedit and wifi_pwd lookups. The
 * first unresolved id is named in a NullPointerException.
 */
package com.mm.android.devicemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.mobilecommon.widget.ClearPasswordEditText;

import com.mm.android.DMSSVDP.R;

public final class ActivityArcNetworkSettingWifiEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ssid;

  @NonNull
  public final ImageView displayPassword;

  @NonNull
  public final TextView next;

  @NonNull
  public final TextView goSetWifi;

  @NonNull
  public final ImageView help;

  @NonNull
  public final ImageView img;

  @NonNull
  public final LinearLayout textAndEdit;

  @NonNull
  public final DeviceModuleTitleBinding title;

  @NonNull
  public final ClearPasswordEditText wifiPassword;

  /**
   * The title parameter takes the nested binding built in bind, not the raw view found under
   * R.id.title.
   */
  private ActivityArcNetworkSettingWifiEditBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView ssid, @NonNull ImageView displayPassword, @NonNull TextView next,
      @NonNull TextView goSetWifi, @NonNull ImageView help, @NonNull ImageView img,
      @NonNull LinearLayout textAndEdit, @NonNull DeviceModuleTitleBinding title,
      @NonNull ClearPasswordEditText wifiPassword) {
    this.rootView = rootView;
    this.ssid = ssid;
    this.displayPassword = displayPassword;
    this.next = next;
    this.goSetWifi = goSetWifi;
    this.help = help;
    this.img = img;
    this.textAndEdit = textAndEdit;
    this.title = title;
    this.wifiPassword = wifiPassword;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArcNetworkSettingWifiEditBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout attributes are not turned into layout params. Use
    // the three-argument overload when a parent is available.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArcNetworkSettingWifiEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is read only for layout params. A true attachToParent with a null parent throws on
    // addView.
    View root = inflater.inflate(R.layout.activity_arc_network_setting_wifi_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArcNetworkSettingWifiEditBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.arc_ssid;
      TextView ssid = ViewBindings.findChildViewById(rootView, id);
      if (ssid == null) {
        break missingId;
      }

      id = R.id.display_password;
      ImageView displayPassword = ViewBindings.findChildViewById(rootView, id);
      if (displayPassword == null) {
        break missingId;
      }

      id = R.id.next;
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.smartconfig_step1_go_set_wifi;
      TextView goSetWifi = ViewBindings.findChildViewById(rootView, id);
      if (goSetWifi == null) {
        break missingId;
      }

      id = R.id.smartconfig_step1_help;
      ImageView help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      id = R.id.smartconfig_step1_img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.textandedit;
      LinearLayout textAndEdit = ViewBindings.findChildViewById(rootView, id);
      if (textAndEdit == null) {
        break missingId;
      }

      id = R.id.title;
      // DeviceModuleTitleBinding.bind runs before wifi_pwd is checked, so it is invoked even when
      // the binding is then abandoned for a missing password field.
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      DeviceModuleTitleBinding titleBinding = DeviceModuleTitleBinding.bind(title);

      id = R.id.wifi_pwd;
      // The generic lookup casts to ClearPasswordEditText at this assignment. An unrelated view
      // class under wifi_pwd throws ClassCastException instead of breaking out of the block.
      ClearPasswordEditText wifiPassword = ViewBindings.findChildViewById(rootView, id);
      if (wifiPassword == null) {
        break missingId;
      }

      return new ActivityArcNetworkSettingWifiEditBinding((RelativeLayout) rootView, ssid,
          displayPassword, next, goSetWifi, help, img, textAndEdit, titleBinding, wifiPassword);
    }
    // Example: a layout lacking smartconfig_step1_help passes the ssid, displayPassword, next and
    // goSetWifi lookups and stops at the fifth. id then holds R.id.smartconfig_step1_help, and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the activity_arc_network_setting layout, a LinearLayout holding a title and
 * three DHBasicTextView rows, to typed fields. Callers either inflate the layout through one of
 * the two inflate methods or pass an already inflated tree to bind; both paths end in bind. The
 * private constructor is called only from bind, after all four lookups succeed, so a returned
 * binding never holds a null field. A missing child stops construction with a NullPointerException
 * that names its id.
 */
package com.mm.android.devicemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.mobilecommon.widget.dhbasic.DHBasicTextView;

import com.mm.android.DMSSVDP.R;

public final class ActivityArcNetworkSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTitle title;

  @NonNull
  public final DHBasicTextView cellular;

  @NonNull
  public final DHBasicTextView wifi;

  @NonNull
  public final DHBasicTextView wiredNetwork;

  private ActivityArcNetworkSettingBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTitle title, @NonNull DHBasicTextView cellular, @NonNull DHBasicTextView wifi,
      @NonNull DHBasicTextView wiredNetwork) {
    this.rootView = rootView;
    this.title = title;
    this.cellular = cellular;
    this.wifi = wifi;
    this.wiredNetwork = wiredNetwork;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArcNetworkSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup to build layout params from, so layout
    // attributes on the layout's root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArcNetworkSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent only for layout params, and attaching is done
    // below instead. A true attachToParent with a null parent throws on addView.
    View root = inflater.inflate(R.layout.activity_arc_network_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArcNetworkSettingBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.arc_network_setting_title;
      CommonTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.dbtv_arc_network_setting_cellular;
      DHBasicTextView cellular = ViewBindings.findChildViewById(rootView, id);
      if (cellular == null) {
        break missingId;
      }

      id = R.id.dbtv_arc_network_setting_wifi;
      DHBasicTextView wifi = ViewBindings.findChildViewById(rootView, id);
      if (wifi == null) {
        break missingId;
      }

      id = R.id.dbtv_arc_wired_network_setting;
      DHBasicTextView wiredNetwork = ViewBindings.findChildViewById(rootView, id);
      if (wiredNetwork == null) {
        break missingId;
      }

      return new ActivityArcNetworkSettingBinding((LinearLayout) rootView, title, cellular, wifi,
          wiredNetwork);
    }
    // Example: if title resolves but cellular does not, id still holds
    // R.id.dbtv_arc_network_setting_cellular, and getResourceName turns it into the
    // package:id/entry form that ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

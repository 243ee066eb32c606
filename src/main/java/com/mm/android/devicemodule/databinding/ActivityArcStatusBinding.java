/*
 * Holds typed references to the views of the activity_arc_status layout so callers do not repeat
 * lookups. Either inflate overload builds the view tree and hands its root to bind. bind finds
 * each of the seventeen child views by id and calls the private constructor only when all are
 * present; otherwise it throws, naming the missing id. getRoot then returns the LinearLayout root,
 * and the public final fields give direct access to the children.
 */
package com.mm.android.devicemodule.databinding;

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

import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.mobilecommon.widget.SmartRefreshHeader;
import com.mm.android.mobilecommon.widget.dhbasic.DHBasicTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.mm.android.DMSSVDP.R;

public final class ActivityArcStatusBinding implements ViewBinding {
  /**
   * The view bind was given, cast to LinearLayout, and the object getRoot returns; a layout whose
   * top element is not a LinearLayout fails in bind with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DHBasicTextView batteryPercent;

  @NonNull
  public final DHBasicTextView ethLinkStatus;

  @NonNull
  public final SmartRefreshHeader header;

  @NonNull
  public final DHBasicTextView gsmIntensity;

  @NonNull
  public final DHBasicTextView gsmLinkStatus;

  @NonNull
  public final ImageView mainPowerStatusRight1;

  @NonNull
  public final ImageView mainPowerStatusRight2;

  @NonNull
  public final TextView mainPowerStatusLeft;

  @NonNull
  public final SmartRefreshLayout layout;

  @NonNull
  public final CommonTitle title;

  @NonNull
  public final DHBasicTextView tamperStatus;

  @NonNull
  public final DHBasicTextView version;

  @NonNull
  public final DHBasicTextView wifiIntensity;

  @NonNull
  public final DHBasicTextView wifiLinkStatus;

  @NonNull
  public final ImageView simRight1;

  @NonNull
  public final ImageView simRight2;

  @NonNull
  public final TextView simStatusLeft;

  /**
   * Private so that instances come only from bind, after every argument has been checked for null;
   * it only stores each reference.
   */
  private ActivityArcStatusBinding(@NonNull LinearLayout rootView,
      @NonNull DHBasicTextView batteryPercent, @NonNull DHBasicTextView ethLinkStatus,
      @NonNull SmartRefreshHeader header, @NonNull DHBasicTextView gsmIntensity,
      @NonNull DHBasicTextView gsmLinkStatus, @NonNull ImageView mainPowerStatusRight1,
      @NonNull ImageView mainPowerStatusRight2, @NonNull TextView mainPowerStatusLeft,
      @NonNull SmartRefreshLayout layout, @NonNull CommonTitle title,
      @NonNull DHBasicTextView tamperStatus, @NonNull DHBasicTextView version,
      @NonNull DHBasicTextView wifiIntensity, @NonNull DHBasicTextView wifiLinkStatus,
      @NonNull ImageView simRight1, @NonNull ImageView simRight2, @NonNull TextView simStatusLeft) {
    this.rootView = rootView;
    this.batteryPercent = batteryPercent;
    this.ethLinkStatus = ethLinkStatus;
    this.header = header;
    this.gsmIntensity = gsmIntensity;
    this.gsmLinkStatus = gsmLinkStatus;
    this.mainPowerStatusRight1 = mainPowerStatusRight1;
    this.mainPowerStatusRight2 = mainPowerStatusRight2;
    this.mainPowerStatusLeft = mainPowerStatusLeft;
    this.layout = layout;
    this.title = title;
    this.tamperStatus = tamperStatus;
    this.version = version;
    this.wifiIntensity = wifiIntensity;
    this.wifiLinkStatus = wifiLinkStatus;
    this.simRight1 = simRight1;
    this.simRight2 = simRight2;
    this.simStatusLeft = simStatusLeft;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; same as inflate(inflater, null, false).
   */
  @NonNull
  public static ActivityArcStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArcStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only to build layout params;
    // any attaching is done by the explicit addView below.
    View root = inflater.inflate(R.layout.activity_arc_status, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArcStatusBinding bind(@NonNull View rootView) {
    // Views are looked up in turn; the first missing one is reported by its id.
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the missing view's id and
    // skips the return, so reaching the code after the block means a lookup failed.
    missingId: {
      id = R.id.arc_status_title;
      // findChildViewById searches the children of rootView rather than rootView itself, and gives
      // null when nothing matches.
      CommonTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.dbtv_arc_battery_percent;
      DHBasicTextView batteryPercent = ViewBindings.findChildViewById(rootView, id);
      if (batteryPercent == null) {
        break missingId;
      }

      id = R.id.dbtv_arc_gsm_intensity;
      DHBasicTextView gsmIntensity = ViewBindings.findChildViewById(rootView, id);
      if (gsmIntensity == null) {
        break missingId;
      }

      id = R.id.dbtv_arc_tamper_status;
      DHBasicTextView tamperStatus = ViewBindings.findChildViewById(rootView, id);
      if (tamperStatus == null) {
        break missingId;
      }

      // Example: if title, battery, GSM intensity and tamper views are found but this one is
      // absent, id stays R.id.dbtv_arc_version and the four views already found are dropped.
      id = R.id.dbtv_arc_version;
      DHBasicTextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      id = R.id.dbtv_arc_wifi_intensity;
      DHBasicTextView wifiIntensity = ViewBindings.findChildViewById(rootView, id);
      if (wifiIntensity == null) {
        break missingId;
      }

      id = R.id.dbtv_eth_link_status;
      DHBasicTextView ethLinkStatus = ViewBindings.findChildViewById(rootView, id);
      if (ethLinkStatus == null) {
        break missingId;
      }

      id = R.id.dbtv_gsm_link_status;
      DHBasicTextView gsmLinkStatus = ViewBindings.findChildViewById(rootView, id);
      if (gsmLinkStatus == null) {
        break missingId;
      }

      id = R.id.dbtv_wifi_link_status;
      DHBasicTextView wifiLinkStatus = ViewBindings.findChildViewById(rootView, id);
      if (wifiLinkStatus == null) {
        break missingId;
      }

      id = R.id.iv_arc_main_power_status_right1;
      ImageView mainPowerStatusRight1 = ViewBindings.findChildViewById(rootView, id);
      if (mainPowerStatusRight1 == null) {
        break missingId;
      }

      id = R.id.iv_arc_main_power_status_right2;
      ImageView mainPowerStatusRight2 = ViewBindings.findChildViewById(rootView, id);
      if (mainPowerStatusRight2 == null) {
        break missingId;
      }

      id = R.id.iv_sim_right1;
      ImageView simRight1 = ViewBindings.findChildViewById(rootView, id);
      if (simRight1 == null) {
        break missingId;
      }

      id = R.id.iv_sim_right2;
      ImageView simRight2 = ViewBindings.findChildViewById(rootView, id);
      if (simRight2 == null) {
        break missingId;
      }

      id = R.id.srh_head;
      SmartRefreshHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.tv_arc_main_power_status_left;
      TextView mainPowerStatusLeft = ViewBindings.findChildViewById(rootView, id);
      if (mainPowerStatusLeft == null) {
        break missingId;
      }

      id = R.id.tv_sim_status_left;
      TextView simStatusLeft = ViewBindings.findChildViewById(rootView, id);
      if (simStatusLeft == null) {
        break missingId;
      }

      // The lookup order above differs from the constructor's parameter order, so each argument is
      // placed by its variable, not by when it was found; the cast fixes the type getRoot returns.
      return new ActivityArcStatusBinding((LinearLayout) rootView, batteryPercent, ethLinkStatus,
          header, gsmIntensity, gsmLinkStatus, mainPowerStatusRight1, mainPowerStatusRight2,
          mainPowerStatusLeft, layout, title, tamperStatus, version, wifiIntensity, wifiLinkStatus,
          simRight1, simRight2, simStatusLeft);
    }
    // Reached only after a break; getResourceName turns the numeric id into its full resource name
    // for the message, and throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

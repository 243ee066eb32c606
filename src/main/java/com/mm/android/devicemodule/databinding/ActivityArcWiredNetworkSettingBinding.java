/*
 * Holds typed references to the views of the activity_arc_wired_network_setting layout: a title, a
 * DHCP item, and an edit field with its enclosing row for each of IP, subnet, gateway, DNS1 and
 * DNS2. inflate builds the tree and passes its root to bind. bind looks up all twelve child views
 * by id and builds the binding only if none is missing; otherwise it throws with the missing
 * view's resource name. getRoot returns the LinearLayout root.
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

import com.mm.android.mobilecommon.widget.ClearPasswordEditText;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.mobilecommon.widget.dhbasic.DHBasicTextView;

import com.mm.android.DMSSVDP.R;

public final class ActivityArcWiredNetworkSettingBinding implements ViewBinding {
  /**
   * Set from the view passed to bind, cast to LinearLayout; a differently typed layout root makes
   * bind throw ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearPasswordEditText dns1Edit;

  @NonNull
  public final LinearLayout dns1Item;

  @NonNull
  public final ClearPasswordEditText dns2Edit;

  @NonNull
  public final LinearLayout dns2Item;

  /**
   * Unlike the other item fields, which are LinearLayout rows, this one is a DHBasicTextView, so
   * callers treat it as a text view rather than a container.
   */
  @NonNull
  public final DHBasicTextView dhcpItem;

  @NonNull
  public final ClearPasswordEditText gatewayEdit;

  @NonNull
  public final LinearLayout gatewayItem;

  @NonNull
  public final ClearPasswordEditText ipEdit;

  @NonNull
  public final LinearLayout ipItem;

  @NonNull
  public final ClearPasswordEditText subnetEdit;

  @NonNull
  public final LinearLayout subnetItem;

  @NonNull
  public final CommonTitle title;

  /**
   * Private; only bind creates instances, and only after confirming every view is non-null.
   */
  private ActivityArcWiredNetworkSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ClearPasswordEditText dns1Edit, @NonNull LinearLayout dns1Item,
      @NonNull ClearPasswordEditText dns2Edit, @NonNull LinearLayout dns2Item,
      @NonNull DHBasicTextView dhcpItem, @NonNull ClearPasswordEditText gatewayEdit,
      @NonNull LinearLayout gatewayItem, @NonNull ClearPasswordEditText ipEdit,
      @NonNull LinearLayout ipItem, @NonNull ClearPasswordEditText subnetEdit,
      @NonNull LinearLayout subnetItem, @NonNull CommonTitle title) {
    this.rootView = rootView;
    this.dns1Edit = dns1Edit;
    this.dns1Item = dns1Item;
    this.dns2Edit = dns2Edit;
    this.dns2Item = dns2Item;
    this.dhcpItem = dhcpItem;
    this.gatewayEdit = gatewayEdit;
    this.gatewayItem = gatewayItem;
    this.ipEdit = ipEdit;
    this.ipItem = ipItem;
    this.subnetEdit = subnetEdit;
    this.subnetItem = subnetItem;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the root gets no layout params from a
   * container.
   */
  @NonNull
  public static ActivityArcWiredNetworkSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArcWiredNetworkSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent is used only to build layout params
    // for the root.
    View root = inflater.inflate(R.layout.activity_arc_wired_network_setting, parent, false);
    // addView runs only when asked, and needs a non-null parent or it throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArcWiredNetworkSettingBinding bind(@NonNull View rootView) {
    // Views are looked up in turn; the first missing one is reported by its id.
    int id;
    // Labeled block: a failed lookup breaks out while id still names that view, skipping the
    // return at the end of the block.
    missingId: {
      id = R.id.arc_wired_network_setting_title;
      CommonTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.dhcp_item;
      DHBasicTextView dhcpItem = ViewBindings.findChildViewById(rootView, id);
      if (dhcpItem == null) {
        break missingId;
      }

      // Each edit field and its row are looked up separately, so a layout that has the row but
      // lacks the edit field still fails here.
      id = R.id.dns1_edit;
      ClearPasswordEditText dns1Edit = ViewBindings.findChildViewById(rootView, id);
      if (dns1Edit == null) {
        break missingId;
      }

      id = R.id.dns1_item;
      LinearLayout dns1Item = ViewBindings.findChildViewById(rootView, id);
      if (dns1Item == null) {
        break missingId;
      }

      id = R.id.dns2_edit;
      ClearPasswordEditText dns2Edit = ViewBindings.findChildViewById(rootView, id);
      if (dns2Edit == null) {
        break missingId;
      }

      id = R.id.dns2_item;
      LinearLayout dns2Item = ViewBindings.findChildViewById(rootView, id);
      if (dns2Item == null) {
        break missingId;
      }

      id = R.id.gateway_edit;
      ClearPasswordEditText gatewayEdit = ViewBindings.findChildViewById(rootView, id);
      if (gatewayEdit == null) {
        break missingId;
      }

      id = R.id.gateway_item;
      LinearLayout gatewayItem = ViewBindings.findChildViewById(rootView, id);
      if (gatewayItem == null) {
        break missingId;
      }

      // Example: if every lookup through gateway_item succeeds but ip_edit is absent, id stays
      // R.id.ip_edit and the eight views found so far are dropped.
      id = R.id.ip_edit;
      ClearPasswordEditText ipEdit = ViewBindings.findChildViewById(rootView, id);
      if (ipEdit == null) {
        break missingId;
      }

      id = R.id.ip_item;
      LinearLayout ipItem = ViewBindings.findChildViewById(rootView, id);
      if (ipItem == null) {
        break missingId;
      }

      id = R.id.subnet_edit;
      ClearPasswordEditText subnetEdit = ViewBindings.findChildViewById(rootView, id);
      if (subnetEdit == null) {
        break missingId;
      }

      id = R.id.subnet_item;
      LinearLayout subnetItem = ViewBindings.findChildViewById(rootView, id);
      if (subnetItem == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, not the lookup order above; the cast
      // fixes the root type getRoot returns.
      return new ActivityArcWiredNetworkSettingBinding((LinearLayout) rootView, dns1Edit, dns1Item,
          dns2Edit, dns2Item, dhcpItem, gatewayEdit, gatewayItem, ipEdit, ipItem, subnetEdit,
          subnetItem, title);
    }
    // Reached only after a break; getResourceName turns the id into its full resource name for the
    // message, and throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

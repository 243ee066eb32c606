/*
 * Wraps the search-with-close layout, whose RelativeLayout root is also exposed as the alarm
 * device search layout. The other fields are a LinearLayout cancel area, normal and search
 * RelativeLayouts, and a ClearPasswordEditText input. inflate builds the tree and hands it to
 * bind. bind takes the root first, then resolves the four child IDs in order and throws on the
 * first one missing.
 */
package com.mm.android.mobilecommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.mobilecommon.R;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;

public final class SearchLayoutWithCloseBinding implements ViewBinding {
  /**
   * Private, and returned by getRoot as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Unlike the other fields, this one is not looked up by ID; it is the same object as the root.
   */
  @NonNull
  public final RelativeLayout alarmDeviceSearchLayout;

  @NonNull
  public final LinearLayout deviceSearchCancel;

  @NonNull
  public final RelativeLayout deviceSearchNormal;

  @NonNull
  public final RelativeLayout deviceSearchSearch;

  @NonNull
  public final ClearPasswordEditText deviceSearchSearchEdit;

  private SearchLayoutWithCloseBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout alarmDeviceSearchLayout, @NonNull LinearLayout deviceSearchCancel,
      @NonNull RelativeLayout deviceSearchNormal, @NonNull RelativeLayout deviceSearchSearch,
      @NonNull ClearPasswordEditText deviceSearchSearchEdit) {
    this.rootView = rootView;
    this.alarmDeviceSearchLayout = alarmDeviceSearchLayout;
    this.deviceSearchCancel = deviceSearchCancel;
    this.deviceSearchNormal = deviceSearchNormal;
    this.deviceSearchSearch = deviceSearchSearch;
    this.deviceSearchSearchEdit = deviceSearchSearchEdit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchLayoutWithCloseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchLayoutWithCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_layout_with_close, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchLayoutWithCloseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view itself is the alarm device search layout.
      RelativeLayout alarmDeviceSearchLayout = (RelativeLayout) rootView;

      // The root cast above runs before any lookup. A root that is not a RelativeLayout therefore
      // throws a ClassCastException instead of the missing-view exception.
      id = R.id.device_search_cancel;
      LinearLayout deviceSearchCancel = ViewBindings.findChildViewById(rootView, id);
      if (deviceSearchCancel == null) {
        break missingId;
      }

      id = R.id.device_search_normal;
      RelativeLayout deviceSearchNormal = ViewBindings.findChildViewById(rootView, id);
      if (deviceSearchNormal == null) {
        break missingId;
      }

      id = R.id.device_search_search;
      RelativeLayout deviceSearchSearch = ViewBindings.findChildViewById(rootView, id);
      if (deviceSearchSearch == null) {
        break missingId;
      }

      // The edit field is the last check, so when it and an earlier view are both missing, only
      // the earlier one is reported.
      id = R.id.device_search_search_edit;
      ClearPasswordEditText deviceSearchSearchEdit = ViewBindings.findChildViewById(rootView, id);
      if (deviceSearchSearchEdit == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as alarmDeviceSearchLayout, so getRoot
      // and that field return the same instance.
      return new SearchLayoutWithCloseBinding((RelativeLayout) rootView,
          alarmDeviceSearchLayout, deviceSearchCancel, deviceSearchNormal, deviceSearchSearch,
          deviceSearchSearchEdit);
    }
    // id still holds the ID of the lookup that returned null, and getResourceName turns it into a
    // readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

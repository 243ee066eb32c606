/*
 * Binds the region code text of a merged layout: inflate adds the layout's views straight into the
 * given parent and binds from that parent, so the parent itself becomes the root.
 */
package com.mm.android.usermodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.DMSSVDP.R;

/**
 * Typed access to the region row merged into the region code view. bind throws when its text is
 * missing.
 */
public final class LayoutRegionCodeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvRegionCode;

  private LayoutRegionCodeBinding(@NonNull View rootView, @NonNull TextView tvRegionCode) {
    this.rootView = rootView;
    this.tvRegionCode = tvRegionCode;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRegionCodeBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The two-argument inflate attaches to parent, so parent must not be null and the views are
    // always added to it.
    inflater.inflate(R.layout.layout_region_code, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutRegionCodeBinding bind(@NonNull View rootView) {
    int id = R.id.tv_region_code;
    TextView tvRegionCode = ViewBindings.findChildViewById(rootView, id);
    if (tvRegionCode != null) {
      // No cast: the root stays a plain View, whatever its type.
      return new LayoutRegionCodeBinding(rootView, tvRegionCode);
    }
    // The message names the missing id by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

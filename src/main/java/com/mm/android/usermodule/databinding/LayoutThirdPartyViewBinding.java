/*
 * Inflates the third-party login layout into a caller-given parent and wraps that parent as the
 * root, holding no child views.
 */
package com.mm.android.usermodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.mm.android.DMSSVDP.R;

/**
 * The third-party login row merged into its view; it binds no views.
 */
public final class LayoutThirdPartyViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LayoutThirdPartyViewBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutThirdPartyViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // With a non-null parent, this inflate attaches the layout's views to it, so the parent itself
    // serves as the root passed to bind.
    inflater.inflate(R.layout.layout_third_party_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutThirdPartyViewBinding bind(@NonNull View rootView) {
    return new LayoutThirdPartyViewBinding(rootView);
  }
}

/*
 * Wraps the activity_country_select layout in typed fields for the region picker: inflate builds
 * the layout and hands its root to bind. bind looks up the seven required children one by one, in
 * the order back, search, clear icon, country, content layout, list, empty view. A binding is
 * built only when every lookup succeeds, and its final fields stay fixed afterwards.
 */
package com.mm.android.usermodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;

/**
 * Typed access to the region picker: back, search with its clear icon, the current country, the
 * region list and the empty view. bind throws when one of them is missing.
 */
public final class ActivityCountrySelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ClearPasswordEditText etSearch;

  @NonNull
  public final ImageView clearIconIv;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView rvRegion;

  @NonNull
  public final TextView emptyView;

  /**
   * Private; bind is the only caller, so each field is non-null once the binding exists.
   */
  private ActivityCountrySelectBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull ClearPasswordEditText etSearch, @NonNull ImageView clearIconIv, @NonNull TextView tvCountry, @NonNull LinearLayout contentLayout, @NonNull RecyclerView rvRegion, @NonNull TextView emptyView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.etSearch = etSearch;
    this.clearIconIv = clearIconIv;
    this.tvCountry = tvCountry;
    this.contentLayout = contentLayout;
    this.rvRegion = rvRegion;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCountrySelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCountrySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent, when given, sets layout params without attaching; the
    // addView below attaches only on request, and then the parent must not be null.
    View root = inflater.inflate(R.layout.activity_country_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCountrySelectBinding bind(@NonNull View rootView) {
    // Each lookup first stores its id in id, so after a miss the throw below names that view: if
    // rv_region is absent, the first five views are found, id holds R.id.rv_region, and empty_view
    // is never looked up.
    int id = R.id.iv_back;
    ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
    // ViewBindings.findChildViewById searches below the root at any depth, so these views need not
    // be direct children.
    if (ivBack != null) {
      id = R.id.et_search;
      ClearPasswordEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch != null) {
        id = R.id.clear_icon_iv;
        ImageView clearIconIv = ViewBindings.findChildViewById(rootView, id);
        if (clearIconIv != null) {
          id = R.id.tv_country;
          TextView tvCountry = ViewBindings.findChildViewById(rootView, id);
          if (tvCountry != null) {
            id = R.id.content_layout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout != null) {
              id = R.id.rv_region;
              RecyclerView rvRegion = ViewBindings.findChildViewById(rootView, id);
              if (rvRegion != null) {
                id = R.id.empty_view;
                TextView emptyView = ViewBindings.findChildViewById(rootView, id);
                if (emptyView != null) {
                  // The root must be a LinearLayout; another root type throws ClassCastException.
                  return new ActivityCountrySelectBinding((LinearLayout) rootView, ivBack, etSearch, clearIconIv, tvCountry, contentLayout, rvRegion, emptyView);
                }
              }
            }
          }
        }
      }
    }
    // getResourceName turns the numeric id into its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

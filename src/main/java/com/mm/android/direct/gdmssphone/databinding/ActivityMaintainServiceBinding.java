/*
 * Binds the activity_maintain_service layout to a CommonTitle, a SmartRefreshLayout with a
 * SmartRefreshHeader, a RecyclerView, an ImageView, a TextView and a RelativeLayout. inflate
 * builds the tree and hands its root to bind. bind finds the seven children by id in order and
 * either returns the binding or throws for the first one that is absent. After construction the
 * fields never change.
 */
package com.mm.android.direct.gdmssphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.mobilecommon.widget.SmartRefreshHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityMaintainServiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView noContentIv;

  @NonNull
  public final RelativeLayout noDataLayout;

  @NonNull
  public final RecyclerView maintainServiceList;

  @NonNull
  public final SmartRefreshHeader header;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final CommonTitle title;

  @NonNull
  public final TextView noSearchResultTip;

  private ActivityMaintainServiceBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView noContentIv, @NonNull RelativeLayout noDataLayout,
      @NonNull RecyclerView maintainServiceList, @NonNull SmartRefreshHeader header,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull CommonTitle title,
      @NonNull TextView noSearchResultTip) {
    this.rootView = rootView;
    this.noContentIv = noContentIv;
    this.noDataLayout = noDataLayout;
    this.maintainServiceList = maintainServiceList;
    this.header = header;
    this.refreshLayout = refreshLayout;
    this.title = title;
    this.noSearchResultTip = noSearchResultTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaintainServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaintainServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed on purpose: inflating with true would return the parent rather than the
    // layout root that bind expects. Attaching happens afterwards through addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_maintain_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaintainServiceBinding bind(@NonNull View rootView) {
    // On a missing view, id keeps the resource that was not found.
    int id;
    // Checks run in the listed order and break out at the first null. For example, if
    // iv_no_content, ll_no_data, rv_maintain_service and srh_head are present but srl is not, id
    // is left at R.id.srl.
    missingId: {
      id = R.id.iv_no_content;
      ImageView noContentIv = ViewBindings.findChildViewById(rootView, id);
      if (noContentIv == null) {
        break missingId;
      }

      id = R.id.ll_no_data;
      RelativeLayout noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }

      id = R.id.rv_maintain_service;
      RecyclerView maintainServiceList = ViewBindings.findChildViewById(rootView, id);
      if (maintainServiceList == null) {
        break missingId;
      }

      id = R.id.srh_head;
      // The generic lookup result is cast to the declared type on assignment, so a view of another
      // class under this id throws ClassCastException here instead of breaking out.
      SmartRefreshHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // This id constant comes from the androidx.media R class, not the app's own R, so the lookup
      // matches whichever view carries that id value.
      id = androidx.media.R.id.title;
      CommonTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_no_search_result_tip;
      TextView noSearchResultTip = ViewBindings.findChildViewById(rootView, id);
      if (noSearchResultTip == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after all the
      // lookups have succeeded.
      return new ActivityMaintainServiceBinding((RelativeLayout) rootView, noContentIv, noDataLayout,
          maintainServiceList, header, refreshLayout, title, noSearchResultTip);
    }
    // The message carries the resource name of the first missing id, for example one ending in
    // id/srl.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

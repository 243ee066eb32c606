/*
 * Binds a member list screen: a title bar, a member count text, a swipeable RecyclerView inside a
 * refresh layout with header and footer, and an empty-state icon and tip. inflate builds the tree,
 * optionally attaches it, and calls bind. bind looks up nine required children by id before
 * constructing the binding. Any absent child stops bind with an exception, so every instance holds
 * all nine views plus the RelativeLayout root returned by getRoot.
 */
package com.mm.android.devicemodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.mobilecommon.widget.SmartRefreshFoot;
import com.mm.android.mobilecommon.widget.SmartRefreshHeader;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.mm.android.DMSSVDP.R;

public final class ActivityRoomMemberBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView noContentIcon;

  @NonNull
  public final RelativeLayout noDataLayout;

  @NonNull
  public final SwipeRecyclerView memberRecycler;

  @NonNull
  public final SmartRefreshFoot refreshFoot;

  @NonNull
  public final SmartRefreshHeader refreshHeader;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final CommonTitle titleBar;

  @NonNull
  public final TextView memberCountText;

  @NonNull
  public final TextView noResultTip;

  /**
   * Private; only bind reaches it, after all nine lookups returned a view.
   */
  private ActivityRoomMemberBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView noContentIcon, @NonNull RelativeLayout noDataLayout,
      @NonNull SwipeRecyclerView memberRecycler, @NonNull SmartRefreshFoot refreshFoot,
      @NonNull SmartRefreshHeader refreshHeader, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull CommonTitle titleBar, @NonNull TextView memberCountText,
      @NonNull TextView noResultTip) {
    this.rootView = rootView;
    this.noContentIcon = noContentIcon;
    this.noDataLayout = noDataLayout;
    this.memberRecycler = memberRecycler;
    this.refreshFoot = refreshFoot;
    this.refreshHeader = refreshHeader;
    this.smartRefreshLayout = smartRefreshLayout;
    this.titleBar = titleBar;
    this.memberCountText = memberCountText;
    this.noResultTip = noResultTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The root must come from this layout. Its children are found by id anywhere in the tree, and
   * the root itself must be a RelativeLayout for the final cast.
   */
  @NonNull
  public static ActivityRoomMemberBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // Each null result breaks out to the throw, where id names the view searched last. Example:
    // with rv_member absent, the error names rv_member and the refresh views are not searched.
    missingId: {
      id = R.id.iv_no_content;
      ImageView noContentIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (noContentIcon == null) {
        break missingId;
      }

      id = R.id.ll_no_data;
      RelativeLayout noDataLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }

      id = R.id.rv_member;
      // memberRecycler is typed as the yanzhenjie SwipeRecyclerView, so the layout must declare
      // that class for this id; a plain RecyclerView fails this cast.
      SwipeRecyclerView memberRecycler = (SwipeRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (memberRecycler == null) {
        break missingId;
      }

      id = R.id.srh_foot;
      SmartRefreshFoot refreshFoot = (SmartRefreshFoot) ViewBindings.findChildViewById(rootView, id);
      if (refreshFoot == null) {
        break missingId;
      }

      id = R.id.srh_head;
      SmartRefreshHeader refreshHeader = (SmartRefreshHeader) ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.title_room_member;
      CommonTitle titleBar = (CommonTitle) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_member_count;
      TextView memberCountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (memberCountText == null) {
        break missingId;
      }

      id = R.id.tv_no_result_tip;
      TextView noResultTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noResultTip == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. A root that is not a RelativeLayout throws
      // ClassCastException here.
      return new ActivityRoomMemberBinding((RelativeLayout) rootView, noContentIcon, noDataLayout,
          memberRecycler, refreshFoot, refreshHeader, smartRefreshLayout, titleBar,
          memberCountText, noResultTip);
    }
    // The resource name makes the missing view identifiable in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityRoomMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoomMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added below only on request. attachToParent true requires
    // a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.activity_room_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

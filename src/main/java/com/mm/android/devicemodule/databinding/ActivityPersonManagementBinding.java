/*
 * Binds the views of a screen with a title bar, a search header with an edit field and button, a
 * refreshable list, and an empty-state area with its own tip text. inflate builds the tree from
 * the layout resource, attaches it if asked, and calls bind. bind looks up twelve required
 * children by id and passes them, with the root, to the private constructor. Any absent child
 * makes bind throw, so every instance has all fields set. getRoot returns the LinearLayout root.
 * The class holds only view references and adds no behavior to them.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.mobilecommon.widget.ClearPasswordEditText;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.mobilecommon.widget.SmartRefreshFoot;
import com.mm.android.mobilecommon.widget.SmartRefreshHeader;
import com.mm.android.mobilecommon.widget.roundview.RoundView.RoundTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.mm.android.DMSSVDP.R;

public final class ActivityPersonManagementBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView noContentIcon;

  @NonNull
  public final RelativeLayout noDataLayout;

  @NonNull
  public final LinearLayout searchHeadLayout;

  @NonNull
  public final RelativeLayout searchHeadContainer;

  @NonNull
  public final ClearPasswordEditText roomSearchEdit;

  @NonNull
  public final RoundTextView searchButton;

  @NonNull
  public final RecyclerView roomsRecycler;

  @NonNull
  public final SmartRefreshFoot refreshFoot;

  @NonNull
  public final SmartRefreshHeader refreshHeader;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final CommonTitle titleBar;

  @NonNull
  public final TextView noSearchResultTip;

  /**
   * Only bind calls this, and only after all twelve lookups succeed, so every field is non-null.
   */
  private ActivityPersonManagementBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView noContentIcon, @NonNull RelativeLayout noDataLayout,
      @NonNull LinearLayout searchHeadLayout, @NonNull RelativeLayout searchHeadContainer,
      @NonNull ClearPasswordEditText roomSearchEdit, @NonNull RoundTextView searchButton,
      @NonNull RecyclerView roomsRecycler, @NonNull SmartRefreshFoot refreshFoot,
      @NonNull SmartRefreshHeader refreshHeader, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull CommonTitle titleBar, @NonNull TextView noSearchResultTip) {
    this.rootView = rootView;
    this.noContentIcon = noContentIcon;
    this.noDataLayout = noDataLayout;
    this.searchHeadLayout = searchHeadLayout;
    this.searchHeadContainer = searchHeadContainer;
    this.roomSearchEdit = roomSearchEdit;
    this.searchButton = searchButton;
    this.roomsRecycler = roomsRecycler;
    this.refreshFoot = refreshFoot;
    this.refreshHeader = refreshHeader;
    this.smartRefreshLayout = smartRefreshLayout;
    this.titleBar = titleBar;
    this.noSearchResultTip = noSearchResultTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Takes the root of a tree built from this layout. Each child is found by its id within that
   * tree, so the order of the lookups does not depend on how the views are nested.
   */
  @NonNull
  public static ActivityPersonManagementBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; a missing one breaks out to the error below.
    int id;
    // A failed lookup breaks to the throw below, and id still holds the id searched last. Example:
    // if the first seven views are found but srh_foot is not, the error names srh_foot and the
    // remaining lookups never run.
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

      id = R.id.ll_search_head;
      LinearLayout searchHeadLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchHeadLayout == null) {
        break missingId;
      }

      id = R.id.rl_search_head;
      RelativeLayout searchHeadContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchHeadContainer == null) {
        break missingId;
      }

      id = R.id.room_search_edit;
      ClearPasswordEditText roomSearchEdit = (ClearPasswordEditText) ViewBindings.findChildViewById(rootView, id);
      if (roomSearchEdit == null) {
        break missingId;
      }

      id = R.id.rtv_search;
      RoundTextView searchButton = (RoundTextView) ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.rv_rooms;
      RecyclerView roomsRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (roomsRecycler == null) {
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

      // The refresh layout, header and footer are each looked up separately by id, so a layout
      // missing any one of the three fails here rather than later when refresh is used.
      id = R.id.srl;
      SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.title_person_management;
      CommonTitle titleBar = (CommonTitle) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_no_search_result_tip;
      TextView noSearchResultTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noSearchResultTip == null) {
        break missingId;
      }

      // Reached only when all twelve views were found. The root must be a LinearLayout, or this
      // cast throws ClassCastException.
      return new ActivityPersonManagementBinding((LinearLayout) rootView, noContentIcon,
          noDataLayout, searchHeadLayout, searchHeadContainer, roomSearchEdit, searchButton,
          roomsRecycler, refreshFoot, refreshHeader, smartRefreshLayout, titleBar,
          noSearchResultTip);
    }
    // Converts the numeric id to its full resource name for the message; the NullPointerException
    // reports a layout that lacks a required view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityPersonManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout params are applied and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root, while the parent still supplies
    // layout params. The root is added manually below, so bind always receives the root view
    // itself.
    View root = inflater.inflate(R.layout.activity_person_management, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}

/*
 * Binds the children of the actvity_cloud_device_list layout, among them a SmartRefreshLayout, its
 * header and footer, and a SwipeRecyclerView, to typed fields. The inflate methods build the
 * layout, optionally add it to a parent, and pass the root to bind. bind looks up eight children
 * by id in a fixed order and builds the instance only if every one is found; otherwise a
 * NullPointerException names the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.mobilecommon.widget.SmartRefreshFoot;
import com.mm.android.mobilecommon.widget.SmartRefreshHeader;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActvityCloudDeviceListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivNoContent;

  /**
   * Typed RelativeLayout, so the view under ll_no_device must be one, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout llNoDevice;

  @NonNull
  public final SwipeRecyclerView rv;

  @NonNull
  public final SmartRefreshFoot srhFoot;

  @NonNull
  public final SmartRefreshHeader srhHead;

  /**
   * srl, srhHead and srhFoot are each looked up from the root independently, so bind does not
   * check that the header and footer sit inside srl.
   */
  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final CommonTitle title;

  @NonNull
  public final TextView tvNoSearchResultTip;

  private ActvityCloudDeviceListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivNoContent, @NonNull RelativeLayout llNoDevice,
      @NonNull SwipeRecyclerView rv, @NonNull SmartRefreshFoot srhFoot,
      @NonNull SmartRefreshHeader srhHead, @NonNull SmartRefreshLayout srl,
      @NonNull CommonTitle title, @NonNull TextView tvNoSearchResultTip) {
    this.rootView = rootView;
    this.ivNoContent = ivNoContent;
    this.llNoDevice = llNoDevice;
    this.rv = rv;
    this.srhFoot = srhFoot;
    this.srhHead = srhHead;
    this.srl = srl;
    this.title = title;
    this.tvNoSearchResultTip = tvNoSearchResultTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActvityCloudDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActvityCloudDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that parent only supplies layout params; a true attachToParent
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.actvity_cloud_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActvityCloudDeviceListBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup reports it.
    int id;
    // Each break jumps past the return to the error path below, so once a lookup fails no later
    // lookup runs.
    missingId: {
      id = R.id.iv_no_content;
      ImageView ivNoContent = ViewBindings.findChildViewById(rootView, id);
      if (ivNoContent == null) {
        break missingId;
      }

      id = R.id.ll_no_device;
      RelativeLayout llNoDevice = ViewBindings.findChildViewById(rootView, id);
      if (llNoDevice == null) {
        break missingId;
      }

      id = R.id.rv;
      SwipeRecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.srh_foot;
      SmartRefreshFoot srhFoot = ViewBindings.findChildViewById(rootView, id);
      if (srhFoot == null) {
        break missingId;
      }

      id = R.id.srh_head;
      SmartRefreshHeader srhHead = ViewBindings.findChildViewById(rootView, id);
      if (srhHead == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      // The title id comes from androidx.media.R, and the view must be a CommonTitle or the
      // assignment throws ClassCastException.
      id = androidx.media.R.id.title;
      CommonTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_no_search_result_tip;
      TextView tvNoSearchResultTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNoSearchResultTip == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, and the cast requires a RelativeLayout
      // root.
      return new ActvityCloudDeviceListBinding((RelativeLayout) rootView, ivNoContent, llNoDevice,
          rv, srhFoot, srhHead, srl, title, tvNoSearchResultTip);
    }
    // For example, with only tv_no_search_result_tip absent, the seven earlier lookups succeed and
    // the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the load_imageview_layout layout, holding an image view and two LinearLayout children
 * under a RelativeLayout root. inflate creates the tree and hands it to bind. bind resolves pic,
 * pic_loading and pic_reload by ID in that order, and a missing one raises a NullPointerException
 * that names it.
 */
package com.mm.android.mobilecommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.mobilecommon.R;

public final class LoadImageviewLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView pic;

  @NonNull
  public final LinearLayout picLoading;

  @NonNull
  public final LinearLayout picReload;

  private LoadImageviewLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView pic,
      @NonNull LinearLayout picLoading, @NonNull LinearLayout picReload) {
    this.rootView = rootView;
    this.pic = pic;
    this.picLoading = picLoading;
    this.picReload = picReload;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadImageviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadImageviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params here; addView below attaches the root when
    // asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.load_imageview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadImageviewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each of the three lookups sets id first, so if pic_loading is missing the break leaves id at
    // pic_loading and pic_reload is never searched.
    missingId: {
      id = R.id.pic;
      ImageView pic = ViewBindings.findChildViewById(rootView, id);
      if (pic == null) {
        break missingId;
      }

      id = R.id.pic_loading;
      LinearLayout picLoading = ViewBindings.findChildViewById(rootView, id);
      if (picLoading == null) {
        break missingId;
      }

      id = R.id.pic_reload;
      LinearLayout picReload = ViewBindings.findChildViewById(rootView, id);
      if (picReload == null) {
        break missingId;
      }

      // All three children are found before the root is cast; a root that is not a RelativeLayout
      // throws ClassCastException at this point.
      return new LoadImageviewLayoutBinding((RelativeLayout) rootView, pic, picLoading, picReload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the progress dialog layout: its root LinearLayout, a GifImageView, an
 * inner LinearLayout container and a tip TextView. Both inflate overloads inflate the layout
 * without attaching it and then go through bind. bind looks each child up by id and throws a
 * NullPointerException naming the first one missing, so a returned instance has all three children
 * set.
 */
package com.mm.android.mobilecommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.mobilecommon.R;

import pl.droidsonroids.gif.GifImageView;

public final class CommonProgressdialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the GIF library's GifImageView; if the id names another view type, the assignment in
   * bind fails with ClassCastException.
   */
  @NonNull
  public final GifImageView ivBg;

  @NonNull
  public final LinearLayout progressContainer;

  @NonNull
  public final TextView progressTip;

  private CommonProgressdialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull GifImageView ivBg, @NonNull LinearLayout progressContainer,
      @NonNull TextView progressTip) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.progressContainer = progressContainer;
    this.progressTip = progressTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonProgressdialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonProgressdialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root; with attachToParent true the root is added
    // afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.common_progressdialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonProgressdialogLayoutBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // Checked in the order iv_bg, progress_container, progress_tip; if only progress_tip is
      // absent, the first two are found and the message names progress_tip.
      id = R.id.iv_bg;
      GifImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.progress_container;
      LinearLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.progress_tip;
      TextView progressTip = ViewBindings.findChildViewById(rootView, id);
      if (progressTip == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout, else ClassCastException.
      return new CommonProgressdialogLayoutBinding((LinearLayout) rootView, ivBg, progressContainer,
          progressTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds layout_account_input_view, whose views are placed straight into a container passed in by
 * the caller and not under a root of their own. inflate adds the layout's content to parent and
 * binds parent itself, so getRoot returns that container. bind then finds the input field, two
 * image views and the region text view by ID, throwing if any of them is absent.
 */
package com.mm.android.mobilecommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.mobilecommon.R;
import com.mm.android.mobilecommon.verifylogin.widget.InputEditText;

public final class LayoutAccountInputViewBinding implements ViewBinding {
  /**
   * The type is only View because this is whatever container was given to inflate or bind, and no
   * cast is applied to it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final InputEditText etInput;

  @NonNull
  public final AppCompatImageView ivClear;

  @NonNull
  public final AppCompatImageView ivPwdVisible;

  @NonNull
  public final AppCompatTextView tvRegionNumber;

  private LayoutAccountInputViewBinding(@NonNull View rootView, @NonNull InputEditText etInput,
      @NonNull AppCompatImageView ivClear, @NonNull AppCompatImageView ivPwdVisible,
      @NonNull AppCompatTextView tvRegionNumber) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.ivClear = ivClear;
    this.ivPwdVisible = ivPwdVisible;
    this.tvRegionNumber = tvRegionNumber;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAccountInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so a null parent is rejected here with a
    // NullPointerException naming it, before the inflater runs.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent right away, which is why no
    // overload without a parent exists.
    inflater.inflate(R.layout.layout_account_input_view, parent);
    // The lookups search parent as a whole, so they run over any other children it already holds
    // as well as the inflated views.
    return bind(parent);
  }

  @NonNull
  public static LayoutAccountInputViewBinding bind(@NonNull View rootView) {
    int id;
    // The four views are looked up in field order; whichever is missing first leaves its ID in id
    // for the error message.
    missingId: {
      id = R.id.et_input;
      InputEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      AppCompatImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_pwd_visible;
      AppCompatImageView ivPwdVisible = ViewBindings.findChildViewById(rootView, id);
      if (ivPwdVisible == null) {
        break missingId;
      }

      id = R.id.tv_region_number;
      AppCompatTextView tvRegionNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvRegionNumber == null) {
        break missingId;
      }

      return new LayoutAccountInputViewBinding(rootView, etInput, ivClear, ivPwdVisible,
          tvRegionNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

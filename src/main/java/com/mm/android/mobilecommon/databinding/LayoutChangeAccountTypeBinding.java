/*
 * Binds the layout_change_account_type layout: a LinearLayout root that also acts as the account
 * type container, plus an email image view and a phone image view. inflate builds the tree and
 * bind resolves the two images by ID. The holder stores the root twice, once as the root and once
 * as the container.
 */
package com.mm.android.mobilecommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.mobilecommon.R;

public final class LayoutChangeAccountTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field points to the root itself, so it and getRoot return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout accountTypeContainer;

  @NonNull
  public final ImageView ivEmailAccountType;

  @NonNull
  public final ImageView ivPhoneAccountType;

  private LayoutChangeAccountTypeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout accountTypeContainer, @NonNull ImageView ivEmailAccountType,
      @NonNull ImageView ivPhoneAccountType) {
    this.rootView = rootView;
    this.accountTypeContainer = accountTypeContainer;
    this.ivEmailAccountType = ivEmailAccountType;
    this.ivPhoneAccountType = ivPhoneAccountType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChangeAccountTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChangeAccountTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent even when the view is not attached; attaching is done only by
    // the addView call below when requested.
    View root = inflater.inflate(R.layout.layout_change_account_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChangeAccountTypeBinding bind(@NonNull View rootView) {
    // Taken from the root by casting, not by an ID lookup, so it can never trigger the
    // missing-view error; a root that is not a LinearLayout throws ClassCastException here first.
    LinearLayout accountTypeContainer = (LinearLayout) rootView;

    int id;
    // Email is checked before phone, and a failure leaves id naming whichever was missing.
    missingId: {
      id = R.id.iv_email_account_type;
      ImageView ivEmailAccountType = ViewBindings.findChildViewById(rootView, id);
      if (ivEmailAccountType == null) {
        break missingId;
      }

      id = R.id.iv_phone_account_type;
      ImageView ivPhoneAccountType = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneAccountType == null) {
        break missingId;
      }

      // The same rootView object is passed as both the root and accountTypeContainer.
      return new LayoutChangeAccountTypeBinding((LinearLayout) rootView, accountTypeContainer,
          ivEmailAccountType, ivPhoneAccountType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

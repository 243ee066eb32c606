/*
 * Inflates or wraps one password-rule row, looks up its title and indicator by id and hands them
 * back as fields; both inflate paths end in bind, which demands a LinearLayout root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.DMSSVDP.R;

/**
 * Typed access to one password rule row: its text and the indicator of whether the rule is met.
 * bind throws when one of them is missing.
 */
public final class LayoutVerificationItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView stateIndicator;

  private LayoutVerificationItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull ImageView stateIndicator) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.stateIndicator = stateIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVerificationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the row is inflated standalone, so the returned root is not in any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVerificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; with attachToParent true a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.layout_verification_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVerificationItemBinding bind(@NonNull View rootView) {
    // id tracks each lookup, so a failure reports the first missing view, tv_title before
    // state_indicator.
    int id = R.id.tv_title;
    TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
    if (tvTitle != null) {
      id = R.id.state_indicator;
      ImageView stateIndicator = ViewBindings.findChildViewById(rootView, id);
      if (stateIndicator != null) {
        // The root is cast to LinearLayout; any other root type throws ClassCastException.
        return new LayoutVerificationItemBinding((LinearLayout) rootView, tvTitle, stateIndicator);
      }
    }
    // getResourceName turns the id back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

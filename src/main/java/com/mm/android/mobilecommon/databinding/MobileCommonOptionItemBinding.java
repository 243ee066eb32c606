/*
 * Binds one option row layout, a LinearLayout root with betaId and optionName TextViews, to typed
 * fields. inflate creates the row from the layout resource and optionally adds it to parent. bind
 * finds both TextViews by id and throws a NullPointerException naming the first one missing.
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

public final class MobileCommonOptionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView betaId;

  @NonNull
  public final TextView optionName;

  private MobileCommonOptionItemBinding(@NonNull LinearLayout rootView, @NonNull TextView betaId,
      @NonNull TextView optionName) {
    this.rootView = rootView;
    this.betaId = betaId;
    this.optionName = optionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MobileCommonOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MobileCommonOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the row root comes back rather than parent; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.mobile_common_option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MobileCommonOptionItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // betaId is checked before optionName, so a row lacking both reports beta_id.
    missingId: {
      id = R.id.beta_id;
      TextView betaId = ViewBindings.findChildViewById(rootView, id);
      if (betaId == null) {
        break missingId;
      }

      id = R.id.option_name;
      TextView optionName = ViewBindings.findChildViewById(rootView, id);
      if (optionName == null) {
        break missingId;
      }

      // The cast needs the row root to be a LinearLayout; both children are known non-null at this
      // point.
      return new MobileCommonOptionItemBinding((LinearLayout) rootView, betaId, optionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

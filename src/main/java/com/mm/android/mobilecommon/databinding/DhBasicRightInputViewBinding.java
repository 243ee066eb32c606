/*
 * Binds the input-row layout: a RelativeLayout root with a required ClearPasswordEditText
 * (etRight) and a TextView (tvLeft). Both inflate overloads end in bind, which looks the two up by
 * id in that order and throws a NullPointerException naming the first one missing.
 */
package com.mm.android.mobilecommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.mobilecommon.R;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;

public final class DhBasicRightInputViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as ClearPasswordEditText, so a view of another type under et_right fails at the
   * assignment in bind with ClassCastException.
   */
  @NonNull
  public final ClearPasswordEditText etRight;

  @NonNull
  public final TextView tvLeft;

  private DhBasicRightInputViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ClearPasswordEditText etRight, @NonNull TextView tvLeft) {
    this.rootView = rootView;
    this.etRight = etRight;
    this.tvLeft = tvLeft;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DhBasicRightInputViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DhBasicRightInputViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached; when attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.dh_basic_right_input_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DhBasicRightInputViewBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // et_right is checked first, so if both children are missing the message names et_right
      // only.
      id = R.id.et_right;
      ClearPasswordEditText etRight = ViewBindings.findChildViewById(rootView, id);
      if (etRight == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      // The cast needs the root to be a RelativeLayout, else ClassCastException.
      return new DhBasicRightInputViewBinding((RelativeLayout) rootView, etRight, tvLeft);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

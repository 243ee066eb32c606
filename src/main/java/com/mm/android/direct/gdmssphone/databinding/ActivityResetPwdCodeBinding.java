/*
 * Binds the activity_reset_pwd_code layout to a RoundTextView, a CommonTitle and two TextViews.
 * inflate builds the tree and passes its root to bind. bind looks up the four children by id,
 * stops at the first missing one and throws with its resource name; otherwise it returns a binding
 * whose fields stay fixed.
 */
package com.mm.android.direct.gdmssphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.mobilecommon.widget.roundview.RoundView.RoundTextView;

public final class ActivityResetPwdCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundTextView knowButton;

  @NonNull
  public final CommonTitle title;

  @NonNull
  public final TextView resetCode;

  @NonNull
  public final TextView resetPwdDesc;

  private ActivityResetPwdCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundTextView knowButton, @NonNull CommonTitle title, @NonNull TextView resetCode,
      @NonNull TextView resetPwdDesc) {
    this.rootView = rootView;
    this.knowButton = knowButton;
    this.title = title;
    this.resetCode = resetCode;
    this.resetPwdDesc = resetPwdDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPwdCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPwdCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that this call returns the layout root rather than the
    // parent, and it is attached afterwards only if asked.
    View root = inflater.inflate(R.layout.activity_reset_pwd_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPwdCodeBinding bind(@NonNull View rootView) {
    // On a missing view, id keeps the resource that was not found.
    int id;
    // For example, if rtv_know is present but the title view is not, id is left at
    // androidx.media.R.id.title, and the message names that resource.
    missingId: {
      id = R.id.rtv_know;
      RoundTextView knowButton = ViewBindings.findChildViewById(rootView, id);
      if (knowButton == null) {
        break missingId;
      }

      // This id comes from the androidx.media R class rather than the app's R, and it is matched
      // by value.
      id = androidx.media.R.id.title;
      CommonTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_reset_code;
      TextView resetCode = ViewBindings.findChildViewById(rootView, id);
      if (resetCode == null) {
        break missingId;
      }

      id = R.id.tv_text_reset_pwd_desc;
      TextView resetPwdDesc = ViewBindings.findChildViewById(rootView, id);
      if (resetPwdDesc == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after every
      // child was found.
      return new ActivityResetPwdCodeBinding((RelativeLayout) rootView, knowButton, title, resetCode,
          resetPwdDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

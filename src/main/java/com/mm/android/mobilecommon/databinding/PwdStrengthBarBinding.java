/*
 * Wraps the password strength bar layout: a LinearLayout root with three TextViews, blue, red and
 * yellow. inflate and bind share one path, because inflate always finishes by calling bind. bind
 * checks the three IDs in turn and returns a holder only when all are present, otherwise it throws
 * naming the missing ID.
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

public final class PwdStrengthBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pwdStrengthBarBlue;

  @NonNull
  public final TextView pwdStrengthBarRed;

  @NonNull
  public final TextView pwdStrengthBarYellow;

  private PwdStrengthBarBinding(@NonNull LinearLayout rootView,
      @NonNull TextView pwdStrengthBarBlue, @NonNull TextView pwdStrengthBarRed,
      @NonNull TextView pwdStrengthBarYellow) {
    this.rootView = rootView;
    this.pwdStrengthBarBlue = pwdStrengthBarBlue;
    this.pwdStrengthBarRed = pwdStrengthBarRed;
    this.pwdStrengthBarYellow = pwdStrengthBarYellow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PwdStrengthBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PwdStrengthBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, provides layout params; the root is attached below only if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.pwd_strength_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PwdStrengthBarBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run blue, red, yellow. The first null ends the block with id still set to that
    // view's ID.
    missingId: {
      id = R.id.pwd_strength_bar_blue;
      TextView pwdStrengthBarBlue = ViewBindings.findChildViewById(rootView, id);
      if (pwdStrengthBarBlue == null) {
        break missingId;
      }

      id = R.id.pwd_strength_bar_red;
      TextView pwdStrengthBarRed = ViewBindings.findChildViewById(rootView, id);
      if (pwdStrengthBarRed == null) {
        break missingId;
      }

      id = R.id.pwd_strength_bar_yellow;
      TextView pwdStrengthBarYellow = ViewBindings.findChildViewById(rootView, id);
      if (pwdStrengthBarYellow == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the three lookups pass.
      return new PwdStrengthBarBinding((LinearLayout) rootView, pwdStrengthBarBlue, pwdStrengthBarRed,
          pwdStrengthBarYellow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the bottom_dialog_sign_up_tips layout in typed fields: inflate builds the sheet and hands
 * its root to bind, which finds the confirm button, then the cancel button, and builds the binding
 * only when both exist.
 */
package com.mm.android.usermodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.DMSSVDP.R;

/**
 * Typed access to the sheet that offers a sign-up for an unknown account: its confirm and cancel
 * buttons. bind throws when one of them is missing.
 */
public final class BottomDialogSignUpTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView cancelButton;

  /**
   * Private, so instances come only from bind with both buttons found.
   */
  private BottomDialogSignUpTipsBinding(@NonNull LinearLayout rootView, @NonNull TextView confirmButton, @NonNull TextView cancelButton) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomDialogSignUpTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomDialogSignUpTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so a given parent supplies layout params; attachToParent true adds the
    // view and needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_dialog_sign_up_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomDialogSignUpTipsBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress: if confirm_button is missing, id stays R.id.confirm_button
    // and cancel_button is not sought.
    int id = R.id.confirm_button;
    TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
    if (confirmButton != null) {
      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton != null) {
        // The root must be a LinearLayout or the cast throws ClassCastException.
        return new BottomDialogSignUpTipsBinding((LinearLayout) rootView, confirmButton, cancelButton);
      }
    }
    // Names the missing view by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

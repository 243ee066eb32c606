/*
 * Wraps the activity_reset_password layout in typed fields for the new-password screen: inflate
 * builds the layout and passes its root to bind, which looks up the toolbar, password input, rule
 * view, confirm card and confirm button in that order and builds the binding only when all five
 * exist.
 */
package com.mm.android.usermodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.verifylogin.widget.AccountInputLayout;
import com.mm.android.usermodule.verifylogin.view.PasswordVerificationView;

/**
 * Typed access to the new-password screen: the toolbar, the password input, its rules and the
 * confirm button. bind throws when one of them is missing.
 */
public final class ActivityResetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AccountInputLayout passwordInput;

  @NonNull
  public final PasswordVerificationView passwordRuleView;

  @NonNull
  public final CardView confirmCard;

  @NonNull
  public final TextView confirmButton;

  /**
   * Private; only bind calls it, so no field is ever null.
   */
  private ActivityResetPasswordBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull AccountInputLayout passwordInput, @NonNull PasswordVerificationView passwordRuleView, @NonNull CardView confirmCard, @NonNull TextView confirmButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.passwordInput = passwordInput;
    this.passwordRuleView = passwordRuleView;
    this.confirmCard = confirmCard;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout_ attributes have no parent to build layout params
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so a given parent only supplies layout params; the addView below
    // attaches on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPasswordBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so a miss leaves it naming the missing view: without
    // confirm_card, three lookups succeed, id holds R.id.confirm_card and confirm_button is not
    // looked up.
    int id = R.id.toolbar;
    Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
    if (toolbar != null) {
      id = R.id.password_input;
      AccountInputLayout passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput != null) {
        id = R.id.password_rule_view;
        PasswordVerificationView passwordRuleView = ViewBindings.findChildViewById(rootView, id);
        if (passwordRuleView != null) {
          id = R.id.confirm_card;
          CardView confirmCard = ViewBindings.findChildViewById(rootView, id);
          if (confirmCard != null) {
            id = R.id.confirm_button;
            TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton != null) {
              // The cast requires a LinearLayout root, otherwise ClassCastException.
              return new ActivityResetPasswordBinding((LinearLayout) rootView, toolbar, passwordInput, passwordRuleView, confirmCard, confirmButton);
            }
          }
        }
      }
    }
    // Converts the id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

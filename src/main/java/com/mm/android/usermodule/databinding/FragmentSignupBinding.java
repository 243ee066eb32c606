/*
 * Wraps the fragment_signup layout in typed fields for the sign-up form: inflate builds the layout
 * and hands its root to bind, which finds the seven required children in order and builds the
 * binding only when all of them exist. The form's code then reaches the inputs, the strength view,
 * the privacy check box and text, and the sign-up card with its button through the fields.
 */
package com.mm.android.usermodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.verifylogin.widget.AccountInputLayout;
import com.mm.android.usermodule.verifylogin.view.PasswordStrengthVerificationView;

/**
 * Typed access to the sign-up form: account and password inputs, the password strength, the privacy
 * consent and the sign-up button. bind throws when one of them is missing.
 */
public final class FragmentSignupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AccountInputLayout accountInput;

  @NonNull
  public final AccountInputLayout passwordInput;

  @NonNull
  public final PasswordStrengthVerificationView passwordStrengthView;

  @NonNull
  public final CheckBox privacyCheckBox;

  @NonNull
  public final TextView privacyText;

  @NonNull
  public final CardView signUpCard;

  @NonNull
  public final TextView signUpButton;

  /**
   * Private, so every instance comes from bind with all seven views found.
   */
  private FragmentSignupBinding(@NonNull LinearLayout rootView, @NonNull AccountInputLayout accountInput, @NonNull AccountInputLayout passwordInput, @NonNull PasswordStrengthVerificationView passwordStrengthView, @NonNull CheckBox privacyCheckBox, @NonNull TextView privacyText, @NonNull CardView signUpCard, @NonNull TextView signUpButton) {
    this.rootView = rootView;
    this.accountInput = accountInput;
    this.passwordInput = passwordInput;
    this.passwordStrengthView = passwordStrengthView;
    this.privacyCheckBox = privacyCheckBox;
    this.privacyText = privacyText;
    this.signUpCard = signUpCard;
    this.signUpButton = signUpButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout_ attributes have no parent to form layout params
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so a given parent supplies layout params; the addView below attaches
    // only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_signup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignupBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so a miss falls through with that id: if privacy_check_box is
    // missing, the first three views are found, id holds R.id.privacy_check_box, and privacy_text,
    // sign_up_card and sign_up_button are never sought.
    int id = R.id.account_input;
    AccountInputLayout accountInput = ViewBindings.findChildViewById(rootView, id);
    if (accountInput != null) {
      // The passwordInput field comes from the input_pwd id, not password_input; a layout that
      // uses the other name fails here.
      id = R.id.input_pwd;
      AccountInputLayout passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput != null) {
        id = R.id.password_strength_view;
        PasswordStrengthVerificationView passwordStrengthView = ViewBindings.findChildViewById(rootView, id);
        if (passwordStrengthView != null) {
          id = R.id.privacy_check_box;
          CheckBox privacyCheckBox = ViewBindings.findChildViewById(rootView, id);
          if (privacyCheckBox != null) {
            id = R.id.privacy_text;
            TextView privacyText = ViewBindings.findChildViewById(rootView, id);
            if (privacyText != null) {
              id = R.id.sign_up_card;
              CardView signUpCard = ViewBindings.findChildViewById(rootView, id);
              if (signUpCard != null) {
                id = R.id.sign_up_button;
                TextView signUpButton = ViewBindings.findChildViewById(rootView, id);
                if (signUpButton != null) {
                  // The root must be a LinearLayout or the cast throws ClassCastException.
                  return new FragmentSignupBinding((LinearLayout) rootView, accountInput, passwordInput, passwordStrengthView, privacyCheckBox, privacyText, signUpCard, signUpButton);
                }
              }
            }
          }
        }
      }
    }
    // The message gives the id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

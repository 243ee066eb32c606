/*
 * Wraps the activity_login layout in typed fields: the account and password inputs, the
 * forgot-password and sign-up texts, and the login card with its label. inflate builds the layout
 * and passes the root to bind, which finds the six children in order and returns a binding only
 * when all are present.
 */
package com.mm.android.usermodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.verifylogin.widget.AccountInputLayout;

/**
 * Typed access to the activity_login views. bind throws when one of them is missing.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AccountInputLayout accountInput;

  @NonNull
  public final TextView forgetPasswordText;

  @NonNull
  public final CardView loginButton;

  @NonNull
  public final TextView loginText;

  @NonNull
  public final AccountInputLayout passwordInput;

  @NonNull
  public final TextView signUpText;

  /**
   * Private, so every instance comes from bind with all six views found.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull AccountInputLayout accountInput,
      @NonNull TextView forgetPasswordText, @NonNull CardView loginButton, @NonNull TextView loginText,
      @NonNull AccountInputLayout passwordInput, @NonNull TextView signUpText) {
    this.rootView = rootView;
    this.accountInput = accountInput;
    this.forgetPasswordText = forgetPasswordText;
    this.loginButton = loginButton;
    this.loginText = loginText;
    this.passwordInput = passwordInput;
    this.signUpText = signUpText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes no parent, so the root's own layout_ attributes have no parent
    // to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets a given parent set layout params without attaching; addView below
    // attaches only on request, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // id always names the view being sought; on a miss the code skips to the throw with that id,
    // e.g. a layout without password_input reaches it after four hits with id equal to
    // R.id.password_input, and sign_up_text is never sought.
    int id = R.id.account_input;
    AccountInputLayout accountInput = ViewBindings.findChildViewById(rootView, id);
    if (accountInput != null) {
      id = R.id.forget_password_text;
      TextView forgetPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (forgetPasswordText != null) {
        id = R.id.login_button;
        CardView loginButton = ViewBindings.findChildViewById(rootView, id);
        if (loginButton != null) {
          id = R.id.login_text;
          TextView loginText = ViewBindings.findChildViewById(rootView, id);
          if (loginText != null) {
            id = R.id.password_input;
            AccountInputLayout passwordInput = ViewBindings.findChildViewById(rootView, id);
            if (passwordInput != null) {
              id = R.id.sign_up_text;
              TextView signUpText = ViewBindings.findChildViewById(rootView, id);
              if (signUpText != null) {
                // The root is cast to LinearLayout, so a different root type throws
                // ClassCastException.
                return new ActivityLoginBinding((LinearLayout) rootView, accountInput, forgetPasswordText,
                    loginButton, loginText, passwordInput, signUpText);
              }
            }
          }
        }
      }
    }
    // The message gets the id's full resource name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

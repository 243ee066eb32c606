/*
 * Inflates or wraps the account step layout and resolves its four child views by id, failing fast
 * when one is absent. Both inflate overloads end in bind, which checks the views one by one in a
 * fixed order and casts the root.
 */
package com.mm.android.usermodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.verifylogin.widget.AccountInputLayout;

/**
 * Typed access to the forgotten-password account step: the toolbar, the account input and the next
 * button. bind throws when one of them is missing.
 */
public final class LayoutVerificationCheckAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AccountInputLayout accountInput;

  @NonNull
  public final CardView nextButton;

  @NonNull
  public final TextView nextLabel;

  private LayoutVerificationCheckAccountBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar, @NonNull AccountInputLayout accountInput, @NonNull CardView nextButton, @NonNull TextView nextLabel) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.accountInput = accountInput;
    this.nextButton = nextButton;
    this.nextLabel = nextLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVerificationCheckAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVerificationCheckAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here and attaching is done below, so parent must be
    // non-null whenever attachToParent is true or addView throws.
    View root = inflater.inflate(R.layout.layout_verification_check_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVerificationCheckAccountBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so when one returns null the nested checks fall through
    // with id set to the first missing view: toolbar present but account_input absent reports
    // account_input.
    int id = R.id.toolbar;
    Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
    if (toolbar != null) {
      id = R.id.account_input;
      AccountInputLayout accountInput = ViewBindings.findChildViewById(rootView, id);
      if (accountInput != null) {
        id = R.id.next_button;
        CardView nextButton = ViewBindings.findChildViewById(rootView, id);
        if (nextButton != null) {
          id = R.id.next_label;
          TextView nextLabel = ViewBindings.findChildViewById(rootView, id);
          if (nextLabel != null) {
            // Reached only when all four views exist; the cast throws ClassCastException if the
            // root is not a ConstraintLayout.
            return new LayoutVerificationCheckAccountBinding((ConstraintLayout) rootView, toolbar, accountInput, nextButton, nextLabel);
          }
        }
      }
    }
    // The resource's full name goes into the message so the crash names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

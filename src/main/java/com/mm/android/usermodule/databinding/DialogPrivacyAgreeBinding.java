/*
 * Wraps the dialog_privacy_agree layout in typed fields: inflate builds the sheet and hands its
 * root to bind, which finds the tip text, agree button and disagree button in that order and
 * builds the binding only when all three exist.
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
 * Typed access to the privacy consent sheet: its text and the agree and disagree buttons. bind
 * throws when one of them is missing.
 */
public final class DialogPrivacyAgreeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView privacyTipText;

  @NonNull
  public final TextView agreeButton;

  @NonNull
  public final TextView disagreeButton;

  /**
   * Private; bind is its only caller.
   */
  private DialogPrivacyAgreeBinding(@NonNull LinearLayout rootView, @NonNull TextView privacyTipText, @NonNull TextView agreeButton, @NonNull TextView disagreeButton) {
    this.rootView = rootView;
    this.privacyTipText = privacyTipText;
    this.agreeButton = agreeButton;
    this.disagreeButton = disagreeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyAgreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyAgreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so a given parent supplies layout params; attaching happens below only
    // on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_privacy_agree, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyAgreeBinding bind(@NonNull View rootView) {
    // id holds the id being sought, so the throw names the first missing view: with no
    // agree_button, id stays R.id.agree_button and disagree_button is not sought.
    int id = R.id.privacy_tip_text;
    TextView privacyTipText = ViewBindings.findChildViewById(rootView, id);
    if (privacyTipText != null) {
      id = R.id.agree_button;
      TextView agreeButton = ViewBindings.findChildViewById(rootView, id);
      if (agreeButton != null) {
        id = R.id.disagree_button;
        TextView disagreeButton = ViewBindings.findChildViewById(rootView, id);
        if (disagreeButton != null) {
          // The root must be a LinearLayout or the cast throws ClassCastException.
          return new DialogPrivacyAgreeBinding((LinearLayout) rootView, privacyTipText, agreeButton, disagreeButton);
        }
      }
    }
    // The message shows the id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

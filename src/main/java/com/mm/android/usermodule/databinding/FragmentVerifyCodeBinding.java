/*
 * Wraps the fragment_verify_code layout in typed fields: inflate builds the layout and passes its
 * root to bind, which finds the send-to text, the code input view and the resend text in that
 * order and builds the binding only when all three exist.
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
import com.mm.android.usermodule.verifylogin.view.VerifyCodeInputView;

/**
 * Typed access to the verification code step: where the code went, the code boxes and the resend
 * link. bind throws when one of them is missing.
 */
public final class FragmentVerifyCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSendTo;

  @NonNull
  public final VerifyCodeInputView codeInputView;

  @NonNull
  public final TextView tvResend;

  /**
   * Private; only bind creates bindings.
   */
  private FragmentVerifyCodeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSendTo, @NonNull VerifyCodeInputView codeInputView, @NonNull TextView tvResend) {
    this.rootView = rootView;
    this.tvSendTo = tvSendTo;
    this.codeInputView = codeInputView;
    this.tvResend = tvResend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so a given parent supplies layout params; attachToParent true adds the
    // view and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_verify_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyCodeBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress: if code_input_view is absent, tv_send_to is found, id
    // stays R.id.code_input_view and tv_resend is never sought.
    int id = R.id.tv_send_to;
    TextView tvSendTo = ViewBindings.findChildViewById(rootView, id);
    if (tvSendTo != null) {
      id = R.id.code_input_view;
      VerifyCodeInputView codeInputView = ViewBindings.findChildViewById(rootView, id);
      if (codeInputView != null) {
        id = R.id.tv_resend;
        TextView tvResend = ViewBindings.findChildViewById(rootView, id);
        if (tvResend != null) {
          // The root must be a LinearLayout, otherwise the cast throws ClassCastException.
          return new FragmentVerifyCodeBinding((LinearLayout) rootView, tvSendTo, codeInputView, tvResend);
        }
      }
    }
    // The message names the missing id by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

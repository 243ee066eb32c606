/*
 * Inflates or wraps the password strength layout and resolves seven child views by id: the
 * strength text, three bars and three level views. Both inflate overloads end in bind, which
 * checks them in a fixed order and throws on the first absent one. Unlike the other bindings, the
 * root stays a plain View and is never cast, so any container type can be the root.
 */
package com.mm.android.usermodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.DMSSVDP.R;

/**
 * Typed access to the password strength views (the strength text and its bars), inflated into the
 * strength view itself. bind throws when one of them is missing.
 */
public final class LayoutViewPasswordStrengthBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvPasswordStrength;

  /**
   * The three bars and three level views are typed as plain View, so callers reach only generic
   * View properties such as visibility or background without a cast.
   */
  @NonNull
  public final View strengthBarFirst;

  @NonNull
  public final View strengthBarSecond;

  @NonNull
  public final View strengthBarThird;

  @NonNull
  public final View viewLevel1;

  @NonNull
  public final View viewLevel2;

  @NonNull
  public final View viewLevel3;

  private LayoutViewPasswordStrengthBinding(@NonNull View rootView, @NonNull TextView tvPasswordStrength, @NonNull View strengthBarFirst, @NonNull View strengthBarSecond, @NonNull View strengthBarThird, @NonNull View viewLevel1, @NonNull View viewLevel2, @NonNull View viewLevel3) {
    this.rootView = rootView;
    this.tvPasswordStrength = tvPasswordStrength;
    this.strengthBarFirst = strengthBarFirst;
    this.strengthBarSecond = strengthBarSecond;
    this.strengthBarThird = strengthBarThird;
    this.viewLevel1 = viewLevel1;
    this.viewLevel2 = viewLevel2;
    this.viewLevel3 = viewLevel3;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViewPasswordStrengthBinding inflate(@NonNull LayoutInflater inflater) {
    // Standalone inflation with no parent, leaving the returned root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewPasswordStrengthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false here keeps parent to layout params only; the explicit addView below
    // then attaches the root, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_view_password_strength, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViewPasswordStrengthBinding bind(@NonNull View rootView) {
    // Each step reassigns id before its lookup, so on failure id names the first missing view in
    // the order tv_password_strength, the three strength bars, then view_level1 to view_level3; if
    // the bars exist but view_level2 is absent, the message names view_level2.
    int id = R.id.tv_password_strength;
    TextView tvPasswordStrength = ViewBindings.findChildViewById(rootView, id);
    if (tvPasswordStrength != null) {
      id = R.id.strength_bar_first;
      View strengthBarFirst = ViewBindings.findChildViewById(rootView, id);
      if (strengthBarFirst != null) {
        id = R.id.strength_bar_second;
        View strengthBarSecond = ViewBindings.findChildViewById(rootView, id);
        if (strengthBarSecond != null) {
          id = R.id.strength_bar_third;
          View strengthBarThird = ViewBindings.findChildViewById(rootView, id);
          if (strengthBarThird != null) {
            id = R.id.view_level1;
            View viewLevel1 = ViewBindings.findChildViewById(rootView, id);
            if (viewLevel1 != null) {
              id = R.id.view_level2;
              View viewLevel2 = ViewBindings.findChildViewById(rootView, id);
              if (viewLevel2 != null) {
                id = R.id.view_level3;
                View viewLevel3 = ViewBindings.findChildViewById(rootView, id);
                if (viewLevel3 != null) {
                  // No cast here, so the binding is built whatever View subclass the root is.
                  return new LayoutViewPasswordStrengthBinding(rootView, tvPasswordStrength, strengthBarFirst, strengthBarSecond, strengthBarThird, viewLevel1, viewLevel2, viewLevel3);
                }
              }
            }
          }
        }
      }
    }
    // Resolves the failing id to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

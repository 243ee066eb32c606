/*
 * Binds the more_func_layout resource to typed fields: inflate builds the view tree, optionally
 * adds it to a parent, then hands it to bind, which finds the two LinearLayout children and the
 * title child by id and wraps the title in its own TitleBinding.
 */
package com.mm.android.direct.gdmssphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.DMSSVDP.R;

public final class MoreFuncLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout alexa;

  @NonNull
  public final LinearLayout googleHome;

  @NonNull
  public final TitleBinding titleBinding;

  private MoreFuncLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout alexa,
      @NonNull LinearLayout googleHome, @NonNull TitleBinding titleBinding) {
    this.rootView = rootView;
    this.alexa = alexa;
    this.googleHome = googleHome;
    this.titleBinding = titleBinding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreFuncLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, and the view is added by hand afterwards; when
   * attachToParent is true, parent must be non-null or addView throws.
   */
  @NonNull
  public static MoreFuncLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.more_func_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreFuncLayoutBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after any break it names the first child not found, and
    // getResourceName turns it into the exception text.
    int id;
    missingId: {
      id = R.id.alexa;
      LinearLayout alexa = ViewBindings.findChildViewById(rootView, id);
      if (alexa == null) {
        break missingId;
      }

      id = R.id.google_home;
      LinearLayout googleHome = ViewBindings.findChildViewById(rootView, id);
      if (googleHome == null) {
        break missingId;
      }

      id = androidx.media.R.id.title;
      View titleBinding = ViewBindings.findChildViewById(rootView, id);
      if (titleBinding == null) {
        break missingId;
      }
      TitleBinding binding_titleBinding = TitleBinding.bind(titleBinding);

      // rootView is cast to LinearLayout, so a root of another type throws ClassCastException
      // here.
      return new MoreFuncLayoutBinding((LinearLayout) rootView, alexa, googleHome,
          binding_titleBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

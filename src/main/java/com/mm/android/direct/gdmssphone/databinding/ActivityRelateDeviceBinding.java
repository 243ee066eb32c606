/*
 * Binds the activity_relate_device layout, which holds two ClearPasswordEditText inputs, a
 * RoundTextView, a CommonTitle, two RelativeLayout rows and four TextViews. inflate creates the
 * tree from the layout and passes its root to bind. bind fetches the ten children by id in a fixed
 * order and builds the binding only when every one exists; otherwise it throws, naming the first
 * missing id. Callers then read and update the screen through the public final fields.
 */
package com.mm.android.direct.gdmssphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.mobilecommon.widget.roundview.RoundView.RoundTextView;

public final class ActivityRelateDeviceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * editPassword and editUsername share a type and differ only by id (cpet_edit_password and
   * cpet_edit_username), so swapping those ids in the layout would swap the fields without any
   * error.
   */
  @NonNull
  public final ClearPasswordEditText editPassword;

  @NonNull
  public final ClearPasswordEditText editUsername;

  @NonNull
  public final RelativeLayout snLayout;

  @NonNull
  public final RelativeLayout usernameLayout;

  @NonNull
  public final RoundTextView nextButton;

  @NonNull
  public final CommonTitle title;

  @NonNull
  public final TextView pwdTitle;

  @NonNull
  public final TextView snText;

  @NonNull
  public final TextView snTitle;

  @NonNull
  public final TextView usernameTitle;

  /**
   * Reached only from bind, once all ten lookups have succeeded, so no field is ever null.
   */
  private ActivityRelateDeviceBinding(@NonNull RelativeLayout rootView,
      @NonNull ClearPasswordEditText editPassword, @NonNull ClearPasswordEditText editUsername,
      @NonNull RelativeLayout snLayout, @NonNull RelativeLayout usernameLayout,
      @NonNull RoundTextView nextButton, @NonNull CommonTitle title, @NonNull TextView pwdTitle,
      @NonNull TextView snText, @NonNull TextView snTitle, @NonNull TextView usernameTitle) {
    this.rootView = rootView;
    this.editPassword = editPassword;
    this.editUsername = editUsername;
    this.snLayout = snLayout;
    this.usernameLayout = usernameLayout;
    this.nextButton = nextButton;
    this.title = title;
    this.pwdTitle = pwdTitle;
    this.snText = snText;
    this.snTitle = snTitle;
    this.usernameTitle = usernameTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRelateDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRelateDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_relate_device, parent, false);
    // attachToParent true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRelateDeviceBinding bind(@NonNull View rootView) {
    // On a missing view, id keeps the resource that was not found.
    int id;
    // Lookups go in the listed order and the first null ends the search. For example, if both edit
    // fields and rl_sn are found but rl_username is not, id holds R.id.rl_username when the block
    // is left.
    missingId: {
      id = R.id.cpet_edit_password;
      ClearPasswordEditText editPassword = ViewBindings.findChildViewById(rootView, id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.cpet_edit_username;
      ClearPasswordEditText editUsername = ViewBindings.findChildViewById(rootView, id);
      if (editUsername == null) {
        break missingId;
      }

      id = R.id.rl_sn;
      RelativeLayout snLayout = ViewBindings.findChildViewById(rootView, id);
      if (snLayout == null) {
        break missingId;
      }

      id = R.id.rl_username;
      RelativeLayout usernameLayout = ViewBindings.findChildViewById(rootView, id);
      if (usernameLayout == null) {
        break missingId;
      }

      id = R.id.rtv_next;
      // RoundTextView is a nested widget class. A view of any other class under rtv_next fails the
      // implicit cast on assignment with ClassCastException rather than breaking out.
      RoundTextView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // The title id is taken from the androidx.media R class instead of the app's R, and it is
      // matched by value like the others.
      id = androidx.media.R.id.title;
      CommonTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_pwd_title;
      TextView pwdTitle = ViewBindings.findChildViewById(rootView, id);
      if (pwdTitle == null) {
        break missingId;
      }

      id = R.id.tv_sn;
      TextView snText = ViewBindings.findChildViewById(rootView, id);
      if (snText == null) {
        break missingId;
      }

      id = R.id.tv_sn_title;
      TextView snTitle = ViewBindings.findChildViewById(rootView, id);
      if (snTitle == null) {
        break missingId;
      }

      id = R.id.tv_username_title;
      TextView usernameTitle = ViewBindings.findChildViewById(rootView, id);
      if (usernameTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; otherwise this cast throws ClassCastException.
      return new ActivityRelateDeviceBinding((RelativeLayout) rootView, editPassword, editUsername,
          snLayout, usernameLayout, nextButton, title, pwdTitle, snText, snTitle, usernameTitle);
    }
    // Converts the last assigned id to its resource name so the exception text names the absent
    // view, for example one ending in id/rl_username.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

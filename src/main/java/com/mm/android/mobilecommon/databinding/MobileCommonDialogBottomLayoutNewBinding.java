/*
 * Holds typed references to the newer bottom dialog layout: a LinearLayout root containing the
 * TextViews dialogBottomTitle and dialogBottomMessage, the FrameLayout dialogBottomTitleView2 and
 * the LinearLayout comm. inflate reads the layout resource, optionally attaches it and hands the
 * result to bind. bind resolves all four children by id before constructing the binding. Any
 * missing child aborts with a NullPointerException that names its resource, so a returned binding
 * never holds null fields.
 */
package com.mm.android.mobilecommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.mobilecommon.R;

public final class MobileCommonDialogBottomLayoutNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout comm;

  @NonNull
  public final TextView dialogBottomMessage;

  @NonNull
  public final TextView dialogBottomTitle;

  @NonNull
  public final FrameLayout dialogBottomTitleView2;

  private MobileCommonDialogBottomLayoutNewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout comm, @NonNull TextView dialogBottomMessage,
      @NonNull TextView dialogBottomTitle, @NonNull FrameLayout dialogBottomTitleView2) {
    this.rootView = rootView;
    this.comm = comm;
    this.dialogBottomMessage = dialogBottomMessage;
    this.dialogBottomTitle = dialogBottomTitle;
    this.dialogBottomTitleView2 = dialogBottomTitleView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MobileCommonDialogBottomLayoutNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MobileCommonDialogBottomLayoutNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; the manual addView below is why attachToParent with
    // a null parent fails with NullPointerException.
    View root = inflater.inflate(R.layout.mobile_common_dialog_bottom_layout_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MobileCommonDialogBottomLayoutNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks run comm, message, title, then view2; with comm present and the message missing, id
    // still holds R.id.dialog_bottom_message at the break, and that is the name reported.
    missingId: {
      id = R.id.comm;
      LinearLayout comm = ViewBindings.findChildViewById(rootView, id);
      if (comm == null) {
        break missingId;
      }

      id = R.id.dialog_bottom_message;
      TextView dialogBottomMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogBottomMessage == null) {
        break missingId;
      }

      id = R.id.dialog_bottom_title;
      TextView dialogBottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogBottomTitle == null) {
        break missingId;
      }

      id = R.id.dialog_bottom_title_view2;
      FrameLayout dialogBottomTitleView2 = ViewBindings.findChildViewById(rootView, id);
      if (dialogBottomTitleView2 == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout for this cast to succeed.
      return new MobileCommonDialogBottomLayoutNewBinding((LinearLayout) rootView, comm,
          dialogBottomMessage, dialogBottomTitle, dialogBottomTitleView2);
    }
    // getResourceName turns the int id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

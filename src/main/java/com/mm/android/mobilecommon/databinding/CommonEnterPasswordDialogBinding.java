/*
 * Wraps the inflated password-entry dialog layout in an object that holds typed references to its
 * root LinearLayout and ten required children. Among them are the cancel and confirm TextViews, a
 * ClearPasswordEditText, two tip TextViews and two RelativeLayout containers. Callers either
 * inflate the layout through one of the two inflate overloads or hand an already inflated view to
 * bind. Both inflate paths end in bind, which resolves each child by id and throws a
 * NullPointerException naming the first id it cannot find, so a returned instance never holds a
 * null field.
 */
package com.mm.android.mobilecommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.mobilecommon.R;
import com.mm.android.mobilecommon.widget.ClearPasswordEditText;

public final class CommonEnterPasswordDialogBinding implements ViewBinding {
  /**
   * The view getRoot returns; bind fills it with the same object it casts for alertDialogRoot, so
   * the two fields reference one LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by id: bind sets it by casting the root view, so it always equals getRoot().
   */
  @NonNull
  public final LinearLayout alertDialogRoot;

  @NonNull
  public final TextView commonAlertdialogCancel;

  @NonNull
  public final TextView commonAlertdialogConfirm;

  @NonNull
  public final RelativeLayout commonAlertdialogEditMode;

  /**
   * Declared as ClearPasswordEditText, so if the layout puts a view of another type under this id,
   * the assignment in bind throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final ClearPasswordEditText commonAlertdialogEditext;

  @NonNull
  public final TextView commonAlertdialogEditextTips;

  @NonNull
  public final TextView commonAlertdialogErrorTip;

  @NonNull
  public final View commonAlertdialogLine;

  @NonNull
  public final View commonAlertdialogLineHorizontal;

  @NonNull
  public final TextView commonAlertdialogMsg;

  @NonNull
  public final RelativeLayout commonAlertdialogNoramlMode;

  /**
   * Private, so instances come only from bind, which has already checked every child argument for
   * null.
   */
  private CommonEnterPasswordDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout alertDialogRoot, @NonNull TextView commonAlertdialogCancel,
      @NonNull TextView commonAlertdialogConfirm,
      @NonNull RelativeLayout commonAlertdialogEditMode,
      @NonNull ClearPasswordEditText commonAlertdialogEditext,
      @NonNull TextView commonAlertdialogEditextTips, @NonNull TextView commonAlertdialogErrorTip,
      @NonNull View commonAlertdialogLine, @NonNull View commonAlertdialogLineHorizontal,
      @NonNull TextView commonAlertdialogMsg,
      @NonNull RelativeLayout commonAlertdialogNoramlMode) {
    this.rootView = rootView;
    this.alertDialogRoot = alertDialogRoot;
    this.commonAlertdialogCancel = commonAlertdialogCancel;
    this.commonAlertdialogConfirm = commonAlertdialogConfirm;
    this.commonAlertdialogEditMode = commonAlertdialogEditMode;
    this.commonAlertdialogEditext = commonAlertdialogEditext;
    this.commonAlertdialogEditextTips = commonAlertdialogEditextTips;
    this.commonAlertdialogErrorTip = commonAlertdialogErrorTip;
    this.commonAlertdialogLine = commonAlertdialogLine;
    this.commonAlertdialogLineHorizontal = commonAlertdialogLineHorizontal;
    this.commonAlertdialogMsg = commonAlertdialogMsg;
    this.commonAlertdialogNoramlMode = commonAlertdialogNoramlMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so any layout_ attributes on the root element produce no
   * LayoutParams; the caller supplies them when adding the root somewhere.
   */
  @NonNull
  public static CommonEnterPasswordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because a true value makes the method
   * call parent.addView.
   */
  @NonNull
  public static CommonEnterPasswordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies LayoutParams here; attaching happens
    // separately through addView, which keeps the inflated root, not the parent, as the view
    // passed to bind.
    View root = inflater.inflate(R.layout.common_enter_password_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout, since it is cast before any lookup; any other root type
   * throws ClassCastException.
   */
  @NonNull
  public static CommonEnterPasswordDialogBinding bind(@NonNull View rootView) {
    // Required children are looked up in turn; the first missing one is reported.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id just tried;
    // reaching the return means all ten children were found.
    missingId: {
      LinearLayout alertDialogRoot = (LinearLayout) rootView;

      // Lookups run cancel, confirm, edit_mode, editext, editext_tips, error_tip, line,
      // line_horizontal, msg, noraml_mode; if cancel exists but confirm does not, id stays at
      // common_alertdialog_confirm and the later eight are never searched.
      id = R.id.common_alertdialog_cancel;
      TextView commonAlertdialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (commonAlertdialogCancel == null) {
        break missingId;
      }

      id = R.id.common_alertdialog_confirm;
      TextView commonAlertdialogConfirm = ViewBindings.findChildViewById(rootView, id);
      if (commonAlertdialogConfirm == null) {
        break missingId;
      }

      id = R.id.common_alertdialog_edit_mode;
      RelativeLayout commonAlertdialogEditMode = ViewBindings.findChildViewById(rootView, id);
      if (commonAlertdialogEditMode == null) {
        break missingId;
      }

      id = R.id.common_alertdialog_editext;
      ClearPasswordEditText commonAlertdialogEditext = ViewBindings.findChildViewById(rootView, id);
      if (commonAlertdialogEditext == null) {
        break missingId;
      }

      id = R.id.common_alertdialog_editext_tips;
      TextView commonAlertdialogEditextTips = ViewBindings.findChildViewById(rootView, id);
      if (commonAlertdialogEditextTips == null) {
        break missingId;
      }

      id = R.id.common_alertdialog_error_tip;
      TextView commonAlertdialogErrorTip = ViewBindings.findChildViewById(rootView, id);
      if (commonAlertdialogErrorTip == null) {
        break missingId;
      }

      id = R.id.common_alertdialog_line;
      View commonAlertdialogLine = ViewBindings.findChildViewById(rootView, id);
      if (commonAlertdialogLine == null) {
        break missingId;
      }

      id = R.id.common_alertdialog_line_horizontal;
      View commonAlertdialogLineHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (commonAlertdialogLineHorizontal == null) {
        break missingId;
      }

      id = R.id.common_alertdialog_msg;
      TextView commonAlertdialogMsg = ViewBindings.findChildViewById(rootView, id);
      if (commonAlertdialogMsg == null) {
        break missingId;
      }

      id = R.id.common_alertdialog_noraml_mode;
      RelativeLayout commonAlertdialogNoramlMode = ViewBindings.findChildViewById(rootView, id);
      if (commonAlertdialogNoramlMode == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as alertDialogRoot.
      return new CommonEnterPasswordDialogBinding((LinearLayout) rootView, alertDialogRoot,
          commonAlertdialogCancel, commonAlertdialogConfirm, commonAlertdialogEditMode,
          commonAlertdialogEditext, commonAlertdialogEditextTips, commonAlertdialogErrorTip,
          commonAlertdialogLine, commonAlertdialogLineHorizontal, commonAlertdialogMsg,
          commonAlertdialogNoramlMode);
    }
    // getResourceName returns the full package:type/entry form, so the confirm example above gives
    // a message ending in ":id/common_alertdialog_confirm".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

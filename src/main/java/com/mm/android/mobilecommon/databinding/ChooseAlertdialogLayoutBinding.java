/*
 * Binds the choose_alertdialog_layout view tree to twelve typed child fields, giving callers
 * direct handles to the check area, both dialog modes, the edit input and the two buttons. inflate
 * builds the view tree and passes its root to bind. bind resolves each child in a set order and
 * constructs the binding only when none is missing; otherwise it throws with the missing ID's
 * resource name. Nothing is reassigned afterwards, so each binding belongs to exactly one view
 * tree.
 */
package com.mm.android.mobilecommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.android.mobilecommon.R;

/**
 * ViewBinding for choose_alertdialog_layout.xml.
 */
public final class ChooseAlertdialogLayoutBinding implements ViewBinding {
    /**
     * Kept as the LinearLayout given to bind; getRoot exposes it unchanged.
     */
    @NonNull
    private final LinearLayout rootView;

    /** Checkbox. */
    @NonNull
    public final ImageView check;

    /** Content of checkbox. */
    @NonNull
    public final TextView checkAlertdialogMsg;

    /** Checkbox area. */
    @NonNull
    public final LinearLayout checkLayout;

    /** Text of check. */
    @NonNull
    public final TextView checkText;

    /** Button for cancel. */
    @NonNull
    public final TextView commonAlertdialogCancel;

    /** Button for confirm. */
    @NonNull
    public final TextView commonAlertdialogConfirm;

    /** Layout for edit mode. */
    @NonNull
    public final RelativeLayout commonAlertdialogEditMode;

    /** Edit input area. */
    @NonNull
    public final EditText commonAlertdialogEditext;

    /** Tips for the edit input. */
    @NonNull
    public final TextView commonAlertdialogEditextTips;

    /** Line between content and button. */
    @NonNull
    public final View commonAlertdialogLine;

    /** Main content. */
    @NonNull
    public final TextView commonAlertdialogMsg;

    /** Layout for normal mode. */
    @NonNull
    public final RelativeLayout commonAlertdialogNoramlMode;

    /**
     * Private so that instances come only from bind, which has already checked every argument for
     * null.
     */
    private ChooseAlertdialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView check,
            @NonNull TextView checkAlertdialogMsg, @NonNull LinearLayout checkLayout, @NonNull TextView checkText,
            @NonNull TextView commonAlertdialogCancel, @NonNull TextView commonAlertdialogConfirm,
            @NonNull RelativeLayout commonAlertdialogEditMode, @NonNull EditText commonAlertdialogEditext,
            @NonNull TextView commonAlertdialogEditextTips, @NonNull View commonAlertdialogLine,
            @NonNull TextView commonAlertdialogMsg, @NonNull RelativeLayout commonAlertdialogNoramlMode) {
        this.rootView = rootView;
        this.check = check;
        this.checkAlertdialogMsg = checkAlertdialogMsg;
        this.checkLayout = checkLayout;
        this.checkText = checkText;
        this.commonAlertdialogCancel = commonAlertdialogCancel;
        this.commonAlertdialogConfirm = commonAlertdialogConfirm;
        this.commonAlertdialogEditMode = commonAlertdialogEditMode;
        this.commonAlertdialogEditext = commonAlertdialogEditext;
        this.commonAlertdialogEditextTips = commonAlertdialogEditextTips;
        this.commonAlertdialogLine = commonAlertdialogLine;
        this.commonAlertdialogMsg = commonAlertdialogMsg;
        this.commonAlertdialogNoramlMode = commonAlertdialogNoramlMode;
    }

    /**
     * Returns the top view of the bound layout, typed as LinearLayout rather than View.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChooseAlertdialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // The single-argument form inflates without a parent and does not attach the result.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChooseAlertdialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToRoot) {
        // The inflater is always told not to attach, so it returns the layout's root; the parent
        // still supplies layout params, and attaching is done separately below.
        View root = inflater.inflate(R.layout.choose_alertdialog_layout, parent, false);
        if (attachToRoot) {
            // Calling this with attachToRoot true and a null parent throws, since parent is
            // dereferenced without a check.
            parent.addView(root);
        }
        // Binding happens after any attachment, so the returned binding wraps a view that is
        // already in parent when requested.
        return bind(root);
    }

    @NonNull
    public static ChooseAlertdialogLayoutBinding bind(@NonNull View rootView) {
        // Updated before each lookup so that, on a break, it identifies the child that was
        // missing.
        int id;
        // Any break jumps past the return to the code after this block, so reaching that code
        // always means a required view was not found.
        missingId: {
            id = R.id.check;
            // The search covers only the root's descendants; a view with this ID but of another
            // class fails the implicit cast with ClassCastException.
            ImageView check = ViewBindings.findChildViewById(rootView, id);
            if (check == null) {
                break missingId;
            }

            id = R.id.check_alertdialog_msg;
            TextView checkAlertdialogMsg = ViewBindings.findChildViewById(rootView, id);
            if (checkAlertdialogMsg == null) {
                break missingId;
            }

            id = R.id.check_layout;
            LinearLayout checkLayout = ViewBindings.findChildViewById(rootView, id);
            if (checkLayout == null) {
                break missingId;
            }

            id = R.id.check_text;
            TextView checkText = ViewBindings.findChildViewById(rootView, id);
            if (checkText == null) {
                break missingId;
            }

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
            EditText commonAlertdialogEditext = ViewBindings.findChildViewById(rootView, id);
            if (commonAlertdialogEditext == null) {
                break missingId;
            }

            id = R.id.common_alertdialog_editext_tips;
            TextView commonAlertdialogEditextTips = ViewBindings.findChildViewById(rootView, id);
            if (commonAlertdialogEditextTips == null) {
                break missingId;
            }

            id = R.id.common_alertdialog_line;
            // Typed as View, so this lookup accepts whatever view class has this ID in the layout.
            View commonAlertdialogLine = ViewBindings.findChildViewById(rootView, id);
            if (commonAlertdialogLine == null) {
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

            // Reached only after all twelve children were found; the root must be a LinearLayout
            // or this cast throws.
            return new ChooseAlertdialogLayoutBinding((LinearLayout) rootView, check,
                    checkAlertdialogMsg, checkLayout, checkText,
                    commonAlertdialogCancel, commonAlertdialogConfirm,
                    commonAlertdialogEditMode, commonAlertdialogEditext,
                    commonAlertdialogEditextTips, commonAlertdialogLine,
                    commonAlertdialogMsg, commonAlertdialogNoramlMode);
        }
        // For example, if the first eleven lookups succeed and common_alertdialog_noraml_mode is
        // absent, id holds that ID and the message ends with its full resource name, such as
        // package:id/common_alertdialog_noraml_mode.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

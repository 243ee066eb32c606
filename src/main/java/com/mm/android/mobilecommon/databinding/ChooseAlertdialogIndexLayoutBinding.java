/*
 * Wraps an inflated choose_alertdialog_index_layout view tree and exposes its twelve named child
 * views as final fields, so callers look each one up only once. Both inflate overloads end in
 * bind, which finds every required child under the root and only then calls the private
 * constructor. A missing child stops binding with an exception that names its ID. The fields never
 * change after construction, so a binding stays tied to the single view tree it was built from.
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
 * ViewBinding for choose_alertdialog_index_layout.xml.
 */
public final class ChooseAlertdialogIndexLayoutBinding implements ViewBinding {
    /**
     * The view handed to bind, cast to LinearLayout; getRoot returns this same instance.
     */
    @NonNull
    private final LinearLayout rootView;

    /** Checkbox for selection. */
    @NonNull
    public final ImageView check;

    /** Message in checkbox area. */
    @NonNull
    public final TextView checkAlertdialogMsg;

    /** Check text and icon area. */
    @NonNull
    public final LinearLayout checkLayout;

    /** Text for checkbox. */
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

    /** Input area. */
    @NonNull
    public final EditText commonAlertdialogEditext;

    /** Tips in edit mode. */
    @NonNull
    public final TextView commonAlertdialogEditextTips;

    /** Line between content and button. */
    @NonNull
    public final View commonAlertdialogLine;

    /** Main content area. */
    @NonNull
    public final TextView commonAlertdialogMsg;

    /** Layout for normal mode. */
    @NonNull
    public final RelativeLayout commonAlertdialogNoramlMode;

    /**
     * Only bind calls this, and only after each child lookup returned non-null, so every field is
     * set from the start.
     */
    private ChooseAlertdialogIndexLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView check,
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
     * Meets the ViewBinding contract, narrowed to LinearLayout so callers can use layout methods
     * without casting.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChooseAlertdialogIndexLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflated root gets no layout params from a parent and is left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChooseAlertdialogIndexLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToRoot) {
        // Passing false here even when attaching lets the inflater build layout params from parent
        // while still returning the layout's own root rather than parent, which is the view bind
        // expects.
        View root = inflater.inflate(R.layout.choose_alertdialog_index_layout, parent, false);
        if (attachToRoot) {
            // attachToRoot true requires a non-null parent, because addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChooseAlertdialogIndexLayoutBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so after a break it still names the view that
        // was not found.
        int id;
        // Breaking out of this block skips the return and falls through to the exception; the
        // checks run in a fixed order and only the first missing ID is reported.
        missingId:
        {
            id = R.id.check;
            // findChildViewById searches the root's descendants; its generic result is cast to the
            // declared type, so a view of another class under this ID fails with a
            // ClassCastException, not a null.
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
            // Declared as a plain View, so any view class carrying this ID passes the check.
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

            // Reached only when all twelve lookups succeeded; the root cast throws
            // ClassCastException if the layout's top view is not a LinearLayout.
            return new ChooseAlertdialogIndexLayoutBinding((LinearLayout) rootView, check,
                    checkAlertdialogMsg, checkLayout, checkText,
                    commonAlertdialogCancel, commonAlertdialogConfirm,
                    commonAlertdialogEditMode, commonAlertdialogEditext,
                    commonAlertdialogEditextTips, commonAlertdialogLine,
                    commonAlertdialogMsg, commonAlertdialogNoramlMode);
        }
        // For example, if check and check_alertdialog_msg are found but check_layout is absent, id
        // still holds R.id.check_layout and getResourceName returns a name of the form
        // package:id/check_layout, which ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

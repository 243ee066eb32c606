/*
 * Binds the common_alert_dialog_layout view tree, exposing its title, message, check row, clean
 * message area, divider lines and the two buttons as typed final fields. inflate produces the view
 * tree and hands its root to bind. bind takes the root itself by casting, then looks up the ten
 * children in a set order and builds the binding only when none is missing; otherwise it throws
 * with the missing ID's resource name.
 */
package com.mm.android.mobilecommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * ViewBinding for common_alert_dialog_layout.xml.
 */
public final class CommonAlertDialogLayoutBinding implements ViewBinding {
    /**
     * The view given to bind, as a LinearLayout; getRoot returns it.
     */
    @NonNull
    private final LinearLayout rootView;

    /** Root layout of the alert dialog, the same view as the binding root. */
    @NonNull
    public final LinearLayout alertDialogRoot;

    /** Checkbox for selection. */
    @NonNull
    public final ImageView check;

    /** Text for check. */
    @NonNull
    public final TextView checkText;

    /** Layout for clean msg. */
    @NonNull
    public final LinearLayout cleanCloudServiceMsg;

    /** Button for cancel. */
    @NonNull
    public final TextView commonAlertdialogCancel;

    /** Button for confirm. */
    @NonNull
    public final TextView commonAlertdialogConfirm;

    /** Line view between different area. */
    @NonNull
    public final View commonAlertdialogLine;

    /** Line between content and button. */
    @NonNull
    public final View commonAlertdialogLineHorizontal;

    /** Main content of the alert dialog. */
    @NonNull
    public final TextView commonAlertdialogMsg;

    /** Layout for normal mode. */
    @NonNull
    public final RelativeLayout commonAlertdialogNoramlMode;

    /** Title of the alert dialog. */
    @NonNull
    public final TextView commonAlertdialogTitle;

    /**
     * Called only from bind once every lookup returned non-null; rootView and alertDialogRoot
     * arrive as the same object.
     */
    private CommonAlertDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout alertDialogRoot,
            @NonNull ImageView check, @NonNull TextView checkText,
            @NonNull LinearLayout cleanCloudServiceMsg, @NonNull TextView commonAlertdialogCancel,
            @NonNull TextView commonAlertdialogConfirm, @NonNull View commonAlertdialogLine,
            @NonNull View commonAlertdialogLineHorizontal, @NonNull TextView commonAlertdialogMsg,
            @NonNull RelativeLayout commonAlertdialogNoramlMode, @NonNull TextView commonAlertdialogTitle) {
        this.rootView = rootView;
        this.alertDialogRoot = alertDialogRoot;
        this.check = check;
        this.checkText = checkText;
        this.cleanCloudServiceMsg = cleanCloudServiceMsg;
        this.commonAlertdialogCancel = commonAlertdialogCancel;
        this.commonAlertdialogConfirm = commonAlertdialogConfirm;
        this.commonAlertdialogLine = commonAlertdialogLine;
        this.commonAlertdialogLineHorizontal = commonAlertdialogLineHorizontal;
        this.commonAlertdialogMsg = commonAlertdialogMsg;
        this.commonAlertdialogNoramlMode = commonAlertdialogNoramlMode;
        this.commonAlertdialogTitle = commonAlertdialogTitle;
    }

    /**
     * Returns the bound layout's top view, typed as LinearLayout so no cast is needed.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonAlertDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is neither attached nor given layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonAlertDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToRoot) {
        // false keeps the inflater returning the layout root instead of parent, while parent can
        // still shape its layout params; any attaching is done next.
        View root = inflater.inflate(R.layout.common_alert_dialog_layout, parent, false);
        if (attachToRoot) {
            // A null parent with attachToRoot true throws here, since addView is called on it
            // unchecked.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonAlertDialogLayoutBinding bind(@NonNull View rootView) {
        // findChildViewById looks only below the root, so the root view with its own ID is taken
        // by casting, not by lookup; this cast runs before any lookup, so a root that is not a
        // LinearLayout fails with ClassCastException first.
        LinearLayout alertDialogRoot = (LinearLayout) rootView;
        // Set to each ID just before its lookup, so after a break it names the child that was
        // missing.
        int id;
        // A break leaves this block and skips the return, so the code after it runs only when some
        // required view was not found; only the first missing one in this order is reported.
        missingId: {
            id = R.id.check;
            // Searches descendants of the root; a view found under this ID but of a different
            // class throws ClassCastException at this assignment.
            ImageView check = ViewBindings.findChildViewById(rootView, id);
            if (check == null) {
                break missingId;
            }

            id = R.id.check_text;
            TextView checkText = ViewBindings.findChildViewById(rootView, id);
            if (checkText == null) {
                break missingId;
            }

            id = R.id.clean_cloud_service_msg;
            LinearLayout cleanCloudServiceMsg = ViewBindings.findChildViewById(rootView, id);
            if (cleanCloudServiceMsg == null) {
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

            id = R.id.common_alertdialog_line;
            // Typed as a plain View, so any view class holding this ID is accepted, as with the
            // horizontal line below.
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

            id = R.id.common_alertdialog_title;
            TextView commonAlertdialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (commonAlertdialogTitle == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeeded; the rootView cast cannot fail here
            // because the same cast already succeeded at the top.
            return new CommonAlertDialogLayoutBinding((LinearLayout) rootView, alertDialogRoot,
                    check, checkText,
                    cleanCloudServiceMsg, commonAlertdialogCancel,
                    commonAlertdialogConfirm, commonAlertdialogLine,
                    commonAlertdialogLineHorizontal, commonAlertdialogMsg,
                    commonAlertdialogNoramlMode, commonAlertdialogTitle);
        }
        // For example, if check and check_text are found but clean_cloud_service_msg is absent, id
        // still holds that ID and the message ends with a name of the form
        // package:id/clean_cloud_service_msg.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

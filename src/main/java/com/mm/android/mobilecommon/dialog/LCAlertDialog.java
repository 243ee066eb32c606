package com.mm.android.mobilecommon.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * An alert as a dialog fragment: title, message, and a confirm and a cancel button, each
 * optional. Built with {@link Builder}, shown with show(fragmentManager, tag). A button press
 * closes the dialog and reports the button (DialogInterface.BUTTON_POSITIVE for confirm,
 * BUTTON_NEGATIVE for cancel) to that button's listener.
 */
public class LCAlertDialog extends DialogFragment {

    /**
     * A button press; checked is the state of the dialog's check box (false: it has none).
     */
    public interface OnClickListener {
        void onClick(LCAlertDialog dialog, int which, boolean checked);
    }

    private CharSequence title;
    private CharSequence message;
    private CharSequence confirmText;
    private CharSequence cancelText;
    private OnClickListener confirmListener;
    private OnClickListener cancelListener;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        if (title != null) {
            builder.setTitle(title);
        }
        if (message != null) {
            builder.setMessage(message);
        }
        if (confirmText != null) {
            builder.setPositiveButton(confirmText, relay(confirmListener));
        }
        if (cancelText != null) {
            builder.setNegativeButton(cancelText, relay(cancelListener));
        }
        return builder.create();
    }

    private DialogInterface.OnClickListener relay(final OnClickListener listener) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onClick(LCAlertDialog.this, which, false);
                }
            }
        };
    }

    /**
     * Collects the texts and listeners of an LCAlertDialog.
     */
    public static class Builder {

        private final Context context;
        private final LCAlertDialog dialog = new LCAlertDialog();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int titleId) {
            return setTitle(context.getString(titleId));
        }

        public Builder setTitle(CharSequence title) {
            dialog.title = title;
            return this;
        }

        public Builder setMessage(int messageId) {
            return setMessage(context.getString(messageId));
        }

        public Builder setMessage(CharSequence message) {
            dialog.message = message;
            return this;
        }

        public Builder setConfirmButton(int textId, OnClickListener listener) {
            dialog.confirmText = context.getString(textId);
            dialog.confirmListener = listener;
            return this;
        }

        public Builder setCancelButton(int textId, OnClickListener listener) {
            dialog.cancelText = context.getString(textId);
            dialog.cancelListener = listener;
            return this;
        }

        public LCAlertDialog create() {
            return dialog;
        }
    }
}

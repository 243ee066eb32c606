package com.mm.android.mobilecommon.base.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * The wait dialog of the base screens: a spinner with a tip, not cancelable by the user.
 */
public class ProgressDialogFragment extends DialogFragment {

    private String progressTip;

    public void setProgressTip(String tip) {
        this.progressTip = tip;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(false);
        ProgressDialog dialog = new ProgressDialog(requireActivity());
        dialog.setMessage(progressTip);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}

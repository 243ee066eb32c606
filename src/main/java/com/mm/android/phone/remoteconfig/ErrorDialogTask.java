/*
 * Shows a non-cancelable alert with one confirm button for a message resource.
 * ModifyPasswordActivity posts it to the UI thread, and its finishOnConfirm flag tells the
 * button's listener whether to close the screen.
 */
package com.mm.android.phone.remoteconfig;

import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;

class ErrorDialogTask implements Runnable {
    final ModifyPasswordActivity activity;
    final int messageId;
    final boolean finishOnConfirm;

    ErrorDialogTask(ModifyPasswordActivity activity, int messageId, boolean finishOnConfirm) {
        this.activity = activity;
        this.messageId = messageId;
        this.finishOnConfirm = finishOnConfirm;
    }

    @Override
    public void run() {
        // Nothing is shown once the activity is finishing, and any exception from building or
        // showing the dialog is printed and swallowed.
        if (!activity.isFinishing()) {
            try {
                new CommonAlertDialog.Builder(activity).setMessage(messageId).setCancelable(false).setPositiveButton(R.string.common_confirm, new DialogButtonListener(this)).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

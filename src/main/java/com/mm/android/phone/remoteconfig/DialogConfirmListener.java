/*
 * Confirm-button handler for the dialog built by MessageDialogRunnable. When that runnable's
 * finishOnConfirm is set, the click releases the activity's resources and finishes it; otherwise
 * it does nothing here.
 */
package com.mm.android.phone.remoteconfig;

import com.mm.android.mobilecommon.dialog.CommonAlertDialog;

class DialogConfirmListener implements CommonAlertDialog.OnClickListener {
    final MessageDialogRunnable runnable;

    DialogConfirmListener(MessageDialogRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onClick(CommonAlertDialog dialog, int which) {
        if (runnable.finishOnConfirm) {
            AlarmNetActivity.exitActivityFor(runnable.activity);
        }
    }
}

/*
 * Shows a non-cancelable message dialog on AlarmNetActivity with one confirm button, handled by
 * DialogConfirmListener; the activity posts it to the UI thread for disconnect notices.
 */
package com.mm.android.phone.remoteconfig;

import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;

class MessageDialogRunnable implements Runnable {
    final AlarmNetActivity activity;
    final int messageRes;
    final boolean finishOnConfirm;

    MessageDialogRunnable(AlarmNetActivity activity, int messageRes, boolean finishOnConfirm) {
        this.activity = activity;
        this.messageRes = messageRes;
        this.finishOnConfirm = finishOnConfirm;
    }

    @Override
    public void run() {
        // Nothing is shown once the activity is finishing. Errors while building or showing the
        // dialog are caught and printed, so the run never throws.
        if (activity.isFinishing()) {
            return;
        }
        try {
            new CommonAlertDialog.Builder(activity)
                    .setMessage(messageRes)
                    .setCancelable(false)
                    .setPositiveButton(R.string.common_confirm, new DialogConfirmListener(this))
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Shows a non-cancelable alert with one confirm button for AlarmMotionActivity, run on its UI
 * thread; finishOnConfirm decides whether confirming closes the page.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.alarmmotion;

import com.mm.android.mobilecommon.dialog.CommonAlertDialog;

import app.resources.StringIds;

class ErrorDialogRunnable implements Runnable {
    final AlarmMotionActivity activity;
    final int messageId;
    final boolean finishOnConfirm;

    ErrorDialogRunnable(AlarmMotionActivity activity, int messageId, boolean finishOnConfirm) {
        this.activity = activity;
        this.messageId = messageId;
        this.finishOnConfirm = finishOnConfirm;
    }

    @Override
    public void run() {
        // A finishing page gets no dialog.
        if (activity.isFinishing()) {
            return;
        }

        // Failures to show the dialog are printed and otherwise ignored.
        try {
            new CommonAlertDialog.Builder(activity).setMessage(messageId).setCancelable(false).setPositiveButton(
                    StringIds.common_confirm, new DialogClickListener(this)
            ).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

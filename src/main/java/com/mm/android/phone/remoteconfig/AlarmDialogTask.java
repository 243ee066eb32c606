/*
 * Shows a non-cancelable alert with the given message on the activity; through
 * ConfirmClickListener, confirming exits the activity when finishOnConfirm is true.
 */
package com.mm.android.phone.remoteconfig;

import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;

class AlarmDialogTask implements Runnable {
    final AlarmMotionActivity activity;

    final int messageId;

    final boolean finishOnConfirm;

    AlarmDialogTask(AlarmMotionActivity paramAlarmMotionActivity, int messageId, boolean finishOnConfirm) {
        this.activity = paramAlarmMotionActivity;
        this.messageId = messageId;
        this.finishOnConfirm = finishOnConfirm;
    }

    @Override
    public void run() {
        // No dialog is built for an activity that is already finishing.
        if (activity.isFinishing()) {
            return;
        }

        // Any exception from building or showing the dialog is only printed, so the task never
        // throws.
        try {
            CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(activity);
            builder.setMessage(messageId);
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.common_confirm, new ConfirmClickListener(this));
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

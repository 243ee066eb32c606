/*
 * Handles the confirm button of the error dialog that ErrorDialogTask builds, closing the password
 * screen only when that task was created with finishOnConfirm set.
 */
package com.mm.android.phone.remoteconfig;

import com.mm.android.mobilecommon.dialog.CommonAlertDialog;

class DialogButtonListener implements CommonAlertDialog.OnClickListener {
    final ErrorDialogTask task;

    DialogButtonListener(ErrorDialogTask task) {
        this.task = task;
    }

    @Override
    public void onClick(CommonAlertDialog commonAlertDialog, int i) {
        if (task.finishOnConfirm) {
            task.activity.exitActivity();
        }
    }
}

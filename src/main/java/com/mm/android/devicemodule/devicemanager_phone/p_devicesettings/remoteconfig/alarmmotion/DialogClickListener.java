/*
 * Confirm handler for the dialog built by ErrorDialogRunnable. It ignores which button was pressed
 * and closes the page through finishPage only when that runnable's finishOnConfirm flag is set.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.alarmmotion;

import com.mm.android.mobilecommon.dialog.CommonAlertDialog;

class DialogClickListener implements CommonAlertDialog.OnClickListener {
    final ErrorDialogRunnable errorDialog;

    DialogClickListener(ErrorDialogRunnable errorDialog) {
        this.errorDialog = errorDialog;
    }

    @Override
    public void onClick(CommonAlertDialog dialog, int button) {
        if (errorDialog.finishOnConfirm) {
            errorDialog.activity.finishPage();
        }
    }
}

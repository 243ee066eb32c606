/*
 * Positive-button handler for the alert built by ShowMessageTask. If that task's closeOnConfirm is
 * set, confirming calls exitActivity; otherwise the click does nothing further.
 */
package com.mm.android.devicemodule.devicemanager_phone.p_devicesettings.remoteconfig.alarmnet;

import com.mm.android.mobilecommon.dialog.CommonAlertDialog;

class ConfirmClickListener implements CommonAlertDialog.OnClickListener {

    final ShowMessageTask task;
    ConfirmClickListener(ShowMessageTask task)
    {
        this.task = task;
    }

    @Override
    public void onClick(CommonAlertDialog dialog, int arg) {
        if (task.closeOnConfirm) {
            task.activity.exitActivity();
        }
    }
}

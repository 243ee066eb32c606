/*
 * Confirm-button handler for AlarmDialogTask's dialog; it calls exitActivity on the task's
 * activity only when finishOnConfirm is true, otherwise it does nothing.
 */
package com.mm.android.phone.remoteconfig;

import com.mm.android.mobilecommon.dialog.CommonAlertDialog;

class ConfirmClickListener implements CommonAlertDialog.OnClickListener {
    final AlarmDialogTask task;

    ConfirmClickListener(AlarmDialogTask paramAlarmDialogTask){
        super();
        this.task = paramAlarmDialogTask;
    }
    
    @Override
    public void onClick(CommonAlertDialog dialog, int which) {
        if(task.finishOnConfirm){
            task.activity.exitActivity();
        }
    }
    
}

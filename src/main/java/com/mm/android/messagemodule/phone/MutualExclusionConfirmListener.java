/*
 * Shows a wait dialog and starts a background retry of smart motion detection once the user
 * confirms the mutual exclusion dialog built by MutualExclusionTask.
 */
package com.mm.android.messagemodule.phone;

import com.mm.android.mobilecommon.dialog.CommonAlertDialog;

import com.mm.android.DMSSVDP.R;

class MutualExclusionConfirmListener implements CommonAlertDialog.OnClickListener {
    final MutualExclusionTask mutualExclusionTask;
    MutualExclusionConfirmListener(MutualExclusionTask mutualExclusionTask) {
        this.mutualExclusionTask = mutualExclusionTask;
    }

    @Override
    public void onClick(CommonAlertDialog dialog, int which) {
        PushConfigActivity activity = mutualExclusionTask.task.activity;
        activity.showProgressDialog(activity.getString(R.string.common_msg_wait), false);
        // The retry runs on its own thread, away from the dialog callback. SmdEnableRetryTask
        // hides the progress dialog shown above when enabling fails.
        new Thread(new SmdEnableRetryTask(this)).start();
    }
}

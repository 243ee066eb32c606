/*
 * Retries smart motion detection after the mutual exclusion dialog is confirmed. It reuses the
 * login handle and credential carried by MutualExclusionTask instead of logging in again.
 */
package com.mm.android.messagemodule.phone;

import android.widget.Toast;

import com.mm.android.DMSSVDP.R;

class SmdEnableRetryTask implements Runnable {
    final MutualExclusionConfirmListener listener;
    SmdEnableRetryTask(MutualExclusionConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        MutualExclusionTask mutualExclusionTask = listener.mutualExclusionTask;
        SmdEnableTask task = mutualExclusionTask.task;
        PushConfigActivity activity = task.activity;
        // No conflict checks run this time. If enabling succeeds, push is subscribed; otherwise
        // the progress dialog is closed and a failure toast is shown.
        if (PushConfigActivity.accessEnableSmartMotionDetect(activity, mutualExclusionTask.handle.handle)) {
            PushConfigActivity.accessSubscribePush(activity, mutualExclusionTask.handle.handle, mutualExclusionTask.credential, task.config);
        } else {
            activity.hideProgressDialog();
            activity.showToastInfo(R.string.smd_enable_failed, Toast.LENGTH_SHORT);
        }
    }
}

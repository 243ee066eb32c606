/*
 * Runnable that shows the smart motion mutual exclusion dialog. It keeps the login handle and
 * credential from SmdEnableTask so that a confirmed retry does not log in again.
 */
package com.mm.android.messagemodule.phone;

import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.login.LoginHandle;

import com.mm.android.DMSSVDP.R;

class MutualExclusionTask implements Runnable {
    final SmdEnableTask task;
    final LoginHandle handle;
    final String credential;
    MutualExclusionTask(SmdEnableTask task, LoginHandle handle, String credential) {
        this.task = task;
        this.handle = handle;
        this.credential = credential;
    }

    @Override
    public void run() {
        // The cancel button has no listener, so declining just closes the dialog. Detection and
        // push subscription are then left as they were.
        new CommonAlertDialog.Builder(task.activity)
                .setMessage(R.string.smd_mutual_exclusion)
                .setPositiveButton(R.string.common_confirm, new MutualExclusionConfirmListener(this))
                .setNegativeButton(R.string.common_cancel, null)
                .show();
    }
}

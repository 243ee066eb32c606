/*
 * Runs on the UI thread after the cloud call in LocalDeleteTask throws. It shows the delete-failed
 * toast and hides the wait dialog that LocalDeleteClickListener opened.
 */
package app.device.presenter;

import app.contract.DeviceUpgradeView;
import app.resources.StringIds;

class LocalDeleteFailedRunnable implements Runnable {
    final LocalDeleteTask task;


    LocalDeleteFailedRunnable(LocalDeleteTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        ((DeviceUpgradeView) task.listener.presenter.mView.get()).showToastInfo(StringIds.play_module_delete_failed, 0);
        ((DeviceUpgradeView) task.listener.presenter.mView.get()).hideProgressDialog();
    }
}

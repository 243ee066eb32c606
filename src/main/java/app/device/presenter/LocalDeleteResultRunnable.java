/*
 * Runs on the UI thread with the cloud call's boolean result. True goes on to the local deletion
 * through the presenter, false shows the delete-failed toast, and the wait dialog is hidden either
 * way.
 */
package app.device.presenter;

import com.mm.android.mobilecommon.cloud.db.DeviceManager;

import app.contract.DeviceUpgradeView;
import app.resources.StringIds;

class LocalDeleteResultRunnable implements Runnable {
    final LocalDeleteTask task;
    final boolean deleted;


    LocalDeleteResultRunnable(LocalDeleteTask task, boolean deleted) {
        this.task = task;
        this.deleted = deleted;
    }

    @Override
    public void run() {
        if (deleted) {
            task.listener.presenter.deleteLocalDevice(task.listener.device);
            // deleteLocalDevice returns after starting its worker thread, so the stored login mode
            // is cleared while that deletion may still be running.
            DeviceManager.instance().clearLoginMode(task.listener.device.getId());
        } else {
            ((DeviceUpgradeView) task.listener.presenter.mView.get()).showToastInfo(StringIds.play_module_delete_failed, 0);
        }
        ((DeviceUpgradeView) task.listener.presenter.mView.get()).hideProgressDialog();
    }
}

/*
 * Background step of a synced local delete. It asks the cloud service to delete the user-device
 * entry keyed by the presenter's buildWiredZoneKey, with timeout 15000, and hands the boolean
 * result to LocalDeleteResultRunnable on the UI thread. A BusinessException posts
 * LocalDeleteFailedRunnable instead, so the wait dialog closes on both paths.
 */
package app.device.presenter;

import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.utils.LogHelper;

import app.contract.DeviceUpgradeView;
import provider.AppContext;

class LocalDeleteTask implements Runnable {

    final LocalDeleteClickListener listener;


    LocalDeleteTask(LocalDeleteClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            boolean result = AppContext.getCloudService().deleteUserDevice(listener.presenter.buildWiredZoneKey(listener.device), 15000);
            LogHelper.d("blue", " delete result = " + result, null);
            ((DeviceUpgradeView) listener.presenter.mView.get()).getActivity().runOnUiThread(new LocalDeleteResultRunnable(LocalDeleteTask.this, result));
        } catch (BusinessException e) {
            e.printStackTrace();
            ((DeviceUpgradeView) listener.presenter.mView.get()).getActivity().runOnUiThread(new LocalDeleteFailedRunnable(LocalDeleteTask.this));
        }
    }
}

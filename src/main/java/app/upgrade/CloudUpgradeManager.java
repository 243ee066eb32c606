/*
 * Runs a firmware state request off the main thread. It asks the cloud for the device's upgrade
 * info and then its upgrade status, both by serial number, merges the two into one DeviceVersion
 * and posts the outcome back through the main-thread handler. All requests share one worker, so
 * they run one after another.
 */
package app.upgrade;

import android.os.Handler;
import android.os.Looper;

import com.mm.android.mobilecommon.cloud.bean.DeviceVersion;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.things.UpgradeInfo;
import com.mm.android.mobilecommon.entity.things.UpgradeStatusInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.utils.LogHelper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import provider.AppContext;

/**
 * Checks a cloud device's firmware on the cloud: the version it runs, the one offered for it
 * (getUpgradeInfo) and the state of a running upgrade (getUpgradeStatus). The answer reaches the
 * listener on the main thread.
 */
public final class CloudUpgradeManager {
    private static final CloudUpgradeManager INSTANCE = new CloudUpgradeManager();
    /**
     * Passed to each of the two cloud calls, so one request may wait on both of them before its
     * listener hears.
     */
    private static final int TIMEOUT = 15000;

    /**
     * With one worker thread, a second request waits until the first has finished both cloud
     * calls.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private CloudUpgradeManager() {
    }

    public static CloudUpgradeManager getInstance() {
        return INSTANCE;
    }

    public void requestUpgradeState(final DeviceEntity device, final CloudUpgradeCallback.Listener listener) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                DeviceVersion version = null;
                UpgradeStatusInfo status = null;
                // If getUpgradeInfo throws, getUpgradeStatus is never called; if getUpgradeStatus
                // throws, version stays null. So a non-null version means both answers arrived.
                try {
                    UpgradeInfo info = AppContext.getCloudServiceApi().getUpgradeInfo(device.getSN(), TIMEOUT);
                    status = AppContext.getCloudServiceApi().getUpgradeStatus(device.getSN(), TIMEOUT);
                    version = toDeviceVersion(device.getSN(), info, status);
                } catch (BusinessException e) {
                    LogHelper.d("blue", "cloud upgrade state failed: " + e.errorCode, null);
                }
                // Final copies, so the posted Runnable can capture them.
                final DeviceVersion result = version;
                final UpgradeStatusInfo state = status;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null result covers a failure in either call. The other branch can read
                        // state because version is built only after status has arrived.
                        if (result == null) {
                            listener.onUpgradeStateResult(0, null, null, null);
                        } else {
                            listener.onUpgradeStateResult(1, state.getStatus(), state.getPercent(), result);
                        }
                    }
                });
            }
        });
    }

    private static DeviceVersion toDeviceVersion(String sn, UpgradeInfo info, UpgradeStatusInfo status) {
        DeviceVersion version = new DeviceVersion();
        version.setDeviceSN(sn);
        version.setSWVersion(info.getCurrentVersion());
        version.setCanBeUpgrade(info.isCanBeUpgrade());
        version.setUpgradeVersion(info.getUpgradeVersion());
        version.setUpgradeDescription(info.getUpgradeDescription());
        version.setUpgradeUrl(info.getUpgradeUrl());
        version.setStatues(status.getStatus());
        return version;
    }
}

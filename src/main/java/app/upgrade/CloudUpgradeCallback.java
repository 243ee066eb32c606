package app.upgrade;

import com.mm.android.mobilecommon.cloud.bean.DeviceVersion;

/** How a cloud device's firmware state reaches its settings screen. */
public interface CloudUpgradeCallback {

    /** Told on the main thread once the state is read. */
    interface Listener {
        /**
         * @param result  1 when the state was read, 0 when it could not be
         * @param status  the upgrade status ("idle", "downloading", "upgrading"), null on failure
         * @param percent how far a running upgrade has gone, null on failure
         * @param version the version the device runs and the one offered, null on failure
         */
        void onUpgradeStateResult(int result, String status, String percent, DeviceVersion version);
    }
}

package h6;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import com.mm.android.mobilecommon.base.IBaseProvider;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.UniDeviceInfo;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.thread.BusinessRunnable;

import java.util.List;

import provider.AppContext;

/**
 * The devices the signed-in account has in its local cache, by kind, and lookups by serial number.
 * The list getters take whether to add the account's own devices and whether to add shared ones.
 */
public interface DeviceManager2 extends IBaseProvider {
    List<UniDeviceInfo> getAllDevices(boolean isAddOwn, boolean isAddAE);

    List<UniDeviceInfo> getBoxDevices(boolean isAddOwn, boolean isAddAE);

    List<UniDeviceInfo> getCCTVDevices(boolean isAddOwn, boolean isAddAE);

    List<UniDeviceInfo> getDBDevices(boolean isAddOwn, boolean isAddAE);

    /** Whether the device or child of the key "serial$channel$childType" is cached. */
    boolean isChildExist(String keyStr);

    boolean isCanLinkAp(UniDeviceInfo deviceInfo);

    /** The cached device info of the serial number, or null. */
    Object getDeviceInfoBySnCode(String snCode) throws BusinessException;

    /** The account's cloud device with this serial number, from the account's device table, or null. */
    default DeviceEntity getCloudDevice(String snCode) {
        return DeviceDao.getInstance(AppContext.getInstance().getContext(), AppContext.getAccountProvider().getUsername(3))
                .getDeviceBySN(snCode);
    }

    /** The id the message and play screens know the cloud device by (its row id plus 1000000), or -1. */
    default int getDeviceIndex(String snCode) {
        DeviceEntity device = getCloudDevice(snCode);
        return device == null ? -1 : device.getId() + 1000000;
    }

    /** Whether the cloud device has a single channel (an unknown device counts as one). */
    default boolean isSingleChannelDevice(String snCode) {
        DeviceEntity device = getCloudDevice(snCode);
        return device == null || device.getChannelCount() <= 1;
    }

    default boolean checkDeviceType(String snCode) {
        return isSingleChannelDevice(snCode);
    }

    /** Whether the device was shared with the account by another account. */
    default boolean isSharedByOthers(String snCode) {
        DeviceEntity device = getCloudDevice(snCode);
        return device != null && device.getIsShared() == 1;
    }

    /** Whether the phone has a network connection (a failed lookup was the cloud's, not the network's). */
    default boolean isOnline() throws BusinessException {
        ConnectivityManager manager = (ConnectivityManager) AppContext.getInstance().getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /** Hands the cached device of the serial number to the handler (what 1, the UniDeviceInfo). */
    default void requestDeviceInfo(final String snCode, boolean refresh, final Handler handler) {
        new BusinessRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                handler.obtainMessage(1, getDeviceInfoBySnCode(snCode)).sendToTarget();
            }
        };
    }

    /** Whether the device sounds alarms the app can silence: an alarm hub. */
    default boolean isAlarmAudioSupported(UniDeviceInfo deviceInfo) {
        return deviceInfo.getType() == UniDeviceInfo.DeviceType.BOX;
    }

    /** Turns the hub's alarm sound on or off on the cloud; the handler gets what 1 with the result. */
    default void setAlarmAudioEnabled(final String snCode, final boolean enabled, final Handler handler) {
        new BusinessRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean ok = AppContext.getCloudServiceApi().setDeviceAlarmSwitch(snCode, "0", "", enabled ? 1 : 0, 15000);
                handler.obtainMessage(1, ok).sendToTarget();
            }
        };
    }
}

/*
 * Answers device questions from the local device table of the current login, opening the DeviceDao
 * with the app context and getUsername(3) on each call. init creates an RxThread that uninit
 * releases and clears, so each uninit needs a preceding init.
 */
package app.provider3;

import android.content.Context;
import android.os.Handler;

import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.UniDeviceInfo;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.thread.RxThread;

import provider.AppContext;
import app.device.DeviceProvider;

public class DeviceCustomProvider implements DeviceProvider<UniDeviceInfo> {

    private RxThread rxThread;

    @Override
    public void init(Context context) {
        rxThread = new RxThread();
    }

    @Override
    public void uninit() {
        rxThread.uninit();
        // Clearing the field means a second uninit without an init in between throws a
        // NullPointerException.
        rxThread = null;
    }

    @Override
    public void reloadDevice(String deviceId, boolean isRefresh, Handler callback) {

    }

    @Override
    public boolean checkDeviceInfo(UniDeviceInfo deviceInfo) {
        return false;
    }

    @Override
    public void refreshDevice(String deviceId, final boolean onlyRefresh, final Handler callback) {

    }

    @Override
    public boolean isSharedDevice(String deviceId) {
        DeviceDao dao = DeviceDao.getInstance(AppContext.getApp().getContext(), AppContext.getLoginInfo().getUsername(3));
        DeviceEntity deviceEntity = dao.getDeviceBySN(deviceId);
        // Only an isShared value of exactly 1 counts as shared; a missing device gives false.
        if (deviceEntity != null && deviceEntity.getIsShared() == 1) {
            return true;
        }
        return false;
    }

    @Override
    public String getCloudFreePwd(String deviceId) {
        DeviceDao dao = DeviceDao.getInstance(AppContext.getApp().getContext(), AppContext.getLoginInfo().getUsername(3));
        DeviceEntity deviceEntity = dao.getDeviceBySN(deviceId);
        // A missing device yields the empty string instead of null.
        return deviceEntity != null ? deviceEntity.getCloudFreePwd() : "";
    }

    @Override
    public int getDeviceId(String deviceId) {
        DeviceDao dao = DeviceDao.getInstance(AppContext.getApp().getContext(), AppContext.getLoginInfo().getUsername(3));
        DeviceEntity deviceEntity = dao.getDeviceBySN(deviceId);
        // The device must exist, or this throws a NullPointerException. The stored id is offset by
        // 1000000, so id 42 gives 1000042.
        return deviceEntity.getId() + 1000000;
    }

    @Override
    public boolean isSpecialDevice(String deviceId) {
        DeviceDao dao = DeviceDao.getInstance(AppContext.getApp().getContext(), AppContext.getLoginInfo().getUsername(3));
        DeviceEntity deviceEntity = dao.getDeviceBySN(deviceId);
        // The device must also exist here; the result is true only for device types 5 and 12.
        if (deviceEntity.getDeviceType() == 5 || deviceEntity.getDeviceType() == 12) {
            return true;
        }
        return false;
    }

    @Override
    public boolean needAccountUpgrade() throws BusinessException {
        return false;
    }

}

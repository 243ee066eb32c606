package h6;

import com.mm.android.mobilecommon.base.IBaseProvider;
import com.mm.android.mobilecommon.entity.UniDeviceInfo;
import com.mm.android.mobilecommon.exception.BusinessException;

import java.util.List;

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
}

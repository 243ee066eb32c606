package app.devicecontrol;

import android.os.Handler;

import com.company.NetSDK.NET_CFG_DISABLE_LINKAGE_TIME_SECTION;
import com.mm.android.mobilecommon.entity.db.Device;

/**
 * The device's weekly periods in which alarm linkage is switched off; each call answers on the
 * given handler.
 */
public interface LinkageTimeSection {
    void setDisableLinkageTime(Handler handler, Device device, boolean enable, NET_CFG_DISABLE_LINKAGE_TIME_SECTION msg);

    void getDisableLinkageTime(Handler handler, Device device);
}

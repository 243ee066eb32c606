/*
 * Declares the sharing calls only: per-device queries, updates and cancels keyed by serial number,
 * a batch share over a device list, and uninit.
 */
package app.devicecontrol;

import android.os.Handler;

import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.share.ShareFriendInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Device sharing with friends through the cloud; each call answers on the given handler.
 */
public interface ShareModel {
    void queryShareFriends(Handler handler, String deviceSN);

    void updateShareInfo(Handler handler, String deviceSN, String account, String operateType, String functions,
            String endTime, String deviceName);

    void cancelShare(Handler handler, String deviceSN, ShareFriendInfo shareFriendInfo,
            ArrayList<ShareFriendInfo> friendInfos);

    /**
     * Takes a device list rather than one serial number, so one call applies the same functions to
     * several devices.
     */
    void batchShare(Handler h, String functions, String operateType, String username, String deviceName,
            List<Device> deviceList);

    void uninit();
}

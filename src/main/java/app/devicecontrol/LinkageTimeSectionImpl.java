/*
 * Reads and writes a device's disable-linkage-time-section configuration through INetSDK, using
 * the device's login handle from LoginModule. Each call runs as a task on a new RxThread and
 * reports to the Handler. Success posts message 1 and failure posts message 2 carrying
 * INetSDK.GetLastError.
 */
package app.devicecontrol;

import android.os.Handler;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_CFG_DISABLE_LINKAGE_TIME_SECTION;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.LogHelper;

public class LinkageTimeSectionImpl implements LinkageTimeSection {

    @Override
    public void setDisableLinkageTime(final Handler handler, final Device device, final boolean enable, final NET_CFG_DISABLE_LINKAGE_TIME_SECTION msg) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() {
                LoginHandle loginHandle = LoginModule.instance().getLoginHandle(device);
                // The caller's config object is changed in place: its enable flag is overwritten
                // before sending, so the caller sees the new value afterwards.
                msg.bEnable = enable;
                // 9301: disable-linkage-time-section config command
                if (INetSDK.SetConfig(loginHandle.handle, 9301, -1, msg, 15000, null, null)) {
                    LogHelper.d("gdmss", "Set DisableLinkageTimeSection Succeed!", null);
                    // A successful set posts message 1 with no object attached.
                    handler.obtainMessage(1).sendToTarget();
                } else {
                    LogHelper.d("gdmss", "Set DisableLinkageTimeSection Failed!, error is" + INetSDK.GetLastError(), null);
                    handler.obtainMessage(2, INetSDK.GetLastError()).sendToTarget();
                }

            }
        };
        new RxThread().createThread(baseRxOnSubscribe);
    }

    @Override
    public void getDisableLinkageTime(final Handler handler, final Device device) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() {
                // A fresh bean is filled in by GetConfig; on success it is posted as message 1 for
                // the caller to read fields such as bEnable.
                NET_CFG_DISABLE_LINKAGE_TIME_SECTION bean = new NET_CFG_DISABLE_LINKAGE_TIME_SECTION();
                if (INetSDK.GetConfig(LoginModule.instance().getLoginHandle(device).handle,
                        9301, -1, bean, 15000, null)) {
                    LogHelper.d("gdmss", "Get DisableLinkageTimeSection Succeed!", null);
                    LogHelper.d("gdmss", "bEnable:" + bean.bEnable, null);
                    if (handler != null){
                        handler.obtainMessage(1, bean).sendToTarget();
                    }

                } else {
                    // Failure posts message 2 with the SDK's last error code as the object.
                    handler.obtainMessage(2, INetSDK.GetLastError()).sendToTarget();
                    LogHelper.d("gdmss", "Get DisableLinkageTimeSection Failed!,error is" + INetSDK.GetLastError(), null);
                }
            }
        };
        new RxThread().createThread(baseRxOnSubscribe);
    }
}

/*
 * Renames one solar controller on its device. renameSolar checks the new name, reads the SCADA
 * controller site configuration through INetSDK, overwrites the name of the entry whose device ID
 * equals the item's id, and writes the whole configuration back. setItem must be called first,
 * because doTask reads item for validation, login and matching. One Message reaches the handler,
 * and its what code tells an invalid name, success and failure apart.
 */
package app.devicecontrol;

import android.os.Handler;
import android.os.Message;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_CFG_SCADA_CONTROLLER_SITE_INFO;
import com.mm.android.devicemodule.devicemanager_base.entity.SolarSystemItem;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.LogHelper;

import java.util.Arrays;

public class SolarRenamer {
    private SolarSystemItem item = null;
    RxThread rxThread = new RxThread();

    public void renameSolar(final Handler handler, final String name) {
        BaseRxOnSubscribe parser = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                // what starts as the failure code and changes only on the invalid-name and success
                // paths, so every other exit reports failure.
                Message message = new Message();
                message.what = 3149882;

                // The name is checked before any login or SDK call, and an invalid name returns at
                // once.
                if (false == item.isValidName(name)) {
                    message.what = 3149881;
                    handler.sendMessage(message);
                    return;
                }

                NET_CFG_SCADA_CONTROLLER_SITE_INFO getInfo = new NET_CFG_SCADA_CONTROLLER_SITE_INFO();

                LoginHandle loginHandle;
                loginHandle = LoginModule.instance().getLoginHandle(item.getmDevice());

                // A zero handle means the login failed, and the failure code is sent.
                if (0L == loginHandle.handle) {
                    LogHelper.d("blue", "login devcie failed:" + item.getmDevice().getIp(), null);
                } else {
                    // 1802: SCADA controller site configuration
                    if (INetSDK.GetConfig(loginHandle.handle, 1802, -1, getInfo, 10*1000, null)) {
                        for (int i = 0; i < getInfo.nControllerNum; i++) {
                            if (false == (new String(getInfo.stuControllerInfo[i].szDeviceID).trim().equals(item.getId()))) {
                                continue;
                            }

                            LogHelper.d("blue", "found id, change its name", null);
                            // Zeroing the buffer first means a shorter new name leaves no bytes of
                            // the old one behind. The new name's bytes, in the platform default
                            // charset, are then copied in from the start.
                            Arrays.fill(getInfo.stuControllerInfo[i].szDevName, (byte) 0);
                            System.arraycopy(name.getBytes(), 0, getInfo.stuControllerInfo[i].szDevName, 0, name.getBytes().length);

                            // The full configuration read above is written back, so entries other
                            // than the matched one are resent unchanged.
                            if (INetSDK.SetConfig(loginHandle.handle, 1802, -1, getInfo, 10*1000, null, null)) {
                                LogHelper.i("blue", "change solar name ok", null);
                                message.what = 3149880;
                                handler.sendMessage(message);
                                return;
                            }
                            // Only the first matching entry is tried. A failed write ends the loop
                            // and falls through to the failure message.
                            break;
                        }
                        LogHelper.i("blue", "change solar name failed because of failing to set config: " + Integer.toHexString(INetSDK.GetLastError()), null);
                    } else {
                        LogHelper.i("blue", "change solar name failed because of failing to get config: " + Integer.toHexString(INetSDK.GetLastError()), null);
                    }
                }

                handler.sendMessage(message);
            }
        };

        rxThread.createThreadWithThreadPool(parser);
    }

    public SolarSystemItem getItem() {
        return item;
    }

    public void setItem(SolarSystemItem item) {
        this.item = item;
    }
}

/*
 * Lists the solar systems behind a selected device. queryDevice logs into the device held in the
 * device field, asks INetSDK for its SCADA device status and turns the matching entries into
 * SolarSystemItem objects. setSelectedDevice must be called first, because doTask dereferences
 * device directly. The work runs on the RxThread pool and ends with one Message to the handler.
 * Its arg1 code is set by outcome, and its obj carries the list only on success.
 */
package app.devicecontrol;

import android.os.Handler;
import android.os.Message;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_IN_GET_SCADA_STATUS;
import com.company.NetSDK.NET_OUT_GET_SCADA_STATUS;
import com.mm.android.devicemodule.devicemanager_base.entity.SolarSystemItem;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.LogHelper;

import java.util.ArrayList;
import java.util.List;

public class SolarListLoader implements DeviceSelector {
    RxThread rxThread = new RxThread();
    private Device device = null;

    @Override
    public void queryDevice(final Handler handler) {
        BaseRxOnSubscribe hander = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                // The Message starts with a default arg1 and a null obj. Each failure path
                // overwrites arg1, so arg1 keeps its first value only on success, which is also
                // the only case where obj is set.
                Message message = new Message();
                message.what = 3149800;
                message.obj = null;
                message.arg1 = 3149812;

                NET_IN_GET_SCADA_STATUS stIn = new NET_IN_GET_SCADA_STATUS();
                NET_OUT_GET_SCADA_STATUS stOut = new NET_OUT_GET_SCADA_STATUS();

                LogHelper.d("blue", "login devcie begin:" + device.getIp(), null);

                LoginHandle loginHandle;
                loginHandle = LoginModule.instance().getLoginHandle(device);
                // A handle of 0 means the login failed, and the status request is skipped.
                if (0L == loginHandle.handle) {
                    LogHelper.d("blue", "login devcie failed:" + device.getIp(), null);
                    message.arg1 = 3149813;
                } else {
                    LogHelper.d("blue", "login devcie ok:" + device.getIp(), null);
                    if (!INetSDK.GetSCADADeviceStatus(loginHandle.handle, stIn, stOut, 5000)) {
                        // Masking with 65535 keeps only the low 16 bits of the last SDK error for
                        // the log.
                        LogHelper.e("blue", "get solar list failed:" + (INetSDK.GetLastError() & 65535), null);
                        message.arg1 = 3149810;
                    } else {
                        List<SolarSystemItem> solarSystemItems = new ArrayList<>();

                        // Only the first nDevStatusNum status groups are read, and within a group
                        // only the first nDevInfoNum entries. Groups are read only when their
                        // emDevType is 19.
                        for (int i = 0; i < stOut.nDevStatusNum; i++) {
                            LogHelper.i("blue", "dev type:" + stOut.stuStatusInfo[i].emDevType, null);
                            if (19 == stOut.stuStatusInfo[i].emDevType) {
                                for (int j = 0; j < stOut.stuStatusInfo[i].nDevInfoNum; j++) {
                                    // String.trim() drops leading and trailing characters at or
                                    // below the space character, which includes any NUL bytes left
                                    // in the fixed-size buffers.
                                    String id = new String(stOut.stuStatusInfo[i].stuDevInfo[j].szDeviceID).trim();
                                    String name = new String(stOut.stuStatusInfo[i].stuDevInfo[j].szDeviceName).trim();

                                    LogHelper.i("blue", "dev ID：" + id, null);
                                    LogHelper.i("blue", "dev name：" + name, null);
                                    LogHelper.i("blue", "dev status：" + stOut.stuStatusInfo[i].stuDevInfo[j].emDevStatus, null);

                                    SolarSystemItem solarSystemItem = new SolarSystemItem();
                                    solarSystemItem.setName(name);
                                    solarSystemItem.setId(id);

                                    // Status 0 maps to online and 1 to alarm; 2, -1 and every
                                    // other value map to offline.
                                    switch (stOut.stuStatusInfo[i].stuDevInfo[j].emDevStatus) {
                                        case 0:
                                            solarSystemItem.setStatus(SolarSystemItem.SOLAR_STATUS.SOLAR_ONLINE);
                                            break;
                                        case 1:
                                            solarSystemItem.setStatus(SolarSystemItem.SOLAR_STATUS.SOLAR_ALARM);
                                            break;
                                        case 2:
                                        case -1:
                                            solarSystemItem.setStatus(SolarSystemItem.SOLAR_STATUS.SOLAR_OFFLINE);
                                            break;
                                        default:
                                            solarSystemItem.setStatus(SolarSystemItem.SOLAR_STATUS.SOLAR_OFFLINE);
                                            break;
                                    }

                                    // entries without id or name are shown as offline
                                    if (id.isEmpty() || name.isEmpty()) {
                                        solarSystemItem.setStatus(SolarSystemItem.SOLAR_STATUS.SOLAR_OFFLINE);
                                        // An empty id is replaced by the literal text NULL, so the
                                        // item still carries a non-empty id.
                                        if (id.isEmpty()) {
                                            solarSystemItem.setId("NULL");
                                        }
                                    }

                                    solarSystemItems.add(solarSystemItem);
                                }
                            }
                        }

                        // A successful request that yields no items is reported with the same arg1
                        // as a failed request.
                        if (0 == solarSystemItems.size()) {
                            message.arg1 = 3149810;
                        } else {
                            message.obj = solarSystemItems;
                        }
                    }
                }

                handler.sendMessage(message);
            }
        };
        rxThread.createThreadWithThreadPool(hander);

    }

    @Override
    public void setSelectedDevice(Device selectedDevice) {
        // Stores the device that the next queryDevice task logs into. The field is read when the
        // background task runs, not when queryDevice is called.
        device = selectedDevice;
    }

    @Override
    public Device getSelectedDevice() {
        return device;
    }
}

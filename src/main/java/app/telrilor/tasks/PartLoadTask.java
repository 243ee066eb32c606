/*
 * Loads the parts attached to one device, either from the device's code-ID list or from the
 * coaxial sensors on one channel, chosen by type. The wireless path pages through the code-ID
 * list, then pages through the wireless state list to build a serial-to-online map, and sets each
 * part's online state from it. The coaxial path makes one GetCoaxialSensorInfo call for the
 * channel. Both translate the SDK's sensor kind into a part type, and onPostExecute hands the
 * collected list to the callback.
 */
package app.telrilor.tasks;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_COAXIAL_SENSOR_INFO;
import com.company.NetSDK.NET_CODEID_INFO;
import com.company.NetSDK.NET_GET_CODEID_LIST;
import com.company.NetSDK.NET_GET_WIRELESS_DEVICE_STATE;
import com.company.NetSDK.NET_IN_GET_COAXIAL_SENSOR_INFO;
import com.company.NetSDK.NET_OUT_GET_COAXIAL_SENSOR_INFO;
import com.mm.android.mobilecommon.entity.telrilor.GatewayPartInfo;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.mm.base.BaseTask;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class PartLoadTask extends BaseTask {

    private int type;       // 0 - channel 1 - wireless
    private int channel;

    private PartLoadCallback listener;

    private List<GatewayPartInfo> parts = new LinkedList<>();

    public PartLoadTask(Device device, int type, int channel,
            PartLoadCallback listener) {
        mLoginDevice = device;
        this.listener = listener;
        this.channel = channel;
        this.type = type;
    }

    @Override
    protected Integer doTask(LoginHandle loginHandle, String... strings) {

        // Any type other than 0 or 1 matches neither branch, so the callback gets an empty list
        // and result 0.
        if (type == 1) {

            // Pages through at most 20 entries. The start index moves on by nQueryNum after each
            // call, whether or not the call succeeds, so with nQueryNum 10 the pages start at 0
            // and 10 and the loop stops at 20.
            NET_GET_CODEID_LIST pstOutInfo = new NET_GET_CODEID_LIST(20);
            pstOutInfo.nStartIndex = 0;
            do {
                if (INetSDK.QueryDevState(loginHandle.handle, 5485, pstOutInfo,
                        10000)) {

                    for (int i = 0; i < pstOutInfo.nRetCodeIDNum; i++) {
                        NET_CODEID_INFO codeIDInfo = pstOutInfo.pstuCodeIDInfo[i];
                        int pType;
                        // Sense methods with no case here become type 0 and are still added,
                        // whereas the coaxial branch drops unknown kinds.
                        switch (codeIDInfo.emSenseMethod) {
                            case 0:
                                pType = 3;
                                break;
                            case 6:
                                pType = 6;
                                break;
                            case 9:
                                pType = 4;
                                break;
                            case 7:
                                pType = 5;
                                break;
                            case 3:
                                pType = 2;
                                break;
                            case 1:
                                pType = 1;
                                break;
                            default:
                                pType = 0;
                                break;
                        }

                        // The online argument 1 is provisional; the loop after the state query
                        // replaces it.
                        parts.add(new GatewayPartInfo(
                                new String(codeIDInfo.szSerialNumber).trim(),
                                new String(pstOutInfo.pstuCodeIDInfo[i].szCustomName).trim(),
                                pType, 1));
                    }
                }
                pstOutInfo.nStartIndex += pstOutInfo.nQueryNum;
            } while (pstOutInfo.nStartIndex < 20);

            // Keyed by trimmed serial number, as the parts were built from trimmed serials. A
            // state of 2 maps to 0 and any other state maps to 1.
            Map<String, Integer> onlineStateMap = new HashMap<>();

            NET_GET_WIRELESS_DEVICE_STATE stateInfo = new NET_GET_WIRELESS_DEVICE_STATE(20);
            stateInfo.nStartIndex = 0;
            do {
                if (INetSDK.QueryDevState(loginHandle.handle, 5497, stateInfo, 10 * 1000)) {
                    for (int i = 0; i < stateInfo.nRetQueryNum; i++) {
                        // A serial seen on more than one page keeps the state from the last one.
                        onlineStateMap.put(
                                new String(stateInfo.pstuDeviceInfo[i].szSerialNumber).trim(),
                                stateInfo.pstuDeviceInfo[i].emOnlineState != 2 ? 1 : 0);
                    }
                }
                stateInfo.nStartIndex += stateInfo.nQueryNum;
            } while (stateInfo.nStartIndex < 20);

            // Runs after both paging loops, so a part's state may come from any page of the state
            // list.
            for (GatewayPartInfo partInfo : parts) {
                partInfo.setOnline(onlineStateMap.get(partInfo.getSn()));
            }
        } else if (type == 0) {
            NET_IN_GET_COAXIAL_SENSOR_INFO sensorInfoIn = new NET_IN_GET_COAXIAL_SENSOR_INFO();
            sensorInfoIn.nChannel = channel;

            NET_OUT_GET_COAXIAL_SENSOR_INFO sensorInfoOut = new NET_OUT_GET_COAXIAL_SENSOR_INFO();

            // A failed call leaves parts empty, and as in the wireless branch the failure shows
            // only as missing parts.
            if (INetSDK.GetCoaxialSensorInfo(loginHandle.handle, sensorInfoIn, sensorInfoOut, 5 * 1000)) {
                for (int j = 0; j < sensorInfoOut.nRetCount; j++) {
                    NET_COAXIAL_SENSOR_INFO sensorInfo = sensorInfoOut.stSensorInfo[j];
                    int pType;
                    // Unlisted sensor types map to -1, which the check below uses to skip that
                    // sensor entirely.
                    switch (sensorInfo.stSensorID.emSensorType){
                        case 3:
                            pType = 1;
                            break;
                        case 6:
                            pType = 2;
                            break;
                        case 0:
                            pType = 3;
                            break;
                        case 4:
                            pType = 6;
                            break;
                        case 5:
                            pType = 0;
                            break;
                        case 7:
                            pType = 4;
                            break;
                        case 8:
                            pType = 5;
                            break;
                        default:
                            pType = -1;
                            break;
                    }
                    if (pType==-1){
                        continue;
                    }
                    GatewayPartInfo info = new GatewayPartInfo(
                            new String(sensorInfo.szSN).trim(),
                            new String(sensorInfoOut.stSensorInfo[j].szAlarmName).trim(),
                            pType,sensorInfoOut.stSensorInfo[j].bIsOnLine == true ? 0 : 1);
                    parts.add(info);
                }
            }
        }
        // Always 0: SDK failures in either branch are not reported and show only as fewer parts or
        // none.
        return 0;
    }

    @Override
    protected void onPostExecute(Integer result) {
        if (listener != null) {
            listener.onPartsLoaded(result, parts);
        }
    }

    public interface PartLoadCallback {
        void onPartsLoaded(int result, List<GatewayPartInfo> parts);
    }
}

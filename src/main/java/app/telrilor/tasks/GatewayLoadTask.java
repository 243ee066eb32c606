/*
 * Builds the gateway list for one device and stores it. doTask can ask the SDK for each channel's
 * wireless capabilities and add a gateway for each channel that supports one, and it can also add
 * a single USB gateway. The list then replaces whatever AlarmPartManager held for the device's IP,
 * and onPostExecute hands the same list to the callback.
 */
package app.telrilor.tasks;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_IN_GET_REMOTELOWRATEWPAN_CAPS;
import com.company.NetSDK.NET_OUT_GET_REMOTELOWRATEWPAN_CAPS;
import com.mm.android.mobilecommon.entity.telrilor.GatewayInfo;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.mm.base.BaseTask;
import com.mm.android.mobilecommon.mm.db.AlarmPart;

import alarm.AlarmPartManager;

import java.util.LinkedList;
import java.util.List;

public class GatewayLoadTask extends BaseTask {

    private String channelNamePrefix;
    private String usbNamePrefix;

    private boolean includeUsb;
    private boolean queryWirelessCaps;

    private LoadCallback listener;

    /**
     * Shared between doTask, which fills it, and onPostExecute, which passes it on.
     */
    private List<GatewayInfo> gateways = new LinkedList<>();

    public GatewayLoadTask(Device device, String usbNamePrefix, String channelNamePrefix,
            boolean includeUsb, boolean queryWirelessCaps, LoadCallback listener) {
        mLoginDevice = device;
        this.includeUsb = includeUsb;
        this.queryWirelessCaps = queryWirelessCaps;
        this.listener = listener;
        this.usbNamePrefix = usbNamePrefix;
        this.channelNamePrefix = channelNamePrefix;
    }

    @Override
    protected Integer doTask(LoginHandle loginHandle, String... strings) {
        if (queryWirelessCaps) {
            NET_IN_GET_REMOTELOWRATEWPAN_CAPS pstInParam = new NET_IN_GET_REMOTELOWRATEWPAN_CAPS();
            pstInParam.nChannelCount = mLoginDevice.getChannelCount();
            // Asks about channels 0 to count-1; stChannels must have room for getChannelCount
            // entries or this loop throws ArrayIndexOutOfBoundsException.
            for (int i = 0; i < mLoginDevice.getChannelCount(); i++) {
                pstInParam.stChannels[i] = i;
            }

            NET_OUT_GET_REMOTELOWRATEWPAN_CAPS pstOutParam = new NET_OUT_GET_REMOTELOWRATEWPAN_CAPS();

            // If the query fails, no channel gateways are added and nothing records the failure;
            // doTask still returns 0.
            if (INetSDK.GetRemoteLowRateWPANCaps(loginHandle.handle, pstInParam, pstOutParam,
                    5000)) {
                for (int i = 0; i < pstOutParam.nRetChannelCount; i++) {
                    if (pstOutParam.stCaps[i].bSupportWirelessGateway) {
                        // The id is the zero-based channel index and the name is one-based, padded
                        // to two digits: with prefix "Ch", channel 2 gives id "2" and name "Ch03".
                        gateways.add(new GatewayInfo("" + i,
                                String.format(channelNamePrefix + "%02d", i + 1), 0,
                                AlarmPart.CAMERACAP,
                                mLoginDevice.getIp()));
                    }
                }
            }

        }

        if (includeUsb) {
            gateways.add(new GatewayInfo("0", usbNamePrefix + "01", 1, AlarmPart.USBCAP,
                    mLoginDevice.getIp()));
        }

        // Clearing first leaves the store holding exactly this load's gateways; with both flags
        // false the IP is left with none.
        AlarmPartManager.getInstance().clearGateways(mLoginDevice.getIp());
        for (int i = 0; i < gateways.size(); i++) {
            AlarmPartManager.getInstance().saveGateway(gateways.get(i));
        }
        return 0;
    }

    @Override
    protected void onPostExecute(Integer result) {
        if (listener != null) {
            listener.onLoaded(result, gateways);
        }
    }

    public interface LoadCallback {
        void onLoaded(int result, List<GatewayInfo> infoList);
    }
}

package app.device;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_IN_FIND_GROUP_INFO;
import com.company.NetSDK.NET_IN_GET_MOBILE_PUSHER_CAPS;
import com.company.NetSDK.NET_OUT_FIND_GROUP_INFO;
import com.company.NetSDK.NET_OUT_GET_MOBILE_PUSHER_CAPS;
import com.mm.android.mobilecommon.mm.commonconfig.CommonConfigServer;
import com.mm.android.mobilecommon.mm.params.IN_GetNewDevConfig;
import com.mm.android.mobilecommon.mm.params.IN_PushAlarm;
import com.mm.android.mobilecommon.mm.params.IN_PushAlarmStop;
import com.mm.android.mobilecommon.mm.params.IN_SetNewDevConfig;
import com.mm.android.mobilecommon.mm.params.OUT_GetNewDevConfig;
import com.mm.android.mobilecommon.mm.params.OUT_SetNewDevConfig;

import java.util.Arrays;

/**
 * A logged-in device's push to this phone, through the device SDK: what the device's pusher can
 * do, and the push subscription and push switch written to the device as configs
 * ({@link CommonConfigServer}). One instance per process.
 */
public class DeviceConfigManager {
    /** The config a push subscription (IN_PushAlarm) is written to the device under. */
    static final String PUSH_SUBSCRIPTION = "PushSubscription";
    /** The config of the device's push switch. */
    static final String PUSH_ENABLE = "PushEnable";
    private static final int WAIT_TIME = 5000;
    private static final DeviceConfigManager INSTANCE = new DeviceConfigManager();

    /** The device's push switch, as written to it. */
    static class PushEnable {
        public boolean bEnable;
    }

    /** A door station's own numbers (config "VTOInfo"): its short number. */
    static class VtoInfo {
        public String ShortNumber = "";
    }

    /** What a channel's video analysis can detect (query "devVideoAnalyse.getCaps"). */
    static class AnalyseCaps {
        public String[] SupportedRules = new String[0];
    }

    public static DeviceConfigManager getInstance() {
        return INSTANCE;
    }

    public static DeviceConfigManager instance() {
        return INSTANCE;
    }

    /** The device's pusher capabilities as the device SDK gives them; all off when it can't be asked. */
    public NET_OUT_GET_MOBILE_PUSHER_CAPS getMobilePusherCaps(long loginHandle) {
        NET_OUT_GET_MOBILE_PUSHER_CAPS caps = new NET_OUT_GET_MOBILE_PUSHER_CAPS();
        INetSDK.GetMobilePusherCaps(loginHandle, new NET_IN_GET_MOBILE_PUSHER_CAPS(), caps, WAIT_TIME);
        return caps;
    }

    /**
     * The device's pusher capabilities: [0] a push switch, [1] adding a subscription, [2] deleting
     * one, [3] the prioritised push server. All false when the device can't be asked.
     */
    public boolean[] getPushCaps(long loginHandle) {
        NET_OUT_GET_MOBILE_PUSHER_CAPS caps = new NET_OUT_GET_MOBILE_PUSHER_CAPS();
        if (!INetSDK.GetMobilePusherCaps(loginHandle, new NET_IN_GET_MOBILE_PUSHER_CAPS(), caps, WAIT_TIME)) {
            return new boolean[4];
        }
        return new boolean[]{caps.bEnablePush, caps.bAddNotification, caps.bDelNotification, caps.bSupportPriority};
    }

    /** The device's pusher capabilities as it reports them (an empty structure when it can't be asked). */
    public NET_OUT_GET_MOBILE_PUSHER_CAPS getDeviceConfig(long loginHandle) {
        NET_OUT_GET_MOBILE_PUSHER_CAPS caps = new NET_OUT_GET_MOBILE_PUSHER_CAPS();
        INetSDK.GetMobilePusherCaps(loginHandle, new NET_IN_GET_MOBILE_PUSHER_CAPS(), caps, WAIT_TIME);
        return caps;
    }

    /** Turns the device's push on or off. */
    public boolean enablePush(long loginHandle, boolean enable) {
        PushEnable config = new PushEnable();
        config.bEnable = enable;
        return setConfig(loginHandle, PUSH_ENABLE, config) == 0;
    }

    /** Subscribes this phone to the device's pushes of inParam's push list. */
    public boolean addNotification(long loginHandle, IN_PushAlarm inParam) {
        return setConfig(loginHandle, PUSH_SUBSCRIPTION, inParam) == 0;
    }

    /** Drops this phone's subscription: the device keeps the register id with nothing to push. */
    public boolean delNotification(long loginHandle, IN_PushAlarm inParam) {
        IN_PushAlarm empty = new IN_PushAlarm();
        empty.nProtocolVersion = inParam.nProtocolVersion;
        empty.strRegisterId = inParam.strRegisterId;
        empty.strAppID = inParam.strAppID;
        empty.strConfigName = inParam.strConfigName;
        empty.strDevID = inParam.strDevID;
        return setConfig(loginHandle, PUSH_SUBSCRIPTION, empty) == 0;
    }

    /** Writes the subscription as the device's push config; 0 on success, else the SDK error. */
    public int setPushAlarmConfig(long loginHandle, IN_PushAlarm inParam) {
        return setConfig(loginHandle, PUSH_SUBSCRIPTION, inParam);
    }

    /** Stops the device's pushes to the phone registered under inParam's id: its subscription keeps nothing to push. */
    public boolean stopAlarmPush(long loginHandle, IN_PushAlarmStop inParam) {
        IN_PushAlarm empty = new IN_PushAlarm();
        empty.strRegisterId = inParam.strRegisterID;
        return setConfig(loginHandle, PUSH_SUBSCRIPTION, empty) == 0;
    }

    /** The door station's short number; empty when it has none or can't be asked. */
    public String getVtoShortNumber(long loginHandle) {
        VtoInfo info = new VtoInfo();
        IN_GetNewDevConfig in = new IN_GetNewDevConfig();
        in.nStrCommand = "VTOInfo";
        in.nChannelID = -1;
        OUT_GetNewDevConfig out = new OUT_GetNewDevConfig();
        out.outData = info;
        return CommonConfigServer.instance().getNewDevConfig(loginHandle, in, out) && info.ShortNumber != null ? info.ShortNumber : "";
    }

    /** Whether any of the device's first channelCount channels can detect the rule (e.g. "FaceComparision"). */
    public boolean isChannelAbilitySupported(long loginHandle, int channelCount, String rule) {
        for (int channel = 0; channel < channelCount; channel++) {
            AnalyseCaps caps = new AnalyseCaps();
            IN_GetNewDevConfig in = new IN_GetNewDevConfig();
            in.nStrCommand = "devVideoAnalyse.getCaps";
            in.nChannelID = channel;
            OUT_GetNewDevConfig out = new OUT_GetNewDevConfig();
            out.outData = caps;
            if (CommonConfigServer.instance().queryNewSystemInfo(loginHandle, in, out)
                    && caps.SupportedRules != null && Arrays.asList(caps.SupportedRules).contains(rule)) {
                return true;
            }
        }
        return false;
    }

    /** Fills groups with the device's face groups; false when it can't be asked. */
    public boolean findFaceGroupInfo(long loginHandle, NET_OUT_FIND_GROUP_INFO groups) {
        return INetSDK.FindGroupInfo(loginHandle, new NET_IN_FIND_GROUP_INFO(), groups, WAIT_TIME);
    }

    private int setConfig(long loginHandle, String command, Object config) {
        IN_SetNewDevConfig in = new IN_SetNewDevConfig();
        in.nCommand = command;
        in.nChannelID = -1;
        in.nCommandObject = config;
        OUT_SetNewDevConfig out = new OUT_SetNewDevConfig();
        if (!CommonConfigServer.instance().setNewDevConfig(loginHandle, in, out)) {
            return out.nErrorCode != 0 ? out.nErrorCode : -1;
        }
        return 0;
    }
}

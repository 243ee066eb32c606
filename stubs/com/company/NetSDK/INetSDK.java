// Stand-in for the device SDK's INetSDK entry point (vendor JNI library, not available): the static
// calls the app makes. It plays the devices listed in stubs-devices.properties: a login checks the
// account given against that list, a search finds those devices, a config set on a device is what
// the next get returns, record queries answer from the recordings listed there, and whatever a
// device would stream (video, downloads, talk) is empty.
package com.company.NetSDK;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The SDK's calls. A failed call returns false, 0 or -1 and leaves its code for GetLastError. */
public class INetSDK {
    /** Open searches and downloads, by handle (a device search is stopped by clearing its flag). */
    private static final Map<Long, Boolean> RUNNING = new ConcurrentHashMap<>();
    /** Open finds (files, records, SCADA points), by find handle. */
    private static final Map<Long, Boolean> FINDS = new ConcurrentHashMap<>();
    /** The record type of a find over an access control device's door-open records, and the records each such find has left. */
    private static final int DOOR_OPEN_RECORDS = 4;
    /** The device does not support the call (0x8000004F). */
    private static final int ERROR_UNSUPPORTED = 0x8000004F;
    /** A high-security login to a device that does not take it (the code the app's add reads as "safe mode not supported"). */
    private static final int ERROR_SAFE_LOGIN_UNSUPPORTED = 199;
    private static final Map<Long, List<NET_RECORDSET_ACCESS_CTL_CARDREC>> DOOR_OPEN_FINDS = new ConcurrentHashMap<>();
    /** The file type of a find over a door station's leave-word messages, and the messages each such find has left. */
    private static final int LEAVE_WORD_FILES = 4;
    private static final Map<Long, List<SdkDevices.Record>> LEAVE_WORD_FINDS = new ConcurrentHashMap<>();
    /** The solar readings each SCADA find found. */
    private static final Map<Long, List<ScadaPointInfo>> SCADA_FINDS = new ConcurrentHashMap<>();
    private static volatile CB_fMessageCallBack messageCallBack;

    private INetSDK() {
    }

    public static int GetLastError() {
        return SdkState.lastError();
    }

    public static void Cleanup() {
        SdkState.LOGINS.clear();
        RUNNING.clear();
        FINDS.clear();
        DOOR_OPEN_FINDS.clear();
        LEAVE_WORD_FINDS.clear();
        SCADA_FINDS.clear();
        messageCallBack = null;
    }

    public static boolean LogOpen(LOG_SET_PRINT_INFO info) {
        return SdkState.ok();
    }

    public static boolean LogClose() {
        return SdkState.ok();
    }

    public static void SetNetworkParam(NET_PARAM param) {
        SdkState.ok();
    }

    public static boolean SetOptimizeMode(int mode, Object param) {
        return SdkState.ok();
    }

    /** The callback that gets the devices' alarm messages; the stand-in devices raise none. */
    public static void SetDVRMessCallBack(CB_fMessageCallBack callBack) {
        messageCallBack = callBack;
    }

    // ---- login ----

    /**
     * Logs in to the device at {@code ip}:{@code port}. Returns the login handle, with its alarm input
     * and output counts in {@code deviceInfo}, or 0 with the code in {@code error} and GetLastError: no
     * device there, unknown user, or wrong password.
     */
    public static long LoginEx2(String ip, int port, String user, String password, int specCap, Object capParam,
                                NET_DEVICEINFO_Ex deviceInfo, Integer error) {
        SdkDevices.Device d = SdkDevices.byAddress(ip, port);
        int code = 0;
        if (d == null) {
            code = SdkState.ERROR_CONNECT;
        } else if (!d.hasAccount() || !d.user.equals(user)) {
            code = SdkState.ERROR_USER;
        } else if (!d.password.equals(password)) {
            code = SdkState.ERROR_PASSWORD;
        }
        SdkState.setInteger(error, code);
        if (code != 0) {
            SdkState.fail(code);
            return 0;
        }
        if (deviceInfo != null) {
            deviceInfo.nAlarmInNumber = d.alarmIns;
            deviceInfo.nAlarmOutNumber = d.alarmOuts;
        }
        long handle = SdkState.HANDLES.incrementAndGet();
        SdkState.LOGINS.put(handle, d);
        SdkState.ok();
        return handle;
    }

    /**
     * The device's high-security (safe) login: as LoginEx2, but a device that does not take it
     * ("safeLogin" false in the settings file) refuses it with ERROR_SAFE_LOGIN_UNSUPPORTED.
     */
    public static long LoginHighSecurity(String ip, int port, String user, String password,
                                         NET_DEVICEINFO_Ex deviceInfo, Integer error) {
        SdkDevices.Device d = SdkDevices.byAddress(ip, port);
        if (d != null && !d.safeLogin) {
            SdkState.setInteger(error, ERROR_SAFE_LOGIN_UNSUPPORTED);
            SdkState.fail(ERROR_SAFE_LOGIN_UNSUPPORTED);
            return 0;
        }
        return LoginEx2(ip, port, user, password, 0, null, deviceInfo, error);
    }

    public static boolean Logout(long handle) {
        if (SdkState.LOGINS.remove(handle) == null) {
            return SdkState.fail(SdkState.ERROR_INVALID);
        }
        return SdkState.ok();
    }

    /**
     * Changes the password of the device account {@code user} from {@code oldPassword} to
     * {@code newPassword}; refuses an unknown user or a wrong old password with the login's codes.
     */
    public static synchronized boolean ModifyPassword(long handle, String user, String oldPassword, String newPassword,
                                                      int waitTime) {
        SdkDevices.Device d = SdkState.device(handle);
        if (d == null) {
            return false;
        }
        if (!d.hasAccount() || !d.user.equals(user)) {
            return SdkState.fail(SdkState.ERROR_USER);
        }
        if (!d.password.equals(oldPassword)) {
            return SdkState.fail(SdkState.ERROR_PASSWORD);
        }
        if (newPassword == null || newPassword.isEmpty()) {
            return SdkState.fail(SdkState.ERROR_INVALID);
        }
        d.password = newPassword;
        return SdkState.ok();
    }

    // ---- device search and first-time setup ----

    /** Reports every listed device to {@code callBack} from a search thread, until stopped. */
    public static long StartSearchDevices(CB_fSearchDevicesCB callBack) {
        return search(SdkDevices.all(), callBack);
    }

    /** Like StartSearchDevices, for the devices at the addresses in {@code info} only. */
    public static boolean SearchDevicesByIPs(DEVICE_IP_SEARCH_INFO info, CB_fSearchDevicesCB callBack, int waitTime) {
        List<SdkDevices.Device> found = new ArrayList<>();
        String wanted = SdkState.text(info.szIP);
        for (SdkDevices.Device d : SdkDevices.all()) {
            if (d.address.equals(wanted)) {
                found.add(d);
            }
        }
        search(found, callBack);
        return SdkState.ok();
    }

    public static boolean StopSearchDevices(long searchHandle) {
        if (RUNNING.remove(searchHandle) == null) {
            return SdkState.fail(SdkState.ERROR_INVALID);
        }
        return SdkState.ok();
    }

    private static long search(final List<SdkDevices.Device> devices, final CB_fSearchDevicesCB callBack) {
        final long handle = SdkState.HANDLES.incrementAndGet();
        RUNNING.put(handle, Boolean.TRUE);
        Thread t = new Thread(() -> {
            for (SdkDevices.Device d : devices) {
                if (!RUNNING.containsKey(handle)) {
                    return;
                }
                DEVICE_NET_INFO_EX info = new DEVICE_NET_INFO_EX();
                SdkState.put(d.address, info.szIP);
                SdkState.put(d.serial, info.szSerialNo);
                SdkState.put(d.type, info.szDeviceType);
                SdkState.put(d.type, info.szDetailType);
                SdkState.put(d.mac, info.szMac);
                info.byInitStatus = (byte) (d.hasAccount() ? 0 : 1);
                callBack.invoke(info);
            }
        }, "sdk-search");
        t.setDaemon(true);
        t.start();
        SdkState.ok();
        return handle;
    }

    /** Gives the device with the MAC address in {@code in} its first account; only a device without one takes it. */
    public static boolean InitDevAccount(NET_IN_INIT_DEVICE_ACCOUNT in, NET_OUT_INIT_DEVICE_ACCOUNT out, int waitTime,
                                         String localIp) {
        String mac = SdkState.text(in.szMac);
        for (SdkDevices.Device d : SdkDevices.all()) {
            if (d.mac.equalsIgnoreCase(mac)) {
                return initAccount(d, in);
            }
        }
        return SdkState.fail(SdkState.ERROR_CONNECT);
    }

    /** Like InitDevAccount, for the device at {@code deviceIp}. */
    public static boolean InitDevAccountByIP(NET_IN_INIT_DEVICE_ACCOUNT in, NET_OUT_INIT_DEVICE_ACCOUNT out, int waitTime,
                                             String localIp, String deviceIp) {
        for (SdkDevices.Device d : SdkDevices.all()) {
            if (d.address.equals(deviceIp)) {
                return initAccount(d, in);
            }
        }
        return SdkState.fail(SdkState.ERROR_CONNECT);
    }

    /**
     * The rule an uninitialised device (found by its MAC address in {@code in}) sets for its first
     * password: 8 to 32 characters of at least two kinds among lower case, upper case, digits and
     * the device's special characters.
     */
    public static boolean GetPwdSpecification(NET_IN_PWD_SPECI in, NET_OUT_PWD_SPECI out, int waitTime, String localIp) {
        String mac = SdkState.text(in.szMac);
        for (SdkDevices.Device d : SdkDevices.all()) {
            if (d.mac.equalsIgnoreCase(mac)) {
                out.nMinPwdLen = 8;
                out.nMaxPwdLen = 32;
                out.nCombine = 2;
                SdkState.put("Lower,Upper,Number,Char", out.szType);
                SdkState.put("!#$%()*+,-./:;<=>?@[]^_{|}~", out.szCharList);
                return SdkState.ok();
            }
        }
        return SdkState.fail(SdkState.ERROR_CONNECT);
    }

    private static synchronized boolean initAccount(SdkDevices.Device d, NET_IN_INIT_DEVICE_ACCOUNT in) {
        String password = SdkState.text(in.szPwd);
        if (d.hasAccount() || password.isEmpty()) {
            return SdkState.fail(SdkState.ERROR_INVALID);
        }
        d.user = SdkState.text(in.szUserName);
        d.password = password;
        return SdkState.ok();
    }

    // ---- configs ----

    /** Packs {@code config} into {@code buffer} as the text that SetNewDevConfig takes. */
    public static boolean PacketData(String command, Object config, char[] buffer, int size) {
        if (config == null || buffer == null) {
            return SdkState.fail(SdkState.ERROR_INVALID);
        }
        if (!SdkState.put(SdkState.toJson(config), buffer, size)) {
            return SdkState.fail(SdkState.ERROR_INVALID);
        }
        return SdkState.ok();
    }

    /** Reads the text in {@code buffer} (from GetNewDevConfig or QueryNewSystemInfo) into {@code config}. */
    public static boolean ParseData(String command, char[] buffer, Object config, Object reserved) {
        if (config == null || buffer == null) {
            return SdkState.fail(SdkState.ERROR_INVALID);
        }
        try {
            SdkState.copyInto(SdkState.text(buffer), config);
        } catch (RuntimeException e) {
            return SdkState.fail(SdkState.ERROR_INVALID);
        }
        return SdkState.ok();
    }

    /** Stores the packed config {@code command} of one channel (-1: the device) on the device. */
    public static boolean SetNewDevConfig(long handle, String command, int channel, char[] buffer, long size,
                                          Integer error, Integer restart, int waitTime) {
        SdkDevices.Device d = SdkState.device(handle);
        if (d == null || !channelOk(d, channel)) {
            SdkState.setInteger(error, SdkState.ERROR_INVALID);
            return d == null ? false : SdkState.fail(SdkState.ERROR_INVALID);
        }
        SdkState.CONFIGS.put(SdkState.key(d, command, channel), SdkState.text(buffer));
        SdkState.setInteger(error, 0);
        SdkState.setInteger(restart, 0);
        return SdkState.ok();
    }

    /**
     * Gives the packed config {@code command} of one channel: the one last set, else the device's own
     * (its channel name for "ChannelTitle", what it can do for the caps of its event manager, its
     * wireless gateway and its product definition, whether a channel's white light is on for its PIR alarm
     * settings, an empty config otherwise).
     */
    public static boolean GetNewDevConfig(long handle, String command, int channel, char[] buffer, int size,
                                          Integer error, int waitTime) {
        SdkDevices.Device d = SdkState.device(handle);
        if (d == null) {
            return false;
        }
        if (!channelOk(d, channel)) {
            SdkState.setInteger(error, SdkState.ERROR_INVALID);
            return SdkState.fail(SdkState.ERROR_INVALID);
        }
        String text = SdkState.CONFIGS.get(SdkState.key(d, command, channel));
        if (text == null && "ChannelTitle".equals(command) && channel >= 0) {
            AV_CFG_ChannelName name = new AV_CFG_ChannelName();
            SdkState.put(d.channels.get(channel), name.szName);
            text = SdkState.toJson(name);
        } else if (text == null && "eventManager.getCaps".equals(command) && d.disableLinkage) {
            CFG_CAP_EVENTMANAGER_INFO caps = new CFG_CAP_EVENTMANAGER_INFO();
            caps.nSupportDisableLinkage = 1;
            caps.nSupportDisableLinkageTimeSection = 1;
            text = SdkState.toJson(caps);
        } else if (text == null && "LowRateWPAN.getCaps".equals(command)) {
            CFG_CAP_LOWRATEWPAN caps = new CFG_CAP_LOWRATEWPAN();
            caps.n433GatewayCount = d.wirelessParts.isEmpty() ? 0 : 1;
            text = SdkState.toJson(caps);
        } else if (text == null && "magicBox.getProductDefinition".equals(command)) {
            CFG_PRODUCT_DEFINITION_INFO definition = new CFG_PRODUCT_DEFINITION_INFO();
            definition.nCoaxialAlarmCount = d.gatewayChannels.size();
            text = SdkState.toJson(definition);
        } else if (text == null && "PirAlarmParam".equals(command)) {
            NET_OUT_GET_PIR_ALARM_PARAM pir = new NET_OUT_GET_PIR_ALARM_PARAM();
            pir.emLightSwitch = d.outputsOn.contains("light/" + channel) ? NET_COAXIAL_CONTROL_IO_INFO.SWITCH_ON : NET_COAXIAL_CONTROL_IO_INFO.SWITCH_OFF;
            text = SdkState.toJson(pir);
        }
        if (!SdkState.put(text == null ? "{}" : text, buffer, size)) {
            SdkState.setInteger(error, SdkState.ERROR_INVALID);
            return SdkState.fail(SdkState.ERROR_INVALID);
        }
        SdkState.setInteger(error, 0);
        return SdkState.ok();
    }

    /** Answers a named query; the stand-in devices know only their configs, so an unset one is empty. */
    public static boolean QueryNewSystemInfo(long handle, String command, int channel, char[] buffer, Integer error,
                                             int waitTime) {
        return GetNewDevConfig(handle, command, channel, buffer, buffer == null ? 0 : buffer.length, error, waitTime);
    }

    /** Stores config number {@code type} of one channel on the device. */
    public static boolean SetConfig(long handle, int type, int channel, Object config, int waitTime, Integer restart,
                                    Object reserved) {
        return store(handle, "cfg" + type, channel, config);
    }

    /** Fills {@code config} with config number {@code type} as last set (as it came, if never set). */
    public static boolean GetConfig(long handle, int type, int channel, Object config, int waitTime, Object reserved) {
        return load(handle, "cfg" + type, channel, config);
    }

    /**
     * Keeps config {@code command} as given. The Wi-Fi config (21) is taken only for a network the
     * device sees, with the key the settings file gives that network (if it gives one): the device
     * then holds that network and key, which the next get returns.
     */
    public static boolean SetDevConfig(long handle, int command, int channel, Object[] config, int waitTime) {
        if (config == null || config.length == 0) {
            return SdkState.fail(SdkState.ERROR_INVALID);
        }
        if (config[0] instanceof SDKDEV_WLAN_INFO && SdkState.device(handle) != null) {
            SDKDEV_WLAN_INFO wifi = (SDKDEV_WLAN_INFO) config[0];
            SdkDevices.Wlan network = null;
            for (SdkDevices.Wlan w : SdkState.device(handle).wlans) {
                if (w.ssid.equals(SdkState.text(wifi.szSSID))) {
                    network = w;
                }
            }
            if (network == null || !network.key.isEmpty() && !network.key.equals(SdkState.text(wifi.szWPAKeys))) {
                return SdkState.fail(SdkState.ERROR_PASSWORD);
            }
        }
        return store(handle, "dev" + command, channel, config[0]);
    }

    public static boolean GetDevConfig(long handle, int command, int channel, Object[] config, Object returned,
                                       int waitTime) {
        if (config == null || config.length == 0) {
            return SdkState.fail(SdkState.ERROR_INVALID);
        }
        return load(handle, "dev" + command, channel, config[0]);
    }

    private static boolean store(long handle, String name, int channel, Object config) {
        SdkDevices.Device d = SdkState.device(handle);
        if (d == null) {
            return false;
        }
        if (config == null || !channelOk(d, channel)) {
            return SdkState.fail(SdkState.ERROR_INVALID);
        }
        SdkState.CONFIGS.put(SdkState.key(d, name, channel), SdkState.toJson(config));
        return SdkState.ok();
    }

    private static boolean load(long handle, String name, int channel, Object config) {
        SdkDevices.Device d = SdkState.device(handle);
        if (d == null) {
            return false;
        }
        if (config == null || !channelOk(d, channel)) {
            return SdkState.fail(SdkState.ERROR_INVALID);
        }
        String text = SdkState.CONFIGS.get(SdkState.key(d, name, channel));
        if (text != null) {
            SdkState.copyInto(text, config);
        }
        return SdkState.ok();
    }

    private static boolean channelOk(SdkDevices.Device d, int channel) {
        return channel >= -1 && channel < Math.max(d.channels.size(), 1);
    }

    // ---- state and capability queries ----

    /**
     * Fills {@code out} with state number {@code type}: the version query gives the device type from the
     * settings file, the alarm state whether the device's alarm is on, the disk state its storage card
     * (if it has one), the code-id list (5485) and wireless states (5497) the parts paired with its
     * wireless gateway, a solar unit's points (5488) their readings; any other state is the structure
     * as it came (the device reports nothing more).
     */
    public static boolean QueryDevState(long handle, int type, Object out, int waitTime) {
        SdkDevices.Device d = SdkState.device(handle);
        if (d == null) {
            return false;
        }
        if (out instanceof SDKDEV_VERSION_INFO) {
            SdkState.put(d.type, ((SDKDEV_VERSION_INFO) out).szDevType);
        } else if (out instanceof NET_CLIENT_ALARM_STATE) {
            ((NET_CLIENT_ALARM_STATE) out).bAlarm = d.alarm;
        } else if (out instanceof SDK_HARDDISK_STATE) {
            SDK_HARDDISK_STATE disks = (SDK_HARDDISK_STATE) out;
            disks.dwDiskNum = d.diskVolume > 0 ? 1 : 0;
            disks.stDisks[0].dwVolume = d.diskVolume;
            disks.stDisks[0].dwFreeSpace = d.diskFree;
        } else if (out instanceof NET_GET_CODEID_LIST) {
            NET_GET_CODEID_LIST codes = (NET_GET_CODEID_LIST) out;
            codes.nRetCodeIDNum = 0;
            for (int i = codes.nStartIndex; i < d.wirelessParts.size() && codes.nRetCodeIDNum < codes.pstuCodeIDInfo.length; i++) {
                NET_CODEID_INFO code = codes.pstuCodeIDInfo[codes.nRetCodeIDNum++];
                SdkDevices.Part part = d.wirelessParts.get(i);
                code.bEnable = true;
                code.emSenseMethod = part.kind;
                copy(part.serial, code.szSerialNumber);
                copy(part.name, code.szCustomName);
            }
        } else if (out instanceof NET_GET_WIRELESS_DEVICE_STATE) {
            NET_GET_WIRELESS_DEVICE_STATE states = (NET_GET_WIRELESS_DEVICE_STATE) out;
            states.nRetQueryNum = 0;
            for (int i = states.nStartIndex; i < d.wirelessParts.size() && states.nRetQueryNum < states.pstuDeviceInfo.length; i++) {
                NET_WIRELESS_DEVICE_INFO state = states.pstuDeviceInfo[states.nRetQueryNum++];
                copy(d.wirelessParts.get(i).serial, state.szSerialNumber);
                // 2 online, 1 offline
                state.emOnlineState = d.wirelessParts.get(i).online ? 2 : 1;
            }
        } else if (out instanceof NET_SCADA_INFO_BY_ID) {
            NET_SCADA_INFO_BY_ID points = (NET_SCADA_INFO_BY_ID) out;
            SdkDevices.SolarUnit unit = solarUnit(d, SdkState.text(points.szSensorID));
            if (unit == null) {
                return SdkState.fail(SdkState.ERROR_INVALID);
            }
            points.nRetCount = 0;
            for (Map.Entry<String, Float> reading : unit.readings.entrySet()) {
                if (points.nRetCount < points.pstuInfo.length) {
                    ScadaPointInfo point = points.pstuInfo[points.nRetCount++];
                    copy(reading.getKey(), point.szID);
                    point.fMeasureVal = reading.getValue();
                    point.nMeasuredVal = Math.round(reading.getValue());
                    SdkDevices.toNetTime(System.currentTimeMillis(), point.stuTime);
                }
            }
        }
        return SdkState.ok();
    }

    public static boolean QuerySystemInfo(long handle, int type, Object out, int waitTime) {
        return answer(handle);
    }

    /**
     * Answers a device info query: a Wi-Fi scan lists the networks the settings file gives the device
     * (those named in the request, or all for "*"); other queries find nothing more to report.
     */
    public static boolean QueryDevInfo(long handle, int type, Object in, Object out, Object reserved, int waitTime) {
        SdkDevices.Device d = SdkState.device(handle);
        if (d == null) {
            return false;
        }
        if (in instanceof NET_IN_WLAN_ACCESSPOINT && out instanceof NET_OUT_WLAN_ACCESSPOINT) {
            String wanted = SdkState.text(((NET_IN_WLAN_ACCESSPOINT) in).szSSID);
            NET_OUT_WLAN_ACCESSPOINT result = (NET_OUT_WLAN_ACCESSPOINT) out;
            int n = 0;
            for (SdkDevices.Wlan w : d.wlans) {
                if (n < result.stuInfo.length && ("*".equals(wanted) || w.ssid.equals(wanted))) {
                    NET_WLAN_ACCESSPOINT_INFO info = result.stuInfo[n++];
                    SdkState.put(w.ssid, info.szSSID);
                    info.nAuthMode = w.authMode;
                    info.nEncrAlgr = w.encryption;
                }
            }
            result.nCount = n;
        }
        return SdkState.ok();
    }

    /**
     * Capabilities; for the encode caps (type 2) each stream of every stand-in device encodes H.264
     * and H.265 in the first ten resolutions at up to 25 fps, at 256 to 4096 kbit/s. The coaxial
     * control caps (type 30) of a channel listed as "coaxial" can switch its light and its speaker.
     */
    public static boolean GetDevCaps(long handle, int type, Object in, Object out, int waitTime) {
        SdkDevices.Device d = SdkState.device(handle);
        if (d != null && type == 30 && in instanceof NET_IN_GET_COAXIAL_CONTROL_IO_CAPS
                && out instanceof NET_OUT_GET_COAXIAL_CONTROL_IO_CAPS) {
            boolean coaxial = d.coaxial.contains(((NET_IN_GET_COAXIAL_CONTROL_IO_CAPS) in).nChannel);
            ((NET_OUT_GET_COAXIAL_CONTROL_IO_CAPS) out).bSupportControlLight = coaxial;
            ((NET_OUT_GET_COAXIAL_CONTROL_IO_CAPS) out).bSupportControlSpeaker = coaxial;
        }
        if (type == 2 && out instanceof NET_OUT_ENCODE_CFG_CAPS) {
            NET_OUT_ENCODE_CFG_CAPS caps = (NET_OUT_ENCODE_CFG_CAPS) out;
            for (EncodeFormatCaps format : new EncodeFormatCaps[]{caps.stuMainFormatCaps[0], caps.stuExtraFormatCaps[0]}) {
                format.dwEncodeModeMask = (1 << 7) | (1 << 8);
                format.nFPSMax = 25;
                format.nMinBitRateOptions = 256;
                format.nMaxBitRateOptions = 4096;
                java.util.Arrays.fill(format.nResolutionFPSMax, 0, 10, 25);
            }
        }
        return answer(handle);
    }

    public static boolean QueryProductionDefinition(long handle, SDK_PRODUCTION_DEFNITION out, int waitTime) {
        return answer(handle);
    }

    /**
     * A device that pushes to phones can switch it, add and delete a subscription and keep push results,
     * and offers push time sections where the settings file says so ("pushSchedule").
     */
    public static boolean GetMobilePusherCaps(long handle, NET_IN_GET_MOBILE_PUSHER_CAPS in,
                                              NET_OUT_GET_MOBILE_PUSHER_CAPS out, int waitTime) {
        SdkDevices.Device d = SdkState.device(handle);
        if (d != null && d.push) {
            out.bEnablePush = true;
            out.bAddNotification = true;
            out.bDelNotification = true;
            out.bVTOPushErrorCode = true;
            out.bPushEventSchedule = d.pushSchedule;
        }
        return answer(handle);
    }

    /** Whether the camera of each channel asked has a wireless gateway (the device's "gateways"). */
    public static boolean GetRemoteLowRateWPANCaps(long handle, NET_IN_GET_REMOTELOWRATEWPAN_CAPS in,
                                                   NET_OUT_GET_REMOTELOWRATEWPAN_CAPS out, int waitTime) {
        SdkDevices.Device d = SdkState.device(handle);
        if (d == null) {
            return false;
        }
        out.nRetChannelCount = Math.min(in.nChannelCount, out.stCaps.length);
        for (int i = 0; i < out.nRetChannelCount; i++) {
            out.stCaps[i].bSupportWirelessGateway = d.gatewayChannels.containsKey(in.stChannels[i]);
        }
        return SdkState.ok();
    }

    /** The sensors paired with the wireless gateway of a channel's camera. */
    public static boolean GetCoaxialSensorInfo(long handle, NET_IN_GET_COAXIAL_SENSOR_INFO in,
                                               NET_OUT_GET_COAXIAL_SENSOR_INFO out, int waitTime) {
        SdkDevices.Device d = SdkState.device(handle);
        if (d == null) {
            return false;
        }
        List<SdkDevices.Part> sensors = d.gatewayChannels.get(in.nChannel);
        if (sensors == null) {
            return SdkState.fail(ERROR_UNSUPPORTED);
        }
        out.nRetCount = Math.min(sensors.size(), out.stSensorInfo.length);
        for (int i = 0; i < out.nRetCount; i++) {
            NET_COAXIAL_SENSOR_INFO info = out.stSensorInfo[i];
            info.stSensorID.emSensorType = sensors.get(i).kind;
            info.bIsOnLine = sensors.get(i).online;
            copy(sensors.get(i).serial, info.szSN);
            copy(sensors.get(i).name, info.szAlarmName);
        }
        return SdkState.ok();
    }

    public static boolean GetLensInfo(long handle, NET_IN_GETLENSINFO in, NET_OUT_GETLENSINFO out, int waitTime) {
        return answer(handle);
    }

    /** Zooms the channel's lens by the steps given (focus is taken, and not kept); zoom stays at 1 or more. */
    public static boolean AdjustRelativeLensFocus(long handle, NET_IN_ADJUSTRELATIVELENSFOCUS in,
                                                  NET_OUT_ADJUSTRELATIVELENSFOCUS out, int waitTime) {
        SdkDevices.Device d = SdkState.device(handle);
        if (d == null) {
            return false;
        }
        if (!channelOk(d, in.nChannel)) {
            return SdkState.fail(SdkState.ERROR_INVALID);
        }
        int[] ptz = SdkDevices.ptz(d, in.nChannel);
        ptz[2] = Math.max(1, ptz[2] + in.stuCmdInfo.nZoom);
        return SdkState.ok();
    }

    /** The device's face groups: the stand-in devices hold none. */
    public static boolean FindGroupInfo(long handle, NET_IN_FIND_GROUP_INFO in, NET_OUT_FIND_GROUP_INFO out, int waitTime) {
        if (!answer(handle)) {
            return false;
        }
        out.nRetGroupNum = 0;
        return true;
    }

    /** The firmware check: state 2 and the offered version when the device has newer firmware, else state 1. */
    public static boolean CheckCloudUpgrader(long handle, NET_IN_CHECK_CLOUD_UPGRADER in,
                                             NET_OUT_CHECK_CLOUD_UPGRADER out, int waitTime) {
        SdkDevices.Device d = SdkState.device(handle);
        if (d == null) {
            return false;
        }
        String[] offered = d.firmware.split("/", 2);
        boolean newer = !offered[0].isEmpty() && !offered[0].equals(d.version);
        out.emState = newer ? 2 : 1;
        copy(d.version, out.szOldVersion);
        copy(newer ? offered[0] : "", out.szNewVersion);
        copy(newer && offered.length > 1 ? offered[1] : "", out.szAttention);
        return SdkState.ok();
    }

    /** Starts the upgrade to the offered firmware; refused when there is none newer. */
    public static boolean ExecuteCloudUpgrader(long handle, NET_IN_EXECUTE_CLOUD_UPGRADER in,
                                               NET_OUT_EXECUTE_CLOUD_UPGRADER out, int waitTime) {
        SdkDevices.Device d = SdkState.device(handle);
        if (d == null) {
            return false;
        }
        String offered = d.firmware.split("/", 2)[0];
        if (offered.isEmpty() || offered.equals(d.version)) {
            return SdkState.fail(SdkState.ERROR_INVALID);
        }
        d.upgradeStep = 0;
        return SdkState.ok();
    }

    /**
     * The upgrade's state: downloading at 50 % on the first query, then done (state 8, 100 %), the
     * device running the offered version, which later queries answer again; state 1 when none ran.
     */
    public static boolean GetCloudUpgraderState(long handle, NET_IN_GET_CLOUD_UPGRADER_STATE in,
                                                NET_OUT_GET_CLOUD_UPGRADER_STATE out, int waitTime) {
        SdkDevices.Device d = SdkState.device(handle);
        if (d == null) {
            return false;
        }
        if (d.upgradeStep < 0) {
            out.emState = 1;
            out.nProgress = 0;
        } else if (d.upgradeStep++ == 0) {
            out.emState = 3;
            out.nProgress = 50;
        } else {
            d.version = d.firmware.split("/", 2)[0];
            out.emState = 8;
            out.nProgress = 100;
        }
        return SdkState.ok();
    }

    private static void copy(String text, byte[] into) {
        byte[] bytes = text.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        Arrays.fill(into, (byte) 0);
        System.arraycopy(bytes, 0, into, 0, Math.min(bytes.length, into.length - 1));
    }

    /** The solar power units the device watches, as one group of devices of SCADA type 19. */
    public static boolean GetSCADADeviceStatus(long handle, NET_IN_GET_SCADA_STATUS in, NET_OUT_GET_SCADA_STATUS out,
                                               int waitTime) {
        SdkDevices.Device d = SdkState.device(handle);
        if (d == null) {
            return false;
        }
        out.nDevStatusNum = d.solarUnits.isEmpty() ? 0 : 1;
        ScadaStatusInfo group = out.stuStatusInfo[0];
        group.emDevType = 19;
        group.nDevInfoNum = Math.min(d.solarUnits.size(), group.stuDevInfo.length);
        for (int i = 0; i < group.nDevInfoNum; i++) {
            SdkDevices.SolarUnit unit = d.solarUnits.get(i);
            copy(unit.id, group.stuDevInfo[i].szDeviceID);
            copy(unit.name, group.stuDevInfo[i].szDeviceName);
            group.stuDevInfo[i].emDevStatus = unit.status;
        }
        return SdkState.ok();
    }

    private static SdkDevices.SolarUnit solarUnit(SdkDevices.Device d, String id) {
        for (SdkDevices.SolarUnit unit : d.solarUnits) {
            if (unit.id.equals(id)) {
                return unit;
            }
        }
        return null;
    }

    /**
     * The device's alarm inputs (type 1, their count), its alarm outputs (type 2) and whether each is on;
     * their trigger modes (type 3), which a device with outputs that take none does not support. Other kinds: none.
     */
    public static boolean QueryIOControlState(long handle, int type, Object[] states, Integer count, int waitTime) {
        SdkDevices.Device d = SdkState.device(handle);
        if (d == null) {
            return false;
        }
        if (type == 3 && d.alarmOuts > 0 && d.triggerModes.isEmpty()) {
            return SdkState.fail(ERROR_UNSUPPORTED);
        }
        int n = type == 1 ? d.alarmIns : type == 2 ? d.alarmOuts : type == 3 ? d.triggerModes.size() : 0;
        for (int i = 0; states != null && i < Math.min(n, states.length); i++) {
            if (type == 3) {
                ((TRIGGER_MODE_CONTROL) states[i]).index = i;
                ((TRIGGER_MODE_CONTROL) states[i]).mode = d.triggerModes.get(i);
            } else {
                ((ALARM_CONTROL) states[i]).index = i;
                ((ALARM_CONTROL) states[i]).state = (short) (type == 2 && d.outputsOn.contains("io/" + i) ? 1 : 0);
            }
        }
        SdkState.setInteger(count, n);
        return SdkState.ok();
    }

    /**
     * A wired alarm box's areas and zones (the zones listed for it in the settings file): arming
     * state per area (6 disarmed, 1 total, 2 p1, 3 p2, 4 p1 and p2), zones and their states per
     * area, bypass mode per zone (2 active unless set), outputs switched on. Other devices answer with nothing.
     */
    public static boolean GetAlarmRegionInfo(long handle, int type, Object in, Object out, int waitTime) {
        SdkDevices.Device d = SdkState.device(handle);
        if (d == null) {
            return false;
        }
        if (out instanceof NET_OUT_GET_ALARMMODE) {
            NET_OUT_GET_ALARMMODE modes = (NET_OUT_GET_ALARMMODE) out;
            for (int i = 0; i < modes.stuArmMode.length; i++) {
                modes.stuArmMode[i].emArmState = armState(d, i + 1);
            }
            modes.nArmModeRet = modes.stuArmMode.length;
        } else if (out instanceof NET_OUT_GET_AREAS_STATUS) {
            NET_OUT_GET_AREAS_STATUS status = (NET_OUT_GET_AREAS_STATUS) out;
            for (int i = 0; i < status.stuAreaStatus.length; i++) {
                NET_AREA_STATUS area = status.stuAreaStatus[i];
                area.nArea = i + 1;
                area.nZoneRet = 0;
                for (SdkDevices.Zone z : d.zones) {
                    if (z.area == i + 1 && area.nZoneRet < area.stuZoneStatus.length) {
                        area.stuZoneStatus[area.nZoneRet].nIndex = z.number;
                        area.stuZoneStatus[area.nZoneRet++].emStatus = z.status;
                    }
                }
            }
            status.nAreaRet = status.stuAreaStatus.length;
        } else if (out instanceof NET_OUT_GET_AREAZONES) {
            NET_IN_GET_AREAZONES wanted = (NET_IN_GET_AREAZONES) in;
            NET_OUT_GET_AREAZONES zones = (NET_OUT_GET_AREAZONES) out;
            int n = Math.min(wanted.nAreaNum, Math.min(wanted.arrArea.length, zones.stuAreaInfo.length));
            for (int i = 0; i < n; i++) {
                NET_AREA_INFO area = zones.stuAreaInfo[i];
                area.nZoneRet = 0;
                for (SdkDevices.Zone z : d.zones) {
                    if (z.area == wanted.arrArea[i] && area.nZoneRet < area.arrZones.length) {
                        area.arrZones[area.nZoneRet++] = z.number;
                    }
                }
            }
            zones.nAreaRet = n;
        } else if (out instanceof NET_OUT_GET_BYPASSMODE) {
            NET_IN_GET_BYPASSMODE wanted = (NET_IN_GET_BYPASSMODE) in;
            NET_OUT_GET_BYPASSMODE modes = (NET_OUT_GET_BYPASSMODE) out;
            int n = Math.min(wanted.nZoneNum, Math.min(wanted.arrZones.length, modes.arrModes.length));
            for (int i = 0; i < n; i++) {
                Integer mode = d.bypassModes.get(wanted.arrZones[i]);
                modes.arrModes[i] = mode == null ? 2 : mode;
            }
            modes.nZoneRet = n;
        } else if (out instanceof NET_OUT_GET_OUTPUT_STATE) {
            NET_OUT_GET_OUTPUT_STATE outputs = (NET_OUT_GET_OUTPUT_STATE) out;
            for (int i = 0; i < outputs.arrStates.length; i++) {
                outputs.arrStates[i] = d.outputsOn.contains(((NET_IN_GET_OUTPUT_STATE) in).emType + "/" + i);
            }
            outputs.nStateRet = outputs.arrStates.length;
        }
        return SdkState.ok();
    }

    /**
     * Arms or disarms areas of a wired alarm box (1 total, 2 p1, 3 p2, 4 disarm; p1 on p2 or p2 on
     * p1 makes state 4, disarming state 6), bypasses its zones (the mode given) or switches an output.
     */
    public static boolean SetAlarmRegionInfo(long handle, int type, Object in, Object out, int waitTime) {
        SdkDevices.Device d = SdkState.device(handle);
        if (d == null) {
            return false;
        }
        if (in instanceof NET_IN_SET_ALARMMODE) {
            NET_IN_SET_ALARMMODE arm = (NET_IN_SET_ALARMMODE) in;
            for (int i = 0; i < Math.min(arm.nAreaNum, arm.arrAreas.length); i++) {
                int area = arm.arrAreas[i];
                int now = armState(d, area);
                int next = arm.emArmType == 4 ? 6 : arm.emArmType == 2 && now == 3 || arm.emArmType == 3 && now == 2 ? 4 : arm.emArmType;
                d.armStates.put(area, next);
            }
        } else if (in instanceof NET_IN_SET_BYPASSMODE) {
            NET_IN_SET_BYPASSMODE bypass = (NET_IN_SET_BYPASSMODE) in;
            for (int i = 0; i < Math.min(bypass.nZoneNum, bypass.arrZones.length); i++) {
                d.bypassModes.put(bypass.arrZones[i], bypass.emType);
            }
        } else if (in instanceof NET_IN_SET_OUTPUT_STATE) {
            NET_IN_SET_OUTPUT_STATE output = (NET_IN_SET_OUTPUT_STATE) in;
            if (output.action) {
                d.outputsOn.add(output.emType + "/" + output.nChannel);
            } else {
                d.outputsOn.remove(output.emType + "/" + output.nChannel);
            }
        }
        return SdkState.ok();
    }

    private static int armState(SdkDevices.Device d, int area) {
        Integer state = d.armStates.get(area);
        return state == null ? 6 : state;
    }

    /**
     * Switches the alarm inputs, outputs or trigger modes given; the device keeps its alarm outputs' states
     * (type 2) and the trigger modes of outputs that take them (type 3).
     */
    public static boolean IOControl(long handle, int type, Object[] states, int count) {
        SdkDevices.Device d = SdkState.device(handle);
        for (int i = 0; d != null && type == 3 && i < Math.min(count, states.length); i++) {
            TRIGGER_MODE_CONTROL output = (TRIGGER_MODE_CONTROL) states[i];
            if (d.triggerModes.containsKey(output.index)) {
                d.triggerModes.put(output.index, output.mode);
            }
        }
        for (int i = 0; d != null && type == 2 && i < Math.min(count, states.length); i++) {
            ALARM_CONTROL output = (ALARM_CONTROL) states[i];
            if (output.state == 1) {
                d.outputsOn.add("io/" + output.index);
            } else {
                d.outputsOn.remove("io/" + output.index);
            }
        }
        return answer(handle);
    }

    /** A call on an open login that the device takes without anything to report back. */
    private static boolean answer(long handle) {
        return SdkState.device(handle) != null && SdkState.ok();
    }

    // ---- control ----

    /** A control the device takes; clearing the alarm turns the device's alarm off, formatting its disk frees it, an access open records a remote door open, a coaxial control switches a channel's light or speaker. */
    public static boolean ControlDevice(long handle, int type, Object param, int waitTime) {
        SdkDevices.Device d = SdkState.device(handle);
        if (d == null) {
            return false;
        }
        if (param instanceof NET_IN_CONTROL_COAXIAL_CONTROL_IO) {
            NET_IN_CONTROL_COAXIAL_CONTROL_IO control = (NET_IN_CONTROL_COAXIAL_CONTROL_IO) param;
            if (!d.coaxial.contains(control.nChannel)) {
                return SdkState.fail(SdkState.ERROR_INVALID);
            }
            for (int i = 0; i < control.nInfoCount; i++) {
                NET_COAXIAL_CONTROL_IO_INFO info = control.stInfo[i];
                String output = (info.emType == NET_COAXIAL_CONTROL_IO_INFO.TYPE_SPEAKER ? "speaker/" : "light/") + control.nChannel;
                if (info.emSwitch == NET_COAXIAL_CONTROL_IO_INFO.SWITCH_ON) {
                    d.outputsOn.add(output);
                } else {
                    d.outputsOn.remove(output);
                }
            }
        } else if (param instanceof NET_CTRL_CLEAR_ALARM) {
            d.alarm = false;
        } else if (param instanceof NET_CTRL_ACCESS_OPEN) {
            d.doorOpens.add(SdkDevices.doorOpen(System.currentTimeMillis(), "", d.user, 2));
        } else if (param instanceof DISKCTRL_PARAM && ((DISKCTRL_PARAM) param).ctrlType == 0) {
            if (d.diskVolume == 0) {
                return SdkState.fail(SdkState.ERROR_INVALID);
            }
            d.diskFree = d.diskVolume;
        }
        return SdkState.ok();
    }

    /**
     * A PTZ command; the start of a move (not its stop) turns the camera by its speed (param2, at
     * least one step): up 0, down 1, left 2, right 3, the diagonals 32-35; zoom 4 (in) and 5 (out)
     * by one step; preset number param2 is gone to (10, refused when not set), set from where the
     * camera points (11) or deleted (12). Other commands (focus, iris) are taken and not kept.
     */
    public static boolean SDKPTZControl(long handle, int channel, int command, byte param1, byte param2, byte param3,
                                        boolean stop) {
        SdkDevices.Device d = SdkState.device(handle);
        if (d == null) {
            return false;
        }
        if (!channelOk(d, channel)) {
            return SdkState.fail(SdkState.ERROR_INVALID);
        }
        int[] ptz = SdkDevices.ptz(d, channel);
        int step = Math.max(1, param2 & 0xff);
        String preset = channel + "/" + (param2 & 0xff);
        if (stop) {
            return SdkState.ok();
        }
        switch (command) {
            case 0: case 1: case 32: case 33: case 34: case 35:
                ptz[1] += command == 1 || command == 34 || command == 35 ? -step : step;
                if (command >= 32) {
                    ptz[0] += command == 32 || command == 34 ? -step : step;
                }
                break;
            case 2: case 3:
                ptz[0] += command == 2 ? -step : step;
                break;
            case 4: case 5:
                ptz[2] = Math.max(1, ptz[2] + (command == 4 ? 1 : -1));
                break;
            case 10:
                if (!d.presets.containsKey(preset)) {
                    return SdkState.fail(SdkState.ERROR_INVALID);
                }
                System.arraycopy(d.presets.get(preset), 0, ptz, 0, 3);
                break;
            case 11:
                d.presets.put(preset, ptz.clone());
                break;
            case 12:
                d.presets.remove(preset);
                break;
            default:
                break;
        }
        return SdkState.ok();
    }

    public static boolean SetDeviceMode(long handle, int mode, Object value) {
        return answer(handle);
    }

    public static boolean MakeKeyFrame(long handle, int channel, int subType) {
        return answer(handle);
    }

    // ---- recordings ----

    /**
     * Fills {@code files} with the recordings of {@code channel} that overlap start..end, as listed in
     * the settings file, and sets {@code count} to how many it filled. A record type (0 normal, 1 alarm,
     * 2 motion, 3-5 smart) finds only recordings of that type; the all type (-1) and the picture
     * query (9) find every recording.
     */
    public static boolean QueryRecordFile(long handle, int channel, int type, NET_TIME start, NET_TIME end,
                                          String cardId, NET_RECORDFILE_INFO[] files, Integer count, int waitTime,
                                          boolean byTime) {
        SdkDevices.Device d = SdkState.device(handle);
        if (d == null) {
            return false;
        }
        if (files == null || channel < 0 || channel >= d.channels.size()) {
            return SdkState.fail(SdkState.ERROR_INVALID);
        }
        long from = SdkDevices.millis(start);
        long to = SdkDevices.millis(end);
        int n = 0;
        List<SdkDevices.Record> records = new ArrayList<>(d.records.get(channel));
        if (channel == 0) {
            // a door station's leave-word messages are recordings of its first channel too
            records.addAll(d.leaveWords);
        }
        for (SdkDevices.Record r : records) {
            if (n == files.length) {
                break;
            }
            if (r.end > from && r.start < to && (type < 0 || type > 5 || r.type == type)) {
                NET_RECORDFILE_INFO f = files[n] == null ? new NET_RECORDFILE_INFO() : files[n];
                f.ch = channel;
                f.nRecordFileType = r.type;
                SdkDevices.toNetTime(r.start, f.starttime);
                SdkDevices.toNetTime(r.end, f.endtime);
                String name = "/" + channel + "/" + f.starttime.toString().replace(' ', '_') + ".dav";
                Arrays.fill(f.filename, (char) 0);
                name.getChars(0, Math.min(name.length(), f.filename.length - 1), f.filename, 0);
                files[n++] = f;
            }
        }
        SdkState.setInteger(count, n);
        return SdkState.ok();
    }

    /** Marks in {@code status.flag} each day of the month of {@code month} that has a recording on {@code channel}. */
    public static boolean QueryRecordStatus(long handle, int channel, int type, NET_TIME month, String cardId,
                                            NET_RECORD_STATUS status, int waitTime) {
        SdkDevices.Device d = SdkState.device(handle);
        if (d == null) {
            return false;
        }
        if (channel < 0 || channel >= d.channels.size()) {
            return SdkState.fail(SdkState.ERROR_INVALID);
        }
        Arrays.fill(status.flag, (byte) 0);
        NET_TIME day = new NET_TIME();
        for (SdkDevices.Record r : d.records.get(channel)) {
            SdkDevices.toNetTime(r.start, day);
            if (day.dwYear == month.dwYear && day.dwMonth == month.dwMonth && day.dwDay <= status.flag.length) {
                status.flag[(int) day.dwDay - 1] = 1;
            }
        }
        return SdkState.ok();
    }

    /** Downloads a recording: the file is made, empty (the stand-in streams nothing), and the end reported. */
    public static long DownloadByRecordFile(long handle, NET_RECORDFILE_INFO file, String savedFile,
                                            final CB_fDownLoadPosCallBack callBack) {
        if (SdkState.device(handle) == null) {
            return 0;
        }
        final long download = startDownload(savedFile);
        if (download != 0 && callBack != null) {
            later(() -> callBack.invoke(download, 0, -1));
        }
        return download;
    }

    public static long DownloadByTimeEx2(long handle, int channel, int type, NET_TIME start, NET_TIME end,
                                         String savedFile, final CB_fTimeDownLoadPosCallBack callBack,
                                         CB_fDataCallBack dataCallBack, int scType, Object reserved) {
        if (SdkState.device(handle) == null) {
            return 0;
        }
        final long download = startDownload(savedFile);
        if (download != 0 && callBack != null) {
            later(() -> callBack.invoke(download, 0, -1, 0, new NET_RECORDFILE_INFO()));
        }
        return download;
    }

    public static boolean StopDownload(long download) {
        if (RUNNING.remove(download) == null) {
            return SdkState.fail(SdkState.ERROR_INVALID);
        }
        return SdkState.ok();
    }

    /** Fetches a file of the device into pszFileDst; it is empty, like every stream of the stand-in. */
    public static boolean DownloadRemoteFile(long handle, SDK_IN_DOWNLOAD_REMOTE_FILE in, SDK_OUT_DOWNLOAD_REMOTE_FILE out,
                                             int waitTime) {
        if (SdkState.device(handle) == null) {
            return false;
        }
        boolean saved = in.pszFileName != null && in.pszFileName.toLowerCase().endsWith(".jpg")
                ? picture(in.pszFileDst) : emptyFile(in.pszFileDst);
        return saved ? SdkState.ok() : SdkState.fail(SdkState.ERROR_INVALID);
    }

    /** A picture the device keeps (an alarm snapshot): a small grey JPEG. */
    private static boolean picture(String path) {
        if (!emptyFile(path)) {
            return false;
        }
        android.graphics.Bitmap frame = android.graphics.Bitmap.createBitmap(64, 36, android.graphics.Bitmap.Config.ARGB_8888);
        frame.eraseColor(android.graphics.Color.GRAY);
        try (FileOutputStream out = new FileOutputStream(path)) {
            return frame.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        } finally {
            frame.recycle();
        }
    }

    private static long startDownload(String savedFile) {
        if (!emptyFile(savedFile)) {
            SdkState.fail(SdkState.ERROR_INVALID);
            return 0;
        }
        long download = SdkState.HANDLES.incrementAndGet();
        RUNNING.put(download, Boolean.TRUE);
        SdkState.ok();
        return download;
    }

    private static boolean emptyFile(String path) {
        if (path == null) {
            return false;
        }
        File f = new File(path);
        if (f.getParentFile() != null) {
            f.getParentFile().mkdirs();
        }
        try (FileOutputStream ignored = new FileOutputStream(f)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static void later(Runnable r) {
        Thread t = new Thread(r, "sdk-callback");
        t.setDaemon(true);
        t.start();
    }

    // ---- file and record finds (pictures, messages, SCADA points): the stand-in devices hold none ----

    /** Opens a find over the device's files; one of type 4 lists a door station's leave-word messages, oldest first. */
    public static long FindFileEx(long handle, int type, Object condition, int waitTime) {
        long find = openFind(handle);
        if (find != 0 && type == LEAVE_WORD_FILES) {
            LEAVE_WORD_FINDS.put(find, new ArrayList<>(SdkState.device(handle).leaveWords));
        }
        return find;
    }

    /** Fills out with the next files of the find (each message's recording and its picture under LeaveMsg), giving their count. */
    public static int FindNextFileEx(long find, int type, Object[] out, int waitTime) {
        if (!FINDS.containsKey(find)) {
            SdkState.fail(SdkState.ERROR_INVALID);
            return -1;
        }
        List<SdkDevices.Record> left = LEAVE_WORD_FINDS.get(find);
        int count = 0;
        while (left != null && !left.isEmpty() && count < out.length) {
            SdkDevices.Record message = left.remove(0);
            NET_OUT_MEDIA_QUERY_FILE file = (NET_OUT_MEDIA_QUERY_FILE) out[count++];
            SdkDevices.toNetTime(message.start, file.stuStartTime);
            SdkDevices.toNetTime(message.end, file.stuEndTime);
            String path = "/mnt/LeaveMsg/" + message.start;
            Arrays.fill(file.szFilePath, '\0');
            (path + ".dav").getChars(0, path.length() + 4, file.szFilePath, 0);
            Arrays.fill(file.szThumbnail, (byte) 0);
            byte[] picture = (path + ".jpg").getBytes(StandardCharsets.US_ASCII);
            System.arraycopy(picture, 0, file.szThumbnail, 0, picture.length);
        }
        SdkState.ok();
        return count;
    }

    public static boolean FindCloseEx(long find) {
        return closeFind(find);
    }

    /**
     * Opens a find over the device's records (push results and the like); out.lFindeHandle gets its handle.
     * A find of the door-open records (type 4) lists an access control device's records, oldest first.
     */
    public static boolean FindRecord(long handle, NET_IN_FIND_RECORD_PARAM in, NET_OUT_FIND_RECORD_PARAM out, int waitTime) {
        out.lFindeHandle = openFind(handle);
        if (out.lFindeHandle != 0 && in.emType == DOOR_OPEN_RECORDS) {
            DOOR_OPEN_FINDS.put(out.lFindeHandle, new ArrayList<>(SdkState.device(handle).doorOpens));
        }
        return out.lFindeHandle != 0;
    }

    public static int FindNextRecord(NET_IN_FIND_NEXT_RECORD_PARAM in, NET_OUT_FIND_NEXT_RECORD_PARAM out, int waitTime) {
        if (!FINDS.containsKey(in.lFindeHandle)) {
            SdkState.fail(SdkState.ERROR_INVALID);
            return 0;
        }
        out.nRetRecordNum = 0;
        List<NET_RECORDSET_ACCESS_CTL_CARDREC> left = DOOR_OPEN_FINDS.get(in.lFindeHandle);
        if (left != null) {
            NET_RECORDSET_ACCESS_CTL_CARDREC[] list = (NET_RECORDSET_ACCESS_CTL_CARDREC[]) out.pRecordList;
            while (!left.isEmpty() && out.nRetRecordNum < Math.min(in.nFileCount, out.nMaxRecordNum)) {
                list[out.nRetRecordNum++] = left.remove(0);
            }
        }
        SdkState.ok();
        return 1;
    }

    public static boolean QueryRecordCount(NET_IN_QUEYT_RECORD_COUNT_PARAM in, NET_OUT_QUEYT_RECORD_COUNT_PARAM out,
                                           int waitTime) {
        if (!FINDS.containsKey(in.lFindeHandle)) {
            return SdkState.fail(SdkState.ERROR_INVALID);
        }
        out.nRecordCount = 0;
        return SdkState.ok();
    }

    public static boolean FindRecordClose(long find) {
        return closeFind(find);
    }

    /**
     * Opens a find over a solar unit's readings of the points asked: the device keeps no log, so it
     * finds each point's reading as it is now, at the end of the time asked; out.dwTotalCount gets how
     * many it found.
     */
    public static long StartFindSCADA(long handle, NET_IN_SCADA_START_FIND in, NET_OUT_SCADA_START_FIND out, int waitTime) {
        long find = openFind(handle);
        SdkDevices.SolarUnit unit = find == 0 ? null : solarUnit(SdkState.device(handle), SdkState.text(in.szDeviceID));
        List<ScadaPointInfo> found = new ArrayList<>();
        for (int i = 0; unit != null && i < Math.min(in.nIDsNum, in.szIDs.length); i++) {
            Float reading = unit.readings.get(SdkState.text(in.szIDs[i]));
            if (reading != null) {
                ScadaPointInfo point = new ScadaPointInfo();
                System.arraycopy(in.szIDs[i], 0, point.szID, 0, Math.min(in.szIDs[i].length, point.szID.length));
                point.fMeasureVal = reading;
                point.nMeasuredVal = Math.round(reading);
                point.stuTime.setTime(in.stuEndTime.dwYear, in.stuEndTime.dwMonth, in.stuEndTime.dwDay,
                        in.stuEndTime.dwHour, in.stuEndTime.dwMinute, in.stuEndTime.dwSecond);
                found.add(point);
            }
        }
        if (find != 0) {
            SCADA_FINDS.put(find, found);
        }
        out.dwTotalCount = found.size();
        return find;
    }

    /** Gives the readings of the find from nStartNo on, at most nCount. */
    public static boolean DoFindSCADA(long find, NET_IN_SCADA_DO_FIND in, NET_OUT_SCADA_DO_FIND out, int waitTime) {
        List<ScadaPointInfo> found = SCADA_FINDS.get(find);
        if (found == null) {
            return SdkState.fail(SdkState.ERROR_INVALID);
        }
        out.nMaxNum = out.pstuInfo.length;
        out.nRetNum = 0;
        for (int i = in.nStartNo; i < found.size() && out.nRetNum < Math.min(in.nCount, out.nMaxNum); i++) {
            out.pstuInfo[out.nRetNum++] = found.get(i);
        }
        return SdkState.ok();
    }

    public static boolean StopFindSCADA(long find) {
        return closeFind(find);
    }

    private static long openFind(long handle) {
        if (SdkState.device(handle) == null) {
            return 0;
        }
        long find = SdkState.HANDLES.incrementAndGet();
        FINDS.put(find, Boolean.TRUE);
        SdkState.ok();
        return find;
    }

    private static boolean closeFind(long find) {
        DOOR_OPEN_FINDS.remove(find);
        SCADA_FINDS.remove(find);
        return FINDS.remove(find) != null ? SdkState.ok() : SdkState.fail(SdkState.ERROR_INVALID);
    }

    // ---- video key (encrypted streams): the stand-in streams are plain ----

    public static long AttachVK(long handle, NET_IN_ATTACH_VK in, NET_OUT_ATTACH_VK out, int waitTime) {
        if (SdkState.device(handle) == null) {
            return 0;
        }
        long attach = SdkState.HANDLES.incrementAndGet();
        RUNNING.put(attach, Boolean.TRUE);
        SdkState.ok();
        return attach;
    }

    public static boolean DetachVK(long attach, int waitTime) {
        return RUNNING.remove(attach) != null ? SdkState.ok() : SdkState.fail(SdkState.ERROR_INVALID);
    }

    public static boolean GetVK(long handle, NET_IN_GET_VKINFO in, NET_OUT_GET_VKINFO out, int waitTime) {
        return answer(handle);
    }
}

package com.mm.android.mobilecommon.login;

import android.content.Context;
import android.text.TextUtils;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_DEVICEINFO_Ex;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mm.bean.DeviceAddInfoCache;
import com.mm.android.mobilecommon.utils.CommonHelper;
import com.mm.easy4IpApi.Easy4IpComponentApi;

import ddns.DdnsServer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Logs stored devices in through the device SDK and keeps one login per device id, so the screens
 * share it. A failed login is not kept: the next call tries again. Listeners hear when a login
 * goes away.
 */
public class LoginModule {
    public static final int LOGIN_COMMON_TYPE = 0;
    public static final int LOGIN_SAFE_MODE = 1;
    public static final int LOGIN_SAFE_MODE_PREVIEW_UNCHECKED = 2;
    public static final int DEFAULT_DEV_PORT = 37777;
    /** The key under which the P2P relay strategy (the user's country) is set. */
    public static final String P2P_STRATEGY = "P2PStrategy";
    /** The app's keys for the cloud: not in this tree, so cloud calls that need them are refused. */
    public static final String APP_ID = "PLACEHOLDER_APP_ID";
    public static final String REQUEST_AK = "PLACEHOLDER_REQUEST_AK";
    public static final String REQUEST_SK = "PLACEHOLDER_REQUEST_SK";
    public static final String EVENT_API_SECRET_KEY = "PLACEHOLDER_EVENT_API_SECRET_KEY";
    /** The SDK's login capability flag for a plain TCP login. */
    private static final int SPEC_CAP_TCP = 0;

    /** How a device is reached. */
    public enum LoginDevType {
        ip, dahua_p2p
    }

    private static final LoginModule INSTANCE = new LoginModule();
    private final Map<String, LoginHandle> handles = new LinkedHashMap<>();
    private final Map<String, Device> devices = new LinkedHashMap<>();
    private final List<ILoginStateChangeListener> listeners = new CopyOnWriteArrayList<>();
    private Context context;

    public static LoginModule instance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context;
    }

    /** Forgets the logins of an earlier start; their handles are no longer valid. */
    public synchronized void initLoginAddr() {
        handles.clear();
        devices.clear();
    }

    public void attachLoginStateChangeListener(ILoginStateChangeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void detachLoginStateChangeListener(ILoginStateChangeListener listener) {
        listeners.remove(listener);
    }

    /** Devices reached by address and port (IP, domain, DDNS) rather than by serial number. */
    public boolean isIPType(Device device) {
        return CommonHelper.isIPType(device);
    }

    /**
     * The device's login, logging it in when it has none. A failed login comes back with handle 0
     * and the SDK error.
     */
    public synchronized LoginHandle getLoginHandle(Device device) {
        String id = String.valueOf(device.getId());
        LoginHandle old = handles.get(id);
        if (old != null && old.handle != 0) {
            return old;
        }
        LoginHandle loginHandle = login(device);
        if (loginHandle.handle != 0) {
            handles.put(id, loginHandle);
            devices.put(id, device);
        }
        return loginHandle;
    }

    /**
     * The login of a cloud device. Its stored password is decrypted with the device's token, or
     * with the account's login password when it has none.
     */
    public LoginHandle getLoginCloudHandle(DeviceEntity entity, String loginPassword) {
        Device device = entity.toDevice();
        String token = entity.getDecodeAes256Token();
        if (TextUtils.isEmpty(token)) {
            token = loginPassword;
        }
        device.setPassWord(Easy4IpComponentApi.instance().AesDecrypt256(token, entity.getPassWord()));
        return getLoginHandle(device);
    }

    public synchronized void logOut(int deviceId) {
        String id = String.valueOf(deviceId);
        LoginHandle loginHandle = handles.remove(id);
        devices.remove(id);
        if (loginHandle != null) {
            for (ILoginStateChangeListener listener : listeners) {
                listener.onBeforeLogout(id);
            }
            INetSDK.Logout(loginHandle.handle);
        }
    }

    public synchronized void logOutAll() {
        for (String id : new ArrayList<>(handles.keySet())) {
            logOut(Integer.parseInt(id));
        }
    }

    /** Drops the device's login after its password was refused, so the next use logs in anew. */
    public void delDevicesLoginByDevice(Device device) {
        if (device != null) {
            logOut(device.getId());
        }
    }

    /** The network went away: every login is closed and its listeners told; the devices are kept. */
    public synchronized void disConnectAllSync() {
        for (Map.Entry<String, LoginHandle> entry : handles.entrySet()) {
            INetSDK.Logout(entry.getValue().handle);
            entry.getValue().handle = 0;
            Device device = devices.get(entry.getKey());
            for (ILoginStateChangeListener listener : listeners) {
                listener.onDisconnect(entry.getKey(), INetSDK.GetLastError(), device != null ? device.getUserName() : null);
            }
        }
    }

    /** The network is back: the devices that were logged in log in again. */
    public synchronized void reConnectAllSync() {
        for (Map.Entry<String, Device> entry : new ArrayList<>(devices.entrySet())) {
            LoginHandle old = handles.get(entry.getKey());
            if (old != null && old.handle != 0) {
                INetSDK.Logout(old.handle);
            }
            LoginHandle loginHandle = login(entry.getValue());
            if (loginHandle.handle != 0) {
                handles.put(entry.getKey(), loginHandle);
            } else {
                handles.remove(entry.getKey());
                devices.remove(entry.getKey());
            }
        }
    }

    /**
     * Fills devices with the devices of a DDNS account of the type (0 Easy4ip, 1 Quick DDNS, 2 the
     * vendor's DDNS, 4 P2P) from the list its DDNS service answers, and returns 0, 1 when it has
     * none, 2 for a refused account, -1 when the service gives no answer.
     */
    public int getDeviceListByAccount(String ddnsName, String ddnsPassword, int ddnsType, List<Device> devices) {
        return DeviceListParse.instance().parseListStr(DdnsServer.getDeviceList(ddnsName, ddnsPassword, ddnsType), devices, ddnsType);
    }

    private LoginHandle login(Device device) {
        LoginHandle loginHandle = new LoginHandle();
        loginHandle.deviceId = String.valueOf(device.getId());
        int port = DEFAULT_DEV_PORT;
        try {
            if (!TextUtils.isEmpty(device.getPort())) {
                port = Integer.parseInt(device.getPort().trim());
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        Integer error = 0;
        NET_DEVICEINFO_Ex info = new NET_DEVICEINFO_Ex();
        // an add that asks for safe mode logs in with the device's high-security login
        DeviceAddInfoCache adds = DeviceAddInfoCache.newInstance();
        boolean safe = adds.getIsToUseSafeMode() && (adds.getDeviceAddInfo(loginHandle.deviceId) || adds.getDeviceAddInfo(device.getIp()));
        loginHandle.handle = safe ? INetSDK.LoginHighSecurity(device.getIp(), port, device.getUserName(), device.getPassWord(), info, error)
                : INetSDK.LoginEx2(device.getIp(), port, device.getUserName(), device.getPassWord(), SPEC_CAP_TCP, null, info, error);
        loginHandle.errorCode = loginHandle.handle == 0 ? INetSDK.GetLastError() : 0;
        loginHandle.channelNumber = device.getChannelCount();
        loginHandle.alarmInNumber = info.nAlarmInNumber;
        loginHandle.alarmOutNumber = info.nAlarmOutNumber;
        return loginHandle;
    }
}

package com.mm.android.mobilecommon.cloud.commonmodule;

import android.text.TextUtils;

import com.company.NetSDK.CB_fSearchDevicesCB;
import com.company.NetSDK.DEVICE_NET_INFO_EX;
import com.company.NetSDK.INetSDK;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.easy4IpApi.Easy4IpComponentApi;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The devices registered for P2P login, by serial number, with the login mode each uses
 * (kept in DeviceLoginModeCache), and the online check of a device by its serial number.
 */
public class LoginSAASModule {
    private static final int DEFAULT_PORT = 37777;
    private static final int ONLINE = 0;
    private static final int OFFLINE = 1;
    private static final long SEARCH_WAIT_MS = 3000;
    private static final LoginSAASModule INSTANCE = new LoginSAASModule();
    private final Map<String, DeviceLoginParams> devices = new LinkedHashMap<>();

    public static LoginSAASModule instance() {
        return INSTANCE;
    }

    /**
     * Login params of cloud devices: ids above 1000000, passwords decrypted with the device's token
     * or the account's login password.
     */
    public List<DeviceLoginParams> getDeviceLoginParams(List<DeviceEntity> entities, String loginPassword) {
        List<DeviceLoginParams> list = new ArrayList<>();
        for (DeviceEntity entity : entities) {
            String token = TextUtils.isEmpty(entity.getDecodeAes256Token()) ? loginPassword : entity.getDecodeAes256Token();
            String password = Easy4IpComponentApi.instance().AesDecrypt256(token, entity.getPassWord());
            list.add(new DeviceLoginParams(entity.getId() + DeviceEntity.CLOUD_DEVICE_BASE, entity.getSN(),
                    port(entity.getPort()), entity.getUserName(), password));
        }
        return list;
    }

    /** Login params of local devices, as stored. */
    public List<DeviceLoginParams> getDeviceLoginParamsForLocal(Collection<? extends Device> localDevices) {
        List<DeviceLoginParams> list = new ArrayList<>();
        for (Device device : localDevices) {
            list.add(new DeviceLoginParams(device.getId(), device.getIp(), port(device.getPort()),
                    device.getUserName(), device.getPassWord()));
        }
        return list;
    }

    /** Registers the devices, replacing earlier params of the same serial number. */
    public synchronized void addP2PDevices(List<DeviceLoginParams> params) {
        for (DeviceLoginParams p : params) {
            devices.put(p.getSn(), p);
        }
    }

    /** Registers the devices and has them log in with this mode (LoginModule.LOGIN_*). */
    public void addDeviceWithNewMode(List<DeviceLoginParams> params, int mode) {
        addP2PDevices(params);
        for (DeviceLoginParams p : params) {
            DeviceLoginModeCache.newInstance().change(p.getDeviceId(), mode);
        }
    }

    public synchronized DeviceLoginParams getDevice(String sn) {
        return devices.get(sn);
    }

    /**
     * 0 when the device with this serial number answers a search within a few seconds, else 1;
     * status gets the serial number of the device that answered.
     */
    public int isDeviceOnline(String sn, byte[] status) {
        DEVICE_NET_INFO_EX found = search(sn);
        if (found == null) {
            return OFFLINE;
        }
        System.arraycopy(found.szSerialNo, 0, status, 0, Math.min(found.szSerialNo.length, status.length));
        return ONLINE;
    }

    /**
     * Whether the device with this serial number is online on the P2P server {@code host}. No P2P
     * service is reachable here (see the open SDK's P2P login), so no device is online on one.
     */
    public boolean isDeviceOnline(String sn, String host) {
        return false;
    }

    private DEVICE_NET_INFO_EX search(final String sn) {
        final DEVICE_NET_INFO_EX[] found = new DEVICE_NET_INFO_EX[1];
        final CountDownLatch latch = new CountDownLatch(1);
        long handle = INetSDK.StartSearchDevices(new CB_fSearchDevicesCB() {
            @Override
            public void invoke(DEVICE_NET_INFO_EX info) {
                if (sn != null && sn.equals(text(info.szSerialNo))) {
                    found[0] = info;
                    latch.countDown();
                }
            }
        });
        try {
            latch.await(SEARCH_WAIT_MS, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            INetSDK.StopSearchDevices(handle);
        }
        return found[0];
    }

    private static String text(byte[] bytes) {
        int n = 0;
        while (n < bytes.length && bytes[n] != 0) {
            n++;
        }
        return new String(bytes, 0, n, StandardCharsets.UTF_8);
    }

    private static int port(String port) {
        try {
            return TextUtils.isEmpty(port) ? DEFAULT_PORT : Integer.parseInt(port.trim());
        } catch (NumberFormatException e) {
            return DEFAULT_PORT;
        }
    }
}

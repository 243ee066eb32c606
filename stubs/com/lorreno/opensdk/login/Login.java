// Stand-in for the open SDK's P2P login component (com.lorreno.opensdk.login.Login): it keeps the
// servers and devices it is given, but no P2P service can be had here, so no device is ever
// reachable through it (no port, no device-SDK handle).
package com.lorreno.opensdk.login;

import com.lorreno.opensdk.listener.NetsdkLoginAdapt;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The P2P login component. Methods that would need a P2P route answer as with none: -1, 0 handles,
 * null info, false.
 */
public final class Login {
    private static Login instance;

    private final List<ServerInfo> servers = new ArrayList<>();
    private final Set<String> devices = new LinkedHashSet<>();
    private int maxDevices = Integer.MAX_VALUE;
    private boolean relay;
    private String clientId;
    private String userName;
    private NetsdkLoginAdapt netsdkLogin;

    private Login() {
    }

    public static synchronized Login getInstance() {
        if (instance == null) {
            instance = new Login();
        }
        return instance;
    }

    public static synchronized void clearInstance() {
        instance = null;
    }

    private int addServer(String host, int port, int type) {
        ServerInfo s = new ServerInfo();
        s.host = host;
        s.port = port;
        s.type = type;
        synchronized (this) {
            servers.add(s);
        }
        return 0;
    }

    public int addP2pSvr(String host, int port, String user, String pwd, boolean isRelay) {
        relay = isRelay;
        return addServer(host, port, 0);
    }

    public int initLoginMgr(String host, int port, String sessionId, String secretKey, boolean isRelay) {
        return addP2pSvr(host, port, sessionId, secretKey, isRelay);
    }

    public boolean initP2PSeverAfterSDK(String host, int port, String sessionId, String secretKey, boolean isRelay) {
        return initLoginMgr(host, port, sessionId, secretKey, isRelay) == 0;
    }

    public int initReporterMgr(String host, int port, int isUdp, int timeoutMs) {
        return addServer(host, port, 1);
    }

    public synchronized void setMaxDeviceNum(int number) {
        maxDevices = number;
    }

    /** devIds: one id, or a JSON array of ids. False when none fits under the maximum. */
    public synchronized boolean addDevices(String devIds) {
        boolean added = false;
        for (String id : ids(devIds)) {
            if (devices.contains(id) || devices.size() < maxDevices) {
                devices.add(id);
                added = true;
            }
        }
        return added;
    }

    public synchronized boolean delDevices(String devIds) {
        return devices.removeAll(ids(devIds));
    }

    public synchronized void delAllDevices() {
        devices.clear();
    }

    private static List<String> ids(String devIds) {
        List<String> out = new ArrayList<>();
        if (devIds == null || devIds.isEmpty()) {
            return out;
        }
        try {
            JSONArray a = new JSONArray(devIds);
            for (int i = 0; i < a.length(); i++) {
                out.add(a.getString(i));
            }
        } catch (JSONException e) {
            out.add(devIds);
        }
        return out;
    }

    /** -1: no P2P state is known for any device. */
    public int getErrNo(String sn, byte[] buffer, int[] length) {
        return -1;
    }

    public int getDevState(String sn, boolean refreshOrGetCache, byte[] buffer, int[] length) {
        return -1;
    }

    public void notifyConnectionChange() {
    }

    public void notifyLoginResult(String relayerInfo) {
    }

    public String getP2PDeviceInfo(String sn, int timeout) {
        return null;
    }

    public int getP2PPort(String devId, int timeoutMs) {
        return -1;
    }

    public int getP2PPort(String devId, int isRelay, int timeoutMs) {
        return -1;
    }

    /** True when the devices were known; they stay known. */
    public synchronized boolean disConnectAll() {
        return !devices.isEmpty();
    }

    public synchronized boolean disConnectByDeviceId(String deviceId) {
        return devices.contains(deviceId);
    }

    public boolean reConnectAll() {
        return false;
    }

    public boolean initNetSDK() {
        return netsdkLogin != null;
    }

    public synchronized void setNetSDKLogin(NetsdkLoginAdapt login) {
        netsdkLogin = login;
    }

    public String getDevLogInfo(String devIds) {
        return "";
    }

    public long getNetSDKHandler(String deviceId, boolean needTransfer, int timeout) {
        return 0;
    }

    public long getNetSDKHandleByOZ(String ozId, String p2pId, String p2pSvr, String p2pPort, int detChannel,
                                    int slotNo, String netsdkId) {
        return 0;
    }

    public boolean destroyNetSDKHandleByOZ(String devSeq) {
        return false;
    }

    public void setTUTKP2PLogPath(String path, int fileSizeLimit) {
    }

    public int initTUTKP2P(int connectionNum) {
        return -1;
    }

    public int uninitTUTKP2P() {
        return 0;
    }

    public long getNetSDKHandlerByTUTK(String deviceId, String user, String pass, int localPort, int remotePort,
                                       int timeout, String timer) {
        return 0;
    }

    public synchronized void initWithoutSrv(String uid, String timeStamp, boolean isRelay) {
        userName = uid;
        relay = isRelay;
    }

    public boolean startOzP2P(String url) {
        return false;
    }

    public synchronized void setClientId(String id) {
        clientId = id;
    }

    /** Forgets servers, devices and settings. */
    public synchronized void uninit() {
        servers.clear();
        devices.clear();
        netsdkLogin = null;
        clientId = null;
        userName = null;
    }
}

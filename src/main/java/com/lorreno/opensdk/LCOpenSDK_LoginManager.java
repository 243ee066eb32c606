/*
 * Wraps the `Login` engine in a lazily created process-wide singleton that the SDK's callers use
 * to set up P2P, reporter and TUTK connections, register and remove devices, and obtain NetSDK
 * handles. Nearly every instance method logs its arguments and then forwards them unchanged to the
 * shared `Login`. The only state it keeps itself is the relay flag from the most recent server
 * setup. The static network helpers skip the singleton and call `LoginManager` directly.
 * `clearInstance` drops both this wrapper and the `Login` instance, so the next `getInstance`
 * builds fresh ones.
 */
package com.lorreno.opensdk;

import com.lorreno.common.log.Logger;
import com.lorreno.common.login.LoginManager;
import com.lorreno.opensdk.listener.LoginListenerAdapter;
import com.lorreno.opensdk.listener.NetsdkLoginAdapt;
import com.lorreno.opensdk.login.Login;
import com.lorreno.opensdk.login.LoginListener;
import com.lorreno.opensdk.media.RunnableRest;
import com.lorreno.opensdk.utils.Utils;

public class LCOpenSDK_LoginManager {
    /**
     * Published through double-checked locking in `getInstance`; volatile ensures another thread
     * never sees a reference to a half-built instance.
     */
    private static volatile LCOpenSDK_LoginManager sInstance;
    /**
     * Captured once in the constructor, so after `Login.clearInstance` an old wrapper keeps
     * pointing at the old `Login` object.
     */
    private Login mLogin;
    /**
     * Written only by `addP2pSvr`, `initP2pSvrWithHost` and `initP2PSeverAfterSDK`; it stays false
     * until one of them runs.
     */
    private boolean mIsRelay;
    private LCOpenSDK_LoginManager() {
        Logger.d(TAG, "new LCOpenSDK_LoginManager");
        mLogin = Login.getInstance();

    }

    public static final String TAG = "LCOpenSDK_LoginManager";

    /**
     * Builds the instance on first use; calling `clearInstance` resets the field, so the next call
     * creates a new one.
     */
    public static LCOpenSDK_LoginManager getInstance(){
        if(sInstance == null){
            // The lock is `Login.class`, not this class. The second null check stops two threads
            // that both passed the first check from each building an instance.
            synchronized (Login.class){
                if(sInstance == null){
                    sInstance = new LCOpenSDK_LoginManager();
                }
            }
        }

        return sInstance;
    }

    static {
        // Runs once when the class loads, before any constructor or static helper here can run.
        Loader.init();
    }

    public int addP2pSvr(String host, int port, String user, String pwd, boolean isRelay){
        Logger.d(TAG, "addP2pSvr host:" + host + ",port:" + port + ",user:" + user + ",isRelay:" + isRelay);
        // Recorded before the call is forwarded, so `isRelay` changes even when the native setup
        // then reports failure.
        mIsRelay = isRelay;
        return mLogin.addP2pSvr(host, port, user, pwd, isRelay);
    }

    public void setMaxDeviceNum(int numberofDevices){
        Logger.d(TAG, "setMaxDeviceNum:" + numberofDevices);
        mLogin.setMaxDeviceNum(numberofDevices);
    }

    public int getErrNo(String sn, byte[] buffer, int[] errNo){
        Logger.d(TAG, "getErrNo sn:" + sn);
        return mLogin.getErrNo(sn, buffer, errNo);
    }

    /**
     * Convenience form that supplies a 5-byte scratch buffer and a one-element length array preset
     * to 5. Only the int result is returned; whatever `Login` writes into the buffer is dropped.
     */
    public int getErrNo(String sn){
        Logger.d(TAG, "getErrNo sn:" + sn);
        byte[] byteBuffer = new byte[5];
        int[] length = new int[1];
        length[0] = 5;
        return mLogin.getErrNo(sn, byteBuffer, length);
    }
    /**
     * Same as the four-argument overload called with `refreshOrGetCache` set to false.
     */
    public int getDevState(String sn, byte[] buffer, int[] bufferLen){
        Logger.d(TAG, "getDevState sn:" + sn);
        return mLogin.getDevState(sn, false, buffer, bufferLen);
    }

    public  int getDevState(String sn, boolean refreshOrGetCache, byte[] buffer, int[] bufferLen){
        Logger.d(TAG, "getDevState sn:" + sn + ", isQueryCache:" + refreshOrGetCache);
        return mLogin.getDevState(sn, refreshOrGetCache, buffer, bufferLen);
    }

    public void notifyConnectionChange(){
        Logger.d(TAG, "notifyConnectionChange");
        mLogin.notifyConnectionChange();
    }

    public void notifyLoginResult(String relayerInfo){
        Logger.d(TAG, "notifyLoginResult " + "result:" + relayerInfo);
        mLogin.notifyLoginResult(relayerInfo);
    }
    /**
     * Each call wraps the listener in a new adapter and subscribes it under an empty key. Whether
     * an earlier subscription is replaced depends on `LoginListener`.
     */
    public void setListener(LCOpenSDK_LoginListener listener){
        Logger.d(TAG, "setListener");
        LoginListener.getInstance().subscribe(new LoginListenerAdapter(listener), "");
    }

    public int initReporterSvrWithHost(String host, int port, int isUDP, int timeout_ms){
        // 设置日志服务器信息
        Logger.d(TAG, "initReporterSvrWithHost host:" + host + ",port:" + port + ",protocolType:" + isUDP + ",timeout:" + timeout_ms);
        return mLogin.initReporterMgr(host, port, isUDP, timeout_ms);

    }

    public int initP2pSvrWithHost(String serverAddress, int serverPort, String sessionID, String secretKey, boolean isRelay) {
        Logger.d(TAG, "initP2pSvrWithHost host:" + serverAddress + ",port:" + serverPort + ",user:" + sessionID + ",isRelay:" + isRelay);
        mIsRelay = isRelay;
        return mLogin.initLoginMgr(serverAddress,serverPort, sessionID, secretKey, isRelay);
    }

    public boolean initP2PSeverAfterSDK(String serverAddress, int serverPort, String sessionID, String secretKey, boolean isRelay){
        Logger.d(TAG, "InitP2PSeverAfterSDK" + serverAddress+serverPort+sessionID+isRelay);
        mIsRelay = isRelay;
        return mLogin.initP2PSeverAfterSDK(serverAddress,serverPort, sessionID, secretKey, isRelay);
    }

    /**
     * Reports the flag from whichever of the three setup methods ran last, not from a query to
     * `Login`.
     */
    public boolean isRelay(){
        return mIsRelay;
    }

    /**
     * Runs `RunnableRest.checkServerConfig` for the server first and returns false without adding
     * anything if that check fails. On success it registers through `LoginManager`, not through
     * `mLogin` as the one-argument overload does.
     */
    public boolean addDevices(String serverAddress, String deviceId) {
        Logger.d(TAG, "addDevices:[" + "]");
        boolean result = RunnableRest.checkServerConfig(serverAddress);
        if(!result){
            Logger.e(TAG, "get serverConfig failed");
            return false;
        }
        return LoginManager.getInstance().addDevices(deviceId);
    }

    public boolean addDevices(String deviceId){
        Logger.d(TAG, "addDevices:[" + "]");
        // Rejects the id before it reaches `Login` and returns false.
        if(Utils.checkNUll(deviceId)){
            Logger.d(TAG, "addDevices error! param is null");
            return false;
        }
        return mLogin.addDevices(deviceId);
    }
    /**
     * This helper and the three below it are static, so they need no instance and ignore the relay
     * flag and `mLogin`.
     */
    public static boolean setCustomDNS(String svr_ip, int port){
        Logger.d(TAG, "setCustomDNS dns:" + svr_ip + ",timeoutMs:" + port);
        return LoginManager.setCustomDNS(svr_ip, port);
    }

    public static String address2IpEx(String svr_name, boolean isEx, String svr_ip, int port){
        Logger.d(TAG, "address2IpEx domain:" + svr_name);
        return LoginManager.address2IpEx(svr_name, isEx, svr_ip, port);
    }

    public static int testMtu(String svr_name, int port, int timeout_ms){
        Logger.d(TAG, "testMtu name:" + svr_name + ",port:" + port + ",timeout:" + timeout_ms);
        return LoginManager.testMtu(svr_name, port, timeout_ms);
    }

    public static boolean connectingTest(String svr_name, int port, boolean isEx, String svr_ip, int timeout_ms){
        Logger.d(TAG, "connectingTest domainName:" + svr_name + ",port:" + port + ",dnssvr:" + svr_ip);
        return LoginManager.connectingTest(svr_name, port, isEx, svr_ip, timeout_ms);
    }

    public void delAllDevices() {
        Logger.d(TAG, "delAllDevices");
        mLogin.delAllDevices();
    }

    public boolean delDevices(String jsonDevIds){
        Logger.d(TAG, "delDevices");
        return mLogin.delDevices(jsonDevIds);
    }

    public String getP2PDeviceInfo(String sn, int timeout){
        Logger.d(TAG, "getP2PPort sn:" + sn + ",  timeout:" + timeout );
        return mLogin.getP2PDeviceInfo(sn,timeout);
    }

    public int getP2PPort(String devId, int timeout_ms){
        Logger.d(TAG, "getP2PPort devJson[], timeout:" + timeout_ms);
        return mLogin.getP2PPort(devId,timeout_ms);
    }

    /**
     * Takes relay as an int, unlike the setup methods, and passes it on unchanged.
     */
    public int getP2PPort(String devId, int isRelay, int timeout_ms){
        Logger.d(TAG, "getP2PPort sn:" + devId + ", port:" + isRelay + ", timeout:" + timeout_ms);
        return mLogin.getP2PPort(devId,isRelay,timeout_ms);
    }

    public boolean disConnectAll(){
        Logger.d(TAG, "disConnectAll");
        return mLogin.disConnectAll();
    }

    public boolean disConnectByDeviceId(String deviceId){
        Logger.d(TAG, "disConnectByDevice deviceId:" + deviceId);
        return mLogin.disConnectByDeviceId(deviceId);
    }

    public boolean reConnectAll(){
        Logger.d(TAG, "reConnectAll");
        return mLogin.reConnectAll();
    }

    public boolean initNetSDK(){
        Logger.d(TAG, "initNetSDK");
        return mLogin.initNetSDK();
    }

    public void setNetSDKLogin(LCOpenSDK_NetsdkLogin netsdkLogin){
        Logger.d(TAG, "setNetSDKLogin");
        // Wraps the caller's object in a `NetsdkLoginAdapt` so that `Login` receives the type it
        // expects.
        mLogin.setNetSDKLogin(new NetsdkLoginAdapt(netsdkLogin));
    }

    public String getDevLogInfo(String jsonDevIds){
        Logger.d(TAG, "getDevLogInfo sn:" + jsonDevIds);
        return mLogin.getDevLogInfo(jsonDevIds);
    }

    public long getNetSDKHandler(String deviceId, boolean needTransfer, int netsdkTimeout){
        Logger.d(TAG, "getNetSDKHandler, isUseCache：" + needTransfer);
        return mLogin.getNetSDKHandler(deviceId,needTransfer,netsdkTimeout);
    }

    public long getNetSDKHandleByOZ(String ozId, String p2pId, String p2pSvr, String p2pPort, int detChannel, int slotNo, String netsdkId){
        Logger.d(TAG, "getNetSDKHandleByOZ devSeq:" + ozId + ",devId:" + p2pId + ",user:" + p2pSvr + ",port:" + detChannel + ",timeout:" + slotNo);
        return mLogin.getNetSDKHandleByOZ(ozId,p2pId, p2pSvr, p2pPort, detChannel, slotNo, netsdkId);
    }

    public boolean destroyNetSDKHandleByOZ(String devSeq){
        Logger.d(TAG, "destroyNetSDKHandleByOZ deviceId:" + devSeq);
        return mLogin.destroyNetSDKHandleByOZ(devSeq);
    }

    public void setTUTKP2PLogPath(String path, int fileSizeLimit){
        Logger.d(TAG, "setTUTKP2PLogPath path:" + path + ",maxSize:" + fileSizeLimit);
        mLogin.setTUTKP2PLogPath(path,fileSizeLimit);
    }

    public int initTUTKP2P(int connectionNum){
        Logger.d(TAG, "initTUTKP2P maxConnectionAllowed:" + connectionNum);
        return mLogin.initTUTKP2P(connectionNum);
    }

    public int uninitTUTKP2P(){
        Logger.d(TAG, "uninitTUTKP2P.");
        return mLogin.uninitTUTKP2P();
    }

    public long getNetSDKHandlerByTUTK(String deviceId, String user, String pass, int conSec, int timeout, int serial,String timer){
        Logger.d(TAG, "getNetSDKHandlerByTUTK uid:" + deviceId + ",username:" + user + ",localPort:" + conSec + ",remotePort:" +  timeout+ ",timeout:" +  serial);
        return mLogin.getNetSDKHandlerByTUTK(deviceId, user, pass, conSec, timeout, serial, timer);

    }

    /**
     * Always returns 0, whatever `initWithoutSrv` does. The boolean is passed through but does not
     * update `mIsRelay`.
     */
    public int initComponentWithP2pUserName(String uid, String timeStamp, boolean bool){
        Logger.d(TAG, "initComponentWithP2pUserName user:" + uid + ",isRelay:" + bool);
        mLogin.initWithoutSrv(uid,timeStamp,bool);
        return 0;
    }

    /**
     * Resets this singleton and then `Login`'s. It takes no lock, so a `getInstance` call running
     * at the same moment may still return the old wrapper.
     */
    public static void clearInstance(){
        sInstance = null;
        Login.clearInstance();
    }
    public boolean startOzP2P(String ztSvrUrl){
        Logger.d(TAG, "startOzP2P path:" + ztSvrUrl);
        return mLogin.startOzP2P(ztSvrUrl);
    }

    public void setClientId(String clientId){
        Logger.d(TAG, "setClientId" + clientId);
        mLogin.setClientId(clientId);
    }

    public void unInit(){
        Logger.d(TAG, "unInit");
        mLogin.uninit();
    }
}

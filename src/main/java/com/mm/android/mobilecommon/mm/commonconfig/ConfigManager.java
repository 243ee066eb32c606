package com.mm.android.mobilecommon.mm.commonconfig;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.company.NetSDK.INetSDK;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mm.params.IN_GetNewDevConfig;
import com.mm.android.mobilecommon.mm.params.IN_SetNewDevConfig;
import com.mm.android.mobilecommon.mm.params.OUT_GetNewDevConfig;
import com.mm.android.mobilecommon.mm.params.OUT_SetNewDevConfig;

/**
 * Device config reads and writes for screens: the plain ones as CommonConfigServer, the async ones
 * log the device in on a worker thread and report to the callback on the main thread. Configs named
 * by number (e.g. 1302, the video-in image settings) go through the SDK's GetConfig / SetConfig.
 */
public class ConfigManager {
    /** Told the results of the async calls. */
    public interface ConfigCallback {
        /** result 0 or the SDK error; respType the channel that was read; data the config object. */
        void onGetNewDevConfigResult(int result, int respType, Object data);

        /** 0 on success, else the SDK error. */
        void OnSetNewDevConfigResult(int result);

        void OnQueryNewSystemInfoResult(int loginID, int cmd, Object obj);
    }

    private static final ConfigManager INSTANCE = new ConfigManager();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile ConfigCallback callback;

    public static ConfigManager instance() {
        return INSTANCE;
    }

    public void setCallback(ConfigCallback callback) {
        this.callback = callback;
    }

    public boolean getNewDevConfig(long handle, IN_GetNewDevConfig in, OUT_GetNewDevConfig out) {
        return CommonConfigServer.instance().getNewDevConfig(handle, in, out);
    }

    public boolean setNewDevConfig(long handle, IN_SetNewDevConfig in, OUT_SetNewDevConfig out) {
        return CommonConfigServer.instance().setNewDevConfig(handle, in, out);
    }

    /** Reads config command of the channel into config. */
    public void getNewDevConfigAsync(final Device device, final int channel, final String command, final Object config) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                LoginHandle loginHandle = LoginModule.instance().getLoginHandle(device);
                int result = loginHandle.errorCode;
                if (loginHandle.handle != 0) {
                    IN_GetNewDevConfig in = new IN_GetNewDevConfig();
                    in.nStrCommand = command;
                    in.nChannelID = channel;
                    OUT_GetNewDevConfig out = new OUT_GetNewDevConfig();
                    out.outData = config;
                    result = getNewDevConfig(loginHandle.handle, in, out) ? 0 : out.nErrorCode;
                }
                postGet(result, channel, config);
            }
        }).start();
    }

    /** Reads the numbered config of the channel into config. */
    public void getNewDevConfigAsync3(Context context, final Device device, final int channel, final int cmd, final Object config) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                LoginHandle loginHandle = LoginModule.instance().getLoginHandle(device);
                int result = loginHandle.errorCode;
                if (loginHandle.handle != 0) {
                    result = INetSDK.GetConfig(loginHandle.handle, cmd, channel, config, CommonConfigServer.WAIT_TIME, null)
                            ? 0 : INetSDK.GetLastError();
                }
                postGet(result, channel, config);
            }
        }).start();
    }

    /** Writes the numbered config of the channel. */
    public void setNewDevConfigAsync3(final Device device, final int channel, final int cmd, final Object config) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                LoginHandle loginHandle = LoginModule.instance().getLoginHandle(device);
                int result = loginHandle.errorCode;
                if (loginHandle.handle != 0) {
                    result = INetSDK.SetConfig(loginHandle.handle, cmd, channel, config, CommonConfigServer.WAIT_TIME, null, null)
                            ? 0 : INetSDK.GetLastError();
                }
                final int code = result;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ConfigCallback cb = callback;
                        if (cb != null) {
                            cb.OnSetNewDevConfigResult(code);
                        }
                    }
                });
            }
        }).start();
    }

    private void postGet(final int result, final int respType, final Object config) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ConfigCallback cb = callback;
                if (cb != null) {
                    cb.onGetNewDevConfigResult(result, respType, config);
                }
            }
        });
    }
}

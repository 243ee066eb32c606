/*
 * Runs a Wi-Fi configuration session for one device and watches for that device to appear on the
 * network. dispatchBundleData stores the network name, password and device serial. pause starts
 * LCSmartConfig with them, plays Audiopair.wav if present, and begins pollTask, which keeps a
 * NetSDK device search running. When invoke sees a search result with the expected serial, it
 * posts message 1, and the handler calls resume. resume stops the audio, the configuration, the
 * polling and the search before the preview is shown.
 */
package app.devicesetup;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.company.NetSDK.CB_fSearchDevicesCB;
import com.company.NetSDK.DEVICE_NET_INFO_EX;
import com.company.NetSDK.INetSDK;
import com.velvara.mobile.utility.network.DHWifiUtil;
import com.lorreno.common.configwifi.LCSmartConfig;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.SDCardUtil;
import com.mm.android.mobilecommon.utils.StringUtility;

import java.io.File;

import audio.AudioPlayer;
import provider.AppContext;
import app.device4.DeviceSettings;
import app.ui.PreviewView;
import app.ui.RecordPresenter;

public class SmartConfigPresenter<T extends PreviewView> extends BasePresenter<T> implements RecordPresenter, CB_fSearchDevicesCB {

    private static final String snapshotDir = SDCardUtil.getSDCardPath() + File.separator + "snapshot/" + File.separator + "cache/";

    private AudioPlayer audioRecorder;
    private String deviceSn;
    private String ssid;
    private String ssidPassword;
    private Context context;
    private long searchHandle = 0L;
    /**
     * Created with the presenter, so it runs on the constructing thread's Looper; invoke posts
     * here so that the view work happens on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    resume();
                    mView.get().showPreview();
                    break;
                case 2:
                    resume();
                    mView.get().clearPreview();
            }
        }
    };
    // Ticks once a second; restarts the device search every 5 ticks and stops after 120
    Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            // The tick count lives in the preview image's tag, so resume setting it to 0 restarts
            // the count. Tick 120 is a multiple of 5, so a fresh search starts on the last tick
            // and stays running until resume stops it.
            int snapshotTimes = 0;
            if (mView.get().getPreviewImage().getTag() != null) {
                snapshotTimes = ((Integer) mView.get().getPreviewImage().getTag());
            }
            if (snapshotTimes % 5 == 0) {
                // The previous search handle is stopped before a new one replaces it, so this
                // presenter holds at most one search handle.
                if (searchHandle != 0) {
                    INetSDK.StopSearchDevices(searchHandle);
                    searchHandle = 0L;
                }
                searchHandle = INetSDK.StartSearchDevices(SmartConfigPresenter.this);
            }
            if (snapshotTimes == 120) {
                return;
            } else {
                mView.get().getPreviewImage().setTag(++snapshotTimes);
                handler.postDelayed(this, 1000);
            }
        }
    };

    public SmartConfigPresenter(T view, Context context) {
        super(view);
        this.context = context;
    }

    /**
     * Builds the player only once. It stays null when the directory cannot be created or
     * Audiopair.wav does not exist, and the audio methods below then do nothing.
     */
    private void initAudioPlayer() {
        if (audioRecorder != null) {
            return;
        }
        File file = new File(snapshotDir);

        if (!file.exists()) {
            boolean success = file.mkdirs();
            if (!success) {
                return;
            }
        }
        file = new File(file, "Audiopair.wav");

        if (!file.exists()) {
            return;
        }

        if (!TextUtils.isEmpty(file.getAbsolutePath())) {
            audioRecorder = new AudioPlayer(AppContext.getAppProvider().getContext(), false, file.getAbsolutePath());
        }
    }

    public void stopAudio() {
        if (audioRecorder != null) {
            this.audioRecorder.stop();
        }
    }


    @Override
    public void stop() {
        if (audioRecorder != null) {
            audioRecorder.stop();
        }
    }


    @Override
    public void setRecording(boolean start) {
        if (audioRecorder != null) {
            // Plays the loaded file; nothing happens before initAudioPlayer has created the
            // player.
            audioRecorder.play(true);
        }
    }

    @Override
    public void startRecord() {
        if (audioRecorder != null) {
            audioRecorder.start();
        }
    }


    @Override
    public void invoke(DEVICE_NET_INFO_EX deviceInfo) {
        String snTemp = StringUtility.byteArray2String(deviceInfo.szSerialNo);
        if (snTemp != null) {
            LogHelper.d("blue", "sn: " + snTemp, null);
        }
        // deviceSn must be set by dispatchBundleData before a search reports results, or this call
        // throws on null.
        if (deviceSn.equals(snTemp)) {
            handler.obtainMessage(1).sendToTarget();
        }
    }

    @Override
    public void dispatchBundleData(Bundle bundle) {
        super.dispatchBundleData(bundle);
        if (bundle != null) {
            ssid = bundle.getString("ssid");
            ssidPassword = bundle.getString("ssidPassword");
            deviceSn = DeviceSettings.getInstance().getDeviceSn();
        }
    }

    @Override
    public void resume() {
        // Resetting the tag and removing pollTask before stopping the search keeps a pending tick
        // from starting a new search afterwards.
        mView.get().getPreviewImage().setTag(0);
        mView.get().refreshPreview();
        stopAudio();
        LCSmartConfig.stopConfig();
        handler.removeCallbacks(pollTask);
        if (searchHandle != 0) {
            INetSDK.StopSearchDevices(searchHandle);
            searchHandle = 0L;
        }
    }

    @Override
    public void pause() {
        handler.post(pollTask);
        // capabilities stays empty when there is no current scan result.
        String capabilities = "";
        DHWifiUtil wifiUtil = new DHWifiUtil(AppContext.getAppProvider().getContext());
        ScanResult scanResult = wifiUtil.findCurrentScanResult();
        if (scanResult != null && scanResult.capabilities != null) {
            capabilities = scanResult.capabilities;
        }
        File file = new File(snapshotDir);
        if (!file.exists()) {
            boolean success = file.mkdirs();
            if (!success) {
                return;
            }
        }
        file = new File(file, "Audiopair.wav");
        // An old Audiopair.wav is removed before its path goes to startConfig, so initAudioPlayer
        // below creates a player only if the file exists again after that call and no player was
        // built earlier.
        if (file.exists()) {
            file.delete();
        }
        LCSmartConfig.startConfig(deviceSn, ssid, ssidPassword, capabilities, LCSmartConfig.ConfigType.LCConfigWifi_Type_ALL,
                file.getAbsolutePath(), true, 11000, 1);
        initAudioPlayer();
        setRecording(true);
    }
}

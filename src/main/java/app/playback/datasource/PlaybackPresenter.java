/*
 * Runs device-side playback queries on the inherited taskRunner and answers each through the
 * caller's Handler: what=1 carries the result and, where used, what=2 an error code.
 * Record-status, rights and download calls need a device login: the first two get a handle from
 * DeviceLoginTask, download gets one from getLoginHandle2. The volatile waiting flag links
 * startWaitingTask, which polls it from a background thread, with setWaitingFlag, which another
 * thread calls to end the wait.
 */
package app.playback.datasource;

import android.os.Handler;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_RECORD_STATUS;
import com.company.NetSDK.NET_TIME;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mm.commonconfig.CommonConfigServer;
import com.mm.android.mobilecommon.mm.params.IN_QueryRights;
import com.mm.android.mobilecommon.mm.params.OUT_QueryRights;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.utils.TimeUtils;
import com.mm.android.playmodule.base.DeviceLoginTask;
import com.mm.android.playmodule.dipatcher.DownloadProgressCallback;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playmodule.helper.WindowInfo;

import provider.AppContext;

/**
 * 回放操作实体
 */
public class PlaybackPresenter extends PlaybackDataSourceImpl implements LivePlaybackSource {

    /**
     * Written and read on different threads; volatile makes a clear by setWaitingFlag visible to
     * the polling loop.
     */
    volatile boolean waiting = false;

    @Override
    public void setWaitingFlag(boolean flag) {
        waiting = flag;
    }


    public void queryRecordStatus(final Device device, final int channelId, final int year, final int month, final int iProtocol, final Handler handler) {
        WindowInfo windowInfo = new WindowInfo();
        windowInfo.setDevice(device);
        DeviceLoginTask task = new DeviceLoginTask(handler, windowInfo) {
            @Override
            public void onLoginResult(int errorCode, long loginHandle) throws BusinessException {
                // Queries the whole month from day 1 at 00:00, with 5000 passed as the timeout.
                NET_TIME net_time = TimeUtils.toNetTime(year, month, 1, 0, 0, 0);
                NET_RECORD_STATUS net_record_status = new NET_RECORD_STATUS();
                if (INetSDK.QueryRecordStatus(loginHandle, channelId, 0, net_time, null, net_record_status, 5000)) {
                    // Each int flag becomes true only when it equals 1, giving one boolean per
                    // flag slot.
                    boolean[] reuslt = new boolean[net_record_status.flag.length];
                    for (int i = 0; i < net_record_status.flag.length; i++) {
                        reuslt[i] = net_record_status.flag[i] == 1;
                    }
                    handler.obtainMessage(1, reuslt).sendToTarget();
                } else {
                    // On failure the SDK's last error code goes out as what=2.
                    handler.obtainMessage(2, INetSDK.GetLastError()).sendToTarget();
                }
            }
        };
        taskRunner.createThread(task);
    }

    /**
     * 按天数查询
     */
    public void queryRecordDays(final Device device, final int channelId, final int year, final int month, final int iProtocol, final Handler handler) {
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                // Asks the device provider, by the device's ip and the channel id as text, for the
                // month's record bitmap across all record event types.
                boolean[] items = AppContext.getDeviceProvider().getLocalRecordBitmap(device.getIp(), channelId + "", year, month, RecordInfo.RecordEventType.SaasDeviceAll, 15000);
                handler.obtainMessage(1, items).sendToTarget();
            }
        };
        taskRunner.createThread(task);
    }

    @Override
    public void queryRights(final WindowInfo windowInfo, final Handler handler) {
        DeviceLoginTask task = new DeviceLoginTask(handler, windowInfo) {
            @Override
            public void onLoginResult(int errorCode, long loginHandle) {
                Device device = PlayHelper.getWindowDevice(windowInfo);
                // No device for the window is reported as what=2 with -1.
                if (null == device) {
                    handler.obtainMessage(2, -1).sendToTarget();
                    return;
                }
                IN_QueryRights in_queryRights = new IN_QueryRights();
                in_queryRights.nUserName = device.getUserName();
                // Asks only about the two backup rights, for the device's user name.
                in_queryRights.rights = new String[]{"AuthBackup", "Backup"};
                OUT_QueryRights out_queryRights = new OUT_QueryRights();
                boolean result = CommonConfigServer.instance().queryRights(loginHandle, in_queryRights, out_queryRights);
                // This check runs before the result check, so nErrorCode -7777 yields 7003 even
                // when queryRights returned false.
                if (out_queryRights.nErrorCode == -7777) {
                    handler.obtainMessage(1, 7003).sendToTarget();
                    return;
                }
                if (!result) {
                    handler.obtainMessage(1, 7001).sendToTarget();
                    return;
                }
                handler.obtainMessage(1, 7002).sendToTarget();
            }
        };
        taskRunner.createThread(task);
    }

    /**
     * 下载录像
     */
    @Override
    public void downloadByTime(final WindowInfo windowInfo, final int channelId, final NET_TIME startNetTime, final NET_TIME endNetTime, final String filePath, final Handler handler) {
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() {
                Device device = PlayHelper.getWindowDevice(windowInfo);
                if (null == device) {
                    handler.obtainMessage(2, -1).sendToTarget();
                    return;
                }
                DownloadProgressCallback progressCallback = DownloadProgressCallback.getInstance();
                final long loginHandle = getLoginHandle2(device);
                // A 0 handle means no login; the SDK's last error is posted as what=2.
                if (loginHandle == 0) {
                    handler.obtainMessage(2, INetSDK.GetLastError()).sendToTarget();
                    return;
                }
                long downloadHandle = INetSDK.DownloadByTimeEx2(loginHandle, windowInfo.getChannelIndex(), channelId, startNetTime, endNetTime, filePath, progressCallback, progressCallback, -1, null);
                //下载开始成功，则把文件名以及下载句柄存入map
                if (downloadHandle != 0) {
                    // Stores the file's base name under the download handle, taken from after the
                    // last '/' to before the last '.': "/sdcard/rec/cam1.dav" gives "cam1".
                    // filePath needs a '.' after its last '/', or substring throws.
                    progressCallback.getFileNames().put(downloadHandle, filePath.substring(filePath.lastIndexOf("/") + 1, filePath.lastIndexOf(".")));

                    System.out.println(progressCallback.getFileNames().toString());
                }
                // Posted even when the download failed to start, so a 0 under what=1 means
                // failure.
                handler.obtainMessage(1, (int) downloadHandle).sendToTarget();

            }
        };
        taskRunner.createThread(task);
    }

    @Override
    public void startWaitingTask(final Handler handler) {
        // Set before the task starts, so a setWaitingFlag(false) arriving early still ends the
        // wait at the first check.
        waiting = true;
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() {

                boolean result = false;

                // 最多等待10秒，等待标志被清除则视为成功
                int timeoutError = 0;
                // Sleeps in 1-second steps for at most 10 steps; an interrupted sleep is not
                // counted, so the loop goes on.
                while (waiting && timeoutError < 10) {
                    try {
                        Thread.sleep(1000);
                        timeoutError++;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // Cleared after 3 steps leaves the count at 3 and posts true; never cleared
                // reaches 10 and posts false, with waiting still true.
                if (timeoutError < 10) {
                    result = true;
                }
                handler.obtainMessage(1, result).sendToTarget();

            }
        };
        taskRunner.createThread(task);
    }
}

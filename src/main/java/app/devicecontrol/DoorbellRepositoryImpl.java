/*
 * Runs doorbell ring operations on a shared RxThread: listing ring tones, setting bell music for a
 * channel, and testing a linked bell ring. Each task calls the device command provider with a
 * 60000 timeout. It then posts what 20000 to the caller's Handler, provided getHander still
 * returns one.
 */
package app.devicecontrol;

import android.os.Handler;

import com.mm.android.mobilecommon.entity.doorbell.RingsInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;

import provider.AppContext;

import java.util.List;

public class DoorbellRepositoryImpl implements DeviceCommandApi {
    /**
     * One worker, created per instance and shared by all three methods.
     */
    private RxThread rxThread;

    public DoorbellRepositoryImpl() {
        this.rxThread = new RxThread();
    }

    @Override
    public void queryDevice(String deviceId, Handler handler) {
        BaseRxOnSubscribe queryTask = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                // obj carries the RingsInfo list exactly as the provider returned it.
                List<RingsInfo> ringsInfos = AppContext.getDeviceCommandProvider().getRingsInfo(deviceId, 60000);
                Handler handler2 = getHander();
                if (handler2 != null) {
                    handler2.obtainMessage(20000, ringsInfos).sendToTarget();
                }
            }
        };
        this.rxThread.createThread(queryTask);
    }

    @Override
    public void loadChannel(String deviceId, int channelId, Handler handler) {
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                // obj carries whether the provider accepted the bell music for channelId.
                boolean downloadFile = AppContext.getDeviceCommandProvider().setBellMusic(deviceId, channelId, 60000);
                Handler handler2 = getHander();
                if (handler2 != null) {
                    handler2.obtainMessage(20000, downloadFile).sendToTarget();
                }
            }
        };
        this.rxThread.createThread(task);
    }

    @Override
    public void updateChannels(String deviceId, int channelId, List<String> pages, Handler handler) {
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                // This call returns nothing, so the message has a null obj and only signals that
                // the call returned without throwing BusinessException.
                AppContext.getDeviceCommandProvider().testLinkedBellRing(channelId, pages, 60000);
                Handler handler2 = getHander();
                if (handler2 != null) {
                    handler2.obtainMessage(20000, null).sendToTarget();
                }
            }
        };
        this.rxThread.createThread(task);
    }
}

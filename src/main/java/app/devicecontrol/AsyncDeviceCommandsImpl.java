/*
 * Runs each device command as its own task on a shared RxThread and posts the outcome to the
 * caller's Handler. The two methods differ only in the provider call they make and in how the
 * result is packed into the message.
 */
package app.devicecontrol;

import android.os.Handler;

import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;

import provider.AppContext;

public class AsyncDeviceCommandsImpl implements AsyncDeviceCommands {
    private RxThread rxThread;

    public AsyncDeviceCommandsImpl() {
        this.rxThread = new RxThread();
    }

    @Override
    public void executeBoolCommand(String deviceId, int commandId, Handler resultHandler) {
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(resultHandler) {
            @Override
            public void doTask() throws BusinessException {
                // Blocks the worker until the provider answers, with a 60000 timeout; a
                // BusinessException leaves doTask before any message is posted.
                boolean result = AppContext.getDeviceCommandProvider().sendBoolCommand(deviceId, commandId, 60000);
                Handler handler = getHander();
                if (handler != null) {
                    // what 20000 marks a command reply, and obj holds the Boolean result.
                    handler.obtainMessage(20000, result).sendToTarget();
                }
            }
        };
        rxThread.createThread(task);
    }

    @Override
    public void queryIntCommand(String deviceId, Handler resultHandler) {
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(resultHandler) {
            @Override
            public void doTask() throws BusinessException {
                int result = AppContext.getDeviceCommandProvider().queryIntValue(deviceId, 60000);
                Handler handler = getHander();
                if (handler != null) {
                    // The queried int itself becomes what, with obj null, so the receiver reads
                    // the value from the message code.
                    handler.obtainMessage(result, null).sendToTarget();
                }
            }
        };
        rxThread.createThread(task);
    }
}

/*
 * Reads and sets a doorbell's ring as background tasks started by the shared rxThread. Both
 * methods act only when type is 6; for any other type the task ends without sending a message.
 * queryRings posts the RingsInfo list, and updateRingSetting posts the boolean from setBellMusic.
 * Each reply is sent under what 20000 on the handler from getHander().
 */
package app.devicecontrol;

import android.os.Handler;

import com.mm.android.mobilecommon.entity.doorbell.RingsInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import provider.AppContext;

import java.util.List;

public class DoorbellRingsQueryImpl implements DoorbellRingsQuery {
    private RxThread rxThread = new RxThread();

    @Override
    public void updateRingSetting(final int type, final String deviceSN, final int ringId, final Handler handler) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                if (type == 6) {
                    // ringId is passed straight to setBellMusic with a 10000 timeout, with no
                    // range check here.
                    boolean ret = AppContext.getDeviceApi().setBellMusic(deviceSN, ringId, 10000);
                    Handler handler = getHander();
                    if(handler != null) {
                        handler.obtainMessage(20000, ret).sendToTarget();
                    }
                }
            }
        };
        rxThread.createThread(baseRxOnSubscribe);
    }

    @Override
    public void queryRings(final int type, final String deviceSN,final Handler handler) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                if (type == 6) {
                    // The list is posted as returned, so a null reply from getRingsInfo reaches
                    // the handler as a null obj.
                    List<RingsInfo> rings = AppContext.getDeviceApi().getRingsInfo(deviceSN, 10000);
                    Handler handler = getHander();
                    if(handler != null) {
                        handler.obtainMessage(20000, rings).sendToTarget();
                    }
                }
            }
        };
        rxThread.createThread(baseRxOnSubscribe);
    }
}

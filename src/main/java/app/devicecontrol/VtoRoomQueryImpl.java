/*
 * Fetches the VtoRoomBean list for a device channel from the cloud API and posts it to a Handler
 * as message 1. login and logout both make the same getVtoRooms call with the same arguments. Each
 * runs on a new RxThread and returns its Subscription so the caller can unsubscribe.
 */
package app.devicecontrol;

import android.os.Handler;

import app.contract.LoginService;

import com.mm.android.mobilecommon.entity.vto.VtoRoomBean;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;

import provider.AppContext;

import java.util.List;

import rx.Subscription;

public class VtoRoomQueryImpl implements LoginService {
    @Override
    public Subscription login(final Handler handler, final String devcieId, final int channel, final int limit, final String password, final int siteId, final String name, final String sceneId) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {

            @Override
            public void doTask() throws BusinessException {
                // A null handler ends the task before the cloud call is made.
                if (handler == null) {
                    return;
                }

                // Arguments are reordered for the API: name and sceneId come first, then device
                // id, channel, limit, password and site id, with a 15000 ms timeout.
                List<VtoRoomBean> list = AppContext.getCloudServiceApi().getVtoRooms(name, sceneId, devcieId, channel, limit, password, siteId, 15000);
                handler.obtainMessage(1, list).sendToTarget();
            }
        };
        RxThread RxThread = new RxThread();
        return RxThread.createThread(baseRxOnSubscribe);
    }

    @Override
    public Subscription logout(final Handler handler, final String devcieId, final int channel, final int limit, final String password, final int siteId, final String name, final String sceneId) {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(handler) {

            @Override
            public void doTask() throws BusinessException {
                // Same early exit as in login.
                if (handler == null) {
                    return;
                }

                List<VtoRoomBean> list = AppContext.getCloudServiceApi().getVtoRooms(name, sceneId, devcieId, channel, limit, password, siteId, 15000);
                handler.obtainMessage(1, list).sendToTarget();
            }
        };
        RxThread RxThread = new RxThread();
        return RxThread.createThread(baseRxOnSubscribe);
    }
}

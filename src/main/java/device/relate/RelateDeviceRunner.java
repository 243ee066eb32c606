/*
 * Runs each request as a BaseRxOnSubscribe task on a new RxThread and calls one AppContext server
 * method, passing 15000 as its last argument. The result is posted to the caller's Handler as
 * message 1, with the result as the message object where there is one. A null Handler makes each
 * task return before contacting the server.
 */
package device.relate;

import android.os.Handler;

import com.mm.android.mobilecommon.entity.RelateDeviceInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.StringUtils;

import provider.AppContext;

import java.util.List;

public class RelateDeviceRunner implements RelateDeviceCallback {

    @Override
    public void registerPushToken(String pushToken, Handler callback) {
        BaseRxOnSubscribe rx = new BaseRxOnSubscribe(callback) {
            @Override
            public void doTask() throws BusinessException {
                if (callback == null) {
                    return;
                }
                // Message 1 carries no object and is sent only after registration returns.
                AppContext.getServerApi().registerPushToken(pushToken,15000);
                callback.obtainMessage(1).sendToTarget();
            }
        };
        new RxThread().createThread(rx);
    }

    @Override
    public void queryDeviceInfo(Handler callback, String deviceId) {
        BaseRxOnSubscribe rx = new BaseRxOnSubscribe(callback) {
            @Override
            public void doTask() throws BusinessException {
                if (callback == null) {
                    return;
                }
                String encryptInfo = AppContext.getServerApi().getDeviceCode(deviceId,15000);
                // A null or empty code sends message 2. Otherwise message 1 carries the code
                // string as its object.
                if (!StringUtils.notNullNorEmpty(encryptInfo)) {
                    callback.obtainMessage(2).sendToTarget();
                    return;
                }
                callback.obtainMessage(1,encryptInfo).sendToTarget();
            }
        };
        new RxThread().createThread(rx);
    }

    @Override
    public void queryRelatedDevices(Handler callback, int maxCount,int offset) {
        BaseRxOnSubscribe rx = new BaseRxOnSubscribe(callback) {
            @Override
            public void doTask() throws BusinessException {
                if (callback == null) {
                    return;
                }
                List<RelateDeviceInfo> relateDeviceInfos = AppContext.getServerApi().getRelatedDevices(maxCount,offset,15000);
                // The list is posted as returned. Unlike queryDeviceInfo, no case here sends
                // message 2.
                callback.obtainMessage(1,relateDeviceInfos).sendToTarget();
            }
        };
        new RxThread().createThread(rx);
    }
}

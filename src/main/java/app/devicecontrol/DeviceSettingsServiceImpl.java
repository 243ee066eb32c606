/*
 * Runs each DeviceSettingsService call as a background task. A BaseRxOnSubscribe wraps the
 * handler, and its doTask makes one blocking call on AppContext.getDeviceApi(). The result goes
 * back as a Message on the handler returned by getHander(). All three methods use the single
 * rxThread field to start their tasks and keep no other state, so they can be called in any order.
 */
package app.devicecontrol;

import android.os.Handler;

import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import provider.AppContext;

import java.util.List;

public class DeviceSettingsServiceImpl implements DeviceSettingsService {
    private RxThread rxThread = new RxThread();
    
    @Override
    public void setDeviceParam(final String deviceSN, final int status, final Handler handler) {
        BaseRxOnSubscribe subscribe = new BaseRxOnSubscribe(handler) {
            
            @Override
            public void doTask() throws BusinessException {
                // The status is passed through setLightTime with a 60000 timeout, and the boolean
                // outcome is posted under what 1.
                boolean isSuccess = AppContext.getDeviceApi().setLightTime(deviceSN, status, 60000);
                
                // The post is skipped when getHander() returns null, and the caller then gets no
                // reply at all.
                Handler h = getHander();
                if (null != h) {
                    h.obtainMessage(1, isSuccess).sendToTarget();
                }
            }
        };
        rxThread.createThread(subscribe);
    }
    
    @Override
    public void batchUpdateDevices(final String deviceSN, final List<String> deviceSNs, final Handler handler) {
        BaseRxOnSubscribe subscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                // The deviceSN parameter and the deviceSNs list go to deleteBellLinkage with -5 as
                // its third argument. The boolean outcome arrives under what 20000.
                boolean isRemoveSuccess = AppContext.getDeviceApi().deleteBellLinkage(deviceSN, deviceSNs, -5);
                
                Handler h = getHander();
                if (null != h) {
                    h.obtainMessage(20000, isRemoveSuccess).sendToTarget();
                }
            }
        };
        rxThread.createThread(subscribe);
    }
    
    @Override
    public void queryDeviceStatus(final String deviceSN, final Handler handler) {
        BaseRxOnSubscribe subscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                // The int status is boxed into obj under what 1, the same code setDeviceParam
                // uses. A handler that serves both calls has to tell them apart by the type of
                // obj.
                int status = AppContext.getDeviceApi().getThirdRingType(deviceSN, 60000);
                
                Handler h = getHander();
                if (null != h) {
                    h.obtainMessage(1, status).sendToTarget();
                }
            }
        };
        rxThread.createThread(subscribe);
    }
}

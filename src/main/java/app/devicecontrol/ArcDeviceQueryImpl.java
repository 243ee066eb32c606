/*
 * Fetches ARC device info off the calling thread and reports the outcome to the given Handler.
 */
package app.devicecontrol;

import android.os.Handler;

import com.mm.android.mobilecommon.entity.arc.ArcDeviceInfo;
import com.mm.android.mobilecommon.entity.arc.ArcDeviceReq;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;

import provider.AppContext;

public class ArcDeviceQueryImpl implements ArcDeviceQuery {
  @Override
  public void getArcDeviceInfo(final ArcDeviceReq req, final Handler handler) {
    BaseRxOnSubscribe subscribe = new BaseRxOnSubscribe(handler) {
      @Override
      public void doTask() throws BusinessException {
        // Blocking service call with timeout argument 15000; it runs inside doTask on the
        // RxThread, not on the caller's thread.
        ArcDeviceInfo response = AppContext.getDeviceService().getArcDeviceInfo(req, 15000);
        // A non-null reply is posted as what=1 with the info object, and null as what=2 with no
        // payload, so the receiver must tell the two codes apart.
        if (response != null) {
          handler.obtainMessage(1, response).sendToTarget();
        } else {
          handler.obtainMessage(2).sendToTarget();
        }

      }
    };
    (new RxThread()).createThread(subscribe);
  }
}

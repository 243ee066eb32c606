/*
 * Declares an asynchronous ARC device info request answered through a Handler.
 */
package app.devicecontrol;

import android.os.Handler;

import com.mm.android.mobilecommon.entity.arc.ArcDeviceReq;

public interface ArcDeviceQuery {
  void getArcDeviceInfo(ArcDeviceReq req, Handler handler);
}

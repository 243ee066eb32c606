/*
 * Declares three server requests, each reporting its result to a Handler.
 */
package device.relate;

import android.os.Handler;

public  interface RelateDeviceCallback {

    void registerPushToken(String pushToken,Handler callback);

    void queryDeviceInfo(Handler callback,String deviceId);

    void queryRelatedDevices(Handler callback,int maxCount,int offset);

}

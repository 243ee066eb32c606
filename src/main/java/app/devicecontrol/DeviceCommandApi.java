/*
 * Declares asynchronous device commands that report back through an Android Handler rather than
 * returning values.
 */
package app.devicecontrol;

import android.os.Handler;

import java.util.List;

public interface DeviceCommandApi {

    void queryDevice(String id, Handler handler);

    void loadChannel(String deviceId, int page, Handler handler);

    void updateChannels(String id, int mode, List<String> channels, Handler handler);
}

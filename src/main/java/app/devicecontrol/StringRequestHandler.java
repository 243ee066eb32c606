/*
 * Declares one string query for a device, delivered to a Handler.
 */
package app.devicecontrol;

import android.os.Handler;

public interface StringRequestHandler {
    void requestStringCommand(String deviceId, int commandType, Handler handler);
}

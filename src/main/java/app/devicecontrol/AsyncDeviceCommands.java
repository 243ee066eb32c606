/*
 * Declares two asynchronous device commands whose results are posted back through an Android
 * Handler.
 */
package app.devicecontrol;

import android.os.Handler;

public interface AsyncDeviceCommands {
    void executeBoolCommand(String deviceId, int channelId, Handler handler);

    void queryIntCommand(String deviceId, Handler handler);
}

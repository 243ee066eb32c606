/*
 * Declares calls to set up and to verify device encryption for a serial number, each answering
 * through a Handler.
 */
package app.devicecontrol;

import android.os.Handler;

public interface DeviceSecurityCommands {
    void setupEncryption(String deviceSn, String username, String password, Handler handler);

    void verifyEncryption(String deviceSn, String devicePassword, String username, Handler handler);
}

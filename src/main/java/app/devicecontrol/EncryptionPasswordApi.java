/*
 * Declares verifying and asynchronously setting a device's encryption password, with the outcome
 * reported through a Handler.
 */
package app.devicecontrol;

import android.os.Handler;

public interface EncryptionPasswordApi {

    public void verifyEncryptionPassword(final String deviceId, final String oldPassword, final String newPassword,Handler hander);

    public void setEncryptionPasswordAsync(final String deviceId, final String oldPassword, final String newPassword, Handler hander);
}

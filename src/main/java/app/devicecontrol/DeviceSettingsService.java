/*
 * Contract for three asynchronous device operations keyed by serial number, each of which answers
 * by posting to the Android Handler it is given.
 */
package app.devicecontrol;

import android.os.Handler;

import java.util.List;

public interface DeviceSettingsService {
    
    void setDeviceParam(final String deviceSN, final int status, final Handler handler);
    
    void batchUpdateDevices(final String deviceType, final List<String> deviceSNs, final Handler handler);
    
    void queryDeviceStatus(final String deviceSN, final Handler handler);
}

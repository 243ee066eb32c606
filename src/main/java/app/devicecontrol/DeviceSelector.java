/*
 * Contract that holds one selected Device and starts a device query whose outcome is delivered to
 * an Android Handler.
 */
package app.devicecontrol;

import android.os.Handler;

import com.mm.android.mobilecommon.entity.db.Device;

public interface DeviceSelector {
    
    void setSelectedDevice(Device selectedDevice);
    
    Device getSelectedDevice();
    
    void queryDevice(Handler handler);
}

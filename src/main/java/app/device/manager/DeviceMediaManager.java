/*
 * Lazily creates one shared instance on the first getInstance call and forwards record playback
 * for a device, mode and listener to the DeviceMediaService singleton.
 */
package app.device.manager;

import com.mm.android.mobilecommon.entity.db.Device;

import app.device.media.DeviceMediaContract;
import app.device.media.DeviceMediaService;

public class DeviceMediaManager {
    private static DeviceMediaManager instance;
    public static DeviceMediaManager getInstance(){

        if(instance == null){
            instance = new DeviceMediaManager();
        }
        return instance;
    }
    /**
     * Adds no checks of its own; all three arguments go straight through.
     */
    public void playRecord(Device device, int mode, DeviceMediaContract.PlayListener listener){
        DeviceMediaService.getInstance().playRecord(device,mode, listener);
    }
}

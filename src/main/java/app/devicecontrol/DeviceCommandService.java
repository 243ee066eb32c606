/*
 * Contract for sending a numbered command to a device, by command id alone or with a channel id
 * and type as well, with the outcome reported through an LCBusinessHandler.
 */
package app.devicecontrol;

import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.entity.db.Device;

public interface DeviceCommandService {
    public void sendDeviceCommand(Device device, int commandId, LCBusinessHandler handler);

    public void sendDeviceCommand(Device device, int channelid, int commandId, int type, LCBusinessHandler handler);
}

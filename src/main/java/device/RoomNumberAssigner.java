/*
 * Reads call settings through GetDorriRelInfoTask and advances the room number saved in
 * DeviceSettings, reporting to the Handler. start builds a DoorDevice with a fresh random UID from
 * the saved serial and credentials, then launches the task. onResult computes the next number by
 * the room rule and posts 1 on success or -1 with the result code on failure.
 */
package device;

import android.os.Handler;

import app.device4.DeviceSettings;
import app.dorrirel.GetDorriRelInfoTask;

import com.company.NetSDK.CFG_VTO_CALL_INFO_EXTEND;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mm.db.DoorDevice;

import java.util.UUID;

public class RoomNumberAssigner implements GetDorriRelInfoTask.ResultCallback {
    private Handler handler;
    /**
     * 0 before start, 2 while the task runs, 1 after success and -1 after any failure.
     */
    private int state = 0;

    public RoomNumberAssigner(Handler handler) {
        this.handler = handler;
    }

    public void start() {
        this.state = 2;
        Device device = new DoorDevice();
        device.setUid(UUID.randomUUID().toString().trim());
        device.setType(1);
        device.setDeviceName("Default");
        // The saved serial number goes into the device's IP field.
        device.setIp(DeviceSettings.getInstance().getSn());
        device.setPort("37777");
        device.setUserName(DeviceSettings.getInstance().getUserName());
        device.setPassWord(DeviceSettings.getInstance().getPassword());
        device.setDeviceType(0);
        CFG_VTO_CALL_INFO_EXTEND callInfoExtend = new CFG_VTO_CALL_INFO_EXTEND();
        new GetDorriRelInfoTask(device, this, callInfoExtend).execute(new String[0]);
    }

    @Override
    public void onResult(int resultCode, Object result) {
        // A non-zero code or a result of the wrong type fails before any room number is read.
        if (resultCode != 0 || !(result instanceof CFG_VTO_CALL_INFO_EXTEND)) {
            this.state = -1;
            this.handler.obtainMessage(-1, Integer.valueOf(resultCode)).sendToTarget();
            return;
        }
        CFG_VTO_CALL_INFO_EXTEND extendInfo = (CFG_VTO_CALL_INFO_EXTEND) result;
        // nMaxExtensionIndex + 1 must not be 0. A stored room number that is not a number posts -1
        // with the code as obj.
        try {
        if (extendInfo.emRoomRule == 1) {
            // Rule 1 scales the hundreds part by group = 99 / (nMaxExtensionIndex + 1), then adds
            // the low two digits plus one. For example, an index of 2 gives group 33, so a stored
            // 101 becomes 1*33 + 1 + 1 = 35.
            int group = 99 / (extendInfo.nMaxExtensionIndex + 1);
            int base = Integer.valueOf(DeviceSettings.getInstance().getRoomNumber()).intValue();
            int roomNumber = ((base / 100) * group) + (base % 100) + 1;
            DeviceSettings.getInstance().setRoomNumber(roomNumber + "");
        } else {
            // Any other rule adds one, so 101 becomes 102.
            int roomNumber2 = Integer.parseInt(DeviceSettings.getInstance().getRoomNumber()) + 1;
            DeviceSettings.getInstance().setRoomNumber(roomNumber2 + "");
        }
            this.state = 1;
            this.handler.obtainMessage(1).sendToTarget();
        } catch (NumberFormatException e) {
            e.printStackTrace();
            this.state = -1;
            this.handler.obtainMessage(-1, Integer.valueOf(resultCode)).sendToTarget();
        }
    }
}

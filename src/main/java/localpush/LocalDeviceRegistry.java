package localpush;

import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.db.Messages;
import com.mm.db.PushMsgHolder;

import push.PushMessageStore;

/**
 * The local alarm boxes (device type 2), which are known by their ip, and their alarm messages.
 * A message is the push message store's record of that id, seen as Messages.
 */
public class LocalDeviceRegistry {
    private static final int ALARM_BOX = 2;
    private static LocalDeviceRegistry instance;

    public static synchronized LocalDeviceRegistry getInstance() {
        if (instance == null) {
            instance = new LocalDeviceRegistry();
        }
        return instance;
    }

    public static LocalDeviceRegistry instance() {
        return getInstance();
    }

    /** The stored message with this id, or null. */
    public Messages getMessage(int id) {
        PushMsgHolder holder = PushMessageStore.getInstance().getHolder(id);
        return holder == null ? null : toMessage(holder);
    }

    /** The stored message as Messages. */
    public Messages toMessage(PushMsgHolder holder) {
        Messages message = new Messages();
        message.setId(holder.getmMessageID());
        // the box's SN as the device list keeps it (its ip column), which its parts and zone links are stored by
        message.setDeviceSN(DeviceManager.instance().getDeviceSN(holder.getmStrUID()));
        message.setDeviceName(holder.getmStrDevName());
        message.setAlarmType(holder.getmStrAlarmType());
        message.setAlarmTime(holder.getmStrDateTime());
        message.setChannelNum(holder.getmRealChannelNum());
        message.setZoneNo(holder.getmZoneNo());
        message.setAreaNo(holder.mAreaNo);
        message.setMeans(holder.mMeans);
        message.setChecked(holder.ismMsgRead());
        return message;
    }

    public Messages getMessageById(int id) {
        return getMessage(id);
    }

    /** Saves the message's checked state; a message once read stays read. */
    public void updateMessage(Messages message) {
        if (message.isChecked()) {
            PushMessageStore.getInstance().markRead(message.getId());
        }
    }

    /** Removes the alarm boxes with this ip from the local devices. */
    public void deleteByIp(String ip) {
        for (Device device : DeviceManager.instance().getAllDevice(ALARM_BOX)) {
            if (ip != null && ip.equals(device.getIp())) {
                DeviceManager.instance().delDeviceById(device.getId());
            }
        }
    }

    public void removeDeviceByIp(String ip) {
        deleteByIp(ip);
    }
}

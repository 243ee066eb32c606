package app.download;

import android.content.Context;

import com.mm.android.messagemodule.common.CCTVMessageBean;
import com.mm.android.messagemodule.common.DoorMessageBean;
import com.mm.android.messagemodule.common.MessageBean;
import com.mm.android.mobilecommon.utils.StringUtility;
import com.mm.db.PushMsgHolder;

import java.util.List;

import localpush.LocalDeviceRegistry;
import provider.AppContext;
import push.PushMessageStore;

/**
 * Reads the local devices' push messages from the push message store into the rows of the local
 * push list: camera messages (store type 0) as CCTVMessageBean, door station messages (type 1) as
 * DoorMessageBean and alarm box messages (types 2 and 3) as MessageBean, each newest first.
 */
public class PushMessageLoader {

    public void loadAll(List<Object> out) {
        loadCameraMessages(out);
        loadDoorMessages(out);
        loadAlarmMessages(out);
    }

    public void loadCameraMessages(List<Object> out) {
        Context context = AppContext.getInstance().getContext();
        for (PushMsgHolder holder : PushMessageStore.getInstance().getMessages(0)) {
            CCTVMessageBean bean = new CCTVMessageBean();
            bean.alarmKey = String.valueOf(holder.mMessageID);
            bean.alarmId = bean.alarmKey;
            bean.deviceId = String.valueOf(holder.mDeviceId);
            bean.channelNum = holder.mStrChnNum;
            bean.alarmDevice = holder.mStrDevName;
            bean.alarmTime = holder.mStrDateTime;
            bean.alarmKeyType = holder.mStrAlarmType;
            bean.alarmType = StringUtility.getAlarmStringByType(context, holder.mStrAlarmType);
            bean.alarmRead = holder.mMsgRead ? "1" : "0";
            bean.value = holder.value;
            bean.alarmMsg = holder.mParseMsg;
            // The push's mode is the case the list opens it by (0 when the push gave none).
            bean.alarmPushType = holder.mMode == null ? "0" : holder.mMode;
            bean.mPart = holder.mPartName;
            bean.objectType = holder.objectType;
            bean.vmTYpe = holder.mAlarmType;
            out.add(bean);
        }
    }

    public void loadDoorMessages(List<Object> out) {
        for (PushMsgHolder holder : PushMessageStore.getInstance().getMessages(1)) {
            DoorMessageBean bean = new DoorMessageBean();
            bean.mMessageKey = String.valueOf(holder.mMessageID);
            bean.mDeviceName = holder.mStrDevName;
            bean.mDateTime = holder.mStrDateTime;
            // The door record's third field is "call" for a call, else the alarm's text.
            String[] fields = holder.mParseMsg == null ? new String[0] : holder.mParseMsg.split("::");
            bean.mEventType = fields.length > 2 ? fields[2] : holder.mStrAlarmType;
            bean.mIsRead = holder.mMsgRead;
            out.add(bean);
        }
    }

    public void loadAlarmMessages(List<Object> out) {
        for (int type = 2; type <= 3; type++) {
            for (PushMsgHolder holder : PushMessageStore.getInstance().getMessages(type)) {
                out.add(new MessageBean(LocalDeviceRegistry.getInstance().toMessage(holder), holder.mPartName));
            }
        }
    }
}

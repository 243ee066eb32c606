package com.mm.android.mobilecommon.verifylogin.common;

import android.content.Context;

import com.mm.db.PushMsgHolder;

import push.PushMessageStore;

/**
 * The stored push messages of local devices, as account and country changes clear them: a front
 * for the push message store.
 */
public class PushMessageManager {
    private static final PushMessageManager INSTANCE = new PushMessageManager();

    public static PushMessageManager instance(Context context) {
        return INSTANCE;
    }

    /**
     * Deletes the stored messages of an alarm type of the push list's filter: "all" every message,
     * "other" those of no type the filter names (FaceDetection, VideoMotion), else that type's.
     */
    public void detMsgsByAlarmType(String alarmType) {
        PushMessageStore store = PushMessageStore.getInstance();
        if ("all".equals(alarmType)) {
            store.clearAll();
            return;
        }
        for (int type = 0; type <= 3; type++) {
            for (PushMsgHolder holder : store.getMessages(type)) {
                String held = holder.getmStrAlarmType();
                boolean named = "FaceDetection".equals(held) || "VideoMotion".equals(held);
                if ("other".equals(alarmType) ? !named : alarmType.equals(held)) {
                    store.deleteMessage(holder.getmMessageID());
                }
            }
        }
    }

    /** Deletes every stored message of the device with this id. */
    public void deleteMsgByDeviceId(int deviceId) {
        PushMessageStore.getInstance().deleteByDeviceId(deviceId);
    }
}

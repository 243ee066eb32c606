package com.mm.android.mobilecommon.verifylogin.common;

import android.content.Context;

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

    /** Deletes every stored message of the device with this id. */
    public void deleteMsgByDeviceId(int deviceId) {
        PushMessageStore.getInstance().deleteByDeviceId(deviceId);
    }
}

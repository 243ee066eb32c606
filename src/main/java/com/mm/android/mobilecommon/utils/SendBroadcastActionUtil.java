package com.mm.android.mobilecommon.utils;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mm.android.mobilecommon.eventbus.event.RemoveCloudRecordCacheEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.Calendar;

/**
 * Local broadcasts other screens listen for.
 */
public class SendBroadcastActionUtil {

    /**
     * Action the main and settings screens register for; they end the session.
     */
    public static final String ACTION_LOGOUT_BY_AUTH_ERROR = "logout_by_auth_error";

    public static void sendLoginOutAction(Context context, int errorCode) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(ACTION_LOGOUT_BY_AUTH_ERROR);
        intent.putExtra("errorCode", errorCode);
        LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
    }

    /**
     * Tells the record lists that records of the given day were removed, so they reload it.
     */
    public static void sendRemovePublicRecordAction(Calendar calendar) {
        EventBus.getDefault().post(new RemoveCloudRecordCacheEvent(calendar));
    }
}

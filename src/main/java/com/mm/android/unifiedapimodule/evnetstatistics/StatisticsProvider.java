package com.mm.android.unifiedapimodule.evnetstatistics;

import android.content.Context;

import com.mm.android.mobilecommon.utils.LogHelper;

/**
 * The app's usage statistics: clicks and page events (type, object, name, as EventCollectionType
 * splits them), and the progress, stream and P2P log lines of the play and login dispatchers.
 * Each one is written to the app log under the tag "statistics"; this build has no report server
 * to send them to.
 */
public class StatisticsProvider {
    private static final String TAG = "statistics";

    public void reportEvent(String type, String object, String name) {
        LogHelper.i(TAG, "event " + type + "/" + object + "/" + name, null);
    }

    public void onEvent(Context context, String eventId, String label) {
        LogHelper.i(TAG, "event " + eventId + ": " + label, null);
    }

    /**
     * The result of the talk request requestId (the talker it was made with, when it began, the
     * talk SDK's result type and code).
     */
    public void reportTalkResult(String requestId, Object talker, long beginTime, int type, String code) {
        LogHelper.i(TAG, "talk " + requestId + " " + talker + " " + beginTime + " " + type + "/" + code, null);
    }

    public void reportProgressStatus(String status) {
        LogHelper.i(TAG, "progress " + status, null);
    }

    public void reportStreamLogInfo(String info) {
        LogHelper.i(TAG, "stream " + info, null);
    }

    /** A login attempt: account, client kind ("phone"), app version and result. */
    public void reportLogin(String account, String server, String client, String model, String system, String extra,
                            String version, int result) {
        LogHelper.i(TAG, "login " + account + " " + client + " " + version + " " + result, null);
    }

    public void reportP2PLogInfo(String info) {
        LogHelper.i(TAG, "p2p " + info, null);
    }
}

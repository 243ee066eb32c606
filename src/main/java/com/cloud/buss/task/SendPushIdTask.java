/*
 * Registers the client's push settings with the cloud and reports a code: 1 when a token was sent,
 * 2 otherwise. With no clientPushId it sends an empty token under the OEM sender ID. Otherwise
 * clientPushId is parsed as JSON with "way" and "token" keys. A way of "google" selects the sender
 * ID, and any other way selects the Huawei ID. Both calls send the same date format, language,
 * time zone offset and a 15 000 ms timeout.
 */
package com.cloud.buss.task;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.nosaas.oem.OEMMoudle;
import com.mm.android.mobilecommon.utils.LogHelper;

import provider.AppContext;

import org.json.JSONObject;

public class SendPushIdTask extends AsyncTask<String, Integer, Integer> {
    private String appKey;
    private String clientPushId;
    private String language;
    private int timezoneOffset;
    private SendPushIdListener listener;
    public SendPushIdTask(String appKey, String clientPushId, String language, int timezoneOffset, SendPushIdListener listener) {
        this.appKey = appKey;
        this.clientPushId = clientPushId;
        this.language = language;
        this.timezoneOffset = timezoneOffset;
        this.listener = listener;
    }


    @Override
    protected Integer doInBackground(String... strings) {
        // On this path a failure is only printed: the result is 2 whether or not the cloud call
        // succeeded.
        if (TextUtils.isEmpty(clientPushId)) {
            try {
                AppContext.getCloudApi().setClientPushConfig(
                        OEMMoudle.instance().getSenderID(),
                                   "", language,
                                "yyyy-MM-dd HH:mm:ss", "",
                        timezoneOffset,15 * 1000);
            } catch (BusinessException e) {
                e.printStackTrace();
            }
            return 2;
        } else {
            try {
                LogHelper.i("info","send clientPushId=" + clientPushId,null);
                JSONObject json = new JSONObject(clientPushId);
                // The way is compared case-insensitively. An "hw" token is not sent at all when
                // the push provider reports Huawei push disabled.
                if(json.getString("way").equalsIgnoreCase("hw") && AppContext.getPushProvider().isHwPushDisabled())
                    return 2;
                AppContext.getCloudApi().setClientPushConfig(
                        json.getString("way").equalsIgnoreCase("google")?OEMMoudle.instance().getSenderID():OEMMoudle.instance().getHuaweiID(),
                        json.getString("token"), language,
                        "yyyy-MM-dd HH:mm:ss", "",
                        timezoneOffset,
                        15 * 1000);
                LogHelper.i("info","send ok",null);
            } catch (Exception e) {
                return 2;
            }
            return 1;
        }
    }

    @Override
    protected void onPostExecute(Integer integer) {
        // The listener is optional. The code is delivered on the UI thread.
        if (listener!= null){
            listener.onSendPushIdResult(integer);
        }
    }

    public interface SendPushIdListener{
        void onSendPushIdResult(int resultCode);
    }

}

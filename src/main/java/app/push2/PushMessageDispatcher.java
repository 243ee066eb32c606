/*
 * Base for push handling. onPushReceived runs a fixed sequence: the subclass parseMessage replaces
 * the shared msgHolder, hang-up types are handled, then buildAndStoreMessage and either
 * showAlarmUi or showAlarmNotification run. After that the holder is saved and forwarded, and a
 * message center event is sent. Subclasses read the current message only through msgHolder, so
 * they depend on parseMessage having set it first. The listeners list is the set of observers that
 * subclasses notify once a message is shown.
 */
package app.push2;

import android.content.Context;
import android.os.Bundle;

import provider.AppContext;
import push.PushMessageStore;
import com.mm.android.direct.gdmssphone.MyApplication;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.dmss.message.MessageCenterEvent;
import com.mm.android.mobilecommon.utils.CommonHelper;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.db.PushMsgHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class PushMessageDispatcher {
    protected List<PushListener> listeners = new ArrayList();
    protected PushMsgHolder msgHolder = new PushMsgHolder();
    private String cloudDeviceId;

    public PushMessageDispatcher() {
    }

    /**
     * CallNoAnswered updates the two state maps but returns false, so processing goes on.
     * IgnoreInvite or callhangup (any case) marks the UID not calling, broadcasts the hang-up
     * event and returns true, which skips storage and display.
     */
    private boolean handleCallHangup(Context context) {
        LogHelper.i("nxw_type", this.msgHolder.mStrAlarmType, (StackTraceElement)null);
        boolean isHandled = false;
        if (this.msgHolder.mStrAlarmType.equals("CallNoAnswered")) {
            MyApplication.getInstance().getDeviceStateMap().put(this.msgHolder.mStrUID, false);
            MyApplication.getInstance().getCloudStateMap().put(this.msgHolder.mStrUID, true);
        }

        if (!this.msgHolder.mStrAlarmType.equals("IgnoreInvite") && !this.msgHolder.mStrAlarmType.equalsIgnoreCase("callhangup")) {
            return isHandled;
        } else {
            isHandled = true;
            MyApplication.getInstance().getCloudStateMap().put(this.msgHolder.mStrUID, false);
            Bundle bundle = new Bundle();
            bundle.putString("deviceId", this.msgHolder.mStrUID);
            bundle.putBoolean("isCloud", this.msgHolder.ismIsCloud());
            bundle.putString("alarmType", this.msgHolder.mStrAlarmType);
            CommonHelper.notifyDMSSCommonEvent(DMSSCommonEvent.CALLING_HUNGUP_MSG_RECEIVED, bundle);
            return isHandled;
        }
    }

    public void onPushReceived(Context context, String message, int... type) {
        // msgHolder is replaced before the check, so even a dropped message overwrites the
        // previous holder.
        if(!(this.msgHolder = this.parseMessage(message)).mIsBelong) {
            return;
        }
        if(!this.handleCallHangup(context)) {
            String msgContent;
            // onPushReceived(ctx, msg, 1) shows the call UI; no type or any other first value
            // posts a notification.
            if(type != null && type.length > 0 && type[0] == 1) {
                this.showAlarmUi(context, msgContent = this.buildAndStoreMessage(context));
            } else {
                this.showAlarmNotification(context, msgContent = this.buildAndStoreMessage(context));
            }

            // Only local messages are saved to PushMessageStore; cloud ones forward only the
            // device id.
            if(!this.msgHolder.ismIsCloud()) {
                this.msgHolder.setmOriginalMsg(message);
                this.msgHolder.setmParseMsg(msgContent);
                this.msgHolder.setmBelongType(DeviceManager.instance().getDeviceType(this.msgHolder.getmStrUID()));
                LogHelper.d("blue", "PushMsgManager channelEventsCount = " + PushMessageStore.getInstance().getChannelEventsCount(this.msgHolder.getmStrUID(), this.msgHolder.getmStrChnNum()) + "StrUID = " + this.msgHolder.getmStrUID() + "StrChnNum = " + this.msgHolder.getmStrChnNum(), (StackTraceElement) null);
                // The listed alarm types, and belong types 2 and 3, are saved with channel
                // "-10000" in place of the parsed channel.
                if(this.msgHolder.getmStrAlarmType().equals("StorageNotExist") || this.msgHolder.getmStrAlarmType().equals("StorageLowSpace") || this.msgHolder.getmStrAlarmType().equals("StorageFailure") || this.msgHolder.getmStrAlarmType().equals("BatteryLowPower") || this.msgHolder.getmStrAlarmType().equals("TelriLorAlarm") || this.msgHolder.getmStrAlarmType().contains("ProfileAlarmTransmit") || this.msgHolder.getmStrAlarmType().equals("NoAnswerCall") || this.msgHolder.getmStrAlarmType().equals("CallNoAnswered") || this.msgHolder.getmStrAlarmType().equals("AlarmLocal") || this.msgHolder.getmBelongType() == 2 || this.msgHolder.getmBelongType() == 3) {
                    this.msgHolder.setmStrChnNum("-10000");
                }

                PushMessageStore.getInstance().save(this.msgHolder);

                // Send failures are only printed, so the message center event below still fires.
                try {
                    AppContext.getPushSender().sendPush(this.msgHolder);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    AppContext.getPushSender().sendPush(this.cloudDeviceId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Both cloud and local holders are passed to the message center as a serialized bundle
            // entry.
            Bundle bundle = new Bundle();
            bundle.putSerializable("msgHolder", this.msgHolder);
            (new MessageCenterEvent("message_center_receive_action", bundle)).notifyEvent();
        }
    }

    /**
     * Must set mIsBelong; false ends onPushReceived before anything is stored or shown.
     */
    protected abstract PushMsgHolder parseMessage(String message);

    /**
     * Its return value is passed to the show methods and saved as the parsed message of local
     * pushes.
     */
    protected abstract String buildAndStoreMessage(Context context);

    protected abstract void showAlarmNotification(Context context, String message);

    protected abstract void showAlarmUi(Context context, String message);
}

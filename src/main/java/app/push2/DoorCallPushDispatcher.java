/*
 * Turns door-station push payloads into stored records, notifications or call screens, driven by
 * PushMessageDispatcher.onPushReceived. parseMessage fills a PushMsgHolder and sets the
 * noAnswerPending and hasExtraFields flags. buildAndStoreMessage writes the holder as a
 * "::"-joined record into the door_pushMessages preferences. showAlarmNotification or showAlarmUi
 * then chooses an intent from noAnswerPending and the app's process state. Both flags live on a
 * shared singleton, so each message depends on parseMessage having run first for it.
 * noAnswerPending is reset on every parse, while hasExtraFields is only ever set to true.
 */
package app.push2;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import provider.AppContext;
import app.common.util.ActivityHelper;
import app.notification.NotificationChannelFactory;
import router.Router;
import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.dmss.message.MessageReceiveEvent;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.StringUtility;
import com.mm.db.PushMsgHolder;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class DoorCallPushDispatcher extends PushMessageDispatcher {
    private static DoorCallPushDispatcher instance;
    /**
     * True when parseMessage sees NoAnswerCall or CallNoAnswered, or a CallBellEvent or CallEvent
     * from a cloud device with a non-empty login value. The show methods then take the call path
     * instead of the plain alarm path.
     */
    private boolean noAnswerPending = false;

    /**
     * Set when EventDetail holds SupportPaas, LockNum, TCPPort or IsEncryptedStream. parseMessage
     * never clears it, so once one message sets it, later local records also get the four extra
     * fields.
     */
    private boolean hasExtraFields = false;

    // 1: process not found, 2: other importance (e.g. foreground), 3: visible, service or background
    private int getProcessState(Context context) {
        // "activity" is the ACTIVITY_SERVICE name, so this returns the ActivityManager.
        ActivityManager manager = (ActivityManager) context.getSystemService("activity");
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = manager.getRunningAppProcesses();
        // A null process list falls through to state 1, the same as not finding the process.
        if (null != runningAppProcesses) {
            Iterator iterator = runningAppProcesses.iterator();
            while (iterator.hasNext()) {
                ActivityManager.RunningAppProcessInfo runningAppProcessInfo = (ActivityManager.RunningAppProcessInfo) iterator.next();
                // The first process whose name ends with the package name decides the state; any
                // later matches are ignored.
                if (runningAppProcessInfo.processName.endsWith(context.getPackageName())) {
                    LogHelper.d("C2DM", "Door processName=" + runningAppProcessInfo.processName + ",importance=" + runningAppProcessInfo.importance, null);
                    int importance = runningAppProcessInfo.importance;
                    // These are RunningAppProcessInfo levels: background 400, service 300,
                    // foreground service 125 and visible 200. Foreground 100, for example, is none
                    // of them and gives 2.
                    if (importance != 400 && importance != 300 && importance != 125 && importance != 200) {
                        return 2;
                    } else {
                        return 3;
                    }
                }
            }
        }
        return 1;
    }

    /**
     * Synchronized lazy creation; every caller shares this one instance and its flags.
     */
    public synchronized static DoorCallPushDispatcher getInstance() {
        if (instance == null) {
            instance = new DoorCallPushDispatcher();
        }
        return instance;
    }


    @Override
    protected String buildAndStoreMessage(Context context) {
        // Records are keyed by a running index. "last" is the next free key, and "first" is
        // written as 0 when the first record is stored. Starting from last=0, the record goes
        // under "0" and last becomes 1.
        SharedPreferences pushmsg = context.getSharedPreferences("door_pushMessages", Context.MODE_PRIVATE);
        int index = pushmsg.getInt("last", 0);
        SharedPreferences.Editor editor = pushmsg.edit();
        String alarmTypeTxt;
        // Profile alarms show their sense-method text; every other type stores the literal "call".
        if (msgHolder.mStrAlarmType.contains("ProfileAlarmTransmit")) {
            alarmTypeTxt = StringUtility.getAlarmStringByType(context, msgHolder.mSenseMethod);
        } else {
            alarmTypeTxt = "call";
        }
        String msg;
        // Fields are index, type, text, device id, call id, target, date time and 0. Cloud records
        // end with "true" and local ones with 0.
        if (msgHolder.mIsCloud)
            msg = index + "::" + msgHolder.mStrAlarmType + "::" + alarmTypeTxt + "::" + msgHolder.mDeviceId + "::" + msgHolder.mCallID + "::" + msgHolder.mTarget + "::" + msgHolder.mStrDateTime + "::" + 0 + "::" + ((msgHolder.mIsCloud) ? "true" : "false");
        else
            msg = index + "::" + msgHolder.mStrAlarmType + "::" + alarmTypeTxt + "::" + msgHolder.mDeviceId + "::" + msgHolder.mCallID + "::" + msgHolder.mTarget + "::" + msgHolder.mStrDateTime + "::" + 0 + "::" + 0;

        // The four extra fields are appended only to local records, after the nine base fields.
        if (this.hasExtraFields && !msgHolder.mIsCloud) {
            msg += "::" + (msgHolder.supportPass ? "true" : "false") + "::" + msgHolder.mLockNum + "::" + msgHolder.mTcpPort + "::" + (msgHolder.isEncryptedStream ? "true" : "false");
            // The device port is updated only when a TCP port came with the message (not -1) and
            // the device id is below 1000000.
            if(msgHolder.mTcpPort != -1 && msgHolder.mDeviceId < 1000000)
                DeviceManager.instance().updateDevicePort(msgHolder.mDeviceId, msgHolder.mTcpPort);
        }

        editor.putString(String.valueOf(index), msg);
        index++;
        if (index == 1)
            editor.putInt("first", 0);
        editor.putInt("last", index);
        // The edits are committed only when the VTO manager is logged in and the id is below
        // 1000000. Otherwise the record and counters are dropped, but the string is still
        // returned.
        if (AppContext.getVtoManager().isLoggedIn() && msgHolder.mDeviceId < 1000000) {
            editor.commit();
        }
        // The caller passes this string to the show methods and saves it as the parsed message of
        // local pushes.
        return msg;
    }

    @Override
    protected PushMsgHolder parseMessage(String message) {
        // Reset here so a call flag from the previous message cannot carry over.
        this.noAnswerPending = false;
        PushMsgHolder holder = new PushMsgHolder();
        // The payload is head fields joined by "::", optionally followed by "::||" and a JSON
        // object. "D::SN1::1::CallNoAnswered::T::C7" has no JSON part, so split has length 1 and
        // C7 becomes the call id.
        String[] split = message.split("::\\|\\|");
        // Fewer than five head fields throw ArrayIndexOutOfBoundsException; it is not caught here.
        String[] headFields = split[0].split("::");
        holder.mStrDevName = headFields[0];
        holder.mStrUID = headFields[1];
        holder.mStrChnNum = headFields[2];
        holder.mStrAlarmType = headFields[3];
        holder.mStrDateTime = headFields[4];
        // The device is looked up by UID in DeviceManager first, then by serial in the DeviceDao
        // for the username from getUsername(3).
        Device device = DeviceManager.instance().getDeviceByUID(holder.mStrUID);
        if (device == null) {
            DeviceEntity entity = DeviceDao.getInstance(AppContext.getInstance().getContext(), AppContext.getUserManager().getUsername(3)).getDeviceBySN(holder.mStrUID);
            device = entity == null ? null : entity.toDevice();
        }

        // Only device types 1 and 4 are accepted. The stored device name replaces the name from
        // the payload.
        if (device != null &&(device.getType() == 1 || device.getType() == 4)) {
            holder.mIsBelong = true;
            holder.mDeviceId = device.getId();
            holder.mStrDevName = device.getDeviceName();
        // JSON form: values come from EventDetail instead of the trailing head fields.
        if (split.length == 2) {
            try {
                JSONObject jo2 = new JSONObject(split[1]);
                // getJSONObject throws when EventDetail is absent, so that case lands in the catch
                // and drops the message.
                JSONObject jo = jo2.getJSONObject("EventDetail");
                if (jo != null) {
                    if (holder.mStrAlarmType.equals("NoAnswerCall")) {
                        this.noAnswerPending = true;
                        // Even in JSON form, NoAnswerCall reads its target from the sixth head
                        // field.
                        holder.mTarget = headFields[5];
                        // CallId is preferred when both spellings are present.
                        if (jo.has("CallId")) {
                            holder.mCallID = jo.getString("CallId");
                        } else if (jo.has("CallID")) {
                            holder.mCallID = jo.getString("CallID");
                        }
                    } else if (holder.mStrAlarmType.equals("CallNoAnswered")) {
                        this.noAnswerPending = true;
                        holder.mTarget = "NULL";
                        if (jo.has("CallId")) {
                            holder.mCallID = jo.getString("CallId");
                        } else if (jo.has("CallID")) {
                            holder.mCallID = jo.getString("CallID");
                        }
                    } else if (holder.mStrAlarmType.contains("ProfileAlarmTransmit")) {
                        // A profile alarm without SenseMethod throws and is dropped by the catch.
                        holder.mSenseMethod = jo.getString("SenseMethod");
                    }
                    if (jo.has("SupportPaas")) {
                        this.hasExtraFields = true;
                        holder.supportPass = jo.getBoolean("SupportPaas");
                    }
                    if (jo.has("LockNum")) {
                        this.hasExtraFields = true;
                        holder.mLockNum = jo.getInt("LockNum");
                    }
                    if (jo.has("TCPPort")) {
                        this.hasExtraFields = true;
                        holder.mTcpPort= jo.getInt("TCPPort");
                    }

                    if (jo.has("IsEncryptedStream")) {
                        this.hasExtraFields = true;
                        holder.isEncryptedStream= jo.getBoolean("IsEncryptedStream");
                    }


                    // For this type the raw EventDetail JSON text is kept on the holder.
                    if ("AnatomyTempDetectToPhone".equals(holder.mStrAlarmType) && jo2.has("EventDetail")) {
                        holder.mEventDetail = jo2.getString("EventDetail");
                    }
                }
            } catch (JSONException e) {
                // Any JSON error drops the message. Holder fields already set stay as they are.
                holder.mIsBelong = false;
                e.printStackTrace();
            }
        } else if (holder.mStrAlarmType.equals("NoAnswerCall")) {
            this.noAnswerPending = true;
            holder.mTarget  = headFields[5];
            holder.mCallID  = headFields[6];
        } else if (holder.mStrAlarmType.equals("CallNoAnswered")) {
            this.noAnswerPending = true;
            holder.mTarget ="NULL";
            holder.mCallID = headFields[5];
        } else if (holder.mStrAlarmType.startsWith("transfer_ProfileAlarmTransmit")) {
            // The transfer alarm type itself serves as the sense method.
            holder.mSenseMethod = holder.mStrAlarmType;
        }
            // This runs after the JSON step. For a cloud device with a non-empty login value it
            // sets mIsBelong true again, overriding a false set by the catch.
            String username = AppContext.getLoginManager().getLoginPassword();
            if (device.isFromCloud()) {
                if (!TextUtils.isEmpty(username)) {
                    if (holder.mStrAlarmType.equalsIgnoreCase("CallBellEvent") || holder.mStrAlarmType.equalsIgnoreCase("CallEvent")) {
                        this.noAnswerPending = true;
                    }
                    holder.mIsBelong = true;
                    holder.mIsCloud = true;
                } else {
                    // A cloud device with an empty login value is dropped.
                    holder.mIsBelong = false;
                }
            }

        } else {
            // Unknown devices and other device types leave mIsBelong false, so onPushReceived
            // stops.
            holder.mIsBelong = false;
        }
        return holder;
    }


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void postNotification(Context context,String alarmPrefix, Intent intent,boolean isCall,String strBody) {
        String msgContent = msgHolder.mStrAlarmType.contains("ProfileAlarmTransmit")
                ? StringUtility.getAlarmStringByType(context, msgHolder.mSenseMethod)
                : StringUtility.getAlarmStringByType(context, msgHolder.mStrAlarmType);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(context)
                .setTicker(alarmPrefix)
                .setVibrate(new long[]{100, 250, 100, 500});
        builder.setSmallIcon(R.drawable.small_base_icon);
        // Calls use the bundled callring sound; other alarms use the default sound.
        if (isCall) {
            builder.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.callring));
        } else {
            builder.setDefaults(Notification.DEFAULT_SOUND);
        }
        // FLAG_UPDATE_CURRENT: a pending intent with the same request code gets this intent's
        // extras.
        Notification notification = builder.setContentIntent(PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT))
                .setContentTitle(alarmPrefix)
                .setContentText(msgHolder.mStrDateTime)
                .setAutoCancel(true)
                .build();
        // FLAG_AUTO_CANCEL removes the notification when tapped.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        // From Android O the channel decides sound and importance. The notification is rebuilt
        // with the channel id and keeps auto-cancel through setAutoCancel on the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String call_channel = ActivityHelper.getPrefix(context) + "VTO";
            String other_channel = ActivityHelper.getPrefix(context) + "Alarm";
            NotificationChannel channel;
            if (isCall) {
                channel = NotificationChannelFactory.createChannel(call_channel, call_channel, NotificationManager.IMPORTANCE_HIGH);
                // The sound is set on the channel because builder sound is ignored on O and later.
                // A channel that already exists keeps its first settings.
                channel.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.callring), Notification.AUDIO_ATTRIBUTES_DEFAULT);
                notification = builder.setChannelId(call_channel).build();
            } else {
                channel = NotificationChannelFactory.createChannel(other_channel, other_channel, NotificationManager.IMPORTANCE_HIGH);
                notification = builder.setChannelId(other_channel).build();
            }

            // Creating a channel with an existing id does not replace that channel.
            notificationManager.createNotificationChannel(channel);
        }
        // The id comes from ActivityHelper.getNotificationId, so posting with a repeated id
        // replaces that notification.
        notificationManager.notify(ActivityHelper.getNotificationId(context), notification);
    }

    // Builds the notification and its channel but only starts the activity
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void notifyAndStartActivity(Context context,String alarmPrefix, Intent intent,boolean isCall,String strBody) {
        String msgContent = msgHolder.mStrAlarmType.contains("ProfileAlarmTransmit")
                ? StringUtility.getAlarmStringByType(context, msgHolder.mSenseMethod)
                : StringUtility.getAlarmStringByType(context, msgHolder.mStrAlarmType);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(context)
                .setTicker(alarmPrefix)
                .setVibrate(new long[]{100, 250, 100, 500});
        builder.setSmallIcon(R.drawable.small_base_icon);
        if (isCall) {
            builder.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.callring));
        } else {
            builder.setDefaults(Notification.DEFAULT_SOUND);
        }
        // Unlike postNotification, this uses request code 0 and no setAutoCancel on the builder.
        Notification notification = builder.setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT))
                .setContentTitle(alarmPrefix)
                .setContentText(msgHolder.mStrDateTime)
                .build();
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String call_channel = ActivityHelper.getPrefix(context) + "VTO";
            String other_channel = ActivityHelper.getPrefix(context) + "Alarm";
            NotificationChannel channel;
            if (isCall) {
                // Default importance here, against high importance in postNotification.
                channel = NotificationChannelFactory.createChannel(call_channel, call_channel, NotificationManager.IMPORTANCE_DEFAULT);
                channel.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.callring), Notification.AUDIO_ATTRIBUTES_DEFAULT);
                notification = builder.setChannelId(call_channel).build();
            } else {
                channel = NotificationChannelFactory.createChannel(other_channel, other_channel, NotificationManager.IMPORTANCE_DEFAULT);
                notification = builder.setChannelId(other_channel).build();
            }
            notificationManager.createNotificationChannel(channel);
        }
        // FLAG_ACTIVITY_NEW_TASK on the intent lets it start from a non-activity context such as a
        // receiver.
        context.startActivity(intent);
    }

    @Override
    protected void showAlarmNotification(Context context, String message) {
        // Profile alarms are titled by sense method, others by alarm type, followed by four spaces
        // and the device name.
        String alarmTypeTxt = StringUtility.getAlarmStringByType(context, msgHolder.mStrAlarmType.contains("ProfileAlarmTransmit") ? msgHolder.mSenseMethod : msgHolder.mStrAlarmType);
        String alarmPrefix = alarmTypeTxt + "    " + msgHolder.mStrDevName;
        String strBody = message;
        if (this.noAnswerPending) {
            int state = getProcessState(context);
            Intent intent;
            // States 1 and 3 (not found, or visible, service or background) post a call
            // notification that opens the door call activity.
            switch (state) {
                case 1:
                case 3:
                    intent= new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("source", 8);
                    intent.putExtra("type", true);
                    intent.putExtra("msg", message);
                    intent.putExtra("NoAnswerCall", true);
                    intent.putExtra("status_background", true);
                    intent.putExtra("msg_notify_time", System.currentTimeMillis());
                    intent.putExtra("vto_push_flag", true);
                    intent.setClass(context, AppContext.getVtoManager().getDoorCallActivity());
                    postNotification(context, alarmPrefix, intent,true,strBody);

                    break;
                // In state 2 no notification is posted. The message goes to the VTO manager when
                // VTO is supported and logged in, and otherwise straight to the door calling
                // route.
                case 2:
                    if (AppContext.getVtoManager().isVtoSupported() && AppContext.getVtoManager().isLoggedIn()){
                        Bundle bundle = new Bundle();
                        bundle.putString("position", "5");
                        bundle.putString("msg", message);
                        bundle.putBoolean("vto_push_flag", true);
                        AppContext.getVtoManager().sendToVto(null,bundle);

                    }else {
                        Router.getInstance().path("/DMSSPlayModule/activity/ DoorCallingActivity").flags(Intent.FLAG_ACTIVITY_NEW_TASK).putInt("source", 8).putBoolean("type",true).putString("msg",message).putBoolean("NoAnswerCall",true).navigate();
                    }

                    break;
            }
        } else {
            // Non-call alarms open the same activity, with "open" set and NoAnswerCall false,
            // using the default sound.
            Intent intent  = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("source", 8);
            intent.putExtra("type", true);
            intent.putExtra("msg", message);
            intent.putExtra("NoAnswerCall", false);
            intent.putExtra("open", true);
            intent.setClass(context, AppContext.getVtoManager().getDoorCallActivity());
            postNotification(context, alarmPrefix, intent,false,strBody);
        }
        // Reset any call state other than 0 or 2
        int calltype = AppContext.getSettings().getCallState();
        if (calltype != 0 && calltype != 2)
            AppContext.getSettings().setCallState(0);
        // Listeners are notified before the EventBus event, on every path.
        Iterator iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            PushListener pushListener = (PushListener) iterator.next();
            pushListener.onMessage();
        }
        EventBus.getDefault().post(new MessageReceiveEvent(null));

    }
    @Override
    protected void showAlarmUi(Context context, String message) {
        String alarmTypeTxt = StringUtility.getAlarmStringByType(context, msgHolder.mStrAlarmType.contains("ProfileAlarmTransmit")?msgHolder.mSenseMethod:msgHolder.mStrAlarmType);
        String alarmPrefix =  alarmTypeTxt+"    "+msgHolder.mStrDevName ;
        String strBody = message;
        if (this.noAnswerPending) {
            int state = getProcessState(context);
            Intent intent;
            switch (state) {
                case 1:
                case 3:
                    intent= new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("source", 8);
                    intent.putExtra("type", true);
                    intent.putExtra("msg", message);
                    intent.putExtra("NoAnswerCall", true);
                    intent.putExtra("status_background", true);
                    intent.putExtra("msg_notify_time", System.currentTimeMillis());
                    intent.putExtra("vto_push_flag", true);
                    intent.setClass(context, AppContext.getVtoManager().getDoorCallActivity());
                    notifyAndStartActivity(context, alarmPrefix, intent,true,strBody);

                    break;
                // Same foreground handling as in showAlarmNotification.
                case 2:
                    if (AppContext.getVtoManager().isVtoSupported() && AppContext.getVtoManager().isLoggedIn()){
                        Bundle bundle = new Bundle();
                        bundle.putString("position", "5");
                        bundle.putString("msg", message);
                        bundle.putBoolean("vto_push_flag", true);
                        AppContext.getVtoManager().sendToVto(null,bundle);

                    }else {
                        Router.getInstance().path("/DMSSPlayModule/activity/ DoorCallingActivity").flags(Intent.FLAG_ACTIVITY_NEW_TASK).putInt("source", 8).putBoolean("type",true).putString("msg",message).putBoolean("NoAnswerCall",true).navigate();
                    }

                    break;
            }
        } else {
            Intent intent  = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("source", 8);
            intent.putExtra("type", true);
            intent.putExtra("msg", message);
            intent.putExtra("NoAnswerCall", false);
            intent.putExtra("open", true);
            intent.setClass(context, AppContext.getVtoManager().getDoorCallActivity());
            notifyAndStartActivity(context, alarmPrefix, intent,false,strBody);
        }
        // Reset any call state other than 0 or 2
        int calltype = AppContext.getSettings().getCallState();
        if (calltype != 0 && calltype != 2)
            AppContext.getSettings().setCallState(0);
        // Listeners and the EventBus receive the same signals as in the notification path.
        Iterator iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            PushListener pushListener = (PushListener) iterator.next();
            pushListener.onMessage();
        }
        EventBus.getDefault().post(new MessageReceiveEvent(null));
    }

}

/*
 * Builds push-subscription lists and registers or removes push alarms on a device through
 * DeviceConfigManager, as a lazily created singleton. getRegisterInfo packs the phone's push
 * channel ("google" or "hw") and its token into a JSON string. The three start methods parse that
 * string back into a way and a token, then choose a push server address from capability flags and
 * the way. Finally they add, delete or set the notification config. startPushAlarm and
 * startPushAlarmCfg ask the device for flags via getPushCaps. startPushAlarmPRC reads them from
 * the RPCCaps in the caller's IN_PushAlarm and edits that object in place.
 */
package app.download;

import android.content.Context;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.SDK_TSECT;
import com.mm.android.mobilecommon.mm.db.FaceDBInfo;
import com.mm.android.mobilecommon.mm.params.IN_PushAlarm;
import com.mm.android.mobilecommon.nosaas.oem.OEMMoudle;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import provider.AppContext;
import app.device.DeviceConfigManager;

public class PushAlarmManager {
    /**
     * Created on first getInstance call.
     */
    private static PushAlarmManager instance;
    /**
     * Read once when the class loads; used as the default developer email in the requests.
     */
    private static final String apiKey = OEMMoudle.instance().getApiKey();
    /**
     * When true, every relay address chosen below is the staging one.
     */
    private static boolean testServer = false;
    /**
     * Sent as the developer password in every request built here.
     */
    private static final String apiPass = null;
    private static final String[] eventNames = {"VideoMotion", "VideoBlind", "AlarmLocal", "NoAnswerCall", "StorageNotExist", "StorageLowSpace", "StorageFailure"};

    /**
     * Synchronized, so concurrent first calls still share one instance.
     */
    public static synchronized PushAlarmManager getInstance() {
        if (instance == null) {
            instance = new PushAlarmManager();
        }

        return instance;
    }

    /**
     * Result is {CallNoAnswered=[0], ProfileAlarmTransmit=null, IgnoreInvite=null}; the two added
     * keys carry null value lists.
     */
    public HashMap<String, ArrayList<Integer>> buildDefaultPushList() {
        HashMap<String, ArrayList<Integer>> list = this.buildCallPushList();
        list.put("ProfileAlarmTransmit", null);
        list.put("IgnoreInvite", null);
        return list;
    }

    /**
     * strCallNoAnswered must parse as an int; e.g. "2" gives {CallNoAnswered=[2],
     * IgnoreInvite=[2], ProfileAlarmTransmit=null}.
     */
    public HashMap<String, ArrayList<Integer>> buildProfilePushList(String strCallNoAnswered) {
        HashMap<String, ArrayList<Integer>> list = this.buildInvitePushList(strCallNoAnswered);
        list.put("ProfileAlarmTransmit", null);
        return list;
    }

    public HashMap<String, ArrayList<Integer>> buildCallPushList() {
        HashMap<String, ArrayList<Integer>> list = new HashMap();
        ArrayList<Integer> inner = new ArrayList();
        inner.add(0);
        list.put("CallNoAnswered", inner);
        return list;
    }

    public HashMap<String, ArrayList<Integer>> buildInvitePushList(String strCallNoAnswered) {
        HashMap<String, ArrayList<Integer>> list = new HashMap();
        ArrayList<Integer> innerVec = new ArrayList();
        // Integer.parseInt throws NumberFormatException for null or non-numeric input.
        innerVec.add(Integer.parseInt(strCallNoAnswered));
        list.put("CallNoAnswered", innerVec);
        // Both keys share the same ArrayList, so changing one key's list changes the other.
        list.put("IgnoreInvite", innerVec);
        return list;
    }

    /**
     * Returns JSON of the form {"way":"google","token":...} or {"way":"hw","token":...}, picked by
     * the provider's push way compared case-insensitively and only when that token is non-empty.
     */
    public String getRegisterInfo(Context context) {
        try {
            if (AppContext.getPushProvider().getPushWay(context).equalsIgnoreCase("google") && !AppContext.getPushProvider().getGoogleToken().equals("")) {
                LogHelper.d("blue", "getRegisterID google = " + (new JSONObject()).put("way", "google").put("token", AppContext.getPushProvider().getGoogleToken()).toString(), null);
                return (new JSONObject()).put("way", "google").put("token", AppContext.getPushProvider().getGoogleToken()).toString();
            } else if (AppContext.getPushProvider().getPushWay(context).equalsIgnoreCase("hw") && !AppContext.getPushProvider().getHuaweiToken(context).equals("")) {
                LogHelper.d("blue", "getRegisterID hw = " + (new JSONObject()).put("way", "hw").put("token", AppContext.getPushProvider().getHuaweiToken(context)).toString(), null);
                return (new JSONObject()).put("way", "hw").put("token", AppContext.getPushProvider().getHuaweiToken(context)).toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // An empty string means no usable channel. If it is passed to a start method, new
        // JSONObject("") throws and is caught, so the way stays empty and the raw string stays as
        // the register id.
        return "";
    }

    /**
     * strRegisterID is expected to be the JSON from getRegisterInfo; returns whether the device
     * accepted the change on the path taken.
     */
    public boolean startPushAlarm(long loginHandle, String strRegisterID, long nPeriodOfValidity, HashMap<String, ArrayList<Integer>> mapPushList, String strDevID, String strDevName, SDK_TSECT[][] stuAllEventPushTime, HashMap<Integer, ArrayList<FaceDBInfo>> mapFaceDBList) {
        LogUtil.i("info", "startPushAlarm=" + strRegisterID);
        // Starts true so that only a non-zero setPushAlarmConfig result turns it false.
        boolean bReturn = true;
        IN_PushAlarm inParam = new IN_PushAlarm();
        // Version 1 here; startPushAlarmCfg sends version 2.
        inParam.nProtocolVersion = 1;
        inParam.strRegisterId = strRegisterID;
        inParam.strDeveloperEmail = apiKey;
        inParam.strDeveloperPassword = apiPass;
        // Default push endpoint; the capability and way checks below may replace it.
        inParam.strPushServerAddress = "https://fcm.googleapis.com/fcm/send";
        inParam.strPushServerAddressMain = "https://fcm.googleapis.com/fcm/send";
        inParam.nPeriodOfValidity = nPeriodOfValidity;
        inParam.mapPushList = mapPushList;

        inParam.strDevID = strDevID;
        inParam.strDevName = strDevName;
        // A null argument leaves IN_PushAlarm's own value for that field.
        if(null != stuAllEventPushTime) {
            inParam.stuAllEventPushTime = stuAllEventPushTime;
        }
        if(null != mapFaceDBList) {
            inParam.mapFaceDBList = mapFaceDBList;
        }

        boolean bResult = false;
        String strPushAddress = "";
        try {
            // the register id is a JSON object holding the push channel and its token
            JSONObject json = new JSONObject(strRegisterID);
            strPushAddress = json.getString("way");
            inParam.strRegisterId = json.getString("token");
        } catch (JSONException e) {
            // On a parse failure the way stays empty and strRegisterId keeps the whole raw string.
            e.printStackTrace();
        }

        // Flags as used below: indexes 0 and 1 together gate enable/add, 2 gates delete, and 3
        // decides whether the default endpoint is kept.
        boolean[] abBooleans = DeviceConfigManager.getInstance().getPushCaps(loginHandle);
        LogHelper.i("info", "1-" + abBooleans[0] + "-" + abBooleans[1] + "-" + abBooleans[2] + "-" + abBooleans[3] + "-" + INetSDK.GetLastError(), null);

        // Without flag 3 the default endpoint is replaced by the relay address.
        if(!abBooleans[3]) {
            if(testServer) {
                inParam.strPushServerAddress = "https://alarm-relay-staging.example/fcm/send/HUAWEI_APP_ID";
                inParam.strPushServerAddressMain = "https://alarm-relay-staging.example/fcm/send/HUAWEI_APP_ID";
            } else {
                inParam.strPushServerAddress = "https://alarm-relay.example/fcm/send";
                inParam.strPushServerAddressMain = "https://alarm-relay.example/fcm/send";
            }
        }

        String str_app = "";
        // For the "hw" way, the developer email becomes a fixed check value chosen by pad or
        // phone, and the relay address gets "/" plus the OEMMoudle ID, overriding the choice
        // above.
        if(strPushAddress.equalsIgnoreCase("hw")) {
            if(AppContext.getDeviceProvider().isPad()) {
                inParam.strDeveloperEmail = "HUAWEI_PUSH_APPID_CHECK_PAD";
            } else {
                inParam.strDeveloperEmail = "HUAWEI_PUSH_APPID_CHECK";
            }

            if(testServer) {
                inParam.strPushServerAddress = "https://alarm-relay-staging.example/fcm/send/HUAWEI_APP_ID";
                inParam.strPushServerAddressMain = "https://alarm-relay-staging.example/fcm/send/HUAWEI_APP_ID";
            } else {
                str_app = "/" + OEMMoudle.instance().getHuaweiID();
                LogHelper.d("blue", "startPushAlarm hwid = " + str_app, null);
                inParam.strPushServerAddress = "https://alarm-relay.example/fcm/send" + str_app;
                inParam.strPushServerAddressMain = "https://alarm-relay.example/fcm/send" + str_app;
            }
        }

        // An empty push list means unsubscribe. With flag 2 the delete result is returned; without
        // it, control falls through to setPushAlarmConfig.
        if(mapPushList.isEmpty()) {
            if(abBooleans[2]) {
                bResult = DeviceConfigManager.getInstance().delNotification(loginHandle, inParam);
                LogHelper.i("info", "4-" + bResult + "-" + INetSDK.GetLastError(), null);
                return bResult;
            }
        } else if(abBooleans[0] && abBooleans[1]) {
            bResult = DeviceConfigManager.getInstance().enablePush(loginHandle, true);
            LogHelper.i("info", "2-" + bResult + "-" + INetSDK.GetLastError(), null);
            if(bResult) {
                bResult = DeviceConfigManager.getInstance().addNotification(loginHandle, inParam);
                LogHelper.i("info", "3-" + bResult + "-" + INetSDK.GetLastError(), null);
                return bResult;
            }
            return false;
        }

        // Fallback for every other case, e.g. a non-empty list with flag 1 false; a result of 0
        // counts as success.
        if(!(DeviceConfigManager.getInstance().setPushAlarmConfig(loginHandle, inParam) == 0)) {
            bReturn = false;
        }

        return bReturn;
    }

    /**
     * Always ends in setPushAlarmConfig with protocol version 2, so a call with an empty push list
     * does not delete anything here.
     */
    public boolean startPushAlarmCfg(long loginHandle, String strRegisterID, String strAppID, long nPeriodOfValidity, HashMap<String, ArrayList<Integer>> mapPushList, String strDevID, String strDevName, int pushInterval) {
        LogUtil.i("info", "startPushAlarmCfg=" + strRegisterID);
        boolean bReturn = false;
        IN_PushAlarm inParam = new IN_PushAlarm();
        // Config name is register id plus "+" plus app id; e.g. token "t1" with app "a1" gives
        // "t1+a1" once the JSON is parsed. If parsing fails, this raw-string name is kept.
        inParam.strConfigName = strRegisterID + "+" + strAppID;
        inParam.nProtocolVersion = 2;
        inParam.strRegisterId = strRegisterID;
        inParam.strDeveloperEmail = apiKey;
        inParam.strDeveloperPassword = apiPass;
        inParam.strPushServerAddress = "https://fcm.googleapis.com/fcm/send";
        inParam.strPushServerAddressMain = "https://fcm.googleapis.com/fcm/send";
        inParam.nPeriodOfValidity = nPeriodOfValidity;
        inParam.mapPushList = mapPushList;
        inParam.strDevID = strDevID;
        inParam.strDevName = strDevName;
        inParam.strAppID = strAppID;
        // Sent empty on every call.
        inParam.strNoAnsweredNumbers = "";
        String strPushAddress = "";

        try {
            JSONObject json = new JSONObject(strRegisterID);
            strPushAddress = json.getString("way");
            inParam.strConfigName = json.getString("token") + "+" + strAppID;
            inParam.strRegisterId = json.getString("token");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Only flag 3 affects this method; the rest are just logged.
        boolean[] abBooleans = DeviceConfigManager.getInstance().getPushCaps(loginHandle);
        LogHelper.i("info", "1-" + abBooleans[0] + "-" + abBooleans[1] + "-" + abBooleans[2] + "-" + abBooleans[3] + "-" + INetSDK.GetLastError(), null);

        if(!abBooleans[3]) {
            if(testServer) {
                inParam.strPushServerAddress = "https://alarm-relay-staging.example/fcm/send/HUAWEI_APP_ID";
                inParam.strPushServerAddressMain = "https://alarm-relay-staging.example/fcm/send/HUAWEI_APP_ID";
            } else {
                inParam.strPushServerAddress = "https://alarm-relay.example/fcm/send";
                inParam.strPushServerAddressMain = "https://alarm-relay.example/fcm/send";
            }
        }

        String str_app = "";
        if(strPushAddress.equalsIgnoreCase("hw")) {
            if(AppContext.getDeviceProvider().isPad()) {
                inParam.strDeveloperEmail = "HUAWEI_PUSH_APPID_CHECK_PAD";
            } else {
                inParam.strDeveloperEmail = "HUAWEI_PUSH_APPID_CHECK";
            }

            if(testServer) {
                inParam.strPushServerAddress = "https://alarm-relay-staging.example/fcm/send/HUAWEI_APP_ID";
                inParam.strPushServerAddressMain = "https://alarm-relay-staging.example/fcm/send/HUAWEI_APP_ID";
            } else {
                str_app = "/" + OEMMoudle.instance().getHuaweiID();
                LogHelper.d("blue", "startPushAlarmCfg hwid = " + str_app, null);
                inParam.strPushServerAddress = "https://alarm-relay.example/fcm/send" + str_app;
                inParam.strPushServerAddressMain = "https://alarm-relay.example/fcm/send" + str_app;
            }
        }

        // True only when setPushAlarmConfig returns 0.
        bReturn = DeviceConfigManager.getInstance().setPushAlarmConfig(loginHandle, inParam) == 0;

        return bReturn;
    }

    /**
     * Edits the caller's inParam in place by overwriting the server addresses, config name,
     * register id and, for "hw", the developer email. A second call with the same object would try
     * to parse the bare token as JSON and keep an empty way.
     */
    public boolean startPushAlarmPRC(long loginHandle, IN_PushAlarm inParam) {
        LogUtil.i("blue", "startPushAlarmPRC=" + inParam.strRegisterId);
        boolean bReturn = false;
        // Default endpoint, possibly replaced below as in the other start methods.
        inParam.strPushServerAddress = "https://fcm.googleapis.com/fcm/send";
        inParam.strPushServerAddressMain = "https://fcm.googleapis.com/fcm/send";
        String strPushAddress = "";
        try {
            JSONObject json = new JSONObject(inParam.strRegisterId);
            strPushAddress = json.getString("way");
            inParam.strConfigName = json.getString("token") + "+" + inParam.strAppID;
            inParam.strRegisterId = json.getString("token");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        LogHelper.i("blue", "inParam.RPCCaps.bEnablePush =" + inParam.RPCCaps.bEnablePush
                + "inParam.RPCCaps.bAddNotification = " + inParam.RPCCaps.bAddNotification
                + "inParam.RPCCaps.bDelNotification = " + inParam.RPCCaps.bDelNotification
                + "inParam.RPCCaps.bSupportPriority = " + inParam.RPCCaps.bSupportPriority
                + "inParam.RPCCaps.bPushEventSchedule = " + inParam.RPCCaps.bPushEventSchedule, null);
        // bSupportPriority plays the role that flag 3 has in the other methods: without it the
        // relay address is used.
        if(!inParam.RPCCaps.bSupportPriority) {
            if(testServer) {
                inParam.strPushServerAddress = "https://alarm-relay-staging.example/fcm/send/HUAWEI_APP_ID";
                inParam.strPushServerAddressMain = "https://alarm-relay-staging.example/fcm/send/HUAWEI_APP_ID";
            } else {
                inParam.strPushServerAddress = "https://alarm-relay.example/fcm/send";
                inParam.strPushServerAddressMain = "https://alarm-relay.example/fcm/send";
            }
        }

        String str_app = "";
        if(strPushAddress.equalsIgnoreCase("hw")) {
            if(AppContext.getDeviceProvider().isPad()) {
                inParam.strDeveloperEmail = "HUAWEI_PUSH_APPID_CHECK_PAD";
            } else {
                inParam.strDeveloperEmail = "HUAWEI_PUSH_APPID_CHECK";
            }

            if(testServer) {
                inParam.strPushServerAddress = "https://alarm-relay-staging.example/fcm/send/HUAWEI_APP_ID";
                inParam.strPushServerAddressMain = "https://alarm-relay-staging.example/fcm/send/HUAWEI_APP_ID";
            } else {
                str_app = "/" + OEMMoudle.instance().getHuaweiID();
                LogHelper.d("blue", "startPushAlarmCfg hwid = " + str_app, null);
                inParam.strPushServerAddress = "https://alarm-relay.example/fcm/send" + str_app;
                inParam.strPushServerAddressMain = "https://alarm-relay.example/fcm/send" + str_app;
            }
        }

        // For an empty list only a delete is tried. Unlike startPushAlarm there is no
        // setPushAlarmConfig fallback, so without bDelNotification the method returns false.
        if (inParam.mapPushList.isEmpty()) {
            if(inParam.RPCCaps.bDelNotification) {
                bReturn = DeviceConfigManager.getInstance().delNotification(loginHandle, inParam);
                LogHelper.i("blue", "delNotification = " + bReturn + "-" + INetSDK.GetLastError(), null);
                return bReturn;
            }
        } else {
            // Enabling is tried only when supported, and its failure stops before addNotification;
            // when unsupported, the method goes straight to the add step.
            if(inParam.RPCCaps.bEnablePush) {
                bReturn = DeviceConfigManager.getInstance().enablePush(loginHandle, true);
                LogHelper.i("blue", "enablePush = " + bReturn + "-" + INetSDK.GetLastError(), null);
                if(!bReturn) {
                    return false;
                }
            }

            if(inParam.RPCCaps.bAddNotification) {
                bReturn = DeviceConfigManager.getInstance().addNotification(loginHandle, inParam);
                LogHelper.i("blue", "addNotification = " + bReturn + "-" + INetSDK.GetLastError(), null);
                return bReturn;
            }
        }
        // Reached when neither delete nor add ran, e.g. a non-empty list with bAddNotification
        // false returns false even if enablePush succeeded.
        return false;
    }
}

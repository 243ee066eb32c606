package com.mm.android.mobilecommon.mm.params;

import com.company.NetSDK.NET_OUT_GET_MOBILE_PUSHER_CAPS;
import com.company.NetSDK.SDK_TSECT;
import com.mm.android.mobilecommon.mm.db.FaceDBInfo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Asks a device to push its alarms to this phone: where to push, which alarm types of which
 * channels, in which time sections, for how long.
 */
public class IN_PushAlarm {
    public int nProtocolVersion;
    public String strRegisterId;
    public String strAppID;
    public String strConfigName;
    public String strDeveloperEmail;
    public String strDeveloperPassword;
    public String strPushServerAddress;
    public String strPushServerAddressMain;
    public String strNoAnsweredNumbers;
    public long nPeriodOfValidity;
    public String strDevID;
    public String strDevName;
    /** Alarm type name to the channels it is pushed for. */
    public HashMap<String, ArrayList<Integer>> mapPushList = new HashMap<>();
    public SDK_TSECT[][] stuAllEventPushTime;
    /** Channel to the face libraries its face alarms are pushed for. */
    public HashMap<Integer, ArrayList<FaceDBInfo>> mapFaceDBList;
    public NET_OUT_GET_MOBILE_PUSHER_CAPS RPCCaps;
}

/*
 * Keeps login flags, device capabilities and server addresses in one private SharedPreferences
 * store, which init opens and all the other static methods share. init must run before the rest:
 * until it does, most getters return a fixed fallback (an empty string, false, 0, or true for the
 * first-login and first-tips flags) and most setters do nothing. Per-device values use composite
 * keys built from a serial or UUID, an optional channel number and a constant suffix, so one flat
 * store holds settings for many devices and channels. Several getters are paired with a contains
 * check, so callers can tell a stored false from a value that was never written. Some keys are
 * written with apply and others with commit.
 */
package com.mm.android.mobilecommon.verifylogin.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.mm.android.mobilecommon.entity.ServiceAddressInfo;

import java.util.HashMap;

/**
 * @brief   本地存储
 */
public class SharedPreferAppUtility {
    //用户数据保存文件
    private static SharedPreferences mSharedPreferences = null;

    /**
     * Keys for the server addresses. saveServiceAddress writes each one from a ServiceAddressInfo,
     * and getServiceAddress reads them back into a new one, using "" for any key never stored.
     */
    private static final String UADADDR = "UADAddr";
    private static final String VQSADDR = "VQSAddr";
    private static final String FAQADDR = "FAQAddr";
    private static final String CFSADDR = "CFSAddr";
    private static final String CSADDR = "CSAddr";
    private static final String ASADDR = "ASAddr";
    private static final String VIEWWEB_ADDR = "ViewWeb_Addr";
    private static final String SHARE_WEB_ADDR = "ShareWeb_Addr";
    private static final String USV_ADDR = "USV_Addr";
    private static final String MSSLB_ADDR = "MSSLB_Addr";
    private static final String MTSLB_ADDR = "MTSLB_Addr";
    private static final String IFTTT_ADDR = "IFTTT_Addr";
    private static final String SAAS_ADDR = "SAAS_Addr";
    private static final String DUS_ADDR = "DUS_Addr";
    private static final String EPNS_ADDR = "EPNS_Addr";
    private static final String LOG_ENABLE = "logEnable";
    /**
     * Suffixes placed after "<uuid>_<channel>_" by the live-share URL and time methods. They are
     * public, so other code can build or read the same keys.
     */
    public static final String LIVE_SHARE_URL = "finalUrl";
    public static final String LIVE_SHARE_TIME = "liveTime";
    /**
     * Separate from FIRST_LOGIN below. This key holds the boolean used by getIsFirstLogin, while
     * FIRST_LOGIN holds a string that is only read and removed here.
     */
    private static final String ISFIRSTLOGIN = "isfirstlogin";
    private static final String ISFIRSTSHOWTIPS = "isfirstshowtips";
    private static final String IS_PHONE_ID_SEND = "isPhoneIDSend";
    private static final String CLOUDVIDEODATA = "cloudVideoData";

    private static final String FIRST_IN_MAIN_ACTIVITY = "firstInMainActivity";

    private static final String DIALOG_FRAGMENT_FLAG = "dialogFragmentFlag";
    private static final String FIRST_LOGIN = "first_login";

    private static final String FINGERPRINT_ABILITY = "fingerprintAbility";
    private static final String FINGERPRINT_STATUS = "fingerprintStatus";
    private static final String FINGERPRINT_AUTHENTICATE_ERROR = "fingerprintAuthenticateError";

    /**
     * Suffixes for per-channel keys of the form "<serial>_<channel>_<suffix>". For serial "SN1"
     * and channel 0, the PTZ key is "SN1_0_PTZ" and the PIR key is "SN1_0_PIR".
     */
    public static final String PTZ = "PTZ";
    public static final String PIR = "PIR";

    /**
     * Suffix that setLiveShareCability, getLiveShareCability and isLiveShareSupport all share, so
     * the three methods act on the same stored entry.
     */
    public static final String LIVE_SHARE_MTS = "MTS";

    public static final String LIVE_SHARE_MT = "MT";

    public static final String HUMAN_DETECT = "humanDetect";

    public static final String BREATHING_LIGHT = "breathingLight";

    public static final String HEADER_DETECT = "HeaderDetect";

    public static final String HEADER_DETECT_UPLOAD = "headerDetect";

    public static final String LOCAL_STORAGE_ENABLE = "localStorageEnable";

    /**
     * Used in two key shapes: "<serial>_<channel>_alarmLocal" holds the per-channel enable flag,
     * and "<serial>_alarmLocal" holds the per-device count.
     */
    public static final String ALARM_LOCAL = "alarmLocal";

    public static final String SMART_TRACK = "smartTrack";

    public static final String SMART_TRACK_PAAS = "SmartTrack";

    /**
     * Prefix joined directly to the lowercased account with no separator, e.g. "lastTokenuser1".
     */
    public static final String LAST_TOKEN = "lastToken";

    /**
     * Serve both as store keys and as keys of the map returned by getPhoneInfo.
     */
    public static final String OS = "os";
    public static final String APPVER = "appver";

    /**
     * Fingerprint status codes. getFingerprintStatus returns -1 only when the store has not been
     * opened. With an open store, a missing value reads as 0.
     */
    public static final int FINGERPRINT_STATUS_UNENABLE = -1;
    public static final int FINGERPRINT_STATUS_CLOSE = 0;
    public static final int FINGERPRINT_STATUS_OPEN = 1;

    /**
     * Must be called before any other method. It opens the named store in private mode, so only
     * this app can read it, and it replaces any instance opened by an earlier call.
     */
    public static void init(Context context) {
        mSharedPreferences = context.getSharedPreferences("Easy4ip", Context.MODE_PRIVATE);
    }

    //保存上次登录用户的token
    public static void setLastToken(String account, String lastToken){
        if(mSharedPreferences==null){
            return;
        }
        String tempAccount = account.toLowerCase();
        Editor editor = mSharedPreferences.edit();
        editor.putString(LAST_TOKEN+tempAccount, lastToken);
        editor.apply();
    }
    /**
     * Lowercases the account the same way setLastToken does, so lookups match whatever case the
     * caller passes. Returns "" when no token is stored or init has not run.
     */
    public static String getLastToken(String account){
        if(mSharedPreferences==null){
            return "";
        }
        String tempAccount = account.toLowerCase();
        return mSharedPreferences.getString(LAST_TOKEN+tempAccount, "");
    }

    public static void setIsFirstLogin(boolean flag) {
        if(mSharedPreferences==null){
            return;
        }
        Editor editor = mSharedPreferences.edit();
        editor.putBoolean(ISFIRSTLOGIN, flag);
        editor.apply();
    }

    /**
     * Defaults to true both before init and when the key is absent, so a fresh install counts as a
     * first login until setIsFirstLogin(false) is stored.
     */
    public static boolean getIsFirstLogin(){
        if(mSharedPreferences==null){
            return true;
        }
        return mSharedPreferences.getBoolean(ISFIRSTLOGIN,true);
    }

    public static void setIsFirstShowTips(boolean flag) {
        if(mSharedPreferences==null){
            return;
        }
        Editor editor = mSharedPreferences.edit();
        editor.putBoolean(ISFIRSTSHOWTIPS, flag);
        editor.apply();
    }

    /**
     * Same default-true rule as getIsFirstLogin, applied to its own key.
     */
    public static boolean getIsFirstShowTips(){
        if(mSharedPreferences==null){
            return true;
        }
        return mSharedPreferences.getBoolean(ISFIRSTSHOWTIPS,true);
    }

    /**
     * Reads false until setIsFirstLogin's sibling setter, setIsSendService(true), has stored the
     * flag.
     */
    public static boolean isSendService() {
        if (mSharedPreferences == null) {
            return false;
        }
        return mSharedPreferences.getBoolean(IS_PHONE_ID_SEND, false);
    }

    public static void setIsSendService(boolean flag) {
        if(mSharedPreferences==null){
            return;
        }
        Editor editor;
        editor = mSharedPreferences.edit();
        editor.putBoolean(IS_PHONE_ID_SEND, flag);
        editor.apply();
    }

    /**
     * Builds a new map on each call. It is empty before init; otherwise it holds exactly the OS
     * and APPVER entries, with "" for values never saved.
     */
    public static HashMap<String, String> getPhoneInfo() {
        HashMap<String, String> info = new HashMap<>();
        if (mSharedPreferences == null) {
            return info;
        }
        info.put(SharedPreferAppUtility.OS, mSharedPreferences.getString(SharedPreferAppUtility.OS, ""));
        info.put(SharedPreferAppUtility.APPVER, mSharedPreferences.getString(SharedPreferAppUtility.APPVER, ""));
        return info;
    }

    /**
     * Both values go into one editor and one apply, so they are written together.
     */
    public static void savePhoneInfo(String os, String appVersion) {
        if (mSharedPreferences == null) {
            return;
        }
        Editor editor = mSharedPreferences.edit();
        editor.putString(OS, os);
        editor.putString(APPVER, appVersion);
        editor.apply();
    }

    public static void setLogEnable(boolean flag) {
        if (mSharedPreferences == null) {
            return;
        }
        Editor editor = mSharedPreferences.edit();
        editor.putBoolean(LOG_ENABLE, flag);
        editor.apply();
    }

    /**
     * Logging flag; reads false before init or when never set.
     */
    public static boolean getLogEnable() {
        if (mSharedPreferences == null) {
            return false;
        }
        return mSharedPreferences.getBoolean(LOG_ENABLE, false);
    }

    /**
     * For UUID "abc" and channel 2, the key is "abc_2_finalUrl". commit writes synchronously
     * before returning, unlike the apply-based setters above.
     */
    public static void setLiveShareUrl(String UUID, int channel, String url) {
        if (mSharedPreferences == null) {
            return;
        }

        Editor edit = mSharedPreferences.edit();
        edit.putString(UUID + "_" + channel + "_" + LIVE_SHARE_URL, url);
        edit.commit();
    }

    public static void removeLiveShareUrl(String UUID, int channel) {
        if (mSharedPreferences == null) {
            return;
        }

        // The contains check skips opening an editor and committing when there is nothing to
        // remove.
        if (mSharedPreferences.contains(UUID + "_" + channel + "_" + LIVE_SHARE_URL)) {
            Editor edit = mSharedPreferences.edit();
            edit.remove(UUID + "_" + channel + "_" + LIVE_SHARE_URL);
            edit.commit();
        }
    }

    /**
     * Returns "" both when no URL is stored and before init, so callers cannot tell these cases
     * apart.
     */
    public static String getLiveShareUrl(String UUID, int channel) {
        if (mSharedPreferences == null) {
            return "";
        }

        return mSharedPreferences.getString(UUID + "_" + channel + "_" + LIVE_SHARE_URL, "");
    }

    /**
     * Stores the long as given; nothing here interprets its unit. The key follows the same
     * "<uuid>_<channel>_liveTime" shape as the URL.
     */
    public static void setLiveShareTime(String UUID, int channel, long time) {
        if (mSharedPreferences == null) {
            return;
        }
        Editor edit = mSharedPreferences.edit();
        edit.putLong(UUID + "_" + channel + "_" + LIVE_SHARE_TIME, time);
        edit.commit();
    }

    public static void removeLiveShareTime(String UUID, int channel) {
        if (mSharedPreferences == null) {
            return;
        }

        if (mSharedPreferences.contains(UUID + "_" + channel + "_" + LIVE_SHARE_TIME)) {
            Editor edit = mSharedPreferences.edit();
            edit.remove(UUID + "_" + channel + "_" + LIVE_SHARE_TIME);
            edit.commit();
        }
    }

    /**
     * A missing value reads as 0, the same as a stored 0.
     */
    public static long getLiveShareTime(String UUID, int channel) {
        if (mSharedPreferences == null) {
            return 0;
        }

        return mSharedPreferences.getLong(UUID + "_" + channel + "_" + LIVE_SHARE_TIME, 0);
    }


    /**
     * Nothing in this class writes FIRST_LOGIN; it is only read here and cleared by
     * removeLoginFirstFlag.
     */
    public static String getLoginFirstFlag() {
        if (mSharedPreferences == null) {
            return "";
        }

        return mSharedPreferences.getString(FIRST_LOGIN, "");
    }

    /**
     * Returns the result of commit, which is true once the removal is written. It also returns
     * false when init has not run.
     */
    public static boolean removeLoginFirstFlag() {
        if (mSharedPreferences == null) {
            return false;
        }

        return mSharedPreferences.edit().remove(FIRST_LOGIN).commit();
    }

    /**
     * A null argument is ignored. All fields go through one editor and a single apply, so they
     * land together.
     */
    public static void saveServiceAddress(ServiceAddressInfo serviceAddr) {
        if (null == mSharedPreferences || null == serviceAddr) {
            return;
        }
        Editor editor = mSharedPreferences.edit();
        editor.putString(UADADDR, serviceAddr.getUAD_Addr());
        editor.putString(VQSADDR, serviceAddr.getVQS_Addr());
        editor.putString(FAQADDR, serviceAddr.getFAQ_Addr());
        editor.putString(CFSADDR, serviceAddr.getCFS_Addr());
        editor.putString(CSADDR, serviceAddr.getCS_Addr());
        editor.putString(ASADDR, serviceAddr.getAS_Addr());
        editor.putString(VIEWWEB_ADDR, serviceAddr.getViewWeb_Addr());
        editor.putString(SHARE_WEB_ADDR, serviceAddr.getShareWeb_Addr());
        editor.putString(USV_ADDR, serviceAddr.getUSV_Addr());
        editor.putString(MSSLB_ADDR, serviceAddr.getMSSLB_Addr());
        editor.putString(MTSLB_ADDR, serviceAddr.getMTSLB_Addr());
        editor.putString(IFTTT_ADDR, serviceAddr.getIFTTT_Addr());
        editor.putString(SAAS_ADDR, serviceAddr.getSAAS_Addr());
        // Prefers the HTTPS variant when it is non-null and non-empty. With an HTTPS value of ""
        // and a plain value of "x", "x" is stored. Either way it ends up under the single DUS key,
        // which getServiceAddress reads back as the DUS address.
        editor.putString(DUS_ADDR, (serviceAddr.getHTTPS_DUS_Addr() == null || serviceAddr.getHTTPS_DUS_Addr().length() == 0
                ? serviceAddr.getDUS_Addr() : serviceAddr.getHTTPS_DUS_Addr()));
        editor.putString(EPNS_ADDR, serviceAddr.getEPNS_Addr());
        editor.apply();
    }

    /**
     * Builds a new object on each call. Before init it returns that object without setting any
     * field; otherwise every address field is filled, with "" where nothing was saved.
     */
    public static ServiceAddressInfo getServiceAddress() {
        ServiceAddressInfo addrInfo = new ServiceAddressInfo();
        if (null == mSharedPreferences) {
            return addrInfo;
        }
        addrInfo.setUAD_Addr(mSharedPreferences.getString(UADADDR, ""));
        addrInfo.setVQS_Addr(mSharedPreferences.getString(VQSADDR, ""));
        addrInfo.setFAQ_Addr(mSharedPreferences.getString(FAQADDR, ""));
        addrInfo.setCFS_Addr(mSharedPreferences.getString(CFSADDR, ""));
        addrInfo.setCS_Addr(mSharedPreferences.getString(CSADDR, ""));
        addrInfo.setAS_Addr(mSharedPreferences.getString(ASADDR, ""));
        addrInfo.setViewWeb_Addr(mSharedPreferences.getString(VIEWWEB_ADDR, ""));
        addrInfo.setShareWeb_Addr(mSharedPreferences.getString(SHARE_WEB_ADDR, ""));
        addrInfo.setUSV_Addr(mSharedPreferences.getString(USV_ADDR, ""));
        addrInfo.setMSSLB_Addr(mSharedPreferences.getString(MSSLB_ADDR, ""));
        addrInfo.setMTSLB_Addr(mSharedPreferences.getString(MTSLB_ADDR, ""));
        addrInfo.setDUS_Addr(mSharedPreferences.getString(DUS_ADDR, ""));
        addrInfo.setEPNS_Addr(mSharedPreferences.getString(EPNS_ADDR, ""));
        addrInfo.setIFTTT_Addr(mSharedPreferences.getString(IFTTT_ADDR, ""));
        addrInfo.setSAAS_Addr(mSharedPreferences.getString(SAAS_ADDR, ""));
        return addrInfo;
    }

    public static void setLiveShareCability(String deviceSn, int channel, boolean enable){
        if (null == mSharedPreferences) {
            return;
        }
        Editor editor = mSharedPreferences.edit();
        editor.putBoolean(deviceSn + "_" + channel + "_" + LIVE_SHARE_MTS, enable);
        editor.commit();
    }

    /**
     * Returns false both for a stored false and for a missing key. isLiveShareSupport tells the
     * two apart.
     */
    public static boolean getLiveShareCability(String deviceSn, int channel){
        if (null == mSharedPreferences) {
            return false;
        }
        return mSharedPreferences.getBoolean(deviceSn + "_" + channel + "_" + LIVE_SHARE_MTS, false);
    }

    /**
     * True when any value is stored under the key, whatever that value is.
     */
    public static boolean isLiveShareSupport(String deviceSn, int channel) {
        if (null == mSharedPreferences) {
            return false;
        }
        return mSharedPreferences.contains(deviceSn + "_" + channel + "_" + LIVE_SHARE_MTS);
    }

    public static void setPTZCability(String deviceSn, int channel, boolean enable){
        if (null == mSharedPreferences) {
            return;
        }
        Editor editor = mSharedPreferences.edit();
        editor.putBoolean(deviceSn + "_" + channel + "_" + PTZ, enable);
        editor.commit();
    }

    /**
     * There is no matching contains check for PTZ, so a missing value is indistinguishable from a
     * stored false.
     */
    public static boolean getPTZCability(String deviceSn, int channel){
        if (null == mSharedPreferences) {
            return false;
        }
        return mSharedPreferences.getBoolean(deviceSn + "_" + channel + "_" + PTZ, false);
    }

    public static void setPIREnable(String deviceSn, int channel, boolean enable){
        if (null == mSharedPreferences) {
            return;
        }
        Editor editor = mSharedPreferences.edit();
        editor.putBoolean(deviceSn + "_" + channel + "_" + PIR, enable);
        editor.commit();
    }

    /**
     * Reads the same "<serial>_<channel>_PIR" key that setPIREnable writes; false when absent.
     */
    public static boolean getPIREnable(String deviceSn, int channel){
        if (null == mSharedPreferences) {
            return false;
        }
        return mSharedPreferences.getBoolean(deviceSn + "_" + channel + "_" + PIR, false);
    }

    /**
     * True when the PIR key is present, even if it holds false.
     */
    public static boolean isPIRExist(String deviceSn, int channel) {
        if (null == mSharedPreferences) {
            return false;
        }
        return mSharedPreferences.contains(deviceSn + "_" + channel + "_" + PIR);
    }

    public static void setHumanDetectEnable(String deviceSn, int channel, boolean enable){
        if (null == mSharedPreferences) {
            return;
        }
        Editor editor = mSharedPreferences.edit();
        editor.putBoolean(deviceSn + "_" + channel + "_" + HUMAN_DETECT, enable);
        editor.commit();
    }

    /**
     * Same read-with-default-false pattern as the PIR getter, using the humanDetect suffix.
     */
    public static boolean getHumanDetectEnable(String deviceSn, int channel){
        if (null == mSharedPreferences) {
            return false;
        }
        return mSharedPreferences.getBoolean(deviceSn + "_" + channel + "_" + HUMAN_DETECT, false);
    }

    /**
     * Presence check on the humanDetect key.
     */
    public static boolean isHumanDetectExist(String deviceSn, int channel) {
        if (null == mSharedPreferences) {
            return false;
        }
        return mSharedPreferences.contains(deviceSn + "_" + channel + "_" + HUMAN_DETECT);
    }

    /**
     * Writes the per-channel key, which is distinct from the per-device count key used below.
     */
    public static void setAlarmLocalEnable(String deviceSn, int channel, boolean enable){
        if (null == mSharedPreferences) {
            return;
        }
        Editor editor = mSharedPreferences.edit();
        editor.putBoolean(deviceSn + "_" + channel + "_" + ALARM_LOCAL, enable);
        editor.commit();
    }

    public static boolean getAlarmLocalEnable(String deviceSn, int channel){
        if (null == mSharedPreferences) {
            return false;
        }
        return mSharedPreferences.getBoolean(deviceSn + "_" + channel + "_" + ALARM_LOCAL, false);
    }

    /**
     * The key has no channel, e.g. "SN1_alarmLocal", so one count covers all channels of a device.
     */
    public static void setAlarmLocalCount(String deviceSn, int count){
        if (null == mSharedPreferences) {
            return;
        }
        Editor editor = mSharedPreferences.edit();
        editor.putInt(deviceSn + "_" + ALARM_LOCAL, count);
        editor.commit();
    }

    public static int getAlarmLocalCount(String deviceSn){
        if (null == mSharedPreferences) {
            return 0;
        }
        return mSharedPreferences.getInt(deviceSn + "_" + ALARM_LOCAL, 0);
    }

    /**
     * Checks only the per-device count key, not the per-channel enable flag.
     */
    public static boolean isAlarmLocalExist(String deviceSn) {
        if (null == mSharedPreferences) {
            return false;
        }
        return mSharedPreferences.contains(deviceSn + "_" + ALARM_LOCAL);
    }

    /**
     * Per-device key without a channel, e.g. "SN1_breathingLight".
     */
    public static void setBreathingLightStatus(String deviceSn, boolean isOpen){
        if (null == mSharedPreferences) {
            return;
        }
        Editor editor = mSharedPreferences.edit();
        editor.putBoolean(deviceSn +"_"+ BREATHING_LIGHT, isOpen);
        editor.commit();
    }

    public static boolean getBreathingLightStatus(String deviceSn){
        if (null == mSharedPreferences) {
            return false;
        }
        return mSharedPreferences.getBoolean(deviceSn +"_"+ BREATHING_LIGHT, false);
    }

    /**
     * Presence of the breathing-light key means the device reported support, even if the light is
     * off.
     */
    public static boolean isSupportBreathingLight(String deviceSn) {
        if (null == mSharedPreferences) {
            return false;
        }
        return mSharedPreferences.contains(deviceSn +"_"+ BREATHING_LIGHT);
    }

    /**
     * Uses the SMART_TRACK suffix "smartTrack", not SMART_TRACK_PAAS, so keys are
     * "<serial>_<channel>_smartTrack".
     */
    public static void setSmartTrackEnable(String deviceSn, int channel, boolean enable){
        if (null == mSharedPreferences) {
            return;
        }
        Editor editor = mSharedPreferences.edit();
        editor.putBoolean(deviceSn + "_" + channel + "_" + SMART_TRACK, enable);
        editor.commit();
    }

    public static boolean getSmartTrackEnable(String deviceSn, int channel){
        if (null == mSharedPreferences) {
            return false;
        }
        return mSharedPreferences.getBoolean(deviceSn + "_" + channel + "_" + SMART_TRACK, false);
    }

    /**
     * Presence check on the same smartTrack key.
     */
    public static boolean isSmartTrackExist(String deviceSn, int channel) {
        if (null == mSharedPreferences) {
            return false;
        }
        return mSharedPreferences.contains(deviceSn + "_" + channel + "_" + SMART_TRACK);
    }

    /**
     * Defaults to false, unlike the first-login and first-tips flags, which default to true.
     */
    public static boolean getFirstInMainActivityFlag(){
        if (null == mSharedPreferences) {
            return false;
        }
        return mSharedPreferences.getBoolean(FIRST_IN_MAIN_ACTIVITY, false);
    }
    public static void setFirstInMainActivityFlag(boolean flag){
        if (null == mSharedPreferences) {
            return;
        }
        Editor editor = mSharedPreferences.edit();
        editor.putBoolean(FIRST_IN_MAIN_ACTIVITY, flag);
        editor.commit();
    }

    /**
     * Reads false before init, when never set, and after removeFingerprintAbility.
     */
    public static boolean getFingerprintAbility(){
        if (null == mSharedPreferences) {
            return false;
        }
        return mSharedPreferences.getBoolean(FINGERPRINT_ABILITY, false);
    }

    public static void setFingerprintAbility(boolean status){
        if (null == mSharedPreferences) {
            return;
        }
        Editor editor = mSharedPreferences.edit();
        editor.putBoolean(FINGERPRINT_ABILITY, status);
        editor.commit();
    }

    /**
     * After removal, getFingerprintAbility falls back to its false default.
     */
    public static void removeFingerprintAbility(){
        if (null == mSharedPreferences) {
            return;
        }
        mSharedPreferences.edit().remove(FINGERPRINT_ABILITY).commit();
    }

    /**
     * Returns -1 before init. Otherwise it returns 0 when the value is unset or removed, and the
     * stored int in all other cases.
     */
    public static int getFingerprintStatus(){
        if (null == mSharedPreferences) {
            return FINGERPRINT_STATUS_UNENABLE;
        }
        return mSharedPreferences.getInt(FINGERPRINT_STATUS, FINGERPRINT_STATUS_CLOSE);
    }

    /**
     * Stores any int as given; nothing here limits it to -1, 0 or 1.
     */
    public static void setFingerprintStatus(int status){
        if (null == mSharedPreferences) {
            return;
        }
        Editor editor = mSharedPreferences.edit();
        editor.putInt(FINGERPRINT_STATUS, status);
        editor.commit();
    }

    /**
     * Removing the key makes getFingerprintStatus read 0 again, not -1.
     */
    public static void removeFingerprintStatus(){
        if (null == mSharedPreferences) {
            return;
        }
        mSharedPreferences.edit().remove(FINGERPRINT_STATUS).commit();
    }

    /**
     * 0 means no error time has been stored.
     */
    public static long getFpAuthenticateErrorTime(){
        if (null == mSharedPreferences) {
            return 0;
        }
        return mSharedPreferences.getLong(FINGERPRINT_AUTHENTICATE_ERROR, 0);
    }

    public static void setFpAuthenticateErrorTime(long time){
        if (null == mSharedPreferences) {
            return;
        }
        Editor editor = mSharedPreferences.edit();
        editor.putLong(FINGERPRINT_AUTHENTICATE_ERROR,time);
        editor.commit();
    }
    /**
     * Replaces any earlier string under the single cloudVideoData key, written asynchronously
     * through apply.
     */
    public static void setCloudVideoData(String data) {
        Editor editor = mSharedPreferences.edit();
        editor.putString(CLOUDVIDEODATA, data);
        editor.apply();
    }

    /**
     * Returns "" when nothing has been stored under the key.
     */
    public static String getCloudVideoData() {
        return mSharedPreferences.getString(CLOUDVIDEODATA, "");
    }

    /**
     * Returns null before init. Otherwise it returns the shared instance, so callers can read keys
     * built with the public suffix constants.
     */
    public static SharedPreferences getSharedPreferences() {
        return mSharedPreferences;
    }
}

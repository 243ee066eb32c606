/*
 * Implements SettingsProvider by forwarding each setting to one of three preference singletons, to
 * AlarmDataHelper, or to a private SharedPreferences file, and clears device messages in one of
 * two message stores. Several getters return fixed values and read no store. Every call that goes
 * through the context field depends on init having stored a Context first, and uninit is empty, so
 * it leaves that field in place. setDefaultTimeZone and getDefaultTimeZone use the Context they
 * are given instead. setRecording is the one setter with two effects: it flips a static SdkConfig
 * flag and also persists the state through AlarmDataHelper.
 */
package app.bridge;

import android.content.Context;
import android.content.SharedPreferences;

import com.mm.android.mobilecommon.utils.DssConfigPreferencesUtils;
import com.mm.android.mobilecommon.verifylogin.common.PushMessageManager;

import app.download.DoorPushMessageStore;
import app.provider2.SettingsProvider;
import app.provider3.GeneralConfigPrefs;
import app.provider3.PasswordPrefs;
import app.common.util.AlarmDataHelper;

import sdk.SdkConfig;

import java.util.HashMap;

/**
 * Setters and getters are paired by the store key in their bodies, which their names follow. For
 * example, setLastPageIndex writes the value that getLastPageIndex reads.
 */
public class AppSettingsImpl implements SettingsProvider
{
    /**
     * Set only by init and null before it. Every helper call below is given this field, except in
     * the two time-zone methods.
     */
    Context context;

    @Override
    public void deleteDeviceMessages(int store, int id)
    {
        // store selects the store to clear: 0 clears PushMessageManager, 1 clears
        // DoorPushMessageStore, and any other value does nothing. id is the id passed to either
        // store.
        if (store == 0)
        {
            PushMessageManager.instance(context).deleteMsgByDeviceId(id);
        }

        if(store == 1) {
            DoorPushMessageStore.getInstance().removeMessages(context,id);
        }
    }

    @Override
    public void setCloudMsgID(String id)
    {
        // getCloudMsgID reads this value back.
        DssConfigPreferencesUtils.getInstance(context).setCloudMsgID(id);
    }

    @Override
    public boolean isMotionDetected()
    {
        // Reads the motion-detection state from AlarmDataHelper rather than from any of the
        // preference singletons.
        return AlarmDataHelper.isMotionDetectOn(context);
    }

    @Override
    public boolean isRecording()
    {
        // Fixed value. The state that setRecording writes goes to SdkConfig and AlarmDataHelper
        // and is not read back here.
        return false;
    }

    @Override
    public boolean isSoundOn()
    {
        // Fixed value; no setter in this class affects it.
        return false;
    }

    @Override
    public String getUserRole()
    {
        return AlarmDataHelper.getUserRoleName(context);
    }

    @Override
    public void setAutoPlayback(boolean autoPlayback) {
        // isAutoPlayback reads this value back.
        GeneralConfigPrefs.getInstance(context).setAutoPlayback(autoPlayback);
    }

    @Override
    public void setAccessDevice(String device)
    {
        // getAccessDevice reads this value back.
        PasswordPrefs.getInstance(context).setAccessDevice(device);
    }

    @Override
    public int getPushTime()
    {
        return DssConfigPreferencesUtils.getInstance(context).getPushTime();
    }

    @Override
    public String getTelriLorDevice()
    {
        return PasswordPrefs.getInstance(context).getTelriLorDevice();
    }

    /**
     * Does nothing, so the context field keeps the Context that init stored.
     */
    @Override
    public void uninit()
    {
    }

    @Override
    public void setRecording(boolean recording) {
        // The flag is stored inverted, so setRecording(true) leaves recordingDisabled false.
        // Because it is static, it is shared by everything in the process that reads SdkConfig.
        SdkConfig.recordingDisabled = !recording;
        AlarmDataHelper.setRecordingOn(context, recording);
    }

    @Override
    public boolean isPrivacyMode()
    {
        // Fixed value, not read from any store.
        return true;
    }

    @Override
    public boolean isPictureInPicture()
    {
        return GeneralConfigPrefs.getInstance(context).isPictureInPicture();
    }

    @Override
    public String getAccessDevice()
    {
        return PasswordPrefs.getInstance(context).getAccessDevice();
    }

    @Override
    public String getLeaveWordPath()
    {
        return  GeneralConfigPrefs.getInstance(context).getLeaveWordPath();
    }

    @Override
    public void init(Context v)
    {
        // Later calls use this Context through the field, and calling init again replaces it.
        context = v;
    }

    @Override
    public void setPlayStreamSizeShown(boolean value) {
        // isPlayStreamSizeShown reads this back, although the store names the setter
        // setShowPlayStreamSize.
        DssConfigPreferencesUtils.getInstance(context).setShowPlayStreamSize(value);
    }

    @Override
    public boolean isPlayStreamSizeShown()
    {
        return DssConfigPreferencesUtils.getInstance(context).isShowPlayStreamSize();
    }

    @Override
    public boolean isConnected()
    {
        // Fixed value; no setter in this class affects it.
        return false;
    }

    @Override
    public void setFirstClosePicInPic(boolean flag)
    {
        // isFirstClosePicInPic reads this value back.
        GeneralConfigPrefs.getInstance(context).setFirstClosePicInPic(flag);
    }

    @Override
    public int getCaptureMode()
    {
        return DssConfigPreferencesUtils.getInstance(context).getCaptureMode();
    }

    @Override
    public void setFirstDoorChange(boolean firstDoorChange)
    {
        // This flag goes to its own private preferences file, under key isFirstDoorChange, rather
        // than through a helper singleton. No getter in this class reads it.
        SharedPreferences sharedPreferences = context.getSharedPreferences("is_first_change_subscribe", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("isFirstDoorChange", firstDoorChange);
        // commit writes synchronously and blocks the calling thread until the file is written,
        // unlike apply.
        editor.commit();
    }

    @Override
    public String getLocalUpdatePlatformDate(String key)
    {
        // This uses the same key space that setLocalUpdatePlatformDate writes.
        return PasswordPrefs.getInstance(context).getLocalUpdatePlatformDate(key);
    }

    @Override
    public void setDefaultTimeZone(Context context, HashMap<String, String> params) {
        // Both the singleton lookup and the call use the context argument, so this method never
        // touches the context field.
        DssConfigPreferencesUtils.getInstance(context).setDefaultTimeZone(context,params);
    }

    @Override
    public int getPTZConfig() {
        return  DssConfigPreferencesUtils.getInstance(context).getPTZConfig();
    }

    @Override
    public void setLocalUpdatePlatformDate(String key, String value)
    {
        // getLocalUpdatePlatformDate reads this value back under the same key.
        PasswordPrefs.getInstance(context).setLocalUpdatePlatformDate(key,value);
    }

    @Override
    public boolean isHardDecoding() {
        // Returns the store's hard-decoding flag, which the store exposes as getHarddecoding.
        return DssConfigPreferencesUtils.getInstance(context).getHarddecoding();
    }

    @Override
    public int getLastPageIndex()
    {
       return GeneralConfigPrefs.getInstance(context).getLastPageIndex();
    }

    @Override
    public boolean isFirstClosePicInPic()
    {
        return GeneralConfigPrefs.getInstance(context).isFirstClosePicInPic();
    }

    @Override
    public boolean isAutoPlayback()
    {
        return GeneralConfigPrefs.getInstance(context).isAutoPlayback();
    }

    @Override
    public int getDenoise()
    {
        return DssConfigPreferencesUtils.getInstance(context).getDenoise();
    }

    @Override
    public boolean isShowDeviceAddTip()
    {
        return DssConfigPreferencesUtils.getInstance(context).isShowDeviceAddTip();
    }

    @Override
    public String getShowAccountUpgradeLightTips(String key)
    {
        // key is matched against the accountName that setShowAccountUpgradeLightTips passes to the
        // same PasswordPrefs store.
        return PasswordPrefs.getInstance(context).getShowAccountUpgradeLightTips(key);
    }

    @Override
    public String getAppType()
    {
        // Fixed string returned on every call; no store holds it.
        return "VDP";
    }

    @Override
    public void setShowDeviceAddTip(boolean enabled) {
        // isShowDeviceAddTip reads this value back.
        DssConfigPreferencesUtils.getInstance(context).setDeviceAddTipFlag(enabled);
    }

    @Override
    public String getCloudMsgID()
    {
        return  DssConfigPreferencesUtils.getInstance(context).getCloudMsgID();
    }

    @Override
    public boolean isShowFavTip()
    {
        return DssConfigPreferencesUtils.getInstance(context).isShowFavTip();
    }

    @Override
    public HashMap<String, String> getDefaultTimeZone(Context context) {
        // Like setDefaultTimeZone, this uses the context argument and reads the map that
        // setDefaultTimeZone stores.
        return DssConfigPreferencesUtils.getInstance(context).getDefaultTimeZone(context);
    }

    @Override
    public boolean isAudioEnabled()
    {
        // isAudioEnabled, isCloudEnabled and isAutoLogin all return constants that no setter here
        // can change.
        return true;
    }

    @Override
    public boolean isCloudEnabled()
    {
        return  false;
    }

    @Override
    public boolean isAutoLogin()
    {
        return false;
    }

    @Override
    public void setShowAccountUpgradeLightTips(String accountName, String tips) {
        // getShowAccountUpgradeLightTips reads from this same store.
        PasswordPrefs.getInstance(context).setShowAccountUpgradeLightTips(accountName,tips);
    }

    @Override
    public void setTelriLorDevice(String device)
    {
       // getTelriLorDevice reads this value back.
       PasswordPrefs.getInstance(context).setTelriLorDevice(device);
    }

    @Override
    public void setLastPageIndex(int value) {
       // getLastPageIndex reads this value back.
       GeneralConfigPrefs.getInstance(context).setLastPageIndex(value);
    }
}

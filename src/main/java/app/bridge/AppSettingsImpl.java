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
 * Setters and getters are paired by the store key in their bodies, not by their names. For
 * example, setBitrate writes the value that getMaxDevices reads.
 */
public class AppSettingsImpl implements SettingsProvider
{
    /**
     * This is assigned only in init, and almost every method dereferences it, so init must run
     * first.
     */
    Context context;

    @Override
    public void setStreamParams(int store, int id)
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
    public void setHost(String host)
    {
        // getStreamUrl reads this value back.
        DssConfigPreferencesUtils.getInstance(context).setCloudMsgID(host);
    }

    @Override
    public boolean isMotionDetected()
    {
        return AlarmDataHelper.isMotionDetectOn(context);
    }

    @Override
    public boolean isRecording()
    {
        return false;
    }

    @Override
    public boolean isSoundOn()
    {
        return false;
    }

    @Override
    public String getUserRole()
    {
        return AlarmDataHelper.getUserRoleName(context);
    }

    @Override
    public void setFullscreen(boolean fullscreen) {
        // isWifiOnly reads this value back.
        GeneralConfigPrefs.getInstance(context).setAutoPlayback(fullscreen);
    }

    @Override
    public void setNickname(String nickname)
    {
        // getLanguageCode reads this value back.
        PasswordPrefs.getInstance(context).setAccessDevice(nickname);
    }

    @Override
    public int getStreamType()
    {
        return DssConfigPreferencesUtils.getInstance(context).getPushTime();
    }

    @Override
    public String getHostName()
    {
        return PasswordPrefs.getInstance(context).getTelriLorDevice();
    }

    @Override
    public void uninit()
    {
    }

    @Override
    public void setRecording(boolean recording) {
        // The static SDK flag holds the inverse of the argument, so passing true clears
        // recordingDisabled. The persisted setting is written alongside it.
        SdkConfig.recordingDisabled = !recording;
        AlarmDataHelper.setRecordingOn(context, recording);
    }

    @Override
    public boolean isPrivacyMode()
    {
        return true;
    }

    @Override
    public boolean isLocked()
    {
        return GeneralConfigPrefs.getInstance(context).isPictureInPicture();
    }

    @Override
    public String getLanguageCode()
    {
        return PasswordPrefs.getInstance(context).getAccessDevice();
    }

    @Override
    public String getDeviceModel()
    {
        return  GeneralConfigPrefs.getInstance(context).getLeaveWordPath();
    }

    @Override
    public void init(Context v)
    {
        context = v;
    }

    @Override
    public void setSoundOn(boolean value) {
        // isPlayStreamSizeShown reads this value back.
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
        return false;
    }

    @Override
    public void setMotionDetect(boolean detect)
    {
        GeneralConfigPrefs.getInstance(context).setFirstClosePicInPic(detect);
    }

    @Override
    public int getChannelCount()
    {
        return DssConfigPreferencesUtils.getInstance(context).getCaptureMode();
    }

    @Override
    public void setAutoLogin(boolean firstDoorChange)
    {
        // This is a private file separate from the other stores. commit() writes synchronously on
        // the calling thread, unlike apply().
        SharedPreferences sharedPreferences = context.getSharedPreferences("is_first_change_subscribe", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("isFirstDoorChange", firstDoorChange);
        editor.commit();
    }

    @Override
    public String getCachedValue(String key)
    {
        // This uses the same key space that setPreference writes.
        return PasswordPrefs.getInstance(context).getLocalUpdatePlatformDate(key);
    }

    @Override
    public void saveSettings(Context context, HashMap<String, String> params) {
        // This uses the context argument rather than the field, so it does not depend on init.
        DssConfigPreferencesUtils.getInstance(context).setDefaultTimeZone(context,params);
    }

    @Override
    public int getSplitMode() {
        return  DssConfigPreferencesUtils.getInstance(context).getPTZConfig();
    }

    @Override
    public void setPreference(String key, String value)
    {
        // getCachedValue reads this value back under the same key.
        PasswordPrefs.getInstance(context).setLocalUpdatePlatformDate(key,value);
    }

    @Override
    public boolean isHttpsEnabled() {
        return DssConfigPreferencesUtils.getInstance(context).getHarddecoding();
    }

    @Override
    public int getMaxDevices()
    {
       return GeneralConfigPrefs.getInstance(context).getLastPageIndex();
    }

    @Override
    public boolean isTlsEnabled()
    {
        return GeneralConfigPrefs.getInstance(context).isFirstClosePicInPic();
    }

    @Override
    public boolean isWifiOnly()
    {
        return GeneralConfigPrefs.getInstance(context).isAutoPlayback();
    }

    @Override
    public int getBitrate()
    {
        return DssConfigPreferencesUtils.getInstance(context).getDenoise();
    }

    @Override
    public boolean isGuest()
    {
        return DssConfigPreferencesUtils.getInstance(context).isShowDeviceAddTip();
    }

    @Override
    public String getPreference(String key)
    {
        return PasswordPrefs.getInstance(context).getShowAccountUpgradeLightTips(key);
    }

    @Override
    public String getAppType()
    {
        return "VDP";
    }

    @Override
    public void setAudioEnabled(boolean enabled) {
        // isGuest reads this value back.
        DssConfigPreferencesUtils.getInstance(context).setDeviceAddTipFlag(enabled);
    }

    @Override
    public String getStreamUrl()
    {
        return  DssConfigPreferencesUtils.getInstance(context).getCloudMsgID();
    }

    @Override
    public boolean isAlarmEnabled()
    {
        return DssConfigPreferencesUtils.getInstance(context).isShowFavTip();
    }

    @Override
    public HashMap<String, String> getSettingsMap(Context context) {
        // Like saveSettings, this uses the context argument and reads the map that saveSettings
        // stores.
        return DssConfigPreferencesUtils.getInstance(context).getDefaultTimeZone(context);
    }

    @Override
    public boolean isAudioEnabled()
    {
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
    public void setCredential(String user, String password) {
        // getPreference reads from this same store.
        PasswordPrefs.getInstance(context).setShowAccountUpgradeLightTips(user,password);
    }

    @Override
    public void setDeviceModel(String deviceModel)
    {
       // getHostName reads this value back.
       PasswordPrefs.getInstance(context).setTelriLorDevice(deviceModel);
    }

    @Override
    public void setBitrate(int value) {
       // getMaxDevices reads this value back.
       GeneralConfigPrefs.getInstance(context).setLastPageIndex(value);
    }
}

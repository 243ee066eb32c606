/*
 * Implements DialogProvider by routing each call to the navigator and services reached through
 * AppContext, to MainNativationHelper, PushAlarmManager and CloudChannelHelper, or to Intents
 * built here. The three picker methods share one pattern. Each returns early when
 * ActivityHelper.isBusy is true, fills type and source extras, resolves the target class from the
 * navigator and starts it for result with code 120. The path builders name files by the current
 * time, to the second, in folders beneath SDCardUtil.getSDCardPath. The isDialog methods return
 * constants, and dismissFragmentDialog, showDialogInActivity and uninit do nothing.
 */
package app.bridge;

import push.PushMessageStore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.download.PushAlarmManager;

import com.company.NetSDK.CFG_MOTION_INFO;
import com.mm.android.DMSSVDP.R;
import com.mm.android.base.devicemain.DeviceSdkInitializer;
import com.mm.android.base.devicemain.DeviceVkManager;
import com.mm.android.base.devicemain.MainNativationHelper;
import com.mm.android.direct.gdmssphone.MyApplication;
import com.mm.android.mobilecommon.entity.ServiceAddressInfo;
import com.mm.android.mobilecommon.utils.AESHelper;
import com.mm.android.mobilecommon.utils.OSHelper;
import com.mm.android.mobilecommon.utils.PreferencesHelper;
import com.mm.android.mobilecommon.utils.SDCardUtil;
import com.mm.android.mobilecommon.verifylogin.common.SharedPreferAppUtility;
import com.mm.android.mobilecommon.verifylogin.network.NoAuthApiHelper;
import com.mm.android.phone.kotlin.UniUpgradePlatformActivity;

import app.flag.FlagSingleton;
import app.provider2.DialogProvider;
import app.common.util.ActivityHelper;
import app.common.util.CloudChannelHelper;
import app.common.util.ErrorMessages;

import provider.AppContext;

import app.device.motion.MotionConfigHelper;

import account.AccountTypes;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * This routes the dialog provider's calls to navigation, storage and server helpers. The context
 * field is set only by init, and resetAccessKeys, openDevicePicker, openChannelPicker,
 * openDevicePickerForFragment, getRegisterInfo, finishAllActivities and setServiceAddress need it
 * set.
 */
public class NavigationImpl implements DialogProvider {
    /**
     * Null until init runs, and uninit leaves it set. The picker methods resolve target classes
     * against it even when an Activity or Fragment is passed in.
     */
    Context context;

    @Override
    public void finishActivity(Fragment fragment)
    {
        // When the helper returns true, supportFinishAfterTransition lets an activity exit
        // transition play before finishing; otherwise the activity finishes at once. The fragment
        // must be attached, because getActivity is dereferenced in both branches.
        if(OSHelper.isNotPadModeAndSDKGteLollipopAndNotO())
        {
            fragment.getActivity().supportFinishAfterTransition();
        }
        else
        {
            fragment.getActivity().finish();
        }
    }

    @Override
    public void openPlayback(Bundle bundle)
    {
        // The bundle goes unchanged to MainNativationHelper in playback mode. openMessagePlayback
        // differs only in the mode it passes.
        MainNativationHelper.openFunction(MainNativationHelper.FunctionMode.playback,bundle);
    }

    @Override
    public void dismissDialog(Activity activity)
    {
        CloudChannelHelper.dismissDialog(activity);
    }

    @Override
    public boolean isDialogShowing()
    {
        // Fixed value; no dialog state is tracked in this class.
        return true;
    }

    @Override
    public boolean isDialogCancelable()
    {
        return  false;
    }

    @Override
    public String getAppName()
    {
        return ActivityHelper.getAppName();
    }

    @Override
    public boolean isDialogModal()
    {
        return true;
    }

    /**
     * Returns the upgrade activity class directly rather than asking the navigator.
     */
    @Override
    public Class getUpgradePlatformActivityClass()
    {
        return UniUpgradePlatformActivity.class;
    }

    @Override
    public String getErrorMessage(Context context,int errorCode,String errorType)
    {
        // "talk", in any case, selects the talk error table, and any other value selects the
        // general one. errorType must be non-null.
        return  errorType.equalsIgnoreCase("talk") ? ErrorMessages.talkErrorToMessage(errorCode,context) : ErrorMessages.errorCodeToMessage(errorCode,context);
    }

    @Override
    public void startAddGroup(Activity context,int channelId,int deviceType)
    {
        // The Activity parameter named context shadows the field. Both setClass and
        // startActivityForResult therefore use the caller's Activity, with request code 5.
        Intent intent = new Intent();
        // deviceType equal to 0 gives type 51 and anything else gives 52. deviceType is also sent
        // unchanged as deviceType.
        if (deviceType == 0)
        {
            intent.putExtra("type", 51);
        }
        else
        {
            intent.putExtra("type", 52);
        }
        intent.putExtra("deviceType", deviceType);

        // channel_id is added only outside local mode. Example: deviceType 0 and channelId 3, not
        // in local mode, give type 51, deviceType 0 and channel_id 3. In local mode, channel_id is
        // absent.
        if (!AppContext.getNavigator().isLocalMode())
        {
            intent.putExtra("channel_id", channelId);
        }

        intent.setClass(context, AppContext.getNavigator().getPlaybackDetailClass());
        context.startActivityForResult(intent, 5);

    }

    @Override
    public void setMotionRegion(Bundle bundle, byte[][] regions)
    {
        // The bundle must hold a CFG_MOTION_INFO under seria_param. Another type throws
        // ClassCastException, and an absent key passes null to setRegion.
        CFG_MOTION_INFO params = (CFG_MOTION_INFO) bundle.getSerializable("seria_param");
        MotionConfigHelper.getInstance().setRegion(params, regions);
    }

    @Override
    public void resetAccessKeys()
    {
        // Login info is reported first, while the account manager still holds the current user
        // name, user type and device key, and before setAccount below replaces the account.
        String accountName = AppContext.getAccountManager().getUsername();
        String encodeKey = ActivityHelper.encodeDeviceId(AppContext.getAccountManager().getDeviceKey());
        AppContext.getServerApi().reportLoginInfo(accountName, AppContext.getAccountManager().getUserType(), "phone", "", "", "",encodeKey, 1);

        String userName = PreferencesHelper.getInstance(context).getString("USER_NAME_HELP");
        String userPassword = PreferencesHelper.getInstance(context).getString("USER_PSW_HELP");
        // If either saved help value is empty, the account falls back to the AccountTypes key
        // pair. Otherwise the stored password is passed to AESHelper.decrypt together with the
        // stored name, and the result becomes the account password.
        if (TextUtils.isEmpty(userPassword) || TextUtils.isEmpty(userName)) {
            AppContext.getAccountManager().setAccount(AccountTypes.accessKey,AccountTypes.secretKey);
        }else{
            String accessPsw = AESHelper.decrypt(userPassword, userName);
            AppContext.getAccountManager().setAccount(userName, accessPsw);
        }
        // NoAuthApiHelper gets the AccountTypes key pair whichever branch ran above.
        NoAuthApiHelper.setAkSk(AccountTypes.accessKey,AccountTypes.secretKey);
    }

    @Override
    public boolean isCloudQueryOver()
    {
        // Reads the flag from the application singleton, not from this object.
        return MyApplication.getInstance().isCloudQueryOver();
    }

    @Override
    public void openMessagePlayback(Bundle bundle)
    {
        MainNativationHelper.openFunction(MainNativationHelper.FunctionMode.message_playback,bundle);
    }

    @Override
    public void addPushMessage(String uid, String msg)
    {
        // uid and msg go unchanged to the shared PushMessageStore.
        PushMessageStore.getInstance().addMessage(uid,msg);
    }


    @Override
    public boolean isDialogCancellable()
    {
        return  false;
    }

    @Override
    public void init(Context c)
    {
        context = c;
    }

    @Override
    public void attachVkForDevice (String deviceId)
    {
        DeviceVkManager.getInstance().attachVkForDevice(deviceId);
    }

    @Override
    public String getSnapshotPath (String mediaName)
    {
        final String SNAPSHOT_PATH = "snapshot/";

        final String DOOR_PATH = "door/";

        final String TELRILOR_PATH = "telrilor/";

        final String videoTag = "";
        final String photoTag = "";

        // The timestamp uses the default time zone and has one-second resolution. Two snapshots of
        // the same kind taken within one second therefore get the same path.
        Date curDate = new Date(System.currentTimeMillis());
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        String curTime = formatter.format(curDate);

        // Example: mediaName DOOR matches here and gives a .jpg under snapshot/door/ beneath the
        // SD card path, named by the timestamp.
        if ("door".equalsIgnoreCase(mediaName))
        {
            return SDCardUtil.getSDCardPath() + "/" + SNAPSHOT_PATH + DOOR_PATH + curTime + videoTag + photoTag + ".jpg";

        }

        if ("telrilor".equalsIgnoreCase(mediaName))
        {
            return SDCardUtil.getSDCardPath() + "/" + SNAPSHOT_PATH + TELRILOR_PATH + curTime + videoTag + photoTag + ".jpg";
        }

        // Any other value, null included, uses the plain snapshot folder. "door" and "telrilor"
        // are matched ignoring case.
        return SDCardUtil.getSDCardPath() + "/" + SNAPSHOT_PATH + curTime + videoTag + photoTag + ".jpg";
    }

    @Override
    public boolean isDialogFocused ()
    {
        return false;
    }

    @Override
    public void startPlaybackActivity (Activity activity, Bundle params, int indexType)
    {
        Intent intentToActivity = new Intent(activity, AppContext.getNavigator().getPlaybackActivityClass());
        // The receiving activity reads indexType and params from index_type and index_params.
        intentToActivity.putExtra("index_type", indexType);
        intentToActivity.putExtra("index_params", params);
        activity.startActivity(intentToActivity);
    }

    @Override
    public DialogFragment getDialogFragment ()
    {
        // Returns whatever the navigator supplies; this class keeps no reference to it.
        return  AppContext.getNavigator().getAddGroupLandDialogFragment();
    }

    @Override
    public boolean startPushAlarmCfg (long loginHandle, String registerId, String appId, long periodOfValidity, int ret,String deviceId,String deviceName,String pushProfileList)
    {
        HashMap<String , ArrayList<Integer>> channelCfg = null;
        // The null and 2 starting values are overwritten in every branch below. ret 1 parses
        // pushProfileList with enable 1, and ret 2 uses the default list with enable 1. ret 4
        // takes the current channel map from AppContext with enable 2. Any other value, such as 3,
        // sends an empty map with enable 1.
        int channelEnable = 2;
        if (ret == 1)
        {
            channelCfg = PushAlarmManager.getInstance().buildProfilePushList(pushProfileList);
            channelEnable = 1;
        }
        else if (ret == 2)
        {
            channelCfg = PushAlarmManager.getInstance().buildDefaultPushList();
            channelEnable = 1;
        }
        else if (ret == 4)
        {
            channelCfg = AppContext.getChannelInfo().getChannelMap();
            channelEnable = 2;
        }
        else
        {
            channelCfg = new HashMap<String, ArrayList<Integer>>();
            channelEnable = 1;
        }

        // The boolean result is PushAlarmManager's own, returned without further checks.
        return PushAlarmManager.getInstance().startPushAlarmCfg(loginHandle, registerId, appId, periodOfValidity, channelCfg, deviceId,deviceName,channelEnable);
    }

    @Override
    public void openDevicePicker (Activity activity, int deviceId,String source)
    {
        // While ActivityHelper reports busy, the request is dropped: no activity is started and
        // nothing is returned to the caller.
        if (ActivityHelper.isBusy()) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("type", "singleopen");
        // Substrings are checked in order, so "access" wins when both it and "arc" appear. source
        // must be non-null.
        if(source.contains("access"))
        {
            intent.putExtra("source", "access");
        }
        else if (source.contains("arc"))
        {
            intent.putExtra("source", "arc");
        }
        else {
            intent.putExtra("source", "alarm");
        }
        intent.putExtra("deviceId", deviceId);
        // The target class is resolved with the context field, which init must have set, while the
        // activity argument starts it.
        intent.setClass(context, AppContext.getNavigator().getOpenDeviceClass(false));

        // Request code 120 is shared with openChannelPicker and openDevicePickerForFragment.
        activity.startActivityForResult(intent,120);
    }

    @Override
    public void openChannelPicker (Fragment fragment, List<Integer> openChannels, String type, boolean isPlayback)
    {
        if (ActivityHelper.isBusy()) {
            return;
        }
        Intent intent = new Intent();
        // The unchecked cast requires openChannels to actually be an ArrayList, or a
        // ClassCastException follows.
        intent.putIntegerArrayListExtra("openChannels", (ArrayList) openChannels);
        // The receiver gets the FlagSingleton enabled state under mDeviceListIsRequest.
        intent.putExtra("mDeviceListIsRequest", FlagSingleton.getInstance().isEnabled());
        // Each of the four named types fixes a type and source pair. Door and access open their
        // own navigator classes, while the camera types use the open-device class.
        if(type == "open_multi_only_camera")
        {
            intent.putExtra("type", "multiopen");
            intent.putExtra("source", "playback_only_camera");
            intent.setClass(context, AppContext.getNavigator().getOpenDeviceClass(false));
        }
        else  if(type == "open_one_only_camera")
        {
            intent.putExtra("type", "singleopen");
            intent.putExtra("source", "playback_only_camera");
            intent.setClass(context, AppContext.getNavigator().getOpenDeviceClass(false));
        }
        else if(type == "singleopen_door") {
            intent.putExtra("type", "singleopen");
            intent.putExtra("source", "door");
            intent.setClass(context, AppContext.getNavigator().getDoorActivityClass());
        }
        else if(type == "singleopen_access") {
            intent.putExtra("type", "singleopen");
            intent.putExtra("source", "access");
            intent.setClass(context, AppContext.getNavigator().getAccessActivityClass());
        }else {
            // In the fallback, type is passed through unchanged, and isPlayback picks the playback
            // or live source.
            intent.putExtra("type", type);
            intent.putExtra("source", isPlayback ? "playback" : "live");
            intent.setClass(context, AppContext.getNavigator().getOpenDeviceClass(false));
        }
        fragment.startActivityForResult(intent, 120);
        // The slide-in animation is applied only when the fragment still has an activity. The
        // request itself is started either way.
        if (fragment.getActivity() != null) {
            fragment.getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
        }

    }

    @Override
    public boolean isDialogEnabled ()
    {
        return false;
    }

    /**
     * Empty; calling it has no effect on the fragment.
     */
    @Override
    public void dismissFragmentDialog (Fragment fragment)
    {

    }

    @Override
    public String getRegisterInfo ()
    {
        // Delegates with the context field, so init must have run.
        return PushAlarmManager.getInstance().getRegisterInfo(context);
    }

    @Override
    public void finishAllActivities ()
    {
        // Passes the context field to ActivityHelper.hideAll; what happens to the activities is
        // left to that helper.
        ActivityHelper.hideAll(context);
    }

    @Override
    public boolean isDialogHidden ()
    {
        return true;
    }

    @Override
    public boolean isDialogActive ()
    {
        return  false;
    }

    @Override
    public String[] getRecordFilePaths(String mediaName,boolean isDav) {
        final String SNAPSHOT_PATH = "snapshot/";
        final String VIDEO_PATH2 = "video/";
        final String DOOR_PATH = "door/";
        final String TELRILOR_PATH = "telrilor/";
        final String isMotion = "";
        final String isHasPhoto = "";

        // Folder choice follows getSnapshotPath, with a video/ subfolder added: door gives
        // snapshot/door/video/, telrilor gives snapshot/telrilor/video/, and anything else gives
        // snapshot/video/, each beneath the SD card path.
        String videoPath = null;
        String videoPath2 = null;
        // As in getSnapshotPath, two calls within one second return identical paths.
        Date curDate = new Date(System.currentTimeMillis());
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        String curTime = formatter.format(curDate);

        if("door".equalsIgnoreCase(mediaName))
        {
            videoPath = SDCardUtil.getSDCardPath() + "/"+ SNAPSHOT_PATH + DOOR_PATH + VIDEO_PATH2;
        } else if("telrilor".equalsIgnoreCase(mediaName)) {
            videoPath = SDCardUtil.getSDCardPath() + "/"+ SNAPSHOT_PATH + TELRILOR_PATH + VIDEO_PATH2;
        } else {
            videoPath = SDCardUtil.getSDCardPath() + "/"+ SNAPSHOT_PATH + VIDEO_PATH2;
        }

        // isDav true gives a .dav video and false a .mp4. The .jpg below shares the same folder
        // and timestamp.
        if(isDav){
            videoPath2 = videoPath + curTime + isMotion + isHasPhoto + ".dav";
        } else {
            videoPath2 = videoPath + curTime + isMotion + isHasPhoto + ".mp4";
        }

        final String pixPath = videoPath + curTime + isMotion + isHasPhoto + ".jpg";
        // Index 0 holds the video path and index 1 holds the .jpg path.
        final String[] pathResult = {videoPath2, pixPath};

        return pathResult;
    }

    @Override
    public void openDevicePickerForFragment(Fragment fragment, int deviceId, String source)
    {
        // Uses the same busy check and request code as openDevicePicker, but the result returns to
        // the fragment instead of an activity.
        if (ActivityHelper.isBusy()) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("type", "singleopen");
        // Only "access" is distinguished here; any other source, including one containing "arc",
        // becomes the alarm source.
        if(source.contains("access"))
        {
            intent.putExtra("source", "access");
        }
        else {
            intent.putExtra("source", "alarm");
        }
        intent.putExtra("deviceId", deviceId);
        intent.setClass(context, AppContext.getNavigator().getOpenDeviceClass(false));
        fragment.startActivityForResult(intent, 120);
    }

    @Override
    public boolean isDialogPending()
    {
        return false;
    }

    @Override
    public void setServiceAddress(String address)
    {
        // The address is stored as the all-address field. The device SDK is re-initialized with
        // the context field only after the save.
        ServiceAddressInfo serviceInfo = new ServiceAddressInfo();
        serviceInfo.setAll_Addr(address);
        SharedPreferAppUtility.saveServiceAddress(serviceInfo);
        DeviceSdkInitializer.getInstance().initDevice(context, false);
    }

    @Override
    public void showPurchaseInfo(Activity activity, String deviceSn,int channelNum)
    {
        // The argument order changes here: CloudChannelHelper.showDialog takes channelNum before
        // deviceSn.
        CloudChannelHelper.showDialog(activity,channelNum,deviceSn);
    }

    @Override
    public void showDialogInActivity(FragmentActivity activity, String w,int h)
    {

    }

    @Override
    public void returnToTelrilor(Activity activity, Bundle arguments)
    {
        // Local mode skips all navigation, but the telrilor call below runs in every case.
        if (!AppContext.getNavigator().isLocalMode()) {
            // Fragment flow is checked before activity flow. Only the fragment branch uses
            // arguments, which it attaches to the fragment that createFragment returns.
            if (AppContext.getNavigator().isFragmentFlow(activity)) {
                Fragment sceneFragment = AppContext.getNavigator().createFragment();
                sceneFragment.setArguments(arguments);
                AppContext.getNavigator().showFragment(activity,sceneFragment);
            } else if (AppContext.getNavigator().isActivityFlow(activity)) {
                AppContext.getNavigator().startActivityFlow(activity);
            } else {
                // This branch checks activity for null; the earlier branches pass it on
                // unchecked.
                if(activity!=null && AppContext.getNavigator().isFinishable(activity)) {
                    activity.finish();
                    activity.overridePendingTransition(R.anim.activity_right_back, R.anim.activity_left_back);
                }
            }
        }
        MainNativationHelper.openFunction(MainNativationHelper.FunctionMode.telrilor);
    }

    @Override
    public Class getTelrilorActivityClass()
    {
        return   AppContext.getNavigator().getTelrilorActivityClass();
    }

    @Override
    public String getTelrilorPath()
    {
        // This matches TELRILOR_PATH in the snapshot and video path builders above.
        return "telrilor/";
    }

    @Override
    public void uninit() {

    }

}

/*
 * Builds the parameter objects the play component needs to start live preview, recorded playback,
 * cloud and file playback and two-way talk, and turns the component's per-window state back into
 * WindowInfo. Channel and device ids at or above 1000000 are resolved through the account's
 * ChannelDao and DeviceDao after subtracting 1000000; lower ids go through ChannelManager and
 * DeviceManager. Each builder then picks an HTTP, RTSP or direct-login camera from the device's
 * platform value and ability strings, and returns a CameraHolder that carries a camera list and
 * per-window property tables. toWindowInfo later reads those same property keys back, so the key
 * names written by the builders and read there must stay in step. Push-info helpers turn an alarm
 * time into a playback-window bundle, and the ability, online and shared checks query the same
 * DAOs.
 */
package com.mm.android.playmodule.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.dahua.dhplaycomponent.camera.PBCamera.CloudPBCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.CloudPBCameraParam;
import com.android.dahua.dhplaycomponent.camera.PBCamera.DirectPBCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.DirectPBCameraParam;
import com.android.dahua.dhplaycomponent.camera.PBCamera.FileCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.FileCameraParam;
import com.android.dahua.dhplaycomponent.camera.PBCamera.HttpPBCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.HttpPBCameraParam;
import com.android.dahua.dhplaycomponent.camera.PBCamera.RTSPPBCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.RTSPPBCameraParam;
import com.android.dahua.dhplaycomponent.camera.RTCamera.DirectRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.DirectRTCameraParam;
import com.android.dahua.dhplaycomponent.camera.RTCamera.HttpRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.HttpRTCameraParam;
import com.android.dahua.dhplaycomponent.camera.RTCamera.RTSPRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.RTSPRTCameraParam;
import com.android.dahua.dhplaycomponent.camera.inner.Camera;
import com.android.dahua.dhplaycomponent.camera.inner.HttpExtInfo;
import com.android.dahua.dhplaycomponent.camera.inner.M3uExtInfo;
import com.android.dahua.dhplaycomponent.common.LoginExtInfo;
import com.android.dahua.dhplaycomponent.common.OpenUserInfo;
import com.android.dahua.dhplaycomponent.common.RecordFileInfo;
import com.android.dahua.dhplaycomponent.common.RtspExtInfo;
import com.android.dahua.dhplaycomponent.playManagerInner.WindowChannelInfo;
import com.company.NetSDK.NET_RECORDFILE_INFO;
import com.mm.android.mobilecommon.cloud.commonmodule.DeviceLoginModeCache;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginManager;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mm.db.TcpRelayCache;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.MD5Helper;
import com.mm.android.mobilecommon.utils.PreferencesHelper;
import com.mm.android.mobilecommon.utils.SDCardUtil;
import com.mm.android.mobilecommon.utils.TimeUtils;
import com.mm.android.playmodule.base.PBRecordType;
import com.mm.android.playmodule.base.PlaybackWindowManager;
import com.mm.android.playmodule.dipatcher.StreamType;
import com.mm.android.playmodule.talker.BaseTalker;
import com.mm.android.playmodule.talker.DHHttpTalker;
import com.mm.android.playmodule.talker.DHHttpTalkerParam;
import com.mm.android.playmodule.talker.DirectTalker;
import com.mm.android.playmodule.talker.DirectTalkerParam;
import com.mm.android.playmodule.talker.RTSPExtInfo;
import com.mm.android.playmodule.talker.RTSPTalker;
import com.mm.android.playmodule.talker.RTSPTalkerParam;
import com.mm.db.Messages;
import com.mm.easy4IpApi.Easy4IpComponentApi;

import provider.AppContext;

import event.EventNotifier;

import com.mm.android.DMSSVDP.R;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.player.CameraHolder;
import app.player.PlayConstants;

import app.playback.datasource.PlaybackDataSource;

import playback.control.PlayWindowController;

/**
 * Static helpers plus the enums that play screens share. No state lives between calls: each method
 * reads the DAOs, managers and AppContext session afresh, and the device cache in
 * buildPreviewParams is local to one call.
 */
public class PlayHelper {
    /**
     * The window id must parse as an int, or NumberFormatException is thrown. Ids below 1000000
     * return false without any lookup. Higher ids look up the device whose id is the window id
     * minus 1000000 and return true when its platform value is non-zero. Example: id 1000042 reads
     * device 42; an unknown device gives false.
     */
    public static boolean isPlatformDevice(WindowInfo windowInfo, Context context){
        int deviceId = 0;
        boolean isPlatformDevice = false;
        if (windowInfo == null) {
          return false;
        }
        deviceId = Integer.parseInt(windowInfo.getId());
        if (deviceId >= 1000000) {
          DeviceDao deviceDao = DeviceDao.getInstance(context, AppContext.getAccount().getUsername(3));
          DeviceEntity deviceEntity = deviceDao.getDeviceById(deviceId - 1000000);
          if ((deviceEntity != null) && (deviceEntity.getDevPlatform() != 0)){
            isPlatformDevice = true;
          }
        }
        return isPlatformDevice;
    }

    /**
     * A null device returns false, so an unknown device does not count as offline. Otherwise any
     * online flag other than a case-insensitive "true", including null, counts as offline.
     */
    public static boolean isDeviceOffline(DeviceEntity device){
        if (device == null) {
            return false;
        }
        return !"true".equalsIgnoreCase(device.getIsOnline());
    }

    /**
     * Only windows whose Device reports isFromCloud are checked, against the wrapped DeviceEntity.
     * A null window, or any other window, reports not offline.
     */
    public static boolean isCloudWindowOffline(WindowInfo windowInfo){
        if (windowInfo == null) {
            return false;
        }

        if ((windowInfo.getDevice() != null) && (windowInfo.getDevice().isFromCloud())) {
            return isDeviceOffline(windowInfo.getDevice().getCloudDevice());
        }

        return false;
    }

    /**
     * True only when the session holds a non-empty login password and the app login type equals
     * 101. The builders below use this to decide whether to attach an OpenUserInfo token to the
     * ext or login info.
     */
    public static boolean isLoggedInWithPassword(){
        return (!TextUtils.isEmpty(AppContext.getLoginSession().getLoginPassword())) &&
                (AppContext.getAppConfig().getLoginType() == 101);
    }

    /**
     * Only RTSP and HTTP cameras, live or playback, are checked. Their serial is read from the
     * RTSP or HTTP ext info and looked up in DeviceDao. Null, direct, file and cloud cameras, and
     * serials with no stored device, all return false.
     */
    public static boolean isPlatformTwoCamera(Camera camera, Context context) {
        if (camera == null) {
            return false;
        }

        if ((camera instanceof RTSPRTCamera)
                || camera instanceof RTSPPBCamera
                || camera instanceof HttpRTCamera
                || camera instanceof HttpPBCamera) {
            DeviceDao deviceDao = DeviceDao.getInstance(context, AppContext.getAccount().getUsername(3));
            DeviceEntity deviceEntity = null;
            if (camera instanceof RTSPPBCamera) {
                deviceEntity = deviceDao.getDeviceBySN(
                        ((RTSPPBCamera) camera).getCameraParam().getRtspExtInfo()
                                .getDeviceSN());
            } else if (camera instanceof RTSPRTCamera) {
                deviceEntity = deviceDao.getDeviceBySN(
                        ((RTSPRTCamera) camera).getCameraParam().getRtspExtInfo()
                                .getDeviceSN());
            } else if (camera instanceof HttpPBCamera) {
                deviceEntity = deviceDao.getDeviceBySN(
                        ((HttpPBCamera) camera).getCameraParam().getHttpExtInfo()
                                .getDeviceSN());
            } else if (camera instanceof HttpRTCamera) {
                deviceEntity = deviceDao.getDeviceBySN(
                        ((HttpRTCamera) camera).getCameraParam().getHttpExtInfo()
                                .getDeviceSN());
            }
            // Platform value 2 is the same test that isPlatformTwo applies to a DeviceEntity.
            if ((deviceEntity != null) && (deviceEntity.getDevPlatform() == 2)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fires an EventNotifier for the topic with no payload.
     */
    public static void postEvent(String topic){
        new EventNotifier(topic).notifyEvent();
    }

    /**
     * The bundle is attached before notifyEvent, so listeners receive it together with the event.
     */
    public static void postEventWithBundle(String topic, Bundle bundle) {
        EventNotifier eventNotifier = new EventNotifier(topic);
        eventNotifier.setBundle(bundle);
        eventNotifier.notifyEvent();
    }

    /**
     * pushInfo is split on "::" into device name, device id, channel index, business type and
     * alarm time, in that order. Fewer than five parts throws ArrayIndexOutOfBoundsException, and
     * a non-numeric id throws NumberFormatException. Example:
     * "Cam::1000007::2::AlarmLocal::<time>" gives device id 1000007 and channel index "2".
     */
    public static Bundle buildPushEventBundle(Context context, int[] channel, String pushInfo) {

        String[] pushInfos = pushInfo.split("::");
        String deviceName = pushInfos[0];
        String privateDeviceId = pushInfos[1];
        int deviceId = Integer.parseInt(privateDeviceId);

        String channelName = null;
        String channelID = pushInfos[2];
        String businessType = pushInfos[3];
        String alarmTime = pushInfos[4];
        int channelId = -1;

        List<Channel> channels = new ArrayList<>();

        // For ids at or above 1000000, device id minus 1000000 is read from DeviceDao and every
        // channel stored under its serial is converted to a Channel. Lower ids use
        // ChannelManager's normal channels. Either way the list is indexed by channel position,
        // not by channel id.
        if (deviceId >= 1000000) {
            DeviceDao deviceDao = DeviceDao.getInstance(context, AppContext.getAccount().getUsername(3));
            DeviceEntity deviceEntity = deviceDao.getDeviceById(deviceId - 1000000);
            ChannelDao channelDao = ChannelDao.getInstance(context, AppContext.getAccount().getUsername(3));
            List<ChannelEntity> channelEntities = channelDao.getChannelListBySN(deviceEntity.getSN());
            for (ChannelEntity channelEntity : channelEntities) {
                channels.add(channelEntity.toChannel());
            }
        } else {
            channels = ChannelManager.instance().getNormalChannelsByDid(deviceId);
        }
        // For AlarmLocal, an index past the end is clamped to the last channel. Example: with 4
        // channels and index "6", channelID becomes "3". An empty list would clamp to "-1".
        if (businessType.equals("AlarmLocal")) {
            if ((channels.size() - 1) < Integer.valueOf(channelID)) {
                channelID = channels.size() - 1 + "";
            }
        }
        // A caller-supplied channel array overrides the parsed index with its first element. This
        // happens after the clamp, so that value is not clamped.
        if (channel != null && channel.length > 0) {
            channelID = String.valueOf(channel[0]);
        }
        // channels.get throws IndexOutOfBoundsException when the index lies outside the list.
        // channelId stays -1 and channelName stays null only when the stored element itself is
        // null.
        Channel window_channel = channels.get(Integer.parseInt(channelID));
        if (window_channel != null) {
            channelId = window_channel.getId();
            channelName = window_channel.getName();
        }
        Bundle bundle = new Bundle();
        bundle.putInt("channelId", channelId);
        try {
            // channelID has already parsed once for the list lookup above, so this parse yields
            // the same index that was used there.
            bundle.putInt("channelNum", Integer.parseInt(channelID));
        } catch (Exception e) {
            e.printStackTrace();
        }
        bundle.putString("channelName", channelName);
        bundle.putString("deviceName", deviceName);
        bundle.putBoolean("isPushEvent", true);
        Date alarmDate = null;
        // The alarm time must match yyyy-MM-dd HH:mm:ss, parsed with the US locale. On a parse
        // failure alarmDate stays null and the bundle is returned with no time fields and no
        // playbackType.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        try {
            alarmDate = simpleDateFormat.parse(alarmTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // playback starts 15 seconds before the alarm and ends the padding seconds after it
        int addTime = getPlaybackPaddingSeconds();
        if (alarmDate != null) {
            // Field 13 is Calendar.SECOND. Example: with padding level 1 (30 seconds) and an alarm
            // at 10:00:00, the window runs from 09:59:45 to 10:00:30.
            Date prepareDate = TimeUtils.addDate(alarmDate, 13, -15);
            Date playDate = TimeUtils.addDate(alarmDate, 13, addTime);
            Calendar calendarbegin = TimeUtils.Date2Calendar(prepareDate);
            Calendar calendarend = TimeUtils.Date2Calendar(playDate);
            // Calendar fields used: 1 year, 2 month (zero-based, hence +1), 5 day of month, 11
            // hour of day, 12 minute and 13 second. Only the start date is stored, so a window
            // that crosses midnight keeps the start day together with an end hour from the next
            // day.
            bundle.putInt("year", calendarbegin.get(1));
            bundle.putInt("month", calendarbegin.get(2) + 1);
            bundle.putInt("day", calendarbegin.get(5));
            bundle.putInt("startHour", calendarbegin.get(11));
            bundle.putInt("startMinute", calendarbegin.get(12));
            bundle.putInt("startSecond", calendarbegin.get(13));
            bundle.putInt("endHour", calendarend.get(11));
            bundle.putInt("endMinute", calendarend.get(12));
            bundle.putInt("endSecond", calendarend.get(13));
            // playbackType -1 matches the "all" record type that getPbRecordType returns for -1.
            bundle.putInt("playbackType", -1);
        }
        return bundle;
    }

    /**
     * Fills in and returns the same bundle it receives. It expects a serialized Messages under
     * "Message" and an int "ChannelID". Only when ChannelManager knows that channel does it add
     * the channel, device, flag and time-window fields; for an unknown channel the bundle comes
     * back unchanged.
     */
    public static Bundle buildAlarmPushBundle(Bundle bundle) {
        int channelID = -1;

        Messages messages = (Messages)(bundle.getSerializable("Message"));
        String deviceName = messages.getDeviceName();
        String alarmTime = messages.getAlarmTime();
        channelID = bundle.getInt("ChannelID");
        Channel channel = null;
        // ChannelID here is a channel id, not a list position as in buildPushEventBundle.
        // channelNum is therefore taken from the channel itself.
        channel = ChannelManager.instance().getChannelByID(channelID);

        if (channel != null) {
            // playbackType is set here even when the alarm time later fails to parse.
            // buildPushEventBundle sets it only when the date parses.
            bundle.putInt("playbackType", -1);
            bundle.putInt("channelId", channelID);
            bundle.putInt("channelNum", channel.getNum());
            bundle.putString("channelName", channel.getName());
            bundle.putString("deviceName", deviceName);
            bundle.putBoolean("isTelriLorPushEvent", true);
            Date alarmDate = null;
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            try {
                alarmDate = simpleDateFormat.parse(alarmTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // playback starts 15 seconds before the alarm and ends the padding seconds after it
            int addTime = getPlaybackPaddingSeconds();
            if (alarmDate != null) {
                Date prepareDate = TimeUtils.addDate(alarmDate, 13, -15);
                Date playDate = TimeUtils.addDate(alarmDate, 13, addTime);
                Calendar calendarbegin = TimeUtils.Date2Calendar(prepareDate);
                Calendar calendarend = TimeUtils.Date2Calendar(playDate);
                // This uses the same field layout as buildPushEventBundle; the flag key here is
                // isTelriLorPushEvent.
                bundle.putInt("year", calendarbegin.get(1));
                bundle.putInt("month", calendarbegin.get(2) + 1);
                bundle.putInt("day", calendarbegin.get(5));
                bundle.putInt("startHour", calendarbegin.get(11));
                bundle.putInt("startMinute", calendarbegin.get(12));
                bundle.putInt("startSecond", calendarbegin.get(13));
                bundle.putInt("endHour", calendarend.get(11));
                bundle.putInt("endMinute", calendarend.get(12));
                bundle.putInt("endSecond", calendarend.get(13));
            }
        }
        return bundle;
    }

    /**
     * Matches case-insensitively against three known modes and returns their canonical spelling.
     * Example: "motion activation" becomes "Motion Activation". Any other value, including null,
     * is returned unchanged.
     */
    public static String normalizeRecordMode(String recordMode) {
        if (!"Manual".equalsIgnoreCase(recordMode)) {
            if ("Dusk to Dawn".equalsIgnoreCase(recordMode)) {
                return "Dusk to Dawn";
            } else if ("Motion Activation".equalsIgnoreCase(recordMode)) {
                return "Motion Activation";
            } else {
                return recordMode;
            }
        } else {
            return "Manual";
        }
    }

    /**
     * Expects a non-null window whose id parses as an int. For ids at or above 1000000 the channel
     * is withheld, returning null, when the session has no login password; lower ids return the
     * window's channel.
     */
    public static Channel getWindowChannel(WindowInfo windowInfo) {
        if (Integer.parseInt(windowInfo.getId()) >= 1000000) {
            // public cloud device, online password
            if (TextUtils.isEmpty(AppContext.getLoginSession().getLoginPassword())) {
                return null;
            }
            return windowInfo.getChannel();
        } else {
            return windowInfo.getChannel();
        }
    }

    /**
     * Applies the same password rule as getWindowChannel, but to the device, and a null window
     * returns null instead of throwing.
     */
    public static Device getWindowDevice(WindowInfo windowInfo) {
        if (windowInfo == null) {
            return null;
        }

        if (Integer.parseInt(windowInfo.getId())>=1000000) {
            // public cloud device, online password
            if(TextUtils.isEmpty(AppContext.getLoginSession().getLoginPassword())){
                return null;
            }
            return windowInfo.getDevice();
        } else {
            return windowInfo.getDevice();
        }
    }

    /**
     * Decodes in two passes. A bounds-only decode reads the size, then the real decode halves each
     * side when the pixel count exceeds 1024*10*1024 = 10,485,760. Example: 4000x3000 = 12,000,000
     * pixels decodes at 2000x1500, while 3000x3000 decodes at full size.
     */
    public static Bitmap decodeSampledBitmap(String filePath) {
        if (filePath == null)
            return null;
        Bitmap mBitmap = null;
        try {
            // First decode with inJustDecodeBounds=true to check dimensions
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, options);

            // A file BitmapFactory cannot read leaves outWidth and outHeight at -1, and null is
            // returned.
            if (options.outWidth != -1 && options.outHeight != -1) {
                // Calculate inSampleSize
                if ((options.outWidth * options.outHeight) > 1024 * 10 * 1024) {
                    options.inSampleSize = 2;
                }

                // Decode bitmap with inSampleSize set
                options.inJustDecodeBounds = false;
                mBitmap = BitmapFactory.decodeFile(filePath, options);
                return mBitmap;
            } else {
                return null;
            }
        } catch (OutOfMemoryError e) {
            BitmapFactory.Options options1 = new BitmapFactory.Options();
            options1.inSampleSize = 2;
            mBitmap = BitmapFactory.decodeFile(filePath, options1);
            return mBitmap;
        }
        catch (Exception e1) {
            // For any other exception the trace is printed and the method falls through to return
            // mBitmap, which is still null on this path.
            e1.printStackTrace();
        }
        return mBitmap;
    }

    /**
     * A missing file is a no-op, and the result of delete is ignored. A null path throws from the
     * File constructor.
     */
    public static void deleteFileIfExists(String newPicPath) {
        File file = new File(newPicPath);
        if (file.exists())
            file.delete();
    }

    /**
     * Each id is handed to LoginManager.release. buildPreviewParams passes the distinct device ids
     * it collected, only after all cameras are built.
     */
    private static void releaseSessions(List<String> sessionIDs) {
        for (String sessionID : sessionIDs) {
            LoginManager.instance().release(sessionID);
        }
    }

    /**
     * Each WindowChannelInfo is mapped through toWindowInfo. Entries without a camera map to null
     * and are still added as null. Null or empty input yields an empty list rather than null.
     */
    public static List<WindowInfo> toWindowInfoList(List<WindowChannelInfo> windowChannelList) {
        List<WindowInfo> windowInfoList = new ArrayList<>();

        if ((windowChannelList != null) && (windowChannelList.size() > 0)) {
            for (WindowChannelInfo windowChannel : windowChannelList) {
                windowInfoList.add(PlayHelper.toWindowInfo(windowChannel));
            }
        }
        return windowInfoList;

    }

    /**
     * Grid layouts by window count; toSpliteMode maps 1, 4, 9 and 16 windows onto these values.
     */
    public enum SpliteMode {
        one,
        four,
        nine,
        sixteen
    }

    /**
     * Wraps one record in a single encrypted CloudPBCamera with start time 0 and timeout 50;
     * PlayConstants.maxCount is passed as the protocol type. The record's channel index must parse
     * as an int. No camera props are set, so toWindowInfo fills only the cloud channel number and
     * serial for this camera.
     */
    public static CameraHolder buildCloudPlaybackParams(RecordInfo recordInfo, String psk, int speed) {

        CameraHolder cameraHolder = new CameraHolder();

        List<Camera> cameras = new ArrayList<Camera>();

        CloudPBCameraParam param = new CloudPBCameraParam();
        param.setEncrypt(true);
        param.setIProtoType(PlayConstants.maxCount);
        param.setStartTime(0);
        param.setTimeout(50);
        param.setPsk(psk);

        param.setSpeed(speed);

        M3uExtInfo extInfo = new M3uExtInfo();
        extInfo.setChannelId(Integer.parseInt(recordInfo.getChannelIndex()));
        extInfo.setDeviceSN(recordInfo.getDeviceSnCode());
        extInfo.setRecordId(String.valueOf(recordInfo.getId()));
        extInfo.setRecordType(recordInfo.getRecordEventType());
        extInfo.setRegion(recordInfo.region);

        extInfo.setRecordPath(recordInfo.getCloudUrl());
        param.setM3uExtInfo(extInfo);
        Camera camera = new CloudPBCamera(param);
        cameras.add(camera);
        cameraHolder.setCameras(cameras);
        return cameraHolder;
    }


    /**
     * The cover name is built from the MD5 of username, the channel id and a 0/1 public flag. For
     * public devices it is prefixed with the account name. Example: hash H, channel 3, public,
     * account A gives "A_H_3_1". All paths sit under snapshot/cover on the SD card path.
     */
    public static String buildSnapshotCoverPath(String username, int channelId, boolean isPublicDevice, boolean showMoreSnapshotCover, String shotTime) {
        String userName = "";
        if (isPublicDevice) {
            userName = AppContext.getAccount().getUsername(3);
        }

        String coverPic = MD5Helper.encode(username) + "_" + channelId + "_" + (isPublicDevice ? 1 : 0);
        if (!TextUtils.isEmpty(userName)) {
            coverPic = userName + "_" + coverPic;
        }
        File coverFirst = new File(SDCardUtil.getSDCardPath() + File.separator + "snapshot/cover/" + coverPic + ".jpg");
        // An existing .jpg cover is renamed to the same name with a .jpg.xxxx suffix. That
        // suffixed path is returned unless the branch below replaces it.
        if (coverFirst.exists()) {
            coverFirst.renameTo(new File(SDCardUtil.getSDCardPath() + File.separator + "snapshot/cover/" + coverPic + ".jpg.xxxx"));
        }
        String snapshotPicFilePath = SDCardUtil.getSDCardPath() + File.separator + "snapshot/cover/" + coverPic + ".jpg.xxxx";
        // Only when extra covers are wanted, a shot time is given and the .jpg.xxxx file exists,
        // the returned path gains "_" plus the shot time before .jpg.xxxx, and renameTo is called
        // on the .jpg path with that name.
        if (showMoreSnapshotCover && (!TextUtils.isEmpty(shotTime))) {
            File coverOther = new File(snapshotPicFilePath);
            if (coverOther.exists()) {
                snapshotPicFilePath = SDCardUtil.getSDCardPath() + File.separator + "snapshot/cover/" + coverPic + "_" + shotTime + ".jpg.xxxx";
                coverFirst.renameTo(new File(snapshotPicFilePath));
            }
        }
        return snapshotPicFilePath;
    }


    /**
     * Builds a single FileCamera with encryption off and an empty psk. The speed argument is
     * passed to setFileType as is.
     */
    public static CameraHolder buildFilePlaybackParams(String filePath, int speed) {
        CameraHolder cameraHolder = new CameraHolder();

        List<Camera> cameras = new ArrayList<Camera>();

        FileCameraParam param = new FileCameraParam();
        param.setFilePath(filePath);
        param.setFileType(speed);
        param.setEncrypt(false);
        param.setPsk("");
        Camera camera = new FileCamera(param);
        cameras.add(camera);
        cameraHolder.setCameras(cameras);

        return cameraHolder;
    }

    /**
     * Key format is serial, "+", channel number. Example: "SN1+2". The preview builder and the
     * window talker build it the same way, so their shared-link handles for one channel match.
     */
    public static String buildHandleKey(String deviceSn, int channelId){
        return deviceSn + "+" + channelId;
    }

    /**
     * //通道回放参数组装 //登录信息组装
     */
    public static CameraHolder buildPlaybackParams(PlaybackWindowManager playbackWindowManager) {

        // Builds one playback camera per channel id held by the window manager. Times, stream
        // type, file id, offset, psk and record files are read from the manager's fields, and
        // props are keyed from its windowIndex upward. Null or empty channelIds return null before
        // anything is built.
        LogHelper.i("pbopt",
                "PlayHelper.getPBPlayParams, begin...", null);
        if (playbackWindowManager.channelIds == null || ((playbackWindowManager.channelIds != null) && (playbackWindowManager.channelIds.size() == 0))) {
            return null;
        }

        // recordType is reset to 0 on the shared manager before the loop. Every direct camera
        // below is therefore built with record type 0, and the caller's manager keeps the change.
        playbackWindowManager.recordType = 0;

        CameraHolder cameraHolder = new CameraHolder();

        List<Camera> cameras = new ArrayList<Camera>();

        HashMap<Integer, Hashtable<String, Object>> cameraProps = new HashMap<Integer, Hashtable<String, Object>>();

        int windowIndex = playbackWindowManager.windowIndex;
        // Each channel id picks its route. Ids at or above 1000000 use the DAO entities after
        // subtracting 1000000; lower ids use ChannelManager and DeviceManager.
        for (int channelId : playbackWindowManager.channelIds) {
            int deviceId = 0;
            String deviceSN = "0";
            Device deviceInfo = null;
            Channel channelInfo = null;

            if (channelId >= 1000000) {
                ChannelDao channelDao = ChannelDao.getInstance(playbackWindowManager.context, AppContext.getAccount().getUsername(3));
                ChannelEntity channelEntity = channelDao.getChannelEntityById(channelId - 1000000);

                if (channelEntity != null) {
                    DeviceDao deviceDao = DeviceDao.getInstance(playbackWindowManager.context, AppContext.getAccount().getUsername(3));
                    DeviceEntity deviceEntity = deviceDao.getDeviceBySN(
                            channelEntity.getDeviceSN());
                    // The device entity is used without a null check once its channel is found.
                    // The Device copy is given the real password, so the deviceInfo prop carries a
                    // usable login.
                    deviceInfo = deviceEntity.toDevice();
                    channelInfo = channelEntity.toChannel();
                    String deviceInfoPwd = deviceEntity.getRealPwd();
                    deviceInfo.setPassWord(deviceInfoPwd);

                    // The psk defaults to the encrypted channel serial and is replaced by the
                    // encrypted cloud-free password when that is non-empty. The preview builder
                    // and createTalker use the same rule.
                    String encryptKey = MD5Helper.encryptPsk(channelEntity.getDeviceSN());
                    if (deviceEntity.getCloudFreePwd() != null && !""
                            .equals(deviceEntity.getCloudFreePwd())) {
                        encryptKey = MD5Helper.encryptPsk(deviceEntity.getCloudFreePwd());
                    }

                    // Platform 2 devices with PBSV1 or PBSV2 ability use HTTP playback, other
                    // platform 2 devices use RTSP, and all remaining devices use a direct login
                    // camera.
                    if (isPlatformTwo(deviceEntity) && hasPlaybackAbility(deviceEntity)) {
                        HttpPBCameraParam httpPBCameraParam = new HttpPBCameraParam();
                        httpPBCameraParam.setHttpURL("");
                        httpPBCameraParam.setEncrypt(true);
                        httpPBCameraParam.setPsk(encryptKey);
                        httpPBCameraParam.setOffsetTime(playbackWindowManager.offsetTime);
                        httpPBCameraParam.setSpeed(1);
                        httpPBCameraParam.setPwd(deviceInfoPwd);
                        httpPBCameraParam.setUserName(deviceEntity.getUserName());
                        // Playback always requests the noShared ordinal. Preview, by contrast, may
                        // pick mainLink or subLink.
                        httpPBCameraParam
                                .setSharedLinkMode(ShareOptLinkMode.noShared.ordinal());
                        httpPBCameraParam.setHandleKey(buildHandleKey(deviceEntity.getSN(), channelEntity.getNum()));
                        httpPBCameraParam.setIsAuth(0);
                        httpPBCameraParam.setTls(false);

                        HttpExtInfo extInfo = new HttpExtInfo();
                        extInfo.setDeviceSN(deviceEntity.getSN());
                        extInfo.setChannelId(channelEntity.getNum());
                        extInfo.setStreamType(playbackWindowManager.streamType);

                        extInfo.setIsForceMts(false);
                        extInfo.setUseRep(false);
                        // With no file id the request is time-based and carries start and end.
                        // Otherwise only the file id is sent and the times are left unset.
                        if (TextUtils.isEmpty(playbackWindowManager.fileId)) {
                            extInfo.setBeginTime(playbackWindowManager.startTime);
                            extInfo.setEndTime(playbackWindowManager.endTime);
                        } else {
                            extInfo.setFileId(playbackWindowManager.fileId);
                        }

                        // The open-user token is attached only for password logins. A null user
                        // info still attaches an OpenUserInfo, but with no token set.
                        if (isLoggedInWithPassword()) {
                            OpenUserInfo openUser = new OpenUserInfo();
                            if (AppContext.getLoginSession().getUserInfo() != null) {
                                openUser.setToken(
                                        AppContext.getLoginSession().getUserInfo().getOpenUserToken());
                            }
                            extInfo.setOpenUserInfo(openUser);
                        }
                        httpPBCameraParam.setHttpExtInfo(extInfo);

                        Camera cameraParam = new HttpPBCamera(httpPBCameraParam);
                        // The P2P auth-error flag is set on HTTP and RTSP cameras only; the direct
                        // cameras below leave it at its default.
                        cameraParam.setThrowP2PAuthErr(true);
                        cameras.add(cameraParam);

                    } else if (isPlatformTwo(deviceEntity)) {
                        RTSPPBCameraParam rtspPBCameraParam = new RTSPPBCameraParam();
                        rtspPBCameraParam.setEncrypt(true);
                        rtspPBCameraParam.setRtspURL("");
                        rtspPBCameraParam
                                .setOffsetTime(playbackWindowManager.offsetTime);
                        rtspPBCameraParam.setSpeed(1);
                        rtspPBCameraParam.setPwd(deviceInfoPwd);
                        rtspPBCameraParam.setUserName(deviceEntity.getUserName());
                        rtspPBCameraParam.setPsk(encryptKey);

                        RtspExtInfo extInfo = new RtspExtInfo();
                        extInfo.setChannelId(channelEntity.getNum());
                        extInfo.setDeviceSN(channelEntity.getDeviceSN());
                        extInfo.setForceMts(false);
                        extInfo.setOpt(true);
                        extInfo.setStreamType(playbackWindowManager.streamType);
                        extInfo.setUseRep(false);
                        if (TextUtils.isEmpty(playbackWindowManager.fileId)) {
                            extInfo.setBeginTime(playbackWindowManager.startTime);
                            extInfo.setEndTime(playbackWindowManager.endTime);
                        } else {
                            extInfo.setFileId(playbackWindowManager.fileId);
                        }
                        if (isLoggedInWithPassword()) {
                            OpenUserInfo openUser = new OpenUserInfo();
                            if (AppContext.getLoginSession().getUserInfo() != null) {
                                openUser.setToken(
                                        AppContext.getLoginSession().getUserInfo().getOpenUserToken());
                            }
                            extInfo.setOpenUserInfo(openUser);
                        }

                        rtspPBCameraParam.setRtspExtInfo(extInfo);

                        Camera cameraParam = new RTSPPBCamera(rtspPBCameraParam);
                        cameraParam.setThrowP2PAuthErr(true);
                        cameras.add(cameraParam);
                    } else {
                        DirectPBCameraParam directPBCameraParam = new DirectPBCameraParam();
                        directPBCameraParam.setUserName(deviceEntity.getUserName());
                        directPBCameraParam.setPwd(deviceInfoPwd);
                        directPBCameraParam.setChannelId(channelEntity.getNum());
                        LoginExtInfo loginInfo = new LoginExtInfo();
                        // The port falls back to LoginModule.DEFAULT_DEV_PORT when it is empty or
                        // "0". Example: "0" gives the default, while "37777" is used as is. A
                        // non-numeric port throws NumberFormatException.
                        loginInfo.setDeviceType(LoginModule.LoginDevType.dahua_p2p.ordinal());
                        int DEFAULT_DEV_PORT = LoginModule.DEFAULT_DEV_PORT;
                        String port = deviceEntity.getPort();

                        if (!TextUtils.isEmpty(port)) {
                            DEFAULT_DEV_PORT = Integer.parseInt(port);
                            if (DEFAULT_DEV_PORT == 0) {
                                DEFAULT_DEV_PORT = LoginModule.DEFAULT_DEV_PORT;
                            }
                        }
                        // For DAO devices the login-mode cache is keyed by the device id plus
                        // 1000000. Local devices below use their plain id.
                        long deviceIDP2PcloudID = deviceInfo.getId() + 1000000;
                        int dynamicLoginType = DeviceLoginModeCache.newInstance().get(deviceIDP2PcloudID);
                        LogHelper.d("loginopt", "PlayHelper, PB FILE, tag one, deviceID:"
                                + deviceIDP2PcloudID + ", mode:" + dynamicLoginType, null);
                        loginInfo.setLoginType(dynamicLoginType);
                        loginInfo.setPort(DEFAULT_DEV_PORT);
                        loginInfo.setIP("");
                        loginInfo.setDeviceSN(deviceEntity.getSN());
                        if (isLoggedInWithPassword()) {
                            OpenUserInfo openUserInfo = new OpenUserInfo();
                            if (AppContext.getLoginSession().getUserInfo() != null) {
                                openUserInfo.setToken(
                                        AppContext.getLoginSession().getUserInfo().getOpenUserToken());
                            }
                            loginInfo.setOpenUserInfo(openUserInfo);
                        }

                        directPBCameraParam.setLoginExtInfo(loginInfo);

                        directPBCameraParam.setStreamType(playbackWindowManager.streamType);
                        directPBCameraParam.setStartTime(playbackWindowManager.startTime);
                        directPBCameraParam.setEndTime(playbackWindowManager.endTime);
                        directPBCameraParam.setRecordType(playbackWindowManager.recordType);

                        //鉴权
                        if (!TextUtils.isEmpty(playbackWindowManager.psk)) {
                            directPBCameraParam.setEncrypt(true);
                            directPBCameraParam.setPsk(playbackWindowManager.psk);
                        }

                        // File-based playback. Every NET_RECORDFILE_INFO in the manager is copied
                        // into a RecordFileInfo, with start and end converted by NetTimeToSecode
                        // and narrowed to int. buildPlaybackParamsByChannel instead sets the
                        // by-time flag and sends no files.
                        directPBCameraParam.isPlayBackByTime = false;
                        for (NET_RECORDFILE_INFO recdPointer : playbackWindowManager.recordFiles) {
                            RecordFileInfo recInfo = new RecordFileInfo();
                            recInfo.ch = recdPointer.ch;
                            recInfo.size = recdPointer.size;
                            recInfo.driveNo = recdPointer.driveno;
                            recInfo.startCluster = recdPointer.startcluster;
                            recInfo.recordFileType = recdPointer.nRecordFileType;
                            recInfo.importantReCId = recdPointer.bImportantRecID;
                            recInfo.hint = recdPointer.bHint;
                            recInfo.recType = recdPointer.bRecType;
                            recInfo.fileName = new String(recdPointer.filename);
                            recInfo.beginTime = (int) TimeUtils
                                    .NetTimeToSecode(recdPointer.starttime);
                            recInfo.endTime = (int) TimeUtils
                                    .NetTimeToSecode(recdPointer.endtime);
                            directPBCameraParam.addRecordFile(recInfo);
                        }
                        Camera cameraParam = new DirectPBCamera(directPBCameraParam);
                        cameras.add(cameraParam);
                    }
                    // DAO devices store the offset id and their serial in the props.
                    deviceId = deviceEntity.getId() + 1000000;
                    deviceSN = deviceEntity.getSN();
                }
            } else {
                // A missing local device skips the channel with no camera and no props.
                // windowIndex is not advanced in that case, so the next channel takes the skipped
                // slot.
                Channel channel = ChannelManager.instance().getChannelByID(channelId);
                channelInfo = channel;
                Device device = DeviceManager.instance().getDeviceByChannelID(channelId);

                deviceInfo = device;

                if (device == null) {
                    continue;
                }

                DirectPBCameraParam param = new DirectPBCameraParam();
                param.setUserName(device.getUserName());
                param.setPwd(device.getPassWord());

                // A null channel plays channel 0 of the device.
                if (channel == null) {
                    param.setChannelId(0);
                } else {
                    param.setChannelId(channel.getNum());
                }

                LoginExtInfo loginInfo = new LoginExtInfo();
                int deviceType = LoginModule.LoginDevType.dahua_p2p.ordinal();

                int DEFAULT_DEV_PORT = LoginModule.DEFAULT_DEV_PORT;
                String port = device.getPort();
                if (!TextUtils.isEmpty(port)) {
                    DEFAULT_DEV_PORT = Integer.parseInt(port);
                    if (DEFAULT_DEV_PORT == 0) {
                        DEFAULT_DEV_PORT = LoginModule.DEFAULT_DEV_PORT;
                    }
                }
                // IP-type devices log in with their id as the serial and their stored IP. Others
                // send an empty IP and their stored IP string as the serial.
                String ip = device.getIp();
                String loginSN = ip;
                if (LoginModule.instance().isIPType(device)) {
                    loginSN = String.valueOf(device.getId());
                    ip = device.getIp();
                    deviceType = LoginModule.LoginDevType.ip.ordinal();
                } else {
                    ip = "";
                }
                int dynamicLoginType = DeviceLoginModeCache.newInstance().get(device.getId());
                LogHelper.d("loginopt", "PlayHelper, PB FILE, tag two, deviceID:" + device.getId() + ", mode:" + dynamicLoginType, null);
                loginInfo.setLoginType(dynamicLoginType);
                loginInfo.setDeviceType(deviceType);
                loginInfo.setIP(ip);
                loginInfo.setDeviceSN(loginSN);
                loginInfo.setPort(DEFAULT_DEV_PORT);

                param.setLoginExtInfo(loginInfo);

                param.setStreamType(playbackWindowManager.streamType);
                param.setStartTime(playbackWindowManager.startTime);
                param.setEndTime(playbackWindowManager.endTime);
                param.setRecordType(playbackWindowManager.recordType);

                //鉴权
                if (!TextUtils.isEmpty(playbackWindowManager.psk)) {
                    param.setEncrypt(true);
                    param.setPsk(playbackWindowManager.psk);
                }

                param.isPlayBackByTime = false;
                for (NET_RECORDFILE_INFO recdPointer : playbackWindowManager.recordFiles) {
                    RecordFileInfo recInfo = new RecordFileInfo();
                    recInfo.ch = recdPointer.ch;
                    recInfo.size = recdPointer.size;
                    recInfo.driveNo = recdPointer.driveno;
                    recInfo.startCluster = recdPointer.startcluster;
                    recInfo.recordFileType = recdPointer.nRecordFileType;
                    recInfo.importantReCId = recdPointer.bImportantRecID;
                    recInfo.hint = recdPointer.bHint;
                    recInfo.recType = recdPointer.bRecType;
                    recInfo.fileName = new String(recdPointer.filename);
                    recInfo.beginTime = (int) TimeUtils.NetTimeToSecode(recdPointer.starttime);
                    recInfo.endTime = (int) TimeUtils.NetTimeToSecode(recdPointer.endtime);
                    param.addRecordFile(recInfo);
                }
                Camera cameraParam = new DirectPBCamera(param);
                cameras.add(cameraParam);
                deviceId = device.getId();
                // Local devices store their IP string under device_sn, the same value non-IP
                // devices use as their login serial.
                deviceSN = device.getIp();
            }

          // These keys must match what toWindowInfo reads. can_reuse, can_opt_talk and
          // is_offline_device are always false for playback. A DAO channel id with no stored
          // entity adds no camera but still stores a table with device_id "0" and device_sn "0"
          // and advances windowIndex.
          Hashtable<String, Object> cameraProp = new Hashtable<>();
            cameraProp.put("channel_id", channelId);
            cameraProp.put("device_id", String.valueOf(deviceId));
            cameraProp.put("device_sn", deviceSN);
            cameraProp.put("can_reuse", false);
            cameraProp.put("can_opt_talk", false);
            cameraProp.put("deviceInfo", deviceInfo);
            cameraProp.put("channelInfo", channelInfo);
            cameraProp.put("is_offline_device", false);
            cameraProps.put(windowIndex, cameraProp);
            windowIndex++;
        }
        cameraHolder.setCameras(cameras);
        cameraHolder.setCameraProps(cameraProps);

        return cameraHolder;
    }

    /**
     * Uses the same routing as buildPlaybackParams but takes its values from arguments. Direct
     * cameras play by time with the caller's recordType and no record-file list, vk serves as
     * their psk, and offsetTime applies only to HTTP and RTSP cameras. Props are keyed from
     * windowIndex upward, and null or empty channelIds return null.
     */
    public static CameraHolder buildPlaybackParamsByChannel(Context context,int windowIndex, List<Integer> channelIds,
      int startTime, int endTime, String fileID, int recordType, int streamType, String vk, int offsetTime){
        // The log masks vk as "***" when present, so the key itself is never written to the log.
        LogHelper.i("pbopt",
          String.format(
            "PlayHelper.getPBPlayParmsByChannelId, winIndex:%d, startTime:%d, endTime:%d, fileName:%s, recordType:%d, streamType:%d, vk:%s",
            windowIndex, startTime, endTime, fileID, recordType, streamType, TextUtils.isEmpty(vk) ? "" : "***"), null);

        if (channelIds == null || ((channelIds != null) && (channelIds.size() == 0))) {
            return null;
        }

        CameraHolder cameraHolder = new CameraHolder();

        List<Camera> cameras = new ArrayList<Camera>();

        HashMap<Integer, Hashtable<String, Object>> cameraProps = new HashMap<Integer, Hashtable<String, Object>>();

        for (int channelId : channelIds) {
            int deviceId = 0;
            String deviceSN = "0";
            Device deviceInfo = null;
            Channel channelInfo = null;
            if (channelId >= 1000000) {
                ChannelDao channelDao = ChannelDao.getInstance(context, AppContext.getAccount().getUsername(3));
                ChannelEntity channelEntity = channelDao.getChannelEntityById(channelId - 1000000);
                if (channelEntity != null) {
                    DeviceDao deviceDao = DeviceDao.getInstance(context, AppContext.getAccount().getUsername(3));
                    DeviceEntity deviceEntity = deviceDao.getDeviceBySN(channelEntity.getDeviceSN());

                    deviceInfo = deviceEntity.toDevice();
                    channelInfo = channelEntity.toChannel();
                    String deviceInfoPwd = deviceEntity.getRealPwd();
                    deviceInfo.setPassWord(deviceInfoPwd);

                    String encryptKey = MD5Helper.encryptPsk(channelEntity.getDeviceSN());
                    if (deviceEntity.getCloudFreePwd() != null && !"".equals(deviceEntity.getCloudFreePwd())) {
                        encryptKey = MD5Helper.encryptPsk(deviceEntity.getCloudFreePwd());
                    }

                    if (isPlatformTwo(deviceEntity) && hasPlaybackAbility(deviceEntity)) {
                        HttpPBCameraParam httpPBCameraParam = new HttpPBCameraParam();
                        httpPBCameraParam.setHttpURL("");
                        httpPBCameraParam.setEncrypt(true);
                        httpPBCameraParam.setPsk(encryptKey);
                        httpPBCameraParam.setOffsetTime(offsetTime);
                        httpPBCameraParam.setSpeed(1);
                        httpPBCameraParam.setPwd(deviceInfoPwd);

                        httpPBCameraParam.setUserName(deviceEntity.getUserName());

                        httpPBCameraParam
                                .setSharedLinkMode(ShareOptLinkMode.noShared.ordinal());
                        httpPBCameraParam.setHandleKey(buildHandleKey(deviceEntity.getSN(), channelEntity.getNum()));

                        httpPBCameraParam.setIsAuth(0);
                        httpPBCameraParam.setTls(false);

                        HttpExtInfo extInfo = new HttpExtInfo();
                        extInfo.setDeviceSN(deviceEntity.getSN());
                        extInfo.setChannelId(channelEntity.getNum());
                        extInfo.setStreamType(streamType);

                        extInfo.setIsForceMts(false);
                        extInfo.setUseRep(false);
                        if (TextUtils.isEmpty(fileID)) {
                            extInfo.setBeginTime(startTime);
                            extInfo.setEndTime(endTime);
                        } else {
                            extInfo.setFileId(fileID);
                        }

                        if (isLoggedInWithPassword()) {
                            OpenUserInfo openUser = new OpenUserInfo();
                            if (AppContext.getLoginSession().getUserInfo() != null) {
                                openUser.setToken(
                                        AppContext.getLoginSession().getUserInfo().getOpenUserToken());
                            }
                            extInfo.setOpenUserInfo(openUser);
                        }

                        httpPBCameraParam.setHttpExtInfo(extInfo);

                        Camera cameraParam = new HttpPBCamera(httpPBCameraParam);
                        cameraParam.setThrowP2PAuthErr(true);
                        cameras.add(cameraParam);
                    } else if (isPlatformTwo(deviceEntity)) {
                        RTSPPBCameraParam rtspPBCameraParam = new RTSPPBCameraParam();
                        rtspPBCameraParam.setEncrypt(true);
                        rtspPBCameraParam.setRtspURL("");
                        rtspPBCameraParam.setOffsetTime(offsetTime);
                        rtspPBCameraParam.setSpeed(1);
                        rtspPBCameraParam.setPwd(deviceInfoPwd);
                        rtspPBCameraParam.setUserName(deviceEntity.getUserName());
                        rtspPBCameraParam.setPsk(encryptKey);

                        RtspExtInfo extInfo = new RtspExtInfo();
                        extInfo.setChannelId(channelEntity.getNum());
                        extInfo.setDeviceSN(channelEntity.getDeviceSN());
                        extInfo.setForceMts(false);
                        extInfo.setOpt(true);
                        extInfo.setStreamType(streamType);
                        extInfo.setUseRep(false);
                        if (TextUtils.isEmpty(fileID)) {
                            extInfo.setBeginTime(startTime);
                            extInfo.setEndTime(endTime);
                        } else {
                            extInfo.setFileId(fileID);
                        }
                        if (isLoggedInWithPassword()) {
                            OpenUserInfo openUser = new OpenUserInfo();
                            if (AppContext.getLoginSession().getUserInfo() != null) {
                                openUser.setToken(
                                        AppContext.getLoginSession().getUserInfo().getOpenUserToken());
                            }
                            extInfo.setOpenUserInfo(openUser);
                        }
                        rtspPBCameraParam.setRtspExtInfo(extInfo);

                        Camera cameraParam = new RTSPPBCamera(rtspPBCameraParam);
                        cameraParam.setThrowP2PAuthErr(true);
                        cameras.add(cameraParam);
                    } else {
                        DirectPBCameraParam directPBCameraParam = new DirectPBCameraParam();
                        directPBCameraParam.setUserName(deviceEntity.getUserName());
                        directPBCameraParam.setPwd(deviceInfoPwd);
                        directPBCameraParam.setChannelId(channelEntity.getNum());

                        // Time-based direct playback: start time, end time and record type select
                        // the recording instead of a file list.
                        directPBCameraParam.isPlayBackByTime = true;

                        LoginExtInfo loginInfo = new LoginExtInfo();
                        loginInfo.setDeviceType(LoginModule.LoginDevType.dahua_p2p.ordinal());
                        int DEFAULT_DEV_PORT = LoginModule.DEFAULT_DEV_PORT;
                        String port = deviceEntity.getPort();
                        if (!TextUtils.isEmpty(port)) {
                            DEFAULT_DEV_PORT = Integer.parseInt(port);
                            if (DEFAULT_DEV_PORT == 0) {
                                DEFAULT_DEV_PORT = LoginModule.DEFAULT_DEV_PORT;
                            }
                        }
                        // Like the other DAO routes, the login-mode lookup uses the id plus
                        // 1000000.
                        int deviceIDP2PcloudID = deviceInfo.getId() + 1000000;
                        int dynamicLoginType = DeviceLoginModeCache.newInstance().get(deviceIDP2PcloudID);
                        LogHelper.d("loginopt", "PlayHelper, PB, tag one, deviceID:" + deviceIDP2PcloudID + ", mode:" + dynamicLoginType, null);
                        loginInfo.setLoginType(dynamicLoginType);
                        loginInfo.setPort(DEFAULT_DEV_PORT);
                        loginInfo.setIP("");
                        loginInfo.setDeviceSN(deviceEntity.getSN());
                        if (isLoggedInWithPassword()) {
                            OpenUserInfo openUserInfo = new OpenUserInfo();
                            if (AppContext.getLoginSession().getUserInfo() != null) {
                                openUserInfo.setToken(
                                        AppContext.getLoginSession().getUserInfo().getOpenUserToken());
                            }
                            loginInfo.setOpenUserInfo(openUserInfo);
                        }

                        directPBCameraParam.setLoginExtInfo(loginInfo);

                        directPBCameraParam.setStreamType(streamType);
                        directPBCameraParam.setStartTime(startTime);
                        directPBCameraParam.setEndTime(endTime);
                        directPBCameraParam.setRecordType(recordType);

                        // vk turns encryption on only when it is non-empty.
                        if (!TextUtils.isEmpty(vk)) {
                            directPBCameraParam.setEncrypt(true);
                            directPBCameraParam.setPsk(vk);
                        }
                        Camera cameraParam = new DirectPBCamera(directPBCameraParam);
                        cameras.add(cameraParam);
                    }
                    // Props carry the offset device id and the serial, the same as in
                    // buildPlaybackParams.
                    deviceId = deviceEntity.getId() + 1000000;
                    deviceSN = deviceEntity.getSN();
                }
            } else {
                Channel channel = ChannelManager.instance().getChannelByID(channelId);
                channelInfo = channel;
                Device device = DeviceManager.instance().getDeviceByChannelID(channelId);

                deviceInfo = device;
                if (device == null) {
                    continue;
                }
                DirectPBCameraParam directPBCameraParam = new DirectPBCameraParam();

                directPBCameraParam.setUserName(device.getUserName());
                directPBCameraParam.setPwd(device.getPassWord());
                directPBCameraParam.isPlayBackByTime = true;

                if (channel == null) {
                    directPBCameraParam.setChannelId(0);
                } else {
                    directPBCameraParam.setChannelId(channel.getNum());
                }

                LoginExtInfo loginInfo = new LoginExtInfo();
                int deviceType = LoginModule.LoginDevType.dahua_p2p.ordinal();
                int DEFAULT_DEV_PORT = LoginModule.DEFAULT_DEV_PORT;
                String port = device.getPort();
                if (!TextUtils.isEmpty(port)) {
                    DEFAULT_DEV_PORT = Integer.parseInt(port);
                    if (DEFAULT_DEV_PORT == 0) {
                        DEFAULT_DEV_PORT = LoginModule.DEFAULT_DEV_PORT;
                    }
                }
                String ip = device.getIp();
                String loginSN = ip;
                if (LoginModule.instance().isIPType(device)) {
                    loginSN = String.valueOf(device.getId());
                    ip = device.getIp();
                    deviceType = LoginModule.LoginDevType.ip.ordinal();
                } else {
                    ip = "";
                }
                int dynamicLoginType = DeviceLoginModeCache.newInstance().get(device.getId());
                LogHelper.d("loginopt", "PlayHelper, PB, tag two, deviceID:" + device.getId() + ", mode:" + dynamicLoginType, null);
                loginInfo.setLoginType(dynamicLoginType);
                loginInfo.setDeviceType(deviceType);
                loginInfo.setIP(ip);
                loginInfo.setDeviceSN(loginSN);
                loginInfo.setPort(DEFAULT_DEV_PORT);
                directPBCameraParam.setLoginExtInfo(loginInfo);

                directPBCameraParam.setStreamType(streamType);
                directPBCameraParam.setStartTime(startTime);
                directPBCameraParam.setEndTime(endTime);
                directPBCameraParam.setRecordType(recordType);
                if (!TextUtils.isEmpty(vk)) {
                    directPBCameraParam.setEncrypt(true);
                    directPBCameraParam.setPsk(vk);
                }
                Camera cameraParam = new DirectPBCamera(directPBCameraParam);
                cameras.add(cameraParam);
                deviceId = device.getId();
                deviceSN = device.getIp();
            }

            // Playback props here match those of buildPlaybackParams, with all three flags false
            // and no request id or start time.
            Hashtable<String, Object> cameraProp = new Hashtable<String, Object>();
            cameraProp.put("channel_id", channelId);
            cameraProp.put("device_id", String.valueOf(deviceId));
            cameraProp.put("device_sn", deviceSN);
            cameraProp.put("can_reuse", false);
            cameraProp.put("can_opt_talk", false);
            cameraProp.put("deviceInfo", deviceInfo);
            cameraProp.put("channelInfo", channelInfo);
            cameraProp.put("is_offline_device", false);
            cameraProps.put(windowIndex, cameraProp);
            windowIndex++;
        }
        cameraHolder.setCameras(cameras);
        cameraHolder.setCameraProps(cameraProps);
        return cameraHolder;

    }

    /**
     * Maps values 0 to 5 to a labelled PBRecordType carrying the same value. -1 and any other
     * value fall back to the "all" label with value -1. Example: 7 gives ("all", -1).
     */
    public static PBRecordType getPbRecordType(Context ctx, int type){
        PBRecordType recordType = new PBRecordType(ctx.getString(R.string.pb_record_all), -1);
        switch (type) {
            case 0:
                recordType = new PBRecordType(ctx.getString(R.string.pb_record_normal), 0);
                break;
            case 1:
                recordType = new PBRecordType(ctx.getString(R.string.pb_record_alarm), 1);
                break;
            case 2:
                recordType = new PBRecordType(ctx.getString(R.string.pb_record_motion), 2);
                break;
            case 3:
                recordType = new PBRecordType(ctx.getString(R.string.pb_record_smart), 3);
                break;
            case 4:
                recordType = new PBRecordType(ctx.getString(R.string.push_type_smartmotionvehicle), 4);
                break;
            case 5:
                recordType = new PBRecordType(ctx.getString(R.string.push_type_smartmotionhuman), 5);
                break;
            case -1:
            default:
                break;
        }

        return recordType;
    }

    /**
     * Padding levels 0 to 4 give 15, 30, 60, 120 and 300 seconds after the alarm. Any other level
     * keeps 15.
     */
    public static int getPlaybackPaddingSeconds() {
        int addTime = 15;
        switch (AppContext.getPlayConfig().getPaddingLevel()) {
            case 0:
                addTime = 15;
                break;
            case 1:
                addTime = 30;
                break;
            case 2:
                addTime = 60;
                break;
            case 3:
                addTime = 120;
                break;
            case 4:
                addTime = 300;
                break;
            default:
                break;
        }

        return addTime;
    }


    /**
     * Builds one live camera per channel id. Each gets a play request id and start time, recorded
     * with the play request manager before the camera is created. Devices are cached per call, by
     * serial on the DAO route and by device id string on the local route, so channels of one
     * device share one Device object. windowIndex is a running position that the controller maps
     * to a window index, and a skipped channel does not advance it. After the loop, each distinct
     * device id is released through LoginManager.
     */
    public static CameraHolder buildPreviewParams(Context context, int windowIndex, PlayWindowController playWindowController,
                                         List<Integer> channelIds){
        if (channelIds == null || ((channelIds != null) && (channelIds.size() == 0))) {
            return null;
        }
        CameraHolder cameraHolder = new CameraHolder();
        List<Camera> cameras = new ArrayList<Camera>();
        HashMap<Integer, Hashtable<String, Object>> cameraProps = new HashMap<Integer, Hashtable<String, Object>>();

        List<String> channelSessionID = new ArrayList<String>();

        Map<String, Device> channelDeviceMapLocalCache = new HashMap<String, Device>();
        for (int channelId : channelIds) {
            boolean canReuse = false;
            boolean isOfflineDevice = false;
            boolean canOptTalk = false;
            int deviceId = 0;
            String deviceSN = "0";
            String requestId = AppContext.getPlayRequestManager().generateRequestId();
            long startPlayTime = System.currentTimeMillis();

            Device deviceInfo = null;
            Channel channelInfo = null;

            // The controller turns the running position into the real window index. Props are
            // stored under this translated index, not under windowIndex.
            int windowIdx = playWindowController.getWindowIndexByPosition(windowIndex);

            if (channelId >= 1000000) {
                ChannelDao channelDao = ChannelDao.getInstance(context, AppContext.getAccount().getUsername(3));
                ChannelEntity channelEntity = channelDao.getChannelEntityById(channelId - 1000000);

                if (channelEntity != null) {
                    channelInfo = channelEntity.toChannel();

                    DeviceEntity deviceEntity = null;
                    String deviceInfoPwd = "";
                    // A cache hit reuses the Device built for an earlier channel of the same
                    // serial, together with its stored password and the wrapped DeviceEntity from
                    // getCloudDevice, so DeviceDao is queried once per device.
                    Device device = channelDeviceMapLocalCache.get(channelEntity.getDeviceSN());

                    if (device != null) {
                        deviceEntity = device.getCloudDevice();
                        deviceInfoPwd = device.getPassWord();
                    } else {
                        DeviceDao deviceDao = DeviceDao.getInstance(context, AppContext.getAccount().getUsername(3));
                        deviceEntity = deviceDao.getDeviceBySN(channelEntity.getDeviceSN());

                        deviceInfoPwd = deviceEntity.getRealPwd();

                        device = deviceEntity.toDevice();

                        device.setPassWord(deviceInfoPwd);

                        channelDeviceMapLocalCache.put(deviceEntity.getSN(), device);
                    }

                    // The offline state comes from the entity's online flag and is stored under
                    // is_offline_device for toWindowInfo to copy.
                    isOfflineDevice = isDeviceOffline(deviceEntity);

                    deviceInfo = device;

                    // For platform 2, canReuse needs both realtime (RTSV1 or RTSV2) and transfer
                    // (TSV1 or TSV2) abilities, while canOptTalk needs only transfer.
                    if (deviceEntity.getDevPlatform() == 2) {
                        boolean realTimePlay = hasRealtimeAbility(deviceEntity);
                        boolean isOptTalk = hasTransferAbility(deviceEntity);

                        canReuse = realTimePlay && isOptTalk;

                        canOptTalk = isOptTalk;

                        String encryptKey = MD5Helper.encryptPsk(channelEntity.getDeviceSN());
                        if (!TextUtils.isEmpty(deviceEntity.getCloudFreePwd())) {
                            encryptKey = MD5Helper.encryptPsk(deviceEntity.getCloudFreePwd());
                        }

                        // Realtime ability selects the HTTP camera. Without it an RTSP camera is
                        // built, even though the device is platform 2.
                        if (realTimePlay) {
                            HttpRTCameraParam httpRTCameraParam = new HttpRTCameraParam();
                            httpRTCameraParam.setUserName(deviceEntity.getUserName());
                            httpRTCameraParam.setPwd(deviceInfoPwd);
                            httpRTCameraParam.setPsk(encryptKey);

                            httpRTCameraParam.setEncrypt(true);
                            // If the controller reports the operation already OK for this window
                            // and handle key, the camera joins as subLink. Otherwise it opens
                            // mainLink when reuse is possible, else noShared. Example: RTSV1 and
                            // TSV1 present with nothing open yet gives mainLink.
                            if (playWindowController.isOperationOk(windowIdx, buildHandleKey(deviceEntity.getSN(), channelEntity.getNum()))) {
                                httpRTCameraParam
                                        .setSharedLinkMode(ShareOptLinkMode.subLink.ordinal());
                            } else {
                                httpRTCameraParam.setSharedLinkMode(
                                        canReuse ? ShareOptLinkMode.mainLink.ordinal()
                                                : ShareOptLinkMode.noShared.ordinal());
                            }
                            httpRTCameraParam.setHandleKey(buildHandleKey(deviceEntity.getSN(), channelEntity.getNum()));

                            httpRTCameraParam.setIsAuth(0);
                            //http https免认证地址 是否开启https通道
                            httpRTCameraParam.setTls(false);

                            HttpExtInfo extInfo = new HttpExtInfo();
                            extInfo.setDeviceSN(deviceEntity.getSN());
                            extInfo.setChannelId(channelEntity.getNum());
                            // A preview stream equal to StreamType.MAIN_STREAM sends 1; any other
                            // value sends 0.
                            extInfo.setStreamType(
                                    getPreviewStreamType(channelInfo) == StreamType.MAIN_STREAM ? 1
                                            : 0);
                            extInfo.setUseRep(false);
                            extInfo.setIsForceMts(false);
                            if (isLoggedInWithPassword()) {
                                OpenUserInfo openUser = new OpenUserInfo();
                                if (AppContext.getLoginSession().getUserInfo() != null) {
                                    openUser.setToken(
                                            AppContext.getLoginSession().getUserInfo().getOpenUserToken());
                                }
                                extInfo.setOpenUserInfo(openUser);
                            }
                            httpRTCameraParam.setHttpExtInfo(extInfo);
                            httpRTCameraParam.setRequestId(requestId);
                            // The request is registered under the same id set on the param, tagged
                            // HTTP, RTSP or P2P, along with its start time. The same id and time
                            // are also stored in the props.
                            AppContext.getPlayRequestManager().recordPlayRequest(requestId, httpRTCameraParam, "HTTP", startPlayTime);
                            Camera cameraParam = new HttpRTCamera(httpRTCameraParam);

                            cameraParam.setThrowP2PAuthErr(true);
                            cameras.add(cameraParam);
                        } else {
                            RTSPRTCameraParam rtspRTCameraParam = new RTSPRTCameraParam();
                            rtspRTCameraParam.setEncrypt(true);
                            rtspRTCameraParam.setPwd(deviceInfoPwd);
                            rtspRTCameraParam.setUserName(deviceEntity.getUserName());
                            rtspRTCameraParam.setPsk(encryptKey);

                            RtspExtInfo extInfo = new RtspExtInfo();
                            extInfo.setChannelId(channelEntity.getNum());
                            extInfo.setDeviceSN(channelEntity.getDeviceSN());
                            extInfo.setForceMts(false);
                            extInfo.setOpt(true);
                            extInfo.setStreamType(
                                    getPreviewStreamType(channelInfo) == StreamType.MAIN_STREAM ? 1
                                            : 0);
                            extInfo.setUseRep(false);
                            if (isLoggedInWithPassword()) {
                                OpenUserInfo openUser = new OpenUserInfo();
                                if (AppContext.getLoginSession().getUserInfo() != null) {
                                    openUser.setToken(
                                            AppContext.getLoginSession().getUserInfo().getOpenUserToken());
                                }
                                extInfo.setOpenUserInfo(openUser);
                            }
                            rtspRTCameraParam.setRtspExtInfo(extInfo);
                            rtspRTCameraParam.setRequestId(requestId);
                            AppContext.getPlayRequestManager().recordPlayRequest(requestId, rtspRTCameraParam, "RTSP", startPlayTime);
                            Camera cameraParam = new RTSPRTCamera(rtspRTCameraParam);

                            cameraParam.setThrowP2PAuthErr(true);

                            cameras.add(cameraParam);
                        }
                    } else {
                        // Devices that are not platform 2 log in as p2p with an empty IP and their
                        // serial, and look up the login mode by the offset id. No TCP relay flag
                        // is set on this route.
                        DirectRTCameraParam directRtCameraParam = new DirectRTCameraParam();
                        directRtCameraParam.setChannelId(channelEntity.getNum());
                        LoginExtInfo loginInfo = new LoginExtInfo();
                        loginInfo.setDeviceType(LoginModule.LoginDevType.dahua_p2p.ordinal());
                        loginInfo.setIP("");
                        directRtCameraParam.setUserName(deviceEntity.getUserName());
                        directRtCameraParam.setPwd(deviceInfoPwd);
                        int DEFAULT_DEV_PORT = LoginModule.DEFAULT_DEV_PORT;
                        String port = deviceEntity.getPort();
                        if (!TextUtils.isEmpty(port)) {
                            DEFAULT_DEV_PORT = Integer.parseInt(port);
                            if (DEFAULT_DEV_PORT == 0) {
                                DEFAULT_DEV_PORT = LoginModule.DEFAULT_DEV_PORT;
                            }
                        }
                        long deviceIDP2PcloudID = deviceEntity.getId() + 1000000;
                        int dynamicLoginType = DeviceLoginModeCache.newInstance().get(deviceIDP2PcloudID);
                        LogHelper.d("loginopt", "PlayHelper, RT, tag one, deviceID:" + deviceIDP2PcloudID + ", mode:" + dynamicLoginType, null);
                        loginInfo.setLoginType(dynamicLoginType);
                        loginInfo.setPort(DEFAULT_DEV_PORT);
                        loginInfo.setDeviceSN(deviceEntity.getSN());
                        directRtCameraParam.setLoginExtInfo(loginInfo);

                        directRtCameraParam.setStreamType(
                                getPreviewStreamType(channelInfo) == StreamType.MAIN_STREAM ? 1 : 0);
                        directRtCameraParam.setRequestId(requestId);
                        AppContext.getPlayRequestManager().recordPlayRequest(requestId, directRtCameraParam, "P2P", startPlayTime);
                        Camera cameraParam = new DirectRTCamera(directRtCameraParam);

                        cameras.add(cameraParam);
                    }
                    deviceId = deviceEntity.getId() + 1000000;
                    deviceSN = deviceEntity.getSN();
                }
            } else {
                Channel channel = ChannelManager.instance().getChannelByID(channelId);
                channelInfo = channel;

                // The local cache key is the channel's device id. A null channel leaves the key
                // empty, so the device is looked up by channel id but not cached.
                String deviceLocalCacheKey = "";
                if (channel != null) {
                    deviceLocalCacheKey = String.valueOf(channel.getdId());
                } else {
                    LogHelper.i("playdebug", "play channel is null", null);
                }

                Device device = channelDeviceMapLocalCache.get(deviceLocalCacheKey);
                if (device == null) {
                    device = DeviceManager.instance().getDeviceByChannelID(channelId);
                    if (!TextUtils.isEmpty(deviceLocalCacheKey)) {
                        channelDeviceMapLocalCache.put(deviceLocalCacheKey, device);
                    }
                }

                deviceInfo = device;
                if (device == null) {
                    LogHelper.i("playdebug", "play device is null", null);
                    // A missing device skips the channel. It adds no camera, no props and no
                    // session id, and the position does not advance.
                    continue;
                }

                DirectRTCameraParam rtcamera = new DirectRTCameraParam();

                rtcamera.setUserName(device.getUserName());
                rtcamera.setPwd(device.getPassWord());

                LoginExtInfo loginInfo = new LoginExtInfo();

                int deviceType = LoginModule.LoginDevType.dahua_p2p.ordinal();

                int DEFAULT_DEV_PORT = LoginModule.DEFAULT_DEV_PORT;
                String port = device.getPort();
                if (!TextUtils.isEmpty(port)) {
                    DEFAULT_DEV_PORT = Integer.parseInt(port);
                    if (DEFAULT_DEV_PORT == 0) {
                        DEFAULT_DEV_PORT = LoginModule.DEFAULT_DEV_PORT;
                    }
                }
                String ip = device.getIp();
                String loginSN = ip;
                if (LoginModule.instance().isIPType(device)) {
                    loginSN = String.valueOf(device.getId());
                    ip = device.getIp();
                    deviceType = LoginModule.LoginDevType.ip.ordinal();
                } else {
                    ip = "";
                }

                int dynamicLoginType = DeviceLoginModeCache.newInstance().get(device.getId());
                LogHelper.d("loginopt", "PlayHelper, RT, tag two, deviceID:" + device.getId() + ", mode:" + dynamicLoginType, null);
                loginInfo.setLoginType(dynamicLoginType);
                loginInfo.setDeviceType(deviceType);
                loginInfo.setIP(ip);
                loginInfo.setDeviceSN(loginSN);
                loginInfo.setPort(DEFAULT_DEV_PORT);
                String key = String.valueOf(device.getId());
                // Only local devices get the TCP relay flag, read from TcpRelayCache by the device
                // id string.
                boolean loginTypeTcp = TcpRelayCache.newInstance().getTcpRelayInfoByDeviceId(key);
                loginInfo.setIsTcpRelay(loginTypeTcp);

                rtcamera.setLoginExtInfo(loginInfo);

                // A negative channel number selects a grouped view. Preview number 4 gives stream
                // type 5 and start channel (-num - 1) * 4; any other preview number gives stream
                // type 8 and (-num - 1) * 16. Example: num -2 with preview 4 starts at channel 4,
                // and num -3 otherwise starts at 32.
                if(channelInfo != null){
                    if(channelInfo.getNum() < 0){
                        if(channelInfo.getPreviewNo() == 4){
                            rtcamera.setStreamType(5);
                            int videoLen = 4;
                            rtcamera.setChannelId((-channelInfo.getNum() - 1) * videoLen);
                        }else{
                            rtcamera.setStreamType(8);
                            int videoLen = 16;
                            rtcamera.setChannelId((-channelInfo.getNum() - 1) * videoLen);
                        }
                    } else {
                      // The channel's preview stream is shifted by 2 before being compared with
                      // StreamType.MAIN_STREAM. The DAO routes above compare the unshifted value.
                      int streamType = getPreviewStreamType(channelInfo) + 2;
                      rtcamera
                          .setStreamType(streamType == StreamType.MAIN_STREAM ? 1 : 0);
                      rtcamera.setChannelId(channelInfo.getNum());
                    }
                }else{
                  // With no channel, the device's preview type plus 2 picks the stream, and
                  // channel 0 is played.
                  int streamType = device.getPreviewType() + 2;
                  rtcamera.setStreamType(streamType == StreamType.MAIN_STREAM ? 1 : 0);
                  rtcamera.setChannelId(0);
                }
                rtcamera.setRequestId(requestId);
                AppContext.getPlayRequestManager().recordPlayRequest(requestId, rtcamera, "P2P", startPlayTime);
                Camera cameraParam = new DirectRTCamera(rtcamera);
                cameras.add(cameraParam);
                deviceId = device.getId();
                deviceSN = device.getIp();
            }
          // Preview props differ from playback props in three ways: they carry the computed reuse,
          // talk and offline flags, they add start_play_time and play_request_id, and they are
          // keyed by the translated window index.
          Hashtable<String, Object> cameraProp = new Hashtable<String, Object>();
            cameraProp.put("channel_id", channelId);
            cameraProp.put("device_id", String.valueOf(deviceId));
            cameraProp.put("device_sn", deviceSN);
            cameraProp.put("can_reuse", canReuse);
            cameraProp.put("can_opt_talk", canOptTalk);
            cameraProp.put("deviceInfo", deviceInfo);
            cameraProp.put("channelInfo", channelInfo);
            cameraProp.put("start_play_time", startPlayTime);
            cameraProp.put("play_request_id", requestId);
            cameraProp.put("is_offline_device", isOfflineDevice);
            cameraProps.put(windowIdx, cameraProp);

            windowIndex++;
            // Device ids are collected once each. A DAO channel with no stored entity contributes
            // 0. releaseSessions runs on this list only after every camera has been built.
            if (!channelSessionID.contains(deviceId + "")) {
                channelSessionID.add(deviceId + "");
            }
        }

        releaseSessions(channelSessionID);

        cameraHolder.setCameras(cameras);
        cameraHolder.setCameraProps(cameraProps);

        return cameraHolder;
    }

    /**
     * Counts other than 1, 4, 9 and 16 fall back to four. Example: 6 gives four.
     */
    public static SpliteMode toSpliteMode(int windowCount){
      SpliteMode mode = SpliteMode.four;
      switch (windowCount){
        case 1:
          mode = SpliteMode.one;
          break;
        case 4:
          mode = SpliteMode.four;
          break;
        case 9:
          mode = SpliteMode.nine;
          break;
        case 16:
          mode = SpliteMode.sixteen;
          break;
      }
      return mode;
    }

    /**
     * Expects a non-null channel. Ids at or above 1000000 read the stream from the wrapped
     * ChannelEntity; lower ids read it from the channel itself.
     */
    public static int getPreviewStreamType(Channel channelInfo){
       int dataStream = 0;
       if (channelInfo.getId() >= 1000000) {
        dataStream = channelInfo.getChannelEntity().getPreviewStream();
       } else {
        dataStream = channelInfo.getPreviewStream();
       }
       return dataStream;
    }

    /**
     * Expects a non-null device; a platform value of 2 is the only value that counts.
     */
    public static boolean isPlatformTwo(DeviceEntity device){
        return device.getDevPlatform() == 2;
    }

    /**
     * Builds a talker for a device id. Ids at or above 1000000 come from the data source's cloud
     * device, using RTSP for platform 2 and a direct login otherwise. Lower ids use a direct login
     * on dataSource.getDevice. The request id and start time go into preferences and are
     * registered with the play request manager under the protocol tag. A missing cloud device
     * returns null.
     */
    public static BaseTalker createTalker(int talkTarget, TalkMode talkMode, TalkType talkType, PlaybackDataSource dataSource) {
        BaseTalker baseTalker = null;

        String requestId = AppContext.getPlayRequestManager().generateRequestId();
        long startTalkTime = System.currentTimeMillis();
        // The request id and start time are stored in preferences first, so they are written even
        // when the method then returns null for a missing device.
        PreferencesHelper.getInstance(AppContext.getAppConfig().getContext())
          .set("talk_request_id", requestId);
        PreferencesHelper.getInstance(AppContext.getAppConfig().getContext())
          .set("talk_start_time", startTalkTime);

        Device device = null;
        if (talkTarget >= 1000000) {
            DeviceEntity deviceEntity = dataSource.getCloudDevice(talkTarget - 1000000);// 获取设备对象
            if (deviceEntity == null) {
                return null;
            }
            if (isPlatformTwo(deviceEntity)) { //平台二设备
                RTSPTalkerParam rtspParam = new RTSPTalkerParam();
                rtspParam.setEncrypt(true);
                String encryptKey = MD5Helper.encryptPsk(deviceEntity.getSN());
                if (!"".equals(deviceEntity.getCloudFreePwd()) && deviceEntity.getCloudFreePwd() != null) {
                    encryptKey = MD5Helper.encryptPsk(deviceEntity.getCloudFreePwd());
                }
                rtspParam.setPsk(encryptKey);
                RTSPExtInfo extInfo = new RTSPExtInfo();
                // Device-level talk uses channel 0. Subtype is 5 when the device has more than one
                // channel and 0 otherwise, and the same condition is passed to recordTalkRequest.
                extInfo.setChannelId(0);
                extInfo.setForceMts(false);
                extInfo.setDeviceSN(deviceEntity.getSN());
                extInfo.setDeviceType(talkMode.name());
                int subType = 0;
                if (deviceEntity.getChannelCount() > 1) {
                    subType = 5;
                }
                extInfo.setSubtype(subType);
                extInfo.setTalkType(talkType.name());
                rtspParam.setRtspExtInfo(extInfo);
                String deviceInfoPwd = deviceEntity.getRealPwd();
                rtspParam.setPwd(deviceInfoPwd);
                rtspParam.setUserName(deviceEntity.getUserName());

                rtspParam.setRequestId(requestId);
                AppContext.getPlayRequestManager().recordTalkRequest(requestId, rtspParam, "RTSP", startTalkTime, false, talkMode.name(), talkType.name(), deviceEntity.getChannelCount() > 1);

                baseTalker = new RTSPTalker(rtspParam);
            } else { //平台一设备
                device = deviceEntity.toDevice();
                // The stored password is passed through AesDecrypt256 together with the session
                // login password before use. The platform 2 branch uses getRealPwd instead.
                device.setPassWord(Easy4IpComponentApi.
                        instance().
                        AesDecrypt256(AppContext.getLoginSession().getLoginPassword(), device.getPassWord()));
                DirectTalkerParam talkerParam = new DirectTalkerParam();
                talkerParam.setPwd(device.getPassWord());
                talkerParam.setUserName(device.getUserName());
                // Direct talkers use a fixed audio setup: sample rate 8000, depth 16, encode type
                // 14, pack type 0, with auto-decided parameters. Talking to a channel is enabled
                // only for TalkMode.channel.
                talkerParam.setSampleRate(8000);
                talkerParam.setSampleDepth(16);
                talkerParam.setEncodeType(14);
                talkerParam.setPackType(0);
                talkerParam.setTalkWithChannel(talkMode.equals(TalkMode.channel));
                talkerParam.setAutoDecideParam(true);
                talkerParam.setChannelId(0);
                com.mm.android.playmodule.talker.LoginExtInfo loginInfo = new com.mm.android.playmodule.talker.LoginExtInfo();
                int deviceType = LoginModule.LoginDevType.dahua_p2p.ordinal();
                int DEFAULT_DEV_PORT = LoginModule.DEFAULT_DEV_PORT;
                String port = device.getPort();
                if (!TextUtils.isEmpty(port)) {
                    DEFAULT_DEV_PORT = Integer.parseInt(port);
                    if (DEFAULT_DEV_PORT == 0) {
                        DEFAULT_DEV_PORT = LoginModule.DEFAULT_DEV_PORT;
                    }
                }
                String ip = device.getIp();
                String deviceSN = ip;
                if (LoginModule.instance().isIPType(device)) {
                    deviceSN = String.valueOf(device.getId());
                    ip = device.getIp();
                    deviceType = LoginModule.LoginDevType.ip.ordinal();
                } else {
                    ip = "";
                }
                int dynamicLoginType = DeviceLoginModeCache.newInstance().get(device.getId());
                LogHelper.d("loginopt", "PlayHelper, TK, tag two, deviceID:" + device.getId() + ", mode:" + dynamicLoginType, null);
                loginInfo.setLoginType(dynamicLoginType);
                loginInfo.setDeviceType(deviceType);
                loginInfo.setIP(ip);
                loginInfo.setDeviceSN(deviceSN);
                loginInfo.setPort(DEFAULT_DEV_PORT);
                String key = String.valueOf(device.getId());
                boolean loginTypeTcp = TcpRelayCache.newInstance().getTcpRelayInfoByDeviceId(key);
                loginInfo.setIsTcpRelay(loginTypeTcp);
                talkerParam.setLoginExtInfo(loginInfo);

                talkerParam.setRequestId(requestId);
                AppContext.getPlayRequestManager().recordTalkRequest(requestId, talkerParam, "P2P", startTalkTime, false, talkMode.name(), talkType.name(), device.getChannelCount() > 1);

                baseTalker = new DirectTalker(talkerParam);
            }
        } else {
            // Local devices are taken from the data source as is; a null device throws at
            // getPassWord.
            device = dataSource.getDevice(talkTarget);

            DirectTalkerParam talkerParam = new DirectTalkerParam();
            talkerParam.setPwd(device.getPassWord());
            talkerParam.setUserName(device.getUserName());
            talkerParam.setSampleRate(8000);
            talkerParam.setSampleDepth(16);
            talkerParam.setEncodeType(14);
            talkerParam.setPackType(0);
            talkerParam.setTalkWithChannel(talkMode.equals(TalkMode.channel));
            talkerParam.setAutoDecideParam(true);

            talkerParam.setChannelId(0);

            com.mm.android.playmodule.talker.LoginExtInfo loginInfo = new com.mm.android.playmodule.talker.LoginExtInfo();

            int deviceType = LoginModule.LoginDevType.dahua_p2p.ordinal();
            int DEFAULT_DEV_PORT = LoginModule.DEFAULT_DEV_PORT;
            String port = device.getPort();
            if (!TextUtils.isEmpty(port)) {
                DEFAULT_DEV_PORT = Integer.parseInt(port);
                if (DEFAULT_DEV_PORT == 0) {
                    DEFAULT_DEV_PORT = LoginModule.DEFAULT_DEV_PORT;
                }
            }
            String ip = device.getIp();
            String deviceSN = ip;
            if (LoginModule.instance().isIPType(device)) {
                deviceSN = String.valueOf(device.getId());
                ip = device.getIp();
                deviceType = LoginModule.LoginDevType.ip.ordinal();
            } else {
                ip = "";
            }

            int dynamicLoginType = DeviceLoginModeCache.newInstance().get(device.getId());
            LogHelper.d("loginopt", "PlayHelper, TK, tag two, deviceID:" + device.getId() + ", mode:" + dynamicLoginType, null);
            loginInfo.setLoginType(dynamicLoginType);
            loginInfo.setDeviceType(deviceType);
            loginInfo.setIP(ip);
            loginInfo.setDeviceSN(deviceSN);
            loginInfo.setPort(DEFAULT_DEV_PORT);

            String key = String.valueOf(device.getId());
            boolean loginTypeTcp = TcpRelayCache.newInstance().getTcpRelayInfoByDeviceId(key);
            loginInfo.setIsTcpRelay(loginTypeTcp);

            talkerParam.setLoginExtInfo(loginInfo);

            talkerParam.setRequestId(requestId);
            AppContext.getPlayRequestManager().recordTalkRequest(requestId, talkerParam, "P2P", startTalkTime, false, talkMode.name(), talkType.name(), device.getChannelCount() > 1);

            baseTalker = new DirectTalker(talkerParam);
        }

        return baseTalker;
    }

    /**
     * Builds a talker from the camera already playing in the window, reusing that camera's user
     * name, password and psk. RTSP or HTTP live cameras produce an HTTP talker for platform 2
     * devices in HTTP-stream windows and an RTSP talker otherwise. Direct live cameras produce a
     * DirectTalker bound to the camera's login handle. Any other camera type returns null.
     */
    public static BaseTalker createWindowTalker(Context ctx, WindowInfo windowInfo, TalkMode talkMode, TalkType talkType, boolean canReuse){

        Camera cameraParam = windowInfo.getChannelInfo().cameraParam;
        BaseTalker baseTalker = null;

        String requestId = AppContext.getPlayRequestManager().generateRequestId();
        long startTalkTime = System.currentTimeMillis();
        PreferencesHelper.getInstance(ctx).set("talk_request_id", requestId);
        PreferencesHelper.getInstance(ctx).set("talk_start_time", startTalkTime);

        if ((cameraParam instanceof RTSPRTCamera)
                || cameraParam instanceof HttpRTCamera) {
            int channelId = 0;
            String deviceSn = "";
            String userName = "";
            String password = "";
            String psk = "";
            if (cameraParam instanceof RTSPRTCamera) {
                channelId = ((RTSPRTCamera) cameraParam).getCameraParam()
                        .getRtspExtInfo().getChannelId();
                deviceSn = ((RTSPRTCamera) cameraParam).getCameraParam()
                        .getRtspExtInfo().getDeviceSN();
                userName = ((RTSPRTCamera) cameraParam).getCameraParam().getUserName();
                password = ((RTSPRTCamera) cameraParam).getCameraParam().getPwd();
                psk = ((RTSPRTCamera) cameraParam).getCameraParam().getPsk();
            } else if (cameraParam instanceof HttpRTCamera) {
                channelId = ((HttpRTCamera) cameraParam).getCameraParam()
                        .getHttpExtInfo().getChannelId();
                deviceSn = ((HttpRTCamera) cameraParam).getCameraParam()
                        .getHttpExtInfo().getDeviceSN();
                userName = ((HttpRTCamera) cameraParam).getCameraParam().getUserName();
                password = ((HttpRTCamera) cameraParam).getCameraParam().getPwd();
                psk = ((HttpRTCamera) cameraParam).getCameraParam().getPsk();
            }
            RTSPExtInfo extInfo = new RTSPExtInfo();
            DeviceEntity deviceEntity = DeviceDao.getInstance(ctx, AppContext.getAccount().getUsername(3)).getDeviceBySN(windowInfo.getDeviceSn());
            // Device talk sends channel 0, while channel talk sends the channel being played.
            extInfo.setChannelId(talkMode == TalkMode.device ? 0 : channelId);
            extInfo.setForceMts(false);
            int subType = 0;
            if ((deviceEntity != null) && (deviceEntity.getChannelCount() > 1)) {
                subType = 5;
            }
            extInfo.setSubtype(subType);
            extInfo.setDeviceSN(deviceSn);
            extInfo.setDeviceType(talkMode.name());
            extInfo.setTalkType(talkType.name());
            if (isLoggedInWithPassword()) {
                OpenUserInfo openUser = new OpenUserInfo();
                if (AppContext.getLoginSession().getUserInfo() != null) {
                    openUser.setToken(
                            AppContext.getLoginSession().getUserInfo().getOpenUserToken());
                }
                extInfo.setOpenUserInfo(openUser);
            }
            // The HTTP talker needs a stored entity with platform value 2 and a window streaming
            // over HTTP. Otherwise the RTSP talker is used with the same ext info.
            if ((deviceEntity != null)
                    && (deviceEntity.getDevPlatform() == 2)
                    && windowInfo.isHttpStream()) {
                //平台二
                DHHttpTalkerParam rtspParam = new DHHttpTalkerParam();

                rtspParam.setUserName(userName);
                rtspParam.setPwd(password);
                rtspParam.setPsk(psk);
                rtspParam.setEncrypt(true);

                // canReuse joins the existing link as subLink. Otherwise a main-stream window
                // opens mainLink and any other window uses noShared.
                if (canReuse) {
                    rtspParam.setSharedLinkMode(ShareOptLinkMode.subLink.ordinal());
                } else {
                    rtspParam.setSharedLinkMode(
                            windowInfo.isMainStream() ? ShareOptLinkMode.mainLink.ordinal()
                                    : ShareOptLinkMode.noShared.ordinal());
                }
                rtspParam.setHandleKey(buildHandleKey(windowInfo.getDeviceSn(), windowInfo.getChannelNum()));

                rtspParam.setIsAuth(0);
                //http https免认证地址 是否开启https通道
                rtspParam.setTls(false);
                rtspParam.setHttpExtInfo(extInfo);

                rtspParam.setRequestId(requestId);
                AppContext.getPlayRequestManager().recordTalkRequest(requestId, rtspParam, "HTTP", startTalkTime, canReuse, talkMode.name(), talkType.name(), subType == 5);

                baseTalker = new DHHttpTalker(rtspParam);
            } else {
                //平台一
                RTSPTalkerParam rtspParam = new RTSPTalkerParam();

                rtspParam.setEncrypt(true);
                rtspParam.setPsk(psk);
                rtspParam.setPwd(password);
                rtspParam.setUserName(userName);
                rtspParam.setRtspExtInfo(extInfo);

                rtspParam.setRequestId(requestId);
                AppContext.getPlayRequestManager().recordTalkRequest(requestId, rtspParam, "RTSP", startTalkTime, canReuse, talkMode.name(), talkType.name(), subType == 5);
                baseTalker = new RTSPTalker(rtspParam);
            }
        } else if (cameraParam instanceof DirectRTCamera) {

            int deviceId = 0, channelId;
            String username = "", password = "", deviceSN = "";
            DirectRTCamera camera = (DirectRTCamera) cameraParam;
            username = camera.getCameraParam().getUserName();
            password = camera.getCameraParam().getPwd();
            // The camera's login handle, held in deviceId, is handed to the talker through
            // setLoginHandle.
            deviceId = camera.getCameraParam().getLoginHandle();
            channelId = camera.getCameraParam().getChannelId();

            DirectTalkerParam param = new DirectTalkerParam();
            param.setPwd(password);
            param.setUserName(username);
            param.setSampleRate(8000);
            param.setSampleDepth(16);
            param.setEncodeType(14);
            param.setPackType(0);
            param.setTalkWithChannel(talkMode.equals(TalkMode.channel));
            param.setAutoDecideParam(true);
            param.setLoginHandle(deviceId);

            param.setChannelId(channelId);

            com.mm.android.playmodule.talker.LoginExtInfo talkerLoginInfo = new com
                    .mm.android.playmodule.talker.LoginExtInfo();
            // The device is looked up in DeviceManager by the window id as a plain int, so this
            // route expects a local id. A missing device throws at getPort.
            Device device = DeviceManager.instance().getDeviceByID(Integer.parseInt(windowInfo.getId()));

            int deviceType = LoginModule.LoginDevType.dahua_p2p.ordinal();
            int DEFAULT_DEV_PORT = LoginModule.DEFAULT_DEV_PORT;
            String port = device.getPort();
            if (!TextUtils.isEmpty(port)) {
                DEFAULT_DEV_PORT = Integer.parseInt(port);
                if (DEFAULT_DEV_PORT == 0) {
                    DEFAULT_DEV_PORT = LoginModule.DEFAULT_DEV_PORT;
                }
            }
            String ip = device.getIp();
            deviceSN = ip;
            if (LoginModule.instance().isIPType(device)) {
                deviceSN = String.valueOf(device.getId());
                ip = device.getIp();
                deviceType = LoginModule.LoginDevType.ip.ordinal();
            } else {
                ip = "";
            }
            int dynamicLoginType = DeviceLoginModeCache.newInstance().get(device.getId());
            LogHelper.d("loginopt", "PlayHelper, TK, tag one, deviceID:" + device.getId() + ", mode:" + dynamicLoginType, null);
            talkerLoginInfo.setLoginType(dynamicLoginType);
            talkerLoginInfo.setDeviceType(deviceType);
            talkerLoginInfo.setIP(ip);
            talkerLoginInfo.setDeviceSN(deviceSN);
            talkerLoginInfo.setPort(DEFAULT_DEV_PORT);
            String key = String.valueOf(device.getId());
            boolean loginTypeTcp = TcpRelayCache.newInstance().getTcpRelayInfoByDeviceId(key);
            talkerLoginInfo.setIsTcpRelay(loginTypeTcp);
            param.setLoginExtInfo(talkerLoginInfo);

            param.setRequestId(requestId);
            AppContext.getPlayRequestManager().recordTalkRequest(requestId, param, "P2P", startTalkTime, canReuse, talkMode.name(), talkType.name(), device.getChannelCount()>1);

            baseTalker = new DirectTalker(param);
        }
        return baseTalker;
    }

    /**
     * Returns null when there is no camera. Prop attributes are copied only when device_id is
     * present, and can_reuse and can_opt_talk are read as Boolean, so the builders' tables must
     * keep these keys and types.
     */
    public static WindowInfo toWindowInfo(WindowChannelInfo windowChannelInfo) {
        if ((windowChannelInfo == null) || (windowChannelInfo.cameraParam == null)) {
            return null;
        }

        WindowInfo windowInfo = new WindowInfo();

        if (windowChannelInfo.getExtandAttributeValue("device_id") != null) {
            windowInfo.setDeviceId(String.valueOf(windowChannelInfo.getExtandAttributeValue("device_id")));

            windowInfo.setChannelId(String.valueOf(windowChannelInfo.getExtandAttributeValue("channel_id")));
            windowInfo.setCanReuse((Boolean) windowChannelInfo.getExtandAttributeValue("can_reuse"));
            windowInfo.setCanOptTalk((Boolean) windowChannelInfo.getExtandAttributeValue("can_opt_talk"));
            if (windowChannelInfo.getExtandAttributeValue("deviceInfo") != null) {
                windowInfo.setDevice((Device) windowChannelInfo.getExtandAttributeValue("deviceInfo"));
            }
            if (windowChannelInfo.getExtandAttributeValue("channelInfo") != null) {
                windowInfo.setChannel((Channel) windowChannelInfo.getExtandAttributeValue("channelInfo"));
            }
            if (windowChannelInfo.getExtandAttributeValue("start_play_time") != null) {
                windowInfo.setStartPlayTime((Long) windowChannelInfo.getExtandAttributeValue("start_play_time"));
            }
            if (windowChannelInfo.getExtandAttributeValue("play_request_id") != null) {
                windowInfo.setPlayRequestId((String) windowChannelInfo.getExtandAttributeValue("play_request_id"));
            }
            if (windowChannelInfo.getExtandAttributeValue("is_offline_device") != null) {
                windowInfo.setOfflineDevice((Boolean) windowChannelInfo.getExtandAttributeValue("is_offline_device"));
            }
        }

        Camera cameraParam = windowChannelInfo.cameraParam;
        // The camera type decides where channel number and serial come from. Direct cameras take
        // the serial from the device_sn prop; RTSP, HTTP and cloud cameras take both from their
        // ext info; file cameras set neither.
        if ((cameraParam instanceof DirectRTCamera)
                || cameraParam instanceof DirectPBCamera) {
            windowInfo.setCameraType(WindowInfo.CameraType.direct);
            if (cameraParam instanceof DirectRTCamera) {
                windowInfo.setChannelNum(
                        ((DirectRTCamera) cameraParam).getCameraParam().getChannelId());
                windowInfo.setDeviceSn(String.valueOf(windowChannelInfo.getExtandAttributeValue("device_sn")));
            } else {
                windowInfo.setChannelNum(
                        ((DirectPBCamera) cameraParam).getCameraParam().getChannelId());
                windowInfo.setDeviceSn(String.valueOf(windowChannelInfo.getExtandAttributeValue("device_sn")));
            }
        } else if ((cameraParam instanceof RTSPRTCamera)
                || cameraParam instanceof RTSPPBCamera) {
            windowInfo.setCameraType(WindowInfo.CameraType.rtsp);
            if (cameraParam instanceof RTSPRTCamera) {
                windowInfo.setChannelNum(((RTSPRTCamera) cameraParam).getCameraParam()
                        .getRtspExtInfo().getChannelId());
                windowInfo.setDeviceSn(((RTSPRTCamera) cameraParam).getCameraParam()
                        .getRtspExtInfo().getDeviceSN());
            } else {
                windowInfo.setChannelNum(((RTSPPBCamera) cameraParam).getCameraParam()
                        .getRtspExtInfo().getChannelId());
                windowInfo.setDeviceSn(((RTSPPBCamera) cameraParam).getCameraParam()
                        .getRtspExtInfo().getDeviceSN());
            }
        } else if ((cameraParam instanceof HttpRTCamera)
                || cameraParam instanceof HttpPBCamera) {
            windowInfo.setCameraType(WindowInfo.CameraType.http);
            if (cameraParam instanceof HttpRTCamera) {
                windowInfo.setChannelNum(((HttpRTCamera) cameraParam).getCameraParam()
                        .getHttpExtInfo().getChannelId());
                windowInfo.setDeviceSn(((HttpRTCamera) cameraParam).getCameraParam()
                        .getHttpExtInfo().getDeviceSN());
            } else {
                windowInfo.setChannelNum(((HttpPBCamera) cameraParam).getCameraParam()
                        .getHttpExtInfo().getChannelId());
                windowInfo.setDeviceSn(((HttpPBCamera) cameraParam).getCameraParam()
                        .getHttpExtInfo().getDeviceSN());
            }
        } else if (cameraParam instanceof FileCamera) {
            windowInfo.setCameraType(WindowInfo.CameraType.file);
        } else if (cameraParam instanceof CloudPBCamera) {
            windowInfo.setCameraType(WindowInfo.CameraType.cloud);
            windowInfo.setChannelNum(
                    ((CloudPBCamera) cameraParam).getCameraParam().getM3uExtInfo().getChannelId());
            windowInfo.setDeviceSn(
                    ((CloudPBCamera) cameraParam).getCameraParam().getM3uExtInfo().getDeviceSN());
        }
        // The source WindowChannelInfo is kept on the window.
        windowInfo.setSource(windowChannelInfo);
        return windowInfo;
    }

    /**
     * Only RTSP and HTTP live cameras are checked; every other camera type, playback included,
     * reports true. The ability must appear in the device's ability string or, failing that, in
     * the channel's, found by serial and channel number. A device with no record reports false.
     * Matching uses contains, so any longer ability name that holds the searched text also
     * matches.
     */
    public static boolean cameraHasAbility(Context ctx, Camera camera, String ability) {
        boolean bHasAbility = true;
        if ((camera instanceof RTSPRTCamera) || camera instanceof HttpRTCamera) {
            String deviceSN = "";
            int channelID = 0;
            DeviceDao deviceDao = DeviceDao.getInstance(ctx, AppContext.getAccount().getUsername(3));
            DeviceEntity deviceEntity = null;
            if (camera instanceof RTSPRTCamera) {
                RTSPRTCamera rtspCamera = (RTSPRTCamera) camera;
                deviceSN = rtspCamera.getCameraParam().getRtspExtInfo().getDeviceSN();
                channelID = rtspCamera.getCameraParam().getRtspExtInfo().getChannelId();
                deviceEntity = deviceDao.getDeviceBySN(rtspCamera.getCameraParam().getRtspExtInfo().getDeviceSN());
            } else if (camera instanceof HttpRTCamera) {
                HttpRTCamera httpRTCamera = (HttpRTCamera) camera;
                deviceSN = httpRTCamera.getCameraParam().getHttpExtInfo().getDeviceSN();
                channelID = httpRTCamera.getCameraParam().getHttpExtInfo().getChannelId();
                deviceEntity = deviceDao
                        .getDeviceBySN(
                                httpRTCamera.getCameraParam().getHttpExtInfo().getDeviceSN());
            }
            if (deviceEntity != null) {
                if ((deviceEntity.getAbility() == null) || (!deviceEntity.getAbility().contains(ability))) {
                    ChannelDao channelDao = ChannelDao.getInstance(ctx, AppContext.getAccount().getUsername(3));
                    ChannelEntity channelEntity = channelDao.getChannelBySNAndNum(deviceSN, channelID);
                    if ((channelEntity == null) || (channelEntity.getAbility() == null) || (!channelEntity.getAbility().contains(ability))) {
                        bHasAbility = false;
                    }
                }
            } else {
                bHasAbility = false;
            }
        }
        return bHasAbility;
    }

    /**
     * True when the device has PBSV1 or PBSV2 ability. A null device or a null ability string
     * gives false.
     */
    public static boolean hasPlaybackAbility(DeviceEntity platformDevice) {
        if (platformDevice != null) {
            if (platformDevice.getAbility() != null) {
                if ((platformDevice.hasAbility("PBSV1")) || (platformDevice.hasAbility("PBSV2"))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same pattern as hasPlaybackAbility, with RTSV1 or RTSV2. buildPreviewParams uses it to
     * choose HTTP over RTSP.
     */
    public static boolean hasRealtimeAbility(DeviceEntity platformDevice) {
        if (platformDevice != null) {
            if (platformDevice.getAbility() != null) {
                if ((platformDevice.hasAbility("RTSV1")) || (platformDevice.hasAbility("RTSV2"))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Light support means SearchLight alone, or WhiteLight together with Siren, and each check
     * queries the DAOs separately. Example: WhiteLight without Siren and without SearchLight gives
     * false. Non-RTSP, non-HTTP cameras always pass, because cameraHasAbility returns true for
     * them.
     */
    public static boolean hasLightAbility(Context ctx, Camera camera) {
        boolean hasSearchLight = cameraHasAbility(ctx, camera, "SearchLight");
        boolean hasWhiteLight = cameraHasAbility(ctx, camera, "WhiteLight");
        boolean hasSiren = cameraHasAbility(ctx, camera, "Siren");
        return ((hasWhiteLight) && (hasSiren)) || hasSearchLight;
    }

    /**
     * Applies the same rule as hasLightAbility, but to the device's ability string only, using
     * substring matching. A null device or a null ability string gives false.
     */
    public static boolean deviceHasLightAbility(DeviceEntity deviceInfo) {
        boolean hasSearchLight = false;
        boolean hasWhiteLight = false;
        boolean hasSiren = false;
        if ((deviceInfo != null) && (deviceInfo.getAbility() != null)) {
            hasSearchLight = deviceInfo.getAbility().contains("SearchLight");
            hasWhiteLight = deviceInfo.getAbility().contains("WhiteLight");
            hasSiren = deviceInfo.getAbility().contains("Siren");
        }
        return ((hasWhiteLight) && (hasSiren)) || hasSearchLight;
    }

    /**
     * Same pattern with TSV1 or TSV2. buildPreviewParams uses it for canOptTalk and, together with
     * realtime ability, for canReuse.
     */
    public static boolean hasTransferAbility(DeviceEntity platformDevice) {
        if (platformDevice != null) {
            if (platformDevice.getAbility() != null) {
                if ((platformDevice.hasAbility("TSV1")) || (platformDevice.hasAbility("TSV2"))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * RTSP and HTTP cameras look the device up by serial, and direct cameras by window id minus
     * 1000000. Online means a case-insensitive "true" flag. Unknown devices, and file and cloud
     * cameras, report offline.
     */
    public static boolean isWindowOnline(WindowInfo windowInfo, Context context) {
        if (windowInfo == null) {
            return false;
        }

        Camera cameraParam = windowInfo.getChannelInfo().cameraParam;
        if ((cameraParam instanceof RTSPRTCamera)
                || cameraParam instanceof RTSPPBCamera
                || cameraParam instanceof HttpRTCamera
                || cameraParam instanceof HttpPBCamera) {
            DeviceDao deviceDao = DeviceDao.getInstance(context, AppContext.getAccount().getUsername(3));
            DeviceEntity deviceEntity = null;
            if (cameraParam instanceof RTSPPBCamera) {
                deviceEntity = deviceDao.getDeviceBySN(
                        ((RTSPPBCamera) cameraParam).getCameraParam().getRtspExtInfo()
                                .getDeviceSN());
            } else if (cameraParam instanceof RTSPRTCamera) {
                deviceEntity = deviceDao.getDeviceBySN(
                        ((RTSPRTCamera) cameraParam).getCameraParam().getRtspExtInfo()
                                .getDeviceSN());
            } else if (cameraParam instanceof HttpPBCamera) {
                deviceEntity = deviceDao.getDeviceBySN(
                        ((HttpPBCamera) cameraParam).getCameraParam().getHttpExtInfo()
                                .getDeviceSN());
            } else if (cameraParam instanceof HttpRTCamera) {
                deviceEntity = deviceDao
                        .getDeviceBySN(
                                ((HttpRTCamera) cameraParam).getCameraParam().getHttpExtInfo()
                                        .getDeviceSN());
            }
            if (deviceEntity != null) {
                return "true".equalsIgnoreCase(deviceEntity.getIsOnline());
            } else {
                return false;
            }
        } else if ((cameraParam instanceof DirectRTCamera)
                || cameraParam instanceof DirectPBCamera) {
            DeviceDao deviceDao = DeviceDao.getInstance(context, AppContext.getAccount().getUsername(3));
            int deviceId = Integer.parseInt(windowInfo.getId()) - 1000000;
            DeviceEntity deviceEntity = deviceDao.getDeviceById(deviceId);
            if (deviceEntity != null) {
                return "true".equalsIgnoreCase(deviceEntity.getIsOnline());
            }
            return false;
        }
        return false;
    }

    /**
     * Uses the same lookups as isWindowOnline, plus cloud cameras by their M3U serial. Shared
     * means getIsShared equals 1. A null camera, file cameras and unknown devices give false.
     */
    public static boolean isSharedWindow(WindowInfo windowInfo, Context context) {
        if (windowInfo == null) {
            return false;
        }

        Camera cameraParam = windowInfo.getChannelInfo().cameraParam;
        if (cameraParam != null) {
            if ((cameraParam instanceof RTSPRTCamera)
                    || cameraParam instanceof RTSPPBCamera
                    || cameraParam instanceof HttpRTCamera
                    || cameraParam instanceof HttpPBCamera
                    || cameraParam instanceof CloudPBCamera) {
                DeviceDao deviceDao = DeviceDao.getInstance(context, AppContext.getAccount().getUsername(3));
                DeviceEntity deviceEntity = null;
                if (cameraParam instanceof RTSPPBCamera) {
                    deviceEntity = deviceDao
                            .getDeviceBySN(
                                    ((RTSPPBCamera) cameraParam).getCameraParam().getRtspExtInfo()
                                            .getDeviceSN());
                } else if (cameraParam instanceof RTSPRTCamera) {
                    deviceEntity = deviceDao
                            .getDeviceBySN(
                                    ((RTSPRTCamera) cameraParam).getCameraParam().getRtspExtInfo()
                                            .getDeviceSN());
                } else if (cameraParam instanceof HttpPBCamera) {
                    deviceEntity = deviceDao
                            .getDeviceBySN(
                                    ((HttpPBCamera) cameraParam).getCameraParam().getHttpExtInfo()
                                            .getDeviceSN());
                } else if (cameraParam instanceof HttpRTCamera) {
                    deviceEntity = deviceDao
                            .getDeviceBySN(
                                    ((HttpRTCamera) cameraParam).getCameraParam().getHttpExtInfo()
                                            .getDeviceSN());
                } else if (cameraParam instanceof CloudPBCamera) {
                    deviceEntity = deviceDao.getDeviceBySN(
                            ((CloudPBCamera) cameraParam).getCameraParam().getM3uExtInfo()
                                    .getDeviceSN());
                }
                if (deviceEntity != null) {
                    return deviceEntity.getIsShared() == 1;
                }
                return false;
            } else if ((cameraParam instanceof DirectRTCamera)
                    || cameraParam instanceof DirectPBCamera) {
                DeviceDao deviceDao = DeviceDao.getInstance(context, AppContext.getAccount().getUsername(3));
                int deviceId = Integer.parseInt(windowInfo.getId()) - 1000000;
                DeviceEntity deviceEntity = deviceDao.getDeviceById(deviceId);
                if (deviceEntity != null) {
                    return deviceEntity.getIsShared() == 1;
                }
                return false;
            }
        }
        return false;
    }

    /**
     * True only for a direct live camera whose window id is below 1000000 and whose channel, from
     * getWindowChannel, has a preview number other than -1. Every other camera type, and null
     * input, gives false.
     */
    public static boolean isDirectPreviewAvailable(WindowChannelInfo windowProp) {
        if ((windowProp != null) && (windowProp.cameraParam != null)) {
            if (!(windowProp.cameraParam instanceof DirectRTCamera)) {
                return false;
            }
            WindowInfo windowInfo = PlayHelper.toWindowInfo(windowProp);

            int deviceID = Integer.valueOf(windowInfo.getId()).intValue();
            if (deviceID >= 1000000) {
                return false;
            }
            Channel channel = PlayHelper.getWindowChannel(windowInfo);
            if ((channel != null) && (channel.getPreviewNo() != -1)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts device types 1, 2 and 3; null and any other type give false.
     */
    public static boolean isSupportedDeviceType(Device d) {
        if (d != null) {
            if ((d.getDeviceType() == 3) || (d.getDeviceType() == 2)
                    || (d.getDeviceType() == 1)) {
                return true;
            }
        }
        return false;
    }

    public enum WindowMode {
        ptz, fisheye, focus, recordcut, common
    }

    public enum WinState {
        NORMAL, PROGRESS, REFRESH, REPLAY, PLAYING, NONE, LOCK
    }

    public enum VideoType {
        dav, mp4, online_dav
    }

    public enum FlashBtn {
      eptz, talk, record
    }

    public enum PlayState {
        STATUS_PLAYING, STATUS_STOPED, STATUS_PAUSE, STATUS_REQUESTING, STATUS_FAILED, STATUS_SEEKING
    }

    public enum PageChangeType {
        page_trun, page_max, page_resume
    }

    /**
     * The builders pass these ordinals (0, 1, 2) to setSharedLinkMode, so reordering the constants
     * changes the values sent.
     */
    public enum ShareOptLinkMode {
        noShared, mainLink, subLink
    }

    public enum ScreenMode {
      port, land
    }

    /**
     * Play entry kinds; the helpers in this class do not branch on them.
     */
    public enum PlayDeviceType {
      door, door_cloud, telrilor, common_push, telrilor_push, door_push, common, common_cloud, preview_nav
    }

    public enum PlayMode {
      preview, calling, playback, cloud_playback, file
    }

    /**
     * name() is sent as the talk type and recorded with each talk request, so renaming a constant
     * changes the string sent.
     */
    public enum TalkType {
      talk, call
    }

    /**
     * name() is sent as the talk device type. device also forces channel 0 in createWindowTalker,
     * and channel turns on talk-with-channel for direct talkers.
     */
    public enum TalkMode {
      device, channel
    }

    public enum FunctionMode {
      camera, door, telrilor
    }
}

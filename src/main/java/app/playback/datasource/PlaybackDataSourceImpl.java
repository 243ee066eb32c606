/*
 * Serves the PlaybackDataSource calls from three stores: the "dss_config" shared preferences for
 * window and split settings, per-user DAOs for cloud devices, channels and memory previews, and
 * the DeviceManager and ChannelManager singletons for locally added devices. Ids of 1000000 and up
 * belong to cloud devices; updateDevicePassword and updateCloudStreamType subtract 1000000 before
 * touching the cloud row. Calls that may block on the device run as BaseRxOnSubscribe tasks on
 * taskRunner, reporting through a Handler where one is given, while the rest run on the caller's
 * thread. Subclasses reuse the context and taskRunner.
 */
package app.playback.datasource;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.mm.android.mobilecommon.cloud.commonmodule.DeviceLoginModeCache;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.utils.DssConfigPreferencesUtils;
import com.mm.android.mobilecommon.cloud.db.dao.MemoryDoorPreviewDao;
import com.mm.android.mobilecommon.cloud.db.dao.MemoryPreviewDao;
import com.mm.android.mobilecommon.cloud.db.entity.MemoryDoorPreviewEntity;
import com.mm.android.mobilecommon.cloud.db.entity.MemoryPreviewEntity;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mm.db.DoorDevice;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.Aes256Utiles;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.easy4IpApi.Easy4IpComponentApi;

import java.util.List;

import provider.AppContext;
import record.FetchResult;
import record.RecordManager;

/**
 * 获取端数据
 */

public class PlaybackDataSourceImpl implements PlaybackDataSource {

    /**
     * Application context taken once at construction; every preference and DAO call below goes
     * through it.
     */
    Context context;
    /**
     * Background runner used by this class and its subclasses; each instance creates its own.
     */
    RxThread taskRunner;

    public PlaybackDataSourceImpl() {
        context = AppContext.getAppProvider().getAppContext();
        taskRunner = new RxThread();
    }
    @Override
    public void setPreSplit(int pre) {
        // Stored under "preSplit" in "dss_config"; getPreSplit reads it back, with 4 when nothing
        // was saved. apply() writes to disk asynchronously, but a read right after already sees
        // the new value.
        SharedPreferences.Editor editor = context.getSharedPreferences("dss_config", Context.MODE_PRIVATE).edit();
        editor.putInt("preSplit", pre);
        editor.apply();
    }

    @Override
    public Device getDeviceByChannel(int channelId) {
        return DeviceManager.instance().getDeviceByChannelID(channelId);
    }

    @Override
    public boolean isMemorySwitchOn() {
        SharedPreferences sharedPreferences = context.getSharedPreferences("dss_config", Context.MODE_PRIVATE);
        // False until setMemorySwitch has stored a value.
        return sharedPreferences.getBoolean("memorySwitchState", false);
    }

    @Override
    public Channel getChannel(int did, int index) {
        return ChannelManager.instance().getChannelByDIDAndNum(did, index);
    }

    @Override
    public int getMaxWindowChannel() {
        SharedPreferences sharedPreferences = context.getSharedPreferences("dss_config", Context.MODE_PRIVATE);
        // The channel saved by savePreviewMaxWindow, or 0 when none was saved.
        return sharedPreferences.getInt("privewMaxwindowchannel", 0);
    }

    @Override
    public ChannelEntity getChannelEntity(int channelCode) {
        return ChannelDao.getInstance(context, AppContext.getUserProvider().getUsername(3)).
                getChannelEntityById(channelCode);
    }

    @Override
    public int getLoginMode() {
        return AppContext.getPlayConfigProvider().getLoginMode();
    }

    @Override
    public int getMaxWindowChannelId() {
        SharedPreferences sharedPreferences=context.getSharedPreferences("dss_config", Context.MODE_PRIVATE);
        // Same key as getMaxWindowChannel, but -1000 when unset, so a caller can tell "never
        // saved" apart from a saved channel 0.
        return sharedPreferences.getInt("privewMaxwindowchannel",-1000);
    }

    @Override
    public void setMemorySwitch(boolean state) {
        SharedPreferences sharedPreferences=context.getSharedPreferences("dss_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.putBoolean("memorySwitchState", state);
        editor.apply();
    }

    @Override
    public void loginDevice(final String ip, final String username, final String password, final Handler handler) {
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                // Checks the credentials against the device at ip on the background thread, with
                // 15000 passed as the timeout.
                boolean success = AppContext.getDeviceProvider().verifyDevicePassword(ip, username, password, 15000);
                // Posts what=1 carrying a Boolean; a BusinessException thrown by the check skips
                // this line, leaving that case to BaseRxOnSubscribe, which holds the same handler.
                handler.obtainMessage(1, success).sendToTarget();
            }
        };
        taskRunner.createThread(task);
    }

    @Override
    public void savePlaybackMaxWindow(boolean bmaxwindow, int maxwindowindex) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("dss_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Both values go out in one apply(), so the flag and its window index are written
        // together.
        editor.putBoolean("playbackMaxWindow", bmaxwindow);
        editor.putInt("playbackmaxwindowIndex", maxwindowindex);
        editor.apply();

    }

    @Override
    public List<MemoryPreviewEntity> getMemoryPreviewList2() {
        return MemoryPreviewDao.getInstance(context,
                (AppContext.getUserProvider().getUsername(3))).getMemoryPreviewList();
    }

    @Override
    public void updateLocalStreamType(int channelId, int streamtype) {
        LogHelper.d("blue", "local: channelId = " + channelId + ", streamType = " + streamtype, null);
        ChannelManager.instance().updateChannelStreamType(channelId, streamtype);
    }

    @Override
    public Channel getChannelById(int channelId) {
        return ChannelManager.instance().getChannelByID(channelId);
    }

    @Override
    public DeviceEntity getCloudDevice(int deviceId) {
        return DeviceDao.getInstance(context, (AppContext.getUserProvider().getUsername(3))).
                getDeviceById(deviceId);
    }

    @Override
    public DoorDevice getDoorDevice(int deviceId) {
        // The cast requires the device stored under deviceId to be a DoorDevice; a null from
        // getDevice passes through as null.
        return (DoorDevice) getDevice(deviceId);
    }

    @Override
    public void updateDevicePassword(int deviceId, String password) {
        // 云端设备的ID从1000000开始
        if (deviceId >= 1000000) {
            DeviceDao deviceDao = DeviceDao.getInstance(context, (AppContext.getUserProvider().getUsername(3)));
            // Cloud rows are keyed without the offset: deviceId 1000005 updates row 5.
            final DeviceEntity cloudDevice = deviceDao.getDeviceById(deviceId - 1000000);
            // No cloud row for that id leaves everything unchanged.
            if (null != cloudDevice) {
                // The new password is encrypted with the account's login password as the key
                // before it is stored.
                String shareDevicePwdString = Easy4IpComponentApi.instance().AesEncrypt256(AppContext.getAccountProvider().getLoginPassword(), password);
                cloudDevice.setPassWord(shareDevicePwdString);
                deviceDao.updateDevice(cloudDevice);
            }

        } else {
            try {
                // If encryption throws, updateDevicePwd is never reached; any exception here is
                // printed and not rethrown.
                String newStr = Aes256Utiles.encrypt("PLACEHOLDER_AES_KEY", password);
                DeviceManager.instance().updateDevicePwd(newStr, deviceId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getPreSplit() {
        SharedPreferences sharedPreferences = context.getSharedPreferences("dss_config", Context.MODE_PRIVATE);
        // 4 when setPreSplit has never stored a value.
        return sharedPreferences.getInt("preSplit", 4);
    }

    @Override
    public boolean isPlaybackMaxWindow() {
        SharedPreferences sharedPreferences = context.getSharedPreferences("dss_config", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("playbackMaxWindow", false);
    }

    @Override
    public void savePreviewMaxWindow(boolean value, int videoChannel) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("dss_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Writes the flag read by isPreviewMaxWindow and the channel read by getMaxWindowChannel
        // and getMaxWindowChannelId in one apply().
        editor.putBoolean("privewMaxWindow", value);
        editor.putInt("privewMaxwindowchannel", videoChannel);
        editor.apply();
    }

    @Override
    public int getSplitMode() {
        return AppContext.getPlayConfigProvider().getSplitMode();
    }

    @Override
    public List<ChannelEntity> getChannelListBySn(String sn) {
        // A serial with no cloud device gives null rather than an empty list, so callers must
        // check for null.
        DeviceEntity deviceEntity = getDeviceBySn(sn);
        if (deviceEntity != null) {
            return ChannelDao.getInstance(context, AppContext.getUserProvider().getUsername(3)).getChannelListBySN(sn);
        } else {
            return null;
        }
    }

    @Override
    public Device getDevice(int deviceId) {
        return DeviceManager.instance().getDeviceByID(deviceId);
    }

    @Override
    public void updateDeviceLoginMode(int deviceId, int loginMode) {
        // Updates the stored device record first and then the in-memory DeviceLoginModeCache entry
        // for the same id.
        DeviceManager.instance().updateDeviceLoginMode(deviceId, loginMode, LoginModule.LOGIN_COMMON_TYPE);
        DeviceLoginModeCache.newInstance().change(deviceId, LoginModule.LOGIN_COMMON_TYPE);
    }

    @Override
    public void updateCloudStreamType(int channelId, int streamtype) {
        LogHelper.d("blue", "cloud: channelId = " + channelId + ", streamType = " + streamtype, null);
        // Both values are shifted before storing: channelId 1000003 with stream type 1 writes type
        // 3 to cloud row 3.
        ChannelDao.getInstance(context, AppContext.getUserProvider().getUsername(3)).updateChannelStreamType(channelId - 1000000, streamtype + 2);
    }

    @Override
    public ChannelEntity getChannelBySnAndNum(String deviceSN, int channelNum) {
        // Like getChannelListBySn, returns null when the serial has no cloud device, without
        // querying the channel table.
        DeviceEntity deviceEntity = getDeviceBySn(deviceSN);
        if (null == deviceEntity) {
            return null;
        }
        return ChannelDao.getInstance(context, AppContext.getUserProvider().getUsername(3)).getChannelBySNAndNum(deviceSN, channelNum);
    }

    @Override
    public boolean isPreviewMaxWindow() {
        SharedPreferences sharedPreferences = context.getSharedPreferences("dss_config", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("privewMaxWindow", false);
    }

    @Override
    public FetchResult getCloudRecords(boolean ai) {
        return RecordManager.getInstance().getRecords(ai);
    }

    @Override
    public DeviceEntity getDeviceBySn(String deviceSn) {
        return DeviceDao.getInstance(context, AppContext.getUserProvider().getUsername(3)).getDeviceBySN(deviceSn);
    }

    @Override
    public int getCaptureMode() {
        return DssConfigPreferencesUtils.getInstance(context).getCaptureMode();
    }

    /**
     * Memory-preview rows are kept per user in two tables, one for door devices and one for the
     * rest; these four methods each pick the DAO for one of them.
     */
    public void addMemoryDoorPreview(MemoryDoorPreviewEntity memoryDoorPreviewEntity) {
        MemoryDoorPreviewDao.getInstance(context, AppContext.getUserProvider().getUsername(3)).add(memoryDoorPreviewEntity);
    }

    public void addMemoryPreview(MemoryPreviewEntity memoryPreviewEntity) {
        MemoryPreviewDao.getInstance(context, AppContext.getUserProvider().getUsername(3)).add(memoryPreviewEntity);
    }

    public void deleteMemoryPreviews(boolean isDoor) {
        // isDoor picks which table is emptied; the other is left as it is.
        if (isDoor) {
            MemoryDoorPreviewDao.getInstance(context, AppContext.getUserProvider().getUsername(3)).deleteAllMemoryPreview();
        } else {
            MemoryPreviewDao.getInstance(context, AppContext.getUserProvider().getUsername(3)).deleteAllMemoryPreview();

        }
    }

    public List<MemoryDoorPreviewEntity> getMemoryDoorPreviewList() {
        return MemoryDoorPreviewDao.getInstance(context, AppContext.getUserProvider().getUsername(3)).getMemoryPreviewList();
    }

    /**
     * Returns true if the cloud device's ability value contains the name, otherwise checks the
     * channel's; false when neither record exists or neither contains it. deviceId and channelId
     * go to the cloud DAOs unchanged.
     */
    public boolean hasAbility(int deviceId, int channelId, String ability) {
        DeviceEntity deviceEntity = getCloudDevice(deviceId);
        if (deviceEntity != null && deviceEntity.getAbility() != null && deviceEntity.getAbility().contains(ability)) {
            return true;
        }
        ChannelEntity channelEntity = getChannelEntity(channelId);

        if (channelEntity != null) {
            if (channelEntity.getAbility() != null && channelEntity.getAbility().contains(ability)) {
                return true;
            }
        }

        return false;
    }

    protected long getLoginHandle2(Device device) {
        // Returns the handle field of the login LoginModule holds for the device;
        // PlaybackPresenter.downloadByTime treats 0 as a failed login.
        return LoginModule.instance().getLoginHandle(device).handle;
    }

    /**
     * Runs on taskRunner with no Handler, so the caller gets no result or error.
     */
    public void syncRecordInfo(final FetchResult item, final boolean isVideo) {
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(null) {
            @Override
            public void doTask() {
                // 本地没有记录时新增，否则更新
                FetchResult loaclResult = RecordManager.getInstance().getRecords(isVideo);
                // A null result and an empty list both count as no local records.
                if (null == loaclResult || loaclResult.getList().size() <= 0) {
                    RecordManager.getInstance().addRecords(item, isVideo);
                } else {
                    RecordManager.getInstance().updateRecords(item, isVideo);
                }
            }
        };
        taskRunner.createThread(task);
    }

}

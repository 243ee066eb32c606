/*
 * Presenter for a device stream settings screen that holds three choices as 0/1 indexes: preview
 * stream, playback stream and video size. refreshItems loads the stored codes from a channel or
 * device record, maps them to indexes and pushes labels to the view. setState, selectIndex and
 * setItemIndex change one index and show the retry control, and bindContext then writes the
 * choices back and posts DEVICE_PREVIEW_STREAM_MODITY events. Ids from 1000000 up go through the
 * account's ChannelDao/DeviceDao, others through DeviceManager/ChannelManager. dispatchIntentData
 * must run first, because every later method dereferences device.
 */
package app.device.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.cloud.db.dao.ChannelDao;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.stream.DeviceStreamConfigReq;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.CommonHelper;
import com.mm.android.mobilecommon.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import app.contract.DetailView;
import app.contract.ItemPresenter;
import provider.AppContext;
import app.resources.StringIds;

/**
 * The ItemPresenter getters map onto the indexes as follows: getSelectedItem returns previewType,
 * getState returns playbackType and getItemCount returns videoSize.
 */
public class PreviewPresenter<T extends DetailView> extends BasePresenter<T>
        implements ItemPresenter {
    /**
     * Video size captured by refreshItems; the save events set bool_param to whether the device's
     * stored size still equals this value.
     */
    private int originalVideoSize;
    /**
     * Field initializers run before this body, so both lists already exist here. The order of the
     * adds defines what index 0 and 1 mean for the stream and size selectors.
     */
    public PreviewPresenter(T view, Context context) {
        super(view);
        streamNames.add(context.getString(StringIds.dev_stream_main));
        streamNames.add(context.getString(StringIds.dev_stream_extra));
        videoSizeNames.add(context.getString(StringIds.video_adapter_screen_size));
        videoSizeNames.add(context.getString(StringIds.voide_size_orgin));
    }

    /**
     * Comes from the intent, and refreshItems replaces it with DeviceManager's copy for ids below
     * 1000000.
     */
    private Device device;
    /**
     * UI index, 0 for main and 1 for sub, not the stored code; it is converted to 2/3 (cloud) or
     * 0/1 (local) when saved.
     */
    private int previewType;
    /**
     * UI index, 0 for main and 1 for sub; both stores save it as 1 or 2.
     */
    private int playbackType;
    private int videoSize;
    /**
     * -1 means device-wide settings: saves then touch the device record and all its channels
     * rather than one channel.
     */
    private int channelNum;
    private ArrayList<String> streamNames = new ArrayList<>();
    private ArrayList<String> videoSizeNames = new ArrayList<>();

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);

        if(intent != null){
            // A missing extra leaves device null, which fails at the first later dereference.
            device = (Device) intent.getSerializableExtra("device");
            // Defaults to -1 when the extra is absent, selecting the device-wide branch in every
            // method below.
            channelNum = intent.getIntExtra("channelNum", -1);
        }

    }

    /**
     * Acts only on a real change, so choosing the current option shows no retry control; 0 shows
     * "main", anything else "sub".
     */
    @Override
    public void setState(int state) {
        if (state != previewType) {
            previewType = state;
            mView.get().setRetryVisible(true);
            mView.get().showSubtitle(state == 0 ? "main" : "sub");
        }
    }

    @Override
    public ArrayList<String> getSelectedItems() {
        return streamNames;
    }

    /**
     * Same pattern as setState but for playbackType and the title label.
     */
    @Override
    public void selectIndex(int index) {
        if (index != playbackType) {
            playbackType = index;
            mView.get().setRetryVisible(true);
            mView.get().showTitle(index == 0 ? "main" : "sub");
        }
    }

    @Override
    public int getSelectedItem() {
        return previewType;
    }

    @Override
    public ArrayList<String> getItems() {
        return videoSizeNames;
    }

    /**
     * The index goes to showProgress unchanged, so 0 and 1 double as the size the view displays.
     */
    @Override
    public void setItemIndex(int index) {
        if (index != videoSize) {
            videoSize = index;
            mView.get().setRetryVisible(true);
            mView.get().showProgress(index);
        }

    }

    @Override
    public int getItemCount() {
        return videoSize;
    }

    @Override
    public int getState() {
        return playbackType;
    }

    @Override
    public void refreshItems() {
        // ids from 1000000 up belong to cloud devices
        if (device.getId() >= 1000000) {
            // These locals shadow the fields and hold raw stored codes; the fields receive the
            // converted indexes below.
            int previewType;
            int playbackType;
            int videoSize;
            // Only multi-channel devices opened for a specific channel read a channel record;
            // single-channel devices use the device record even when channelNum is set. Any
            // channelNum other than -1 that is not positive is looked up as channel 0.
            if(device.getCloudDevice().getChannelCount() > 1 && channelNum != -1) {
                ChannelEntity channelEntity = ChannelDao.getInstance(AppContext.getAppSettings().getApplicationContext(), AppContext.getAccountProvider().getUsername(3)).getChannelBySNAndNum(device.getCloudDevice().getSN(), channelNum > 0 ? channelNum : 0);
                if (channelEntity != null) {
                    previewType = channelEntity.getPreviewStream();
                    playbackType = channelEntity.getPlaybackStream();
                    videoSize = channelEntity.getVideoPlayStreamSize();
                } else {
                    // No channel record falls back to codes 3, 2 and 0, which show as sub, sub and
                    // size 0.
                    previewType = 3;
                    playbackType = 2;
                    videoSize = 0;
                }
            } else {
                previewType = device.getCloudDevice().getPreviewType();
                playbackType = device.getCloudDevice().getPlaybackType();
                videoSize = device.getCloudDevice().getVideoPlayStreamSize();
            }
            // Example: stored preview 3 and playback 2 give previewType 1 and playbackType 1, and
            // both labels read "sub".
            this.previewType = previewType == 2 ? 0 : 1;
            mView.get().showSubtitle(previewType ==  2 ? "main" : "sub");
            this.playbackType = playbackType == 1 ? 0 : 1;
            mView.get().showTitle(playbackType ==  1 ? "main" : "sub");
            mView.get().showProgress(videoSize);
            // Video size is kept as stored, without conversion, and copied into originalVideoSize
            // as the baseline for bool_param.
            this.videoSize = videoSize;
            this.originalVideoSize = videoSize;
        } else {
            // Re-reads the device by id so the local branch works on the manager's record; writes
            // in the save methods go through this object.
            device = DeviceManager.instance().getDeviceByID(device.getId());
            int previewType;
            int playbackType;
            int videoSize;
            if(device.getChannelCount() > 1 && channelNum != -1) {
                Channel channel = ChannelManager.instance().getChannelByDIDAndNum(device.getId(), channelNum > 0 ? channelNum : 0);
                if (channel != null) {
                    previewType = channel.getPreviewStream();
                    playbackType = channel.getPlaybackStream();
                    videoSize = channel.getVideoPlayStreamSize();
                } else {
                    // Local records store preview as 0 or 1 and playback as 1 or 2. The defaults
                    // 1, 2, 0 show as sub, sub and size 0.
                    previewType = 1;
                    playbackType = 2;
                    videoSize = 0;
                }
            } else {
                previewType = device.getPreviewType();
                playbackType = device.getPlaybackType();
                videoSize = device.getVideoPlayStreamSize();
            }
            // A local preview code of 0 maps to index 0 and any other value to 1.
            mView.get().showSubtitle(previewType == 0 ? "main" : "sub");
            this.previewType = previewType == 0 ? 0 : 1;
            mView.get().showTitle(playbackType ==  1 ? "main" : "sub");
            this.playbackType = playbackType == 1 ? 0 : 1;
            mView.get().showProgress(videoSize);
            this.videoSize = videoSize;
            this.originalVideoSize = videoSize;
        }
    }

    @Override
    public void bindContext(Context context) {
        // Cloud ids with data center type 101 push the size to the server first and save locally
        // only after success. Type 100 writes the cloud DAOs right away. All other cases,
        // including cloud ids under other types, use the local managers.
        if (device.getId() >= 1000000 && AppContext.getAppSettings().getDataCenterType() == 101) {
            saveVideoSizeRemote(context);
        } else if (device.getId() >= 1000000 && AppContext.getAppSettings().getDataCenterType() == 100) {
            savePreviewVideoSize();
            saveStreamTypes();
            refreshView();
        } else {
            saveLocalVideoSize();
            saveStreamTypes();
            refreshView();
        }
    }

    private void refreshView() {
        // Checks both the reference and its target, so a view that is gone gets no dialog.
        if(mView != null && mView.get() != null){
            mView.get().showSuccessDialog();
        }
    }

    /**
     * Preview is saved before playback. Only updatePreviewStream posts an event, and it runs while
     * device still holds the earlier playback value.
     */
    private void saveStreamTypes() {
        updatePreviewStream();
        updatePlaybackStream();
    }

    private void saveLocalVideoSize() {
        Bundle bundle = new Bundle();
        // With a channel, only that channel's size changes; without one, the device stores 0 or 1
        // and every channel receives the raw videoSize.
        if(channelNum != -1){
            Channel channel = ChannelManager.instance().getChannelByDIDAndNum(device.getId(), channelNum);
            if(channel != null){
                ChannelManager.instance().updateChannelVideoSize(channel.getId(),videoSize);
            }
        } else {
            device.setVideoPlayStreamSize(videoSize == 0? 0 : 1);
            DeviceManager.instance().updateDevice(device);
            ChannelManager.instance().updateChannelsVideoSize(device.getId(), videoSize);
        }
        // devPreviewType here is the raw 0/1 index, while playback is shifted by one to its stored
        // code (0→1, 1→2).
        bundle.putInt("devPreviewType", previewType);
        bundle.putInt("devPlaybackType", playbackType + 1);
        bundle.putInt("playVideoSize", videoSize);
        bundle.putString("deviceId", String.valueOf(device.getId()));
        bundle.putString("channelNum", String.valueOf(channelNum));
        // In the channel branch this method does not change the device's size, so the comparison
        // uses its previous value.
        bundle.putBoolean("bool_param",device.getVideoPlayStreamSize() == originalVideoSize);
        CommonHelper.notifyDMSSCommonEvent(DMSSCommonEvent.DEVICE_PREVIEW_STREAM_MODITY, bundle);
    }

    private void saveVideoSizeRemote(Context context) {
        // Does nothing without a live view: no dialog, no request and no save.
        if(mView != null && mView.get() != null){
            mView.get().showProgressDialog(StringIds.common_msg_wait,false);
            Handler handler = new LCBusinessHandler(context) {
                @Override
                public void handleBusiness(Message msg) {
                    // Runs on the handler's thread with the result from doTask. Message 1 saves
                    // the cloud DAO data and streams and shows success; any other message hides
                    // the content without saving.
                    mView.get().hideProgressDialog();
                    if(msg.what == 1){
                        savePreviewVideoSize();
                        saveStreamTypes();
                        mView.get().showSuccessDialog();
                    } else {
                        mView.get().hideContent();
                    }
                }
            };
            BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
                @Override
                public void doTask() throws BusinessException {
                    // No message is posted when either object is null, so handleBusiness does not
                    // run for this save.
                    if(device != null && device.getCloudDevice() != null) {
                        DeviceStreamConfigReq req = new DeviceStreamConfigReq();
                        // Only cloud ids fill in the serial and the channel fields; a device-wide
                        // save sends the list of all channel numbers.
                        if (device.getId() >= 1000000) {
                            fillDeviceId(req);
                            if (channelNum != -1) {
                                fillChannelId(req);
                            } else {
                                fillChannelArray(req);
                            }
                        }
                        // The size index travels as text, so videoSize 1 is sent as "1".
                        req.setEnable(String.valueOf(videoSize));
                        String result = AppContext.getStreamService().modifyDeviceStreamConfig(req,15*1000);
                        // Only a result equal to "success", ignoring case, counts as success;
                        // null, empty or any other text posts message 2.
                        if(StringUtils.notNullNorEmpty(result) && "success".equalsIgnoreCase(result)){
                            handler.obtainMessage(1).sendToTarget();
                        }else {
                            handler.obtainMessage(2).sendToTarget();
                        }
                    }
                }
            };
            // Runs doTask on a pool thread so the network call stays off the caller's thread.
            new RxThread().createThreadWithThreadPool(task);
        }
    }

    /**
     * Joins the serial's channel numbers with commas, e.g. channels 0, 1, 2 give "0,1,2" and a
     * single channel 0 gives "0". A null or empty list leaves the array unset.
     */
    private void fillChannelArray(DeviceStreamConfigReq req) {
        List<ChannelEntity> channelEntities = ChannelDao.getInstance(AppContext.getAppSettings().getApplicationContext(),
               AppContext.getAccountProvider().getUsername(3)).getChannelListBySN(device.getCloudDevice().getSN());
        if(channelEntities != null && channelEntities.size() > 0) {
            StringBuilder sb = new StringBuilder();
            if (channelEntities.size() > 1) {
                for (int i = 0; i < channelEntities.size(); i++) {
                    if (i == channelEntities.size() - 1) {
                        sb.append(channelEntities.get(i).getNum());
                    } else {
                        sb.append(channelEntities.get(i).getNum());
                        sb.append(",");
                    }
                }
            } else {
                sb.append(channelEntities.get(0).getNum());
            }
            req.setChannelArray(sb.toString());
        }
    }

    private void fillChannelId(DeviceStreamConfigReq req) {
        // The lookup key is device.getIp() together with channelNum, and the number of the record
        // found goes into the request. With no record, the channel id stays unset.
        ChannelEntity channelEntity = ChannelDao.getInstance(AppContext.getAppSettings().getApplicationContext(),
                AppContext.getAccountProvider().getUsername(3)).getChannelBySNAndNum(device.getIp(),channelNum);
        if(channelEntity != null) {
            req.setChannelId(String.valueOf(channelEntity.getNum()));
        }
    }

    private void fillDeviceId(DeviceStreamConfigReq req) {
        if(device != null && device.getCloudDevice() != null) {
            req.setDeviceId(device.getCloudDevice().getSN());
        }
    }

    /**
     * Only cloud ids write here: one channel's size, or the device record plus all its channels.
     * The event is posted for every id.
     */
    private void savePreviewVideoSize() {
        Bundle bundle = new Bundle();
        if (device.getId() >= 1000000) {
            if(channelNum != -1){
                ChannelDao channelDao = ChannelDao.getInstance(AppContext.getAppSettings().getApplicationContext(), AppContext.getAccountProvider().getUsername(3));
                ChannelEntity channelEntity = channelDao.getChannelBySNAndNum(device.getIp(), channelNum);
                if(channelEntity != null){
                    channelDao.updateChannelVideoSize(channelEntity.getId(),videoSize);
                }
            } else {
                DeviceDao deviceDao = DeviceDao.getInstance(AppContext.getAppSettings().getApplicationContext(), AppContext.getAccountProvider().getUsername(3));
                DeviceEntity deviceEntity = deviceDao.getDeviceBySN(device.getIp());
                // Unlike the local path, the device record stores the raw videoSize rather than a
                // value folded to 0 or 1.
                deviceEntity.setVideoPlayStreamSize(videoSize);
                deviceDao.updateDevice(deviceEntity);
                ChannelDao.getInstance(AppContext.getAppSettings().getApplicationContext(), AppContext.getAccountProvider().getUsername(3)).updateChannelsVideoSize(device.getIp(), videoSize);
            }
            // Adding 2 turns the index into the cloud code: 0→2 and 1→3. Ids below 1000000 post
            // the event without this key.
            bundle.putInt("devPreviewType", previewType  + 2);
        }
        bundle.putInt("devPlaybackType", playbackType + 1);
        bundle.putInt("playVideoSize", videoSize);
        bundle.putString("deviceId", String.valueOf(device.getId()));
        bundle.putString("channelNum", String.valueOf(channelNum));
        bundle.putBoolean("bool_param",device.getVideoPlayStreamSize() == originalVideoSize);
        CommonHelper.notifyDMSSCommonEvent(DMSSCommonEvent.DEVICE_PREVIEW_STREAM_MODITY, bundle);
    }


    /**
     * Writes the preview choice as a code: 2/3 for cloud ids and 0/1 for local ones, on one
     * channel or on the device and all its channels.
     */
    public void updatePreviewStream() {
        Bundle bundle = new Bundle();
        if (device.getId() >= 1000000) {
            if(channelNum != -1){
                ChannelDao channelDao = ChannelDao.getInstance(AppContext.getAppSettings().getApplicationContext(), AppContext.getAccountProvider().getUsername(3));
                ChannelEntity channelEntity = channelDao.getChannelBySNAndNum(device.getIp(), channelNum);
                if(channelEntity != null){
                    channelDao.updateChannelStreamType(channelEntity.getId(), previewType == 0? 2: 3);
                }
            } else {
                DeviceDao deviceDao = DeviceDao.getInstance(AppContext.getAppSettings().getApplicationContext(), AppContext.getAccountProvider().getUsername(3));
                DeviceEntity deviceEntity = deviceDao.getDeviceBySN(device.getIp());
                deviceEntity.setPreviewType(previewType == 0? 2: 3);
                deviceDao.updateDevice(deviceEntity);
                // A later putInt with the same key replaces this value, so the event carries the
                // value set at the end of the branch.
                bundle.putInt("devPreviewType", deviceEntity.getPreviewType());
                ChannelDao.getInstance(AppContext.getAppSettings().getApplicationContext(), AppContext.getAccountProvider().getUsername(3)).updateChannelsStreamType(device.getIp(), previewType == 0? 2: 3);
            }
            // The value that reaches the event for cloud ids: index 0 gives 2 and index 1 gives 3.
            bundle.putInt("devPreviewType", previewType  != 0? 3: 2);
        } else {
            if(channelNum != -1){
                Channel channel = ChannelManager.instance().getChannelByDIDAndNum(device.getId(), channelNum);
                if(channel != null){
                    ChannelManager.instance().updateChannelStreamType(channel.getId(), previewType == 0? 0: 1);
                }
            } else {
                device.setPreviewType(previewType == 0? 0: 1);
                DeviceManager.instance().updateDevice(device);
                bundle.putInt("devPreviewType", device.getPreviewType()  + 2);
                ChannelManager.instance().updateChannelsStreamType(device.getId(), previewType == 0? 0: 1);
            }
            // Local ids also end with 2 or 3 here, overwriting the value put in the device-wide
            // branch.
            bundle.putInt("devPreviewType", previewType  != 0? 3: 2);
        }
        // Playback and size come from the device object, not from the presenter's indexes.
        bundle.putInt("devPlaybackType", device.getPlaybackType());
        bundle.putInt("playVideoSize", device.getVideoPlayStreamSize());
        bundle.putString("deviceId", String.valueOf(device.getId()));
        bundle.putString("channelNum", String.valueOf(channelNum));
        CommonHelper.notifyDMSSCommonEvent(DMSSCommonEvent.DEVICE_PREVIEW_STREAM_MODITY, bundle);
    }

    /**
     * Both stores save the playback choice as 1 for main and 2 for sub; unlike the preview update,
     * no event is posted.
     */
    public void updatePlaybackStream() {
        if (device.getId() >= 1000000) {
            if(channelNum != -1){
                ChannelDao channelDao = ChannelDao.getInstance(AppContext.getAppSettings().getApplicationContext(), AppContext.getAccountProvider().getUsername(3));
                ChannelEntity channelEntity = channelDao.getChannelBySNAndNum(device.getIp(), channelNum);
                if(channelEntity != null){
                    channelDao.updateChannelPlaybackStreamType(channelEntity.getId(), playbackType == 0? 1: 2);
                }
            } else {
                DeviceDao deviceDao = DeviceDao.getInstance(AppContext.getAppSettings().getApplicationContext(), AppContext.getAccountProvider().getUsername(3));
                DeviceEntity deviceEntity = deviceDao.getDeviceBySN(device.getIp());
                deviceEntity.setPlaybackType(playbackType == 0? 1: 2);
                deviceDao.updateDevice(deviceEntity);
                // The cloud device-wide branch updates channels by the cloud serial, while the
                // other lookups here use device.getIp().
                ChannelDao.getInstance(AppContext.getAppSettings().getApplicationContext(), AppContext.getAccountProvider().getUsername(3)).updateChannelsPlaybackStreamType(device.getCloudDevice().getSN(), playbackType == 0? 1: 2);
            }
        } else {
            if(channelNum != -1){
                Channel channel = ChannelManager.instance().getChannelByDIDAndNum(device.getId(), channelNum);
                if(channel != null){
                    ChannelManager.instance().updateChannelPlaybackStreamType(channel.getId(), playbackType == 0? 1: 2);
                }
            } else {
                device.setPlaybackType(playbackType == 0? 1: 2);
                DeviceManager.instance().updateDevice(device);
                ChannelManager.instance().updateChannelsPlaybackStreamType(device.getId(), playbackType == 0? 1: 2);
            }
        }
    }

    @Override
    public void release() {
        // Only cloud ids with data center type 100 change the view; every other case does nothing.
        if (device.getId() >= 1000000 && AppContext.getAppSettings().getDataCenterType() == 100) {
            mView.get().showEmptyState();
        }
    }
}

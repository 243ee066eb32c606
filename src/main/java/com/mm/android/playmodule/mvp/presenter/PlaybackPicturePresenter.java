/*
 * Plays back a stretch of a channel's recording through a PlaybackController and reports its
 * events to a snapshot view. loadPlayBundle resolves the channel and its device, with ids from
 * 1000000 up taken as cloud channels and lower ids as local ones. It then builds the start and end
 * times, replaces the controller and starts downloadRecord. The controller calls the
 * PlaybackListener methods here, which set the opened, finished and refreshing flags and update
 * the view. Saved snapshots are decoded into a single Bitmap held by this presenter and recycled
 * when playback is fully stopped.
 */
package com.mm.android.playmodule.mvp.presenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Pair;
import android.widget.Toast;

import com.company.NetSDK.NET_TIME;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.utils.FileUtils;
import com.mm.android.mobilecommon.utils.SDCardUtil;
import com.mm.android.mobilecommon.utils.TimeUtils;
import com.mm.android.playmodule.helper.PlayHelper;

import com.mm.android.DMSSVDP.R;

import java.util.ArrayList;
import java.util.Date;

import app.play.mvp.SnapshotView;

import app.playback.datasource.DownloadRecordSource;
import app.playback.datasource.DownloadPresenter;

import playback.PlaybackListener;
import playback.PlaybackController;

import provider.AppContext;

public class PlaybackPicturePresenter<T extends SnapshotView, M extends DownloadRecordSource> extends BasePresenter<T> implements PlaybackListener {
    /**
     * Both snapshot folders are fixed when the class loads, from the SD card path at that moment;
     * stopPlayback(false) empties only this first one.
     */
    private static final String playbackSnapshotDir = SDCardUtil.getSDCardPath() + "/snapshot/playback/";
    private final static String telriLorPlaybackSnapshotDir = SDCardUtil.getSDCardPath() + "/snapshot/alarmboxplayback/";
    protected M model;
    protected PlayHelper.PlayDeviceType deviceType = PlayHelper.PlayDeviceType.common;
    PlaybackController player;
    boolean audioOn = true;
    /**
     * Set true in onRecordStart and back to false only by stopPlayback(false); resuming, speed
     * changes and snapshots are refused until it is true.
     */
    private boolean opened = false;
    // 正在刷新
    private boolean refreshing = false;
    // 播放结束
    private boolean finished = false;
    private boolean soundState = false;
    Context context = AppContext.getAppProvider().getAppContext();
    private NET_TIME startTime;
    private NET_TIME endTime;
    /**
     * Index of the page the view shows; updatePageState scrolls to page - 1.
     */
    private int page = 0;
    /**
     * Last accepted bundle, kept so reloadBundle can run it again; cleared by stopPlayback(false).
     */
    private Bundle playBundle;
    private Bitmap snapshotBitmap;

    public PlaybackPicturePresenter(T view) {
        super(view);
        model = (M) new DownloadPresenter();
    }

    /**
     * The view drops its reference before recycle(), since drawing a recycled Bitmap throws.
     */
    private void releaseSnapshot() {
        if (snapshotBitmap != null) {
            mView.get().showSnapshotBitmap(null);
            snapshotBitmap.recycle();
            snapshotBitmap = null;
        }
    }

    private void loadSnapshot(String path) {
        snapshotBitmap = PlayHelper.decodeSampledBitmap(path);
        if (snapshotBitmap != null) {
            mView.get().showSnapshot(snapshotBitmap, audioOn);
        }
    }

    /**
     * With showRefresh the player only stops, and the times and bundle are kept for a reload.
     * Otherwise everything is reset, the snapshot is recycled and the playback snapshot folder is
     * emptied.
     */
    public void stopPlayback(boolean showRefresh) {
        if (showRefresh) {
            enterRefreshState();
        } else {
            if (player != null) {
                player.stop();
            }
            startTime = null;
            endTime = null;
            playBundle = null;
            opened = false;
            refreshing = false;
            releaseSnapshot();
            mView.get().resetPlayback(true);
            mView.get().hideProgressDialog();
            FileUtils.deleteFilesOfDirectory(playbackSnapshotDir);
        }
    }

    public Bitmap getSnapshot() {
        return snapshotBitmap;
    }

    /**
     * finished wins over refreshing when both are set; when neither is set the result is notOpen,
     * even while playing.
     */
    public WinState getWinState() {
        if (finished) {
            return WinState.playFinish;
        } else if (refreshing) {
            return WinState.refresh;
        }
        return WinState.notOpen;
    }

    public PlayHelper.PlayDeviceType getDeviceType() {
        return deviceType;
    }

    public NET_TIME getStartTime() {
        return startTime;
    }

    public boolean isAudioOn() {
        return audioOn;
    }

    public boolean isOpened() {
        return opened;
    }

    public void loadPlayBundle(Bundle bundle) {
        if (bundle == null || bundle.isEmpty()
                ) {
            return;
        }
        // Stops and resets any current playback first; this also clears playBundle, which is set
        // again just below.
        stopPlayback(false);
        // The device type is only ever switched to a push type here and is never reset to common.
        // If both flags are set, telrilor_push wins because it is checked last.
        if (bundle.getBoolean("isPushEvent", false)) {
            setDeviceType(PlayHelper.PlayDeviceType.common_push);
        }
        if (bundle.getBoolean("isTelriLorPushEvent", false)) {
            setDeviceType(PlayHelper.PlayDeviceType.telrilor_push);
        }
        playBundle = bundle;
        if (snapshotBitmap != null) {
            mView.get().showSnapshotBitmap(null);
            snapshotBitmap.recycle();
            snapshotBitmap = null;
        }
        // Without a channel id nothing more happens, but the bundle stays stored for reloadBundle.
        final int channelId = bundle.getInt("channelId", -1);
        if (channelId == -1) {
            return;
        }
        final Device device;
        final Channel channel;
        Date start = (Date) bundle.getSerializable("startTime");
        Date end = (Date) bundle.getSerializable("endTime");
        NET_TIME startTime;
        NET_TIME endTime;
        // Without a start Date the times come from separate year/month/day ints and start and end
        // hour/minute/second ints, all on one day; missing keys default to 0.
        if (start == null) {
            int year = bundle.getInt("year", 0);
            int month = bundle.getInt("month", 0);
            int day = bundle.getInt("day", 0);
            int sHour = bundle.getInt("startHour", 0);
            int sMinute = bundle.getInt("startMinute", 0);
            int sSecond = bundle.getInt("startSecond", 0);
            int eHour = bundle.getInt("endHour", 0);
            int eMinute = bundle.getInt("endMinute", 0);
            int eSecond = bundle.getInt("endSecond", 0);

            startTime = new NET_TIME();
            startTime.dwYear = year;
            startTime.dwMonth = month;
            startTime.dwDay = day;
            startTime.dwHour = sHour;
            startTime.dwMinute = sMinute;
            startTime.dwSecond = sSecond;
            endTime = new NET_TIME();
            endTime.dwYear = year;
            endTime.dwMonth = month;
            endTime.dwDay = day;
            endTime.dwHour = eHour;
            endTime.dwMinute = eMinute;
            endTime.dwSecond = eSecond;
        } else {
            startTime = TimeUtils.Date2NetTime(start);
            endTime = TimeUtils.Date2NetTime(end);
        }
        // Ids of 1000000 and above name cloud channels, so 1000005 looks up cloud channel 5 and
        // then its device by serial number; smaller ids come from the local store.
        if (channelId >= 1000000) {
            final ChannelEntity cloudChannel = model.getChannelEntity(channelId - 1000000);
            DeviceEntity ownerDevice = cloudChannel != null ? model.getDeviceBySn(cloudChannel.getDeviceSN()) : null;
            device = ownerDevice != null ? ownerDevice.toDevice() : null;
        } else {
            device = model.getDeviceByChannel(channelId);
        }
        if (device == null) {
            mView.get().showToastInfo(R.string.push_chn_not_exist, Toast.LENGTH_SHORT);
            return;
        }
        if (channelId >= 1000000) {
            channel = model.getChannelEntity(channelId - 1000000).toChannel();
        } else {
            channel = model.getChannelById(channelId);
        }
        if (channel == null) {
            mView.get().showToastInfo(R.string.push_chn_not_exist, Toast.LENGTH_SHORT);
            return;
        }
        // The fields are set only after device and channel are both found; a failed lookup leaves
        // them null from the reset above.
        this.startTime = startTime;
        this.endTime = endTime;
        // The old controller is released before a new one is created and bound to this listener.
        release();
        player = new PlaybackController();
        player.setListener(this);
        // Pushes of the telrilor type save to their own folder and take a snapshot-dir setting
        // from the account provider.
        if (deviceType == PlayHelper.PlayDeviceType.telrilor_push) {
            player.setSaveDir(telriLorPlaybackSnapshotDir);
            player.setSnapshotDir(AppContext.getAccountProvider().getTelriLorParam());
        } else {
            player.setSaveDir(playbackSnapshotDir);
        }
        mView.get().showProgressDialog(R.string.common_msg_connecting, false);
        // The download asks for the device-side channel number, not the database id.
        int realChannel = channel.getNum();
        model.downloadRecord(player, device, realChannel, startTime, endTime);
    }

    /**
     * Clears finished so getWinState no longer reports playFinish; the player is resumed only once
     * a record has opened.
     */
    public void resumePlayback() {
        finished = false;
        if (player != null && opened) {
            player.resume();
        }
    }

    @Override
    public void dispatchBundleData(Bundle bundle) {
        loadPlayBundle(bundle);
    }

    public void reloadBundle() {
        // After stopPlayback(false) playBundle is null, so this does nothing.
        dispatchBundleData(playBundle);
    }

    public void setPlaySpeed(int speed) {
        if (opened && player != null) {
            player.seekTo(speed);
        }
    }

    public void setDeviceType(PlayHelper.PlayDeviceType deviceType) {
        this.deviceType = deviceType;
    }

    public void takeSnapshot() {
        // Snapshots are only taken while a record is open and neither finished nor refreshing.
        if (player != null && opened && !finished && !refreshing) {
            boolean succeed = player.saveSnapshot();
            if (!succeed) {
                mView.get().showToastInfo(R.string.preview_snapshot_failed, Toast.LENGTH_SHORT);
            } else {
                mView.get().showSaveAnimation(player.getLastSnapshotPath());
            }
        }
    }

    public void release() {
        if (player != null) {
            // The listener is removed first so this presenter stops receiving this controller's
            // events.
            player.setListener(null);
            player.release2();
        }
    }

    public void enterRefreshState() {
        if (player != null) {
            player.stop();
        }
        refreshing = true;
        // Unlike stopPlayback(false), this keeps opened, the times and the bundle, so reloadBundle
        // can start again.
        snapshotBitmap = null;
        mView.get().resetPlayback(false);
        mView.get().hideProgressDialog();
    }

    public void toggleAudio() {
        // The flag is also passed to showSnapshot with each later snapshot.
        audioOn = !audioOn;
        mView.get().updateWindowLayout(-1);
    }

    /**
     * Returns the value just assigned.
     */
    public int setPage(int page) {
        return this.page = page;
    }

    public void updatePageState(boolean left) {
        if (page != 0) {
            mView.get().scrollToPage(left, page - 1);
        }
    }

    @Override
    public void dispatchIntentData(Intent intent) {
    }

    @Override
    public void onRecordStart(Device device, int channel) {
        // opened is set before the title lookups, so it stays true even when the channel is not
        // found and the view gets no message.
        opened = true;
        mView.get().hideProgressDialog();
        if (device == null) {
            return;
        }
        String title;
        // Device ids of 1000000 and above are looked up as cloud channels by their getIp() value
        // and channel number, and others through ChannelManager by device id and channel number.
        // The title is the device name, a dash and the channel name.
        if (device.getId() >= 1000000) {
            ChannelEntity entity = model.getChannelBySnAndNum(device.getIp(), channel);
            if (entity == null) {
                return;
            }
            title = new StringBuilder().append(device.getDeviceName()).append("-").append(entity.getName()).toString();
        } else {
            Channel channelEntity = ChannelManager.instance().getChannelByDIDAndNum(device.getId(), channel);
            if (channelEntity == null) {
                return;
            }
            title = new StringBuilder().append(device.getDeviceName()).append("-").append(channelEntity.getName()).toString();
        }

        finished = false;
        refreshing = false;
        mView.get().showPlaybackMessage(0, 0, title);
    }

    @Override
    public void onTimeRanges(ArrayList<Pair<NET_TIME, NET_TIME>> times) {
        mView.get().setTimeRange(startTime, endTime, times);
    }

    @Override
    public void onFailure(int action, int error) {
        // Action 6 is the same code onFinish reports, so such a failure also leaves the presenter
        // finished.
        if (6 == action) {
            finished = true;
        }
        if (mView.get() != null) {
            mView.get().showPlaybackMessage(action, error, "");
        }
    }

    @Override
    public void onProgress(int action, NET_TIME time) {
        if (mView.get() != null) {
            mView.get().updateProgress(time);
        }
    }

    @Override
    public void onFinish() {
        if (mView.get() != null) {
            // On finishing, the progress is moved back to the start time.
            mView.get().updateProgress(startTime);
            mView.get().showPlaybackMessage(6, 0, "");
        }
        finished = true;
    }

    @Override
    public void onPlayingChanged(boolean isPlay) {
        soundState = isPlay;
        mView.get().setPlayingState(isPlay);
    }

    @Override
    public void onSnapshotSaved(String path) {
        loadSnapshot(path);
    }

    public int getPage() {
        return page;
    }

    public enum WinState {
        refresh,
        playFinish,
        notOpen
    }
}

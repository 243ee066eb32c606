/*
 * Drives record-file playback in the play windows: local files go to window 0 with a type chosen
 * from the extension, and device record files arrive as a bundle whose start and end times come
 * from a shared record list. Each window keeps a RecordSession under the "winCell" flag. Its begin
 * time and its getBytes() value, the current absolute position in seconds set by
 * updateWinCellTime, feed previous/next, resume and seek. RTSP and HTTP playback cameras seek
 * through findRecordPosition and seekByTime, and other cameras through computeSeekOffset and
 * resetPlayProgress. A true "framePlay" flag marks frame-by-frame mode, which is left for
 * continuous play before resuming or seeking.
 */
package com.mm.android.playmodule.mvp.presenter;

import android.os.Bundle;
import android.widget.Toast;

import com.android.dahua.dhplaycomponent.camera.PBCamera.DirectPBCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.DirectPBCameraParam;
import com.android.dahua.dhplaycomponent.camera.PBCamera.HttpPBCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.RTSPPBCamera;
import com.android.dahua.dhplaycomponent.camera.inner.Camera;
import com.android.dahua.dhplaycomponent.playManagerInner.WindowChannelInfo;
import com.company.NetSDK.NET_RECORDFILE_INFO;
import com.mm.android.mobilecommon.cache.WeakDataHolder;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.TimeUtils;
import com.mm.android.playmodule.base.BaseCustomView;
import com.mm.android.playmodule.base.PBRecordType;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playmodule.helper.WindowInfo;

import com.mm.android.DMSSVDP.R;

import java.util.Date;
import java.util.List;

import app.play.mvp.LiveWindowExt;

import app.playback.datasource.LivePlaybackSource;

import app.playback.PlaybackPresenter;

import app.player.PlayConstants;

import app.recordsearch.RecordSession;
import app.recordsearch.RecordFileEntry;

public class FilePlaybackPresenter<T extends LiveWindowExt, M extends LivePlaybackSource> extends PlaybackPresenter<T, M> {

    /** What the file is: a PlayHelper.VideoType ordinal (mp4, dav, online_dav ...). */
    private int videoType = PlayHelper.VideoType.mp4.ordinal();

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public FilePlaybackPresenter(T view) {
        super(view);
        // the device and channel source a device record file is looked up and queried in
        model = (M) new app.playback.datasource.PlaybackPresenter();
    }

    /**
     * Plays a local record file in the one window: a .dav file with the device's own format,
     * anything else (.mp4) as mp4.
     */
    public void loadFilePath(String filePath) {
        // Locale.US keeps the lowercasing independent of the device language, so "Clip.DAV" maps
        // to dav; any other ending, including none, is treated as mp4.
        videoType = filePath.toLowerCase(java.util.Locale.US).endsWith(".dav")
                ? PlayHelper.VideoType.dav.ordinal() : PlayHelper.VideoType.mp4.ordinal();
        applyStreamInfoWithPreview(0, PlayHelper.buildFilePlaybackParams(filePath, videoType));
    }

    /**
     * Plays one device record file as the day's record list and the door station's leave-word
     * list hand it on: "pos" is its index in the record files they keep under
     * "PLAYBACK_RECORD_INFOS_PLAY" (-1 when not there), "channelId" its channel.
     */
    @Override
    public void dispatchBundleData(Bundle bundle) {
        List<NET_RECORDFILE_INFO> files = (List<NET_RECORDFILE_INFO>) WeakDataHolder.getInstance().getData("PLAYBACK_RECORD_INFOS_PLAY");
        int pos = bundle.getInt("pos", -1);
        // A missing list or a missing pos (default -1) ends the call without dispatching anything.
        if (files == null || pos < 0) {
            return;
        }
        // The record file's own start and end replace any times already in the bundle, so the
        // dispatched bundle covers exactly that file's span; a file from 10:00:00 to 10:05:00
        // yields those two Dates.
        bundle.putSerializable("startTime", TimeUtils.NetTimeToData(files.get(pos).starttime));
        bundle.putSerializable("endTime", TimeUtils.NetTimeToData(files.get(pos).endtime));
        dispatchPlaybackData(bundle, -1, 0);
    }

    protected void onPlaybackReset() {
    }

    @Override
    protected void onPlaybackRequest(int left, Date date, PBRecordType type, boolean sdCardClicked, boolean showTitle) {

    }

    @Override
    protected void onWindowStopped(int windowIndex) {
    }

    /**
     * Only a window whose "framePlay" flag is present and true is switched back to continuous play
     * and has the flag reset to false, so calling this on a window in normal play does nothing.
     */
    private void stopFramePlay(int mCurrentPlayPage) {
        if (windowManager.getFlag(mCurrentPlayPage, "framePlay") != null && ((Boolean) windowManager.getFlag(mCurrentPlayPage, "framePlay")).booleanValue()) {
            windowManager.playContinuous(mCurrentPlayPage);
            windowManager.addFlag(mCurrentPlayPage, "framePlay", Boolean.valueOf(false));
        }
    }

    @Override
    protected void onWindowClosed(int windowIndex) {
    }

    /** Plays the record file before the one playing, of the window's record session. */
    public void playPrevious() {
        playAdjacentFile(-1);
    }

    /** Plays the record file after the one playing, of the window's record session. */
    public void playNext() {
        playAdjacentFile(1);
    }

    /**
     * Moves the play position of the selected window to the start of the record file step files
     * away from the one playing; nothing happens past either end of the session's files.
     */
    private void playAdjacentFile(int step) {
        int page = windowManager.getSelectedWindowIndex();
        RecordSession session = (RecordSession) windowManager.getFlag(page, "winCell");
        // Without a session, its file list or its begin time there is nothing to step through.
        if (session == null || session.getFiles() == null || session.getBeginTime() == null) {
            return;
        }
        List<NET_RECORDFILE_INFO> files = session.getFiles();
        long begin = session.getBeginTime().getTime() / 1000;
        // Finds the file being played: with files in ascending start order, it is the last one
        // starting at or before the absolute position held in getBytes(); if none qualifies, index
        // 0 is kept.
        int playing = 0;
        for (int i = 0; i < files.size(); i++) {
            if (TimeUtils.NetTimeToData(files.get(i).starttime).getTime() / 1000 <= session.getBytes()) {
                playing = i;
            }
        }
        // Example: begin 1000 s, files starting at 1000, 1600 and 2200, position 1700 gives
        // playing 1; step +1 gives target 2, start becomes 2200 - 1000 = 1200, getBytes() is set
        // to 2200 and the window is reset to offset 1200.
        int target = playing + step;
        // Stepping before the first file or after the last is ignored rather than wrapping around.
        if (target < 0 || target >= files.size()) {
            return;
        }
        long start = TimeUtils.NetTimeToData(files.get(target).starttime).getTime() / 1000 - begin;
        // The session position is written first so later resume and seek calls start from the new
        // file.
        session.setBytes(begin + start);
        resetPlayProgress(page, start);
    }

    /**
     * progressSeconds is absolute, so progress becomes the offset from the session's begin time
     * while getBytes() keeps the absolute value; begin 1000 and 1300 give progress 300 and bytes
     * 1300. A window without a session is ignored.
     */
    public void updateWinCellTime(long progressSeconds) {
        int currentPlayPage = windowManager.getSelectedWindowIndex();
        RecordSession cell = (RecordSession) windowManager.getFlag(currentPlayPage, "winCell");
        if (cell == null) {
            return;
        }
        long startTime = cell.getBeginTime().getTime() / 1000;
        long currentTime = progressSeconds;
        cell.setProgress(currentTime - startTime);
        cell.setBytes(progressSeconds);
    }

    /**
     * Turns an absolute seek time in seconds into an offset from the start of the session's first
     * record file, or -1 when it cannot be played. A time before the first file clamps to 0, and a
     * time after the last file's end gives -1. A time inside a file gives userSeek minus the first
     * start, and a time in a gap jumps to the next file's start. Example with files 100-200 and
     * 300-400: 150 gives 50, 250 gives 200, 50 gives 0 and 450 gives -1.
     */
    private long computeSeekOffset(long userSeek, RecordSession cell) {
        if (cell == null) {
            return -1;
        }
        List<NET_RECORDFILE_INFO> duration = cell.getFiles();
        // An empty list gives -1, the value callers treat as no valid seek.
        if (duration == null || duration.size() == 0) {
            return -1;
        }

        long st = TimeUtils.NetTimeToSecode(duration.get(0).starttime);
        long et = TimeUtils.NetTimeToSecode(duration.get(duration.size() - 1).endtime);
        LogUtil.d("FilePlayFragment", "getSeekTime userSeek " + userSeek + "--starttime:" + st + "--endtime:" + et);
        if (userSeek < TimeUtils.NetTimeToSecode(duration.get(0).starttime)) {
            return (long) 0;
        }
        if (userSeek > TimeUtils.NetTimeToSecode(duration.get(duration.size() - 1).endtime)) {
            return -1;
        }
        for (int k = 0; k < duration.size(); k++) {
            NET_RECORDFILE_INFO info = duration.get(k);
            if (userSeek >= TimeUtils.NetTimeToSecode(info.starttime) && userSeek <= TimeUtils.NetTimeToSecode(info.endtime)) {
                return userSeek - st;
            }
            if (k < duration.size() - 1) {
                info = duration.get(k + 1);
                // The gap test is strict on both sides, so a time on either boundary has already
                // been caught by the inside-a-file test.
                if (userSeek > TimeUtils.NetTimeToSecode(duration.get(k).endtime) && userSeek < TimeUtils.NetTimeToSecode(info.starttime)) {
                    return TimeUtils.NetTimeToSecode(info.starttime) - st;
                }
            }
        }
        return -1;
    }

    /**
     * Works as the play/pause toggle for the selected window, choosing by the player's status
     * before the call. Frame mode is left and a stopped window restarted. Playing or requesting
     * pauses the window, stopping any recording first. A paused window resumes, and a stopped one
     * restarts from the session position. The view gets the resulting status at the end, except on
     * the early returns.
     */
    public void resumePlayback() {
        int currentPage = windowManager.getSelectedWindowIndex();
        if (!isWindowValid(currentPage)) {
            return;
        }
        boolean isFrameMode = false;
        if (windowManager.getFlag(currentPage, "framePlay") != null) {
            isFrameMode = (boolean) windowManager.getFlag(currentPage, "framePlay");
        }
        int preStatus = windowManager.getPlayerStatus(currentPage);
        int playStatus = PlayHelper.PlayState.STATUS_STOPED.ordinal();
        LogUtil.d("FilePlayFragment", "remsumePlayBackCurPage preStatus:" + preStatus + "--playStatus:" + playStatus + "--isFrameMode:" + isFrameMode);
        // In frame mode the call only returns to continuous play, starting playback if stopped,
        // and skips the status update to the view.
        if (isFrameMode) {
            stopFramePlay(currentPage);
            if (preStatus == PlayHelper.PlayState.STATUS_STOPED.ordinal()) {
                play(currentPage);
            }
            return;
        }
        if (preStatus == PlayHelper.PlayState.STATUS_PLAYING.ordinal() || preStatus == PlayHelper.PlayState.STATUS_REQUESTING.ordinal()) {
            playStatus = PlayHelper.PlayState.STATUS_PAUSE.ordinal();
            // Any recording in progress is stopped before pausing, and the view is told both that
            // recording stopped and that play paused.
            if (windowManager.isRecording(currentPage)) {
                stopRecord(currentPage);
            }
            windowManager.pausePlay(currentPage);
            mView.get().onRecordStopped();
            mView.get().onPlayPaused();
        } else if (preStatus == PlayHelper.PlayState.STATUS_PAUSE.ordinal()) {
            windowManager.resumePlay(currentPage);
            playStatus = PlayHelper.PlayState.STATUS_PLAYING.ordinal();
        } else if (preStatus == PlayHelper.PlayState.STATUS_STOPED.ordinal()) {
            int itemStatus = windowManager.getPlayerStatus(currentPage);
            RecordSession winCell = (RecordSession) windowManager.getFlag(currentPage, "winCell");
            // Without a session, or with a zero position, nothing is restarted and the view is not
            // updated.
            if (winCell == null || winCell.getBytes() == 0) {
                return;
            }
            WindowInfo windowInfo = PlayHelper.toWindowInfo(windowManager.getWindowChannelInfo(currentPage));
            long seekTime = winCell.getBytes();
            // RTSP and HTTP playback cameras are positioned by record entry; playStatus stays
            // stopped when findRecordPosition finds none for the stored time.
            if (windowInfo != null && (windowInfo.getChannelInfo().cameraParam instanceof RTSPPBCamera ||
                    windowInfo.getChannelInfo().cameraParam instanceof HttpPBCamera)) {
                RecordFileEntry windowCurrentInfo = this.findRecordPosition(seekTime, winCell);
                if (windowCurrentInfo != null) {
                    startPlayWithSeek(currentPage);
                    playStatus = PlayHelper.PlayState.STATUS_PLAYING.ordinal();
                }
            } else {
                // Other cameras need an offset from the first record file; -1, for a time past the
                // last file or an empty list, abandons the resume.
                long time = computeSeekOffset(seekTime, winCell);
                LogUtil.d("FilePlayFragment", "startSeekAction seekTime:" + time + "--curSeconds:" + seekTime);
                if (time == -1) {
                    return;
                }
                windowManager.addFlag(currentPage, "status_seek", Boolean.valueOf(true));
                stopFramePlay(currentPage);
                if (itemStatus == PlayHelper.PlayState.STATUS_STOPED.ordinal()) {
                    startPlayWithSeek(currentPage);
                    LogUtil.d("FilePlayFragment", "remsumePlayBackCurPage STATUS_STOPED play and seek:" + time + "--curSeconds:" + seekTime);
                } else {
                    resetPlayProgress(currentPage, time);
                }
                if (itemStatus == PlayHelper.PlayState.STATUS_PAUSE.ordinal()) {
                    windowManager.resumePlay(currentPage);
                }
                playStatus = PlayHelper.PlayState.STATUS_PLAYING.ordinal();
            }
        }
        mView.get().updatePlayStatus(currentPage, playStatus);
    }


    /**
     * Starts a window at its session position when one is stored (non-zero getBytes()), and
     * otherwise plays it normally. Direct playback cameras get the offset as the position minus
     * the camera's start time, so position 5000 and start 4400 give 600. RTSP and HTTP cameras are
     * moved with seekByTime to the record entry found for the position. The camera is then put
     * back in the window with its extended attributes and played on its own.
     */
    public void startPlayWithSeek(int mCurrentPlayPage) {
        RecordSession winCell = (RecordSession) windowManager.getFlag(mCurrentPlayPage, "winCell");
        if (winCell != null && winCell.getBytes() != 0) {
            WindowChannelInfo windowChannelInfo = windowManager.getWindowChannelInfo(mCurrentPlayPage);
            WindowInfo windowInfo = PlayHelper.toWindowInfo(windowChannelInfo);
            if (windowChannelInfo != null) {
                Camera camera = windowChannelInfo.cameraParam;
                if (camera != null) {
                    if (camera instanceof DirectPBCamera ||
                            camera instanceof RTSPPBCamera || camera instanceof HttpPBCamera) {
                        RecordSession session = (RecordSession) windowManager.getFlag(mCurrentPlayPage, "winCell");
                        DirectPBCameraParam cameraParam;
                        if (camera instanceof DirectPBCamera) {
                            cameraParam = ((DirectPBCamera) camera).getCameraParam();
                            cameraParam.setOffsetTime((int) session.getBytes() - cameraParam.getStartTime());
                        }

                        if (camera instanceof RTSPPBCamera || camera instanceof HttpPBCamera) {
                            RecordFileEntry recordFileEntry = findRecordPosition(session.getBytes(), session);
                            if (recordFileEntry != null) {
                                windowManager.seekByTime(mCurrentPlayPage, recordFileEntry.getTimestamp());
                            }
                        }
                    }
                }
                windowManager.addCameraToWindow(mCurrentPlayPage, camera);
                windowManager.addExtendAttributes(windowInfo.getExtendAttributes());
                windowManager.playSingle(mCurrentPlayPage);

            }
        } else {
            play(mCurrentPlayPage);
        }
    }


    /**
     * PlayConstants.invalidValue selects the currently selected window. Nothing happens for an
     * invalid window, when isDirectPreviewAvailable reports true, or before the stream has played.
     */
    public void toggleFisheye(int currentPlayPage, boolean haveFisherMode) {
        if (currentPlayPage == PlayConstants.invalidValue) {
            currentPlayPage = windowManager.getSelectedWindowIndex();
        }
        if (!isWindowValid(currentPlayPage)) {
            return;
        }
        if (PlayHelper.isDirectPreviewAvailable(windowManager.getWindowChannelInfo(currentPlayPage))) {
            return;
        }
        if (!windowManager.isStreamPlayed(currentPlayPage)) {
            return;
        }
        // Entering needs fisheye mode requested and not already active; every other case,
        // including a request without fisheye mode while not in fisheye, goes to exitFishEye.
        if (!this.windowMode.equals(PlayHelper.WindowMode.fisheye) && haveFisherMode) {
            if (!windowManager.isFishEyeStream(currentPlayPage)) {
                mView.get().showToastInfo(R.string.livepreview_function_paas_not_support, Toast.LENGTH_SHORT);
                return;
            }
            windowManager.enableFishEye(currentPlayPage);
            mView.get().showToastInfo(R.string.fisheye_start, 20000);
            // singleWindow records whether the layout was already one window (split mode 1); only
            // a multi-window layout is maximized for fisheye.
            if (windowManager.getSplitMode() != 1) {
                singleWindow = false;
                windowManager.maximizeWindow(currentPlayPage);
            } else {
                singleWindow = true;
            }
            this.windowMode = PlayHelper.WindowMode.fisheye;
            mView.get().showFisheyeMode(true);
        } else {
            exitFishEye(currentPlayPage);
            mView.get().showToastInfo(R.string.fisheye_end, 20000);
        }
    }

    /**
     * For online_dav the time is an absolute position in seconds checked against the session's
     * record files. For other video types it goes to resetPlayProgress unchanged, and a stopped
     * window just plays without using it.
     */
    public void seekPlayback(long time) {
        int currentPage = windowManager.getSelectedWindowIndex();
        if (!isWindowValid(currentPage)) {
            return;
        }
        //before seek ,stop the frame mode
        stopFramePlay(currentPage);
        int playState = windowManager.getPlayerStatus(currentPage);
        if (getVideoType() == PlayHelper.VideoType.online_dav.ordinal()) {
            RecordSession winCell = (RecordSession) windowManager.getFlag(currentPage, "winCell");
            if (winCell == null) {
                return;
            }
            WindowInfo windowInfo = PlayHelper.toWindowInfo(windowManager.getWindowChannelInfo(currentPage));
            LogUtil.d("FilePlayFragment", "seeking state:" + playState
                    + "--time:" + time + "--cell:" + winCell + "--:" + windowInfo + "--cell.getTime():" + winCell.getBytes());
            if (windowInfo != null && (windowInfo.getChannelInfo().cameraParam instanceof RTSPPBCamera ||
                    windowInfo.getChannelInfo().cameraParam instanceof HttpPBCamera)) {
                LogUtil.d("FilePlayFragment", "windowInfo cameraParam RTSPPBCamera or cameraParam");
                RecordFileEntry info = this.findRecordPosition(time, winCell);

                if (info != null) {
                    windowManager.seekByTime(currentPage, info.getTimestamp());
                }
            } else {
                long newTime = computeSeekOffset(time, winCell);
                LogUtil.d("FilePlayFragment", "startSeekAction seekTime:" + newTime);
                if (newTime == -1) {
                    // An unplayable time moves the view's progress back to the stored position and
                    // returns before the status update.
                    mView.get().restoreProgress((int) winCell.getBytes());
                    return;
                }
                BaseCustomView baseCustomView = getWindowView(currentPage);
                if (baseCustomView != null) {
                    baseCustomView.showLoading();
                }
                windowManager.addFlag(currentPage, "status_seek", Boolean.valueOf(true));
                stopFramePlay(currentPage);
                // A stopped window is started first, its view refreshed when it is the current
                // window, and only then moved to the offset; a running one is moved directly.
                if (playState == PlayHelper.PlayState.STATUS_STOPED.ordinal()) {
                    play(currentPage);
                    if (getCurrentWindow() == currentPage) {
                        windowManager.refreshWindowView(currentPage);
                    }
                    this.resetPlayProgress(currentPage, newTime);
                } else {
                    this.resetPlayProgress(currentPage, newTime);
                }
                // A paused window is resumed after the seek, so every seek that gets this far ends
                // in playing, which the final status update reports.
                if (playState == PlayHelper.PlayState.STATUS_PAUSE.ordinal()) {
                    windowManager.resumePlay(currentPage);
                }
            }

        } else {
            if (playState == PlayHelper.PlayState.STATUS_STOPED.ordinal()) {
                play(currentPage);
            } else {
                this.resetPlayProgress(currentPage, time);
            }
            if (playState == PlayHelper.PlayState.STATUS_PAUSE.ordinal()) {
                windowManager.resumePlay(currentPage);
            }
        }
        mView.get().updatePlayStatus(currentPage, PlayHelper.PlayState.STATUS_PLAYING.ordinal());
    }
}

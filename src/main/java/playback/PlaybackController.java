/*
 * Plays back a channel's recorded pictures as a slideshow: a record query fills records, each
 * record's picture is downloaded into saveDir, and a one-second timer passes the saved pictures to
 * the listener in order. downloadRecords moves downloadIndex forward while PlaybackTimerTask
 * follows with playIndex. Both indices, savedPaths, ready and the end-of-playback reset are shared
 * between the two threads under lock. downloadPicture blocks on downloadDone until the SDK
 * progress callback invoke reports the end of a file. seekTo, resume and stop move, restart or
 * halt this loop, and release2 detaches the login listener and releases the audio player.
 */
package playback;

import android.util.Pair;

import com.company.NetSDK.CB_fDownLoadPosCallBack;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_RECORDFILE_INFO;
import com.company.NetSDK.NET_TIME;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.ILoginStateChangeListener;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginManager;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mm.commonconfig.CommonConfigServer;
import com.mm.android.mobilecommon.mm.params.IN_QueryRights;
import com.mm.android.mobilecommon.mm.params.OUT_QueryRights;
import com.mm.android.mobilecommon.utils.FileUtils;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.SDCardUtil;
import com.mm.android.mobilecommon.utils.TimeUtils;
import com.mm.easy4IpApi.Easy4IpComponentApi;

import app.res.ids.ConfigRes;
import app.playback.task.RecordQueryManager;
import provider.AppContext;
import audio.AudioPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class PlaybackController implements CB_fDownLoadPosCallBack, ILoginStateChangeListener {
    private String saveDir;
    /**
     * Set by invoke when an SDK download ends and waited on by downloadPicture; the same instance
     * serves as the monitor for both.
     */
    private SignalFlag downloadDone = new SignalFlag(false);
    private boolean playing = false;
    private PlaybackListener listener;
    private Device device;
    private int channel;
    private long downloadHandle;
    private NET_RECORDFILE_INFO[] records;
    private Timer timer;
    private TimerTask timerTask;
    private boolean seeking;
    AudioPlayer player;

    /**
     * True while no downloadRecords loop is running; the loop claims it under lock, so only one
     * loop downloads at a time.
     */
    private volatile boolean ready = true;
    /**
     * Zero-length array used only as a monitor for the indices, savedPaths, ready and the
     * end-of-playback reset.
     */
    private byte[] lock = new byte[0];

    private String snapshotDir = "";
    /**
     * Keeps startPlayTimer from restarting a running timer; cleared by stop and when playback
     * ends.
     */
    private boolean timerStarted;
    /**
     * While true, a download pass fetches nothing and the loop exits; set by stop, at the end of
     * playback and briefly by seekTo.
     */
    private boolean finished;
    /**
     * Number of valid entries in records; in startPlayback it can be smaller than records.length.
     */
    private int recordCount = 0;
    private int downloadIndex;
    private int playIndex;
    String lastSnapshotPath;


    /**
     * Maps a record index to its local picture path, or to the string "null" after a failed
     * download; the timer advances only past indices found here.
     */
    private HashMap<Integer, String> savedPaths = new HashMap<>();


    public PlaybackController() {
        LoginModule.instance().attachLoginStateChangeListener(this);
        player = new AudioPlayer(AppContext.getAppProvider().getAppContext(), false, ConfigRes.capture);
    }

    /**
     * Runs inside the timer task with lock already held, before playIndex is incremented, so
     * playIndex is the picture being reported.
     */
    private void onSnapshot(String filename) {
        if (listener != null) {
            listener.onSnapshotSaved(filename);
            listener.onProgress(playIndex, records[playIndex].starttime);
            synchronized (lock) {
                // With recordCount 3, the report for playIndex 2 ends playback; cancelling the
                // timer from inside its own task makes this run its last, and the reset indices
                // let resume start again from record 0.
                if (playIndex + 1 >= recordCount) { // 放完了
                    setPlaying(false);
                    downloadIndex = playIndex = 0;
                    savedPaths.clear();
                    if (timerTask != null) {
                        timerTask.cancel();
                        timerTask = null;
                    }
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    finished = true;
                    seeking = false;
                    timerStarted = false;
                    listener.onFinish();
                }
            }
        }
    }

    /**
     * Orders the first count entries by start time and writes them back in place; entries past
     * count are left alone, and findIndexByTime depends on this ascending order.
     */
    private void sortRecords(NET_RECORDFILE_INFO[] records, int count) {
        List<NET_RECORDFILE_INFO> list = new ArrayList<>();

        for (int i = 0; i < count; i++) {
            list.add(records[i]);
        }

        Collections.sort(list, new Comparator<NET_RECORDFILE_INFO>() {
            @Override
            public int compare(NET_RECORDFILE_INFO o1, NET_RECORDFILE_INFO o2) {
                return TimeUtils.compareNetTime(o1.starttime, o2.starttime);
            }
        });

        for (int i = 0; i < count; i++) {
            records[i] = list.get(i);
        }
    }


    /**
     * Starts the timer at most once per run: the first tick fires at once and later ticks follow
     * every second; any leftover timer is cancelled first.
     */
    private void startPlayTimer() {
        if (timerStarted) {
            return;
        }

        if (listener != null) {
            listener.onRecordStart(this.device, this.channel);
        }

        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }

        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        timer = new Timer();
        timerTask = new PlaybackTimerTask();
        timer.scheduleAtFixedRate(timerTask, 0, 1000);
        timerStarted = true;
    }

    /**
     * stop writes playing directly, so it sends no onPlayingChanged.
     */
    private void setPlaying(boolean isPlaying) {
        playing = isPlaying;
        if (listener != null) {
            listener.onPlayingChanged(isPlaying);
        }
    }

    /**
     * Blocks the calling thread until every record is downloaded, a download fails, or finished is
     * set; a second call made while a loop is running returns at once.
     */
    private void downloadRecords(Device device, int count) {
        synchronized (lock) {
            if (!ready) {
                return;
            }
            ready = false;
        }

        // With five or fewer records the downloadIndex == 5 check below can never fire, so record
        // 0 is fetched here and playback starts at once; the loop then finds that file already on
        // disk.
        if (count <= 5) {
            String filename = String.format(Locale.US, "%04d%02d%02d%02d%02d%02d.jpg",
                    records[0].starttime.dwYear,
                    records[0].starttime.dwMonth,
                    records[0].starttime.dwDay,
                    records[0].starttime.dwHour,
                    records[0].starttime.dwMinute,
                    records[0].starttime.dwSecond
            );
            if (!downloadPicture(device, saveDir + filename, records[0], 0)) {
                recordCount = 0;
                if (listener != null) {
                    listener.onFailure(2, 0);
                }
                synchronized (lock) {
                    ready = true;
                }
                return;
            }
            startPlayTimer();
        }

        while (true) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            boolean hasNext = false;
            synchronized (lock) {
                // Playback starts only after pictures 0 to 4 are downloaded, which keeps the
                // downloads five pictures ahead of the timer; repeat calls are ignored.
                if (downloadIndex == 5) {
                    startPlayTimer();
                }

                if (!finished) {
                    String filename = String.format(Locale.US, "%04d%02d%02d%02d%02d%02d.jpg",
                            records[downloadIndex].starttime.dwYear,
                            records[downloadIndex].starttime.dwMonth,
                            records[downloadIndex].starttime.dwDay,
                            records[downloadIndex].starttime.dwHour,
                            records[downloadIndex].starttime.dwMinute,
                            records[downloadIndex].starttime.dwSecond
                    );
                    boolean download_success = downloadPicture(device, saveDir + filename, records[downloadIndex], downloadIndex);
                    LoginManager.instance().release(String.valueOf(device.getId()));

                    // During a seek the index is not advanced, so the seek target is visited again
                    // on the next pass with seeking cleared; that pass finds the file on disk and
                    // stores its path, which downloadPicture skips while seeking.
                    if (!seeking) {
                        downloadIndex++;
                    } else {
                        seeking = false;
                    }

                    // A failed download ends the run with failure type 2 only while records
                    // remain; after the last record the loop simply ends.
                    if (downloadIndex < recordCount) {
                        if (download_success) {
                            hasNext = true;
                        } else {
                            recordCount = 0;
                            if (listener != null) {
                                listener.onFailure(2, 0);
                            }
                            ready = true;
                            return;
                        }
                    }
                }
            }

            if (!hasNext) {
                synchronized (lock) {
                    ready = true;
                }
                break;
            }

            // Each pass waits about 200 ms in total besides the download time.
            try {
                Thread.yield();
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true either when the file already exists (reused without downloading) or when the
     * SDK reports completion within 10 seconds; returns false without a login handle, on a zero
     * download handle, or on timeout.
     */
    private boolean downloadPicture(Device device, String filename, NET_RECORDFILE_INFO recordInfo, int index) {
        LoginHandle handle = LoginModule.instance().getLoginHandle(device);
        if (handle == null) {
            return false;
        }
        long videoHandle = handle.handle;
        if (videoHandle == 0) {
            return false;
        }

        if (!new File(filename).exists()) {
            // Cleared before starting, so a signal left over from an earlier download is not taken
            // for this one.
            synchronized (downloadDone) {
                downloadDone.reset();
            }
            downloadHandle = INetSDK.DownloadByRecordFile(videoHandle, recordInfo, filename, this);

            if (0 != downloadHandle) {
                try {
                    synchronized (downloadDone) {
                        // Checking the flag first covers a callback that arrives before wait is
                        // reached; invoke sets and notifies under this same monitor, so the wakeup
                        // cannot be lost.
                        if (!downloadDone.signaled) {
                            downloadDone.wait(1000 * 10);
                        }
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                synchronized (downloadDone) {
                    // Still unsignaled after the 10 s wait or an interrupt: the partial file is
                    // removed and the index is marked "null" so the timer can pass it.
                    if (!downloadDone.signaled) // 没成功
                    {
                        File file = new File(filename);
                        if (file.exists()) {
                            file.delete();
                        }
                        savedPaths.put(index, "null");
                        LogHelper.d("blue", "图片回放，图片下载失败", null);

                        INetSDK.StopDownload(downloadHandle);
                        return false;
                    }
                    if (!seeking) {
                        savedPaths.put(index, filename);
                    }

                    downloadDone.reset();

                    INetSDK.StopDownload(downloadHandle);
                    return true;
                }
            } else {
                savedPaths.put(index, "null");
                return false;
            }
        } else {
            // An existing file is reused, which is how resume and the repeat pass after a seek
            // avoid downloading again.
            savedPaths.put(index, filename);
        }
        return true;
    }

    /**
     * Index of the record starting at secode, else the one before the first later start; the last
     * if none starts later. Starts 100, 200, 300: 250 gives 1, 50 gives 0, 350 gives 2.
     */
    private int findIndexByTime(int secode) {
        // Math.max keeps the default at 0 when there are no records.
        int index = Math.max(recordCount - 1, 0);
        for (int i = 0; i < recordCount; ++i) {
            long recordSecode = TimeUtils.NetTimeToSecode(records[i].starttime);
            if (recordSecode == secode) {
                index = i;
                break;
            }
            if (recordSecode > secode) {
                index = i > 0 ? i - 1 : i;
                break;
            }
        }
        return index;
    }

    /**
     * Builds the name as a four-digit year followed by two-digit month, day, hour, minute and
     * second, the same pattern downloadRecords uses, so saveSnapshot finds the downloaded file.
     */
    private String formatFileName(NET_RECORDFILE_INFO info) {
        return String.format(Locale.US, "%04d%02d%02d%02d%02d%02d.jpg",
                info.starttime.dwYear, info.starttime.dwMonth, info.starttime.dwDay,
                info.starttime.dwHour, info.starttime.dwMinute, info.starttime.dwSecond);
    }

    /**
     * Reports the start and end of every record.
     */
    private void notifyTimeRanges() {
        // Only the first recordCount entries are reported, in array order; that order is sorted by
        // start time only on the startDownload path.
        ArrayList<Pair<NET_TIME, NET_TIME>> list = new ArrayList<>();
        for (int i = 0; i < recordCount; ++i) {
            list.add(new Pair<>(records[i].starttime, records[i].endtime));
        }

        if(listener != null) {
            listener.onTimeRanges(list);
        }
    }





    public void setListener(PlaybackListener listener) {
        this.listener = listener;
    }

    public void setSnapshotDir(String dir) {
        this.snapshotDir = dir;
    }

    /**
     * Halts the timer and makes a running download loop exit after its current pass; indices and
     * savedPaths are kept, and resume later resets them.
     */
    public void stop() {
        this.finished = true;
        this.timerStarted = false;
        this.playing = false;
        if(timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }

        if(timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void release2 () {
        LoginModule.instance().detachLoginStateChangeListener(this);
        player.release();
    }

    @Override
    public void invoke(long handle, int totalSize, int downLoadSize) {
        // a download size of -1 marks the end of the download
        if(downLoadSize == -1) {
            // Any other progress value is ignored; only the end marker wakes downloadPicture.
            synchronized (downloadDone) {
                downloadDone.set();
                downloadDone.notify();
            }
        }
    }

    @Override
    public void onBeforeLogout(String id) {

    }

    /**
     * userName is parsed as an integer and compared with the current device id; a match is
     * reported as failure type 5.
     */
    @Override
    public void onDisconnect(String id, int errCode, String userName) {
        if(device != null && Integer.valueOf(userName) == device.getId()) {
            if (listener != null) {
                listener.onFailure(5, 0);
            }
        }
    }

    /**
     * On each tick, while playing, it reports the next picture once savedPaths has an entry for
     * it; if that picture is not downloaded yet, the tick does nothing, so playback waits for
     * downloads, and pausing leaves the timer ticking idle.
     */
    private class PlaybackTimerTask  extends TimerTask {
        @Override
        public void run() {
            synchronized (lock) {
                if (playing && playIndex < records.length) {
                    if (savedPaths.containsKey(playIndex)) {
                        onSnapshot(savedPaths.get(playIndex));
                        ++playIndex;
                    }
                }
            }
        }
    }

    /**
     * Set by saveSnapshot whenever the source picture exists, even if the copy then fails.
     */
    public String getLastSnapshotPath() {
        return lastSnapshotPath;
    }

    /**
     * Runs the query and the whole download loop on the calling thread, so this call returns only
     * when downloading ends.
     */
    public void startPlayback(Device device, int channel, NET_TIME start, NET_TIME end) {
        device.setPassWord(Easy4IpComponentApi.instance().AesDecrypt256(AppContext.getAccountProvider().getLoginPassword(), device.getPassWord()));
        this.device = device;
        this.channel = channel;
        LoginHandle handle = LoginModule.instance().getLoginHandle(device);
        long videoHandle = handle.handle;

        // A zero handle is reported as failure type 3 with the login handle's error code.
        if (videoHandle == 0) {
            if (listener != null) {
                listener.onFailure(3, handle.errorCode);
            }
            return;
        }

        IN_QueryRights IN = new IN_QueryRights();
        IN.nUserName = device.getUserName();
        // Channel 0 asks for the right "Replay_01"; the number is the channel plus one, padded to
        // two digits.
        IN.right = "Replay_" + String.format(Locale.US, "%02d", channel + 1);
        OUT_QueryRights OUT = new OUT_QueryRights();
        boolean bRet = CommonConfigServer.instance().queryRights(videoHandle, IN, OUT);
        if (OUT.nErrorCode == -7777) {
            listener.onFailure(2, 0);
            return;
        } else if(!bRet) {
            listener.onFailure(7, 0);
            return;
        }

        INetSDK.SetDeviceMode(videoHandle, 8, 0);
        INetSDK.SetDeviceMode(videoHandle, 6, 1);

        // The array has one slot per second of the span, so a one-hour range gives 3600 empty
        // structs for the query to fill; records are not sorted on this path.
        int count = (int) (TimeUtils.NetTimeToSecode(end) - TimeUtils.NetTimeToSecode(start));
        setPlaying(true);
        records = new NET_RECORDFILE_INFO[count];
        for (int i = 0; i < count; ++i) {
            records[i] = new NET_RECORDFILE_INFO();
        }
        Integer result = new Integer(-1);
        boolean success = INetSDK.QueryRecordFile(videoHandle, channel, 9, start, end, null,
                records, result, 20000, false);
        LoginManager.instance().release(String.valueOf(device.getId()));

        if (success) {
            if (result > 0) {
                recordCount = result;
                notifyTimeRanges();
                downloadRecords(device, recordCount);
            } else {
                recordCount = 0;
                if (listener != null) {
                    listener.onFailure(1, 0);
                }
            }
        } else {
            recordCount = 0;
            if (listener != null) {
                listener.onFailure(2, 0);
            }
        }
    }

    /**
     * Same flow as startPlayback, except that results come back as a list, records is sized to
     * exactly the number found, and records are sorted by start time before playback.
     */
    public void startDownload(Device device, final int channel, NET_TIME start, NET_TIME end) {
        this.device = device;

        this.channel = channel;
        LoginHandle handle = LoginModule.instance().getLoginHandle(device);
        final long videoHandle = handle.handle;

        if (videoHandle == 0) {
            if (listener != null) {
                listener.onFailure(3, handle.errorCode);
            }
            return;
        }

        IN_QueryRights IN = new IN_QueryRights();
        IN.nUserName = device.getUserName();
        IN.right = "Replay_" + String.format(Locale.US, "%02d", channel + 1);
        OUT_QueryRights OUT = new OUT_QueryRights();
        boolean bRet = CommonConfigServer.instance().queryRights(videoHandle, IN, OUT);
        if (OUT.nErrorCode == -7777) {
            if (listener != null) {
                listener.onFailure(2, 0);
            }
            return ;
        } else if(!bRet) {
            if (listener != null) {
                listener.onFailure(7, 0);
            }
            return ;
        }

        INetSDK.SetDeviceMode(videoHandle, 8, 0);
        INetSDK.SetDeviceMode(videoHandle, 6, 1);

        setPlaying(true);
        ArrayList<NET_RECORDFILE_INFO> files = new ArrayList<>();
        boolean success = RecordQueryManager.getInstance().queryRecordFiles(files,
                handle.handle, channel, start, end, -1, 9, null);
        LoginManager.instance().release(String.valueOf(device.getId()));

        if (success) {
            int count = files.size();
            if (count > 0) {
                records = new NET_RECORDFILE_INFO[count];
                for (int i = 0; i < count; ++i) {
                    records[i] = files.get(i);
                }
                recordCount = count;
                sortRecords(records, count);
                notifyTimeRanges();
                downloadRecords(device, count);
            } else {
                recordCount = 0;
                if (listener != null) {
                    listener.onFailure(1, 0);
                }
            }
        } else {
            recordCount = 0;
            if (listener != null) {
                listener.onFailure(2, 0);
            }
        }
    }

    /**
     * Switches between pause and play; when no timer task exists, for example after playback
     * finished, it also restarts downloading from record 0 on a new thread, reusing pictures
     * already on disk.
     */
    public void resume() {
        if (recordCount == 0) {
            return;
        }

        setPlaying(!playing);

        if (timerTask == null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    synchronized (lock) {
                        downloadIndex = 0;
                        playIndex = 0;
                    }
                    finished = false;
                    downloadRecords(device, recordCount);
                }
            }).start();
        }
    }

    /**
     * Picture names are appended to saveDir directly, so it needs a trailing separator.
     */
    public void setSaveDir(String saveDir) {
        this.saveDir = saveDir;
        File path = new File(saveDir);
        if (!path.exists()) {
            FileUtils.createFilePath(null, saveDir);
        }
    }

    /**
     *
     * @return whether the current picture was copied to the snapshot directory
     */
    public boolean saveSnapshot() {
        // 创建抓图目录
        String savePath = SDCardUtil.getSDCardPath() + "/snapshot/" + snapshotDir;
        // mkdir creates only the last directory level.
        File path = new File(savePath);
        if (!path.exists()) {
            if (!path.mkdir()) {
                return false;
            }
        }

        // 复制图片到抓图路径
        int index = playIndex;
        // playIndex 4 with no entry for index 4 copies record 3; playIndex 0 with no entry stays
        // at 0.
        if (!savedPaths.containsKey(playIndex)) {
            index = playIndex - 1;
            if (index < 0) {
                index = 0;
            }
        }
        String filenameSD = formatFileName(records[index]);

        String filenameOld = saveDir + filenameSD;
        File oldFile = new File(filenameOld);
        if (!oldFile.exists()) {
            return false;
        }

        String filenameNew = savePath + filenameSD;
        File newFile = new File(filenameNew);

        boolean result;
        try {
            // Counts as success only when more than 0 bytes were transferred.
            long writeSize = FileUtils.forTransfer(oldFile, newFile);
            result = writeSize > 0;
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        lastSnapshotPath = filenameNew;

        // Plays the sound loaded in the constructor whether or not the copy succeeded.
        player.play(false);
        
        return result;
    }

    /**
     * Moves both indices to the record found for the given time and always leaves playback
     * playing, so seeking while paused also resumes.
     */
    public void seekTo(int secondeTime) {
        if (recordCount == 0) {
            return;
        }

        seeking = true;
        // Setting finished makes a running download pass skip its work while the indices are
        // moved.
        finished = true;

        synchronized (lock) {
            playIndex = downloadIndex = findIndexByTime(secondeTime);
        }

        finished = false;
        // A new loop starts only when none is running or no timer exists; otherwise the running
        // loop picks up the new downloadIndex on its next pass.
        if (timerTask == null || ready) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    startPlayTimer();
                    downloadRecords(device, recordCount);
                }
            }).start();
        }

        setPlaying(true);
    }
}

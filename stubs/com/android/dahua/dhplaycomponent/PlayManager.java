// Stand-in for the vendor player component, which cannot be had: the play manager that plays the
// cameras put into the windows of a PlayWindow. Nothing connects anywhere and no video is drawn:
// each window's state lives in its WindowChannelInfo, and the manager reports state changes to the
// app's listeners on the main thread, as the component does.
package com.android.dahua.dhplaycomponent;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.android.dahua.dhplaycomponent.camera.PBCamera.CloudPBCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.DirectPBCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.DirectPBCameraParam;
import com.android.dahua.dhplaycomponent.camera.PBCamera.FileCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.HttpPBCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.RTSPPBCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.DirectRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.DirectRTCameraParam;
import com.android.dahua.dhplaycomponent.camera.inner.Camera;
import com.android.dahua.dhplaycomponent.common.LoginExtInfo;
import com.android.dahua.dhplaycomponent.common.PlayStatusType;
import com.android.dahua.dhplaycomponent.playManagerInner.WindowChannelInfo;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.CustomBaseView;
import com.android.dahua.dhplaycomponent.windowcomponent.window.CellWindow;
import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_DEVICEINFO_Ex;
import com.company.NetSDK.SdkDevices;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Results: 0 is success and -1 failure for snapShot, startRecord and stopRecord. A window plays
 * once it has a camera: playSingle reports eStreamStartRequest, then eStreamPlayed with the
 * stream's size and its first play time.
 */
public class PlayManager {
    /**
     * The picture size the stand-in's streams report and its snapshots have.
     */
    static final int FRAME_WIDTH = 64;
    static final int FRAME_HEIGHT = 36;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;
    private PlayWindow playWindow;
    private final Map<Integer, WindowChannelInfo> channels = new HashMap<Integer, WindowChannelInfo>();
    private final Map<Integer, Float> speeds = new HashMap<Integer, Float>();
    private final Map<Integer, Boolean> streamPlayed = new HashMap<Integer, Boolean>();
    private final Map<Integer, Boolean> requesting = new HashMap<Integer, Boolean>();
    private final Map<Integer, CustomBaseView> customViews = new HashMap<Integer, CustomBaseView>();
    private final Map<Integer, String> encryptKeys = new HashMap<Integer, String>();
    private final Map<Integer, String[]> recordPaths = new HashMap<Integer, String[]>();
    /** The windows the app took the camera out of (removeCamera), which a page shown does not play. */
    private final Set<Integer> removed = new HashSet<Integer>();
    /** Per window in fisheye: the mount and correction modes it was given. */
    private final Map<Integer, int[]> fishEyeModes = new HashMap<Integer, int[]>();
    private IMediaPlayListener mediaPlayListener;
    private IOperationListener operationListener;
    private IPTZListener ptzListener;
    private int requestTimeOut;
    private boolean showProgress = true;
    private boolean freezeMode;

    /**
     * Builds count windows in playWindow, splitNumber to a page.
     */
    public void init(Context context, int splitNumber, int count, PlayWindow playWindow) {
        this.context = context;
        this.playWindow = playWindow;
        channels.clear();
        removed.clear();
        for (int i = 0; i < Math.max(1, count); i++) {
            WindowChannelInfo info = new WindowChannelInfo();
            info.setWinIndex(i);
            channels.put(i, info);
        }
        playWindow.init(this, channels.size(), splitNumber);
    }

    public void unitPlayManager() {
        stopAll();
        mediaPlayListener = null;
        operationListener = null;
        ptzListener = null;
        mainHandler.removeCallbacksAndMessages(null);
    }

    public void setOnMediaPlayListener(IMediaPlayListener listener) {
        this.mediaPlayListener = listener;
    }

    public void setOnOperationListener(IOperationListener listener) {
        this.operationListener = listener;
    }

    public IOperationListener getOperationListener() {
        return operationListener;
    }

    public void setOnPTZListener(IPTZListener listener) {
        this.ptzListener = listener;
    }

    public void setRequestTimeOut(int seconds) {
        this.requestTimeOut = seconds;
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    public void setFreezeMode(boolean freezeMode) {
        this.freezeMode = freezeMode;
    }

    public WindowChannelInfo getWindowChannelInfo(int index) {
        return channels.get(index);
    }

    /**
     * The windows that hold a camera, in window order.
     */
    public List<WindowChannelInfo> getAllWindowChannelInfos() {
        List<WindowChannelInfo> infos = new ArrayList<WindowChannelInfo>();
        for (WindowChannelInfo info : channels.values()) {
            if (info.getCameraParam() != null) {
                infos.add(info);
            }
        }
        return infos;
    }

    public void addCamera(int index, Camera camera) {
        WindowChannelInfo info = channels.get(index);
        if (info != null) {
            info.setCameraParam(camera);
            removed.remove(index);
        }
    }

    /**
     * Puts the cameras into windows 0, 1, ... in list order.
     */
    public void addCameras(List<Camera> cameras) {
        for (int i = 0; i < cameras.size(); i++) {
            addCamera(i, cameras.get(i));
        }
    }

    /**
     * Stops the window; it keeps its camera, as the app reads the stopped window's camera when a
     * password prompt of its lock is answered and plays it again.
     */
    public void removeCamera(int index) {
        stopSingle(index);
        removed.add(index);
    }

    public void removeAllCamera() {
        for (Map.Entry<Integer, WindowChannelInfo> window : channels.entrySet()) {
            stopSingle(window.getKey());
            window.getValue().setCameraParam(null);
        }
    }

    public void addExtandAttributeInfo(HashMap<Integer, Hashtable<String, Object>> attributes) {
        for (Map.Entry<Integer, Hashtable<String, Object>> entry : attributes.entrySet()) {
            WindowChannelInfo info = channels.get(entry.getKey());
            if (info != null && entry.getValue() != null) {
                for (Map.Entry<String, Object> attribute : entry.getValue().entrySet()) {
                    info.setExtandAttributeValue(attribute.getKey(), attribute.getValue());
                }
            }
        }
    }

    /**
     * Starts the window's camera. The start request is reported at once, the playing stream on
     * the next turn of the main loop. A window without a camera reports ePlayFailed.
     */
    public void playSingle(final int index) {
        final WindowChannelInfo info = channels.get(index);
        if (info == null || info.isPlaying()) {
            return;
        }
        if (info.getCameraParam() == null) {
            reportStatus(index, PlayStatusType.ePlayFailed, -1);
            return;
        }
        int loginError = login(info.getCameraParam());
        if (loginError != 0) {
            reportStatus(index, PlayStatusType.ePlayFailed, loginError);
            return;
        }
        info.setCloseByUser(false);
        removed.remove(index);
        requesting.put(index, true);
        reportStatus(index, PlayStatusType.eStreamStartRequest, 0);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!Boolean.TRUE.equals(requesting.get(index))) {
                    return;
                }
                requesting.remove(index);
                info.setPlaying(true);
                info.setPlayed(true);
                info.setPause(false);
                info.setFirstPlayResult(false);
                if (mediaPlayListener != null) {
                    mediaPlayListener.onPlayeStatusCallback(index, PlayStatusType.eStreamPlayed, 0);
                    mediaPlayListener.onResolutionChanged(index, FRAME_WIDTH, FRAME_HEIGHT);
                    mediaPlayListener.onPlayTime(index, info.getCurrentProgress());
                }
            }
        });
    }

    /**
     * Plays every window with a camera on the current page.
     */
    public void playCurpage() {
        int split = getPageCellNumber();
        int first = getCurrentPage() * split;
        for (int position = first; position < first + split; position++) {
            int index = getWindowIndexByPosition(position);
            if (index >= 0 && channels.get(index).getCameraParam() != null) {
                playSingle(index);
            }
        }
    }

    /**
     * After a split change or a page turn: windows off the page the window shows stop, the page's
     * windows with a camera the app has not removed play.
     */
    public void playShownPage() {
        int split = getPageCellNumber();
        int first = getCurrentPage() * split;
        for (Map.Entry<Integer, WindowChannelInfo> window : channels.entrySet()) {
            int position = playWindow.getWinPosition(window.getKey());
            WindowChannelInfo info = window.getValue();
            if (position < first || position >= first + split) {
                stopSingle(window.getKey());
            } else if (info.getCameraParam() != null && !removed.contains(window.getKey())) {
                playSingle(window.getKey());
            }
        }
    }

    /**
     * Ends the window's recording and audio and stops it; a stop by the app reports nothing.
     */
    public void stopSingle(int index) {
        WindowChannelInfo info = channels.get(index);
        if (info == null) {
            return;
        }
        stopRecord(index);
        requesting.remove(index);
        info.setOpenAudio(false);
        info.setPlaying(false);
        info.setPause(false);
        info.setCloseByUser(true);
        streamPlayed.remove(index);
    }

    public void stopAll() {
        for (Integer index : new ArrayList<Integer>(channels.keySet())) {
            stopSingle(index);
        }
    }

    public void pauseAsync(int index) {
        WindowChannelInfo info = channels.get(index);
        if (info != null && info.isPlaying()) {
            info.setPause(true);
        }
    }

    /**
     * 1 when a paused window plays on, 0 when it was not paused.
     */
    public int resume(int index) {
        WindowChannelInfo info = channels.get(index);
        if (info != null && info.isPlaying() && info.isPause()) {
            info.setPause(false);
            return 1;
        }
        return 0;
    }

    public int getPlayerStatus(int index) {
        WindowChannelInfo info = channels.get(index);
        if (info == null) {
            return PlayWindow.STATUS_STOPPED;
        }
        if (Boolean.TRUE.equals(requesting.get(index))) {
            return PlayWindow.STATUS_REQUESTING;
        }
        if (info.isPlaying()) {
            return info.isPause() ? PlayWindow.STATUS_PAUSE : PlayWindow.STATUS_PLAYING;
        }
        return PlayWindow.STATUS_STOPPED;
    }

    /**
     * Moves a playing playback window to the given time (seconds) and reports it as its play
     * time; a live window has nothing to seek.
     */
    public void seekByTime(int index, long time) {
        WindowChannelInfo info = channels.get(index);
        if (info == null || !info.isPlaying() || !isPlayback(info.getCameraParam())) {
            return;
        }
        info.setCurrentProgress(time);
        if (mediaPlayListener != null) {
            mediaPlayListener.onPlayTime(index, time);
            if (info.getCameraParam() instanceof DirectPBCamera) {
                mediaPlayListener.onPlayerTimeAndStamp(index, recordTime((DirectPBCamera) info.getCameraParam(), time),
                        System.currentTimeMillis());
            }
        }
    }

    /**
     * The time (seconds since the epoch) a device recording shows at the given seconds into it:
     * they count from the start of its first record file, or from its start time when it plays a
     * time span.
     */
    private static long recordTime(DirectPBCamera camera, long offset) {
        DirectPBCameraParam param = camera.getCameraParam();
        if (param.recordFileList != null && !param.recordFileList.isEmpty()) {
            return param.recordFileList.get(0).beginTime + offset;
        }
        return param.getStartTime() + offset;
    }

    private static boolean isPlayback(Camera camera) {
        return camera instanceof DirectPBCamera || camera instanceof RTSPPBCamera || camera instanceof HttpPBCamera
                || camera instanceof CloudPBCamera || camera instanceof FileCamera;
    }

    public void setPlaySpeed(int index, float speed) {
        if (channels.containsKey(index)) {
            speeds.put(index, speed);
        }
    }

    public float getPlaySpeed(int index) {
        Float speed = speeds.get(index);
        return speed != null ? speed : 1f;
    }

    public boolean isStreamPlayed(int index) {
        return Boolean.TRUE.equals(streamPlayed.get(index));
    }

    public void setStreamPlayed(int index, boolean played) {
        streamPlayed.put(index, played);
    }

    public boolean isRecording(int index) {
        WindowChannelInfo info = channels.get(index);
        return info != null && info.isRecording();
    }

    public boolean isOpenAudio(int index) {
        WindowChannelInfo info = channels.get(index);
        return info != null && info.isOpenAudio();
    }

    /**
     * Audio opens only on a playing window.
     */
    public void openAudio(int index) {
        WindowChannelInfo info = channels.get(index);
        if (info != null && info.isPlaying()) {
            info.setOpenAudio(true);
        }
    }

    public void closeAudio(int index) {
        WindowChannelInfo info = channels.get(index);
        if (info != null) {
            info.setOpenAudio(false);
        }
    }

    public void setResumeFlag(int index, boolean flag) {
        WindowChannelInfo info = channels.get(index);
        if (info != null) {
            info.setResumeFlag(flag);
        }
    }

    public void setPTZEnable(int index, boolean enable) {
        WindowChannelInfo info = channels.get(index);
        if (info != null) {
            info.setOpenPtz(enable);
        }
    }

    public void setEncryptKey(int index, String key) {
        encryptKeys.put(index, key);
    }

    /**
     * The stand-in's stream carries a fixed picture: the format and proportion are not kept.
     */
    public void setFormat(int index, int format) {
    }

    public void setViewProportion(int index, int xNum, int yNum) {
    }

    public void setEZoomEnable(int index, boolean enable) {
        playWindow.setEZoomEnable(index, enable);
    }

    /**
     * A playing window's stream carries a fisheye picture when the device stand-in lists its
     * camera's channel as fisheye (stubs-devices.properties: "fisheye").
     */
    public boolean isFishEyeStream(int index) {
        WindowChannelInfo info = channels.get(index);
        if (info == null || !info.isPlaying()) {
            return false;
        }
        Camera camera = info.getCameraParam();
        LoginExtInfo address = null;
        int channel = 0;
        if (camera instanceof DirectRTCamera) {
            address = ((DirectRTCamera) camera).getCameraParam().getLoginExtInfo();
            channel = ((DirectRTCamera) camera).getCameraParam().getChannelId();
        } else if (camera instanceof DirectPBCamera) {
            address = ((DirectPBCamera) camera).getCameraParam().getLoginExtInfo();
            channel = ((DirectPBCamera) camera).getCameraParam().getChannelId();
        }
        if (address == null) {
            return false;
        }
        // a camera without an address names its device by serial (a local device: by its address) there
        String device = address.getIP() == null || address.getIP().isEmpty() ? address.getDeviceSN() : address.getIP();
        return SdkDevices.isFishEyeChannel(device, address.getPort(), channel);
    }

    public boolean enableFishEye(int index) {
        WindowChannelInfo info = channels.get(index);
        if (info != null && isFishEyeStream(index)) {
            info.setOpenFishEye(true);
            return true;
        }
        return false;
    }

    /** Turns fisheye off on the window; it forgets the mount and correction modes it was given. */
    public void disableFishEye(int index) {
        WindowChannelInfo info = channels.get(index);
        if (info != null) {
            info.setOpenFishEye(false);
        }
        fishEyeModes.remove(index);
    }

    /**
     * Keeps the mount and correction modes of a window in fisheye; true when taken.
     */
    public boolean fishEyeSetOptInfo(int index, int mountMode, int correctMode) {
        WindowChannelInfo info = channels.get(index);
        if (info == null || !info.isOpenFishEye()) {
            return false;
        }
        fishEyeModes.put(index, new int[]{mountMode, correctMode});
        return true;
    }

    /**
     * The mount and correction modes the window's fisheye view was last given, or null while the
     * window is not in fisheye (what a test reads; the app only sets them).
     */
    public int[] getFishEyeOptInfo(int index) {
        return fishEyeModes.get(index);
    }

    /**
     * The stand-in draws no picture, so fisheye drags move nothing.
     */
    public void startFishEye(int index, float xRate, float yRate) {
    }

    public void doingFishEye(int index, float xRate, float yRate) {
    }

    public void endFisEye(int index) {
    }

    public int getSelectedWindowIndex() {
        return playWindow.getSelectedWindowIndex();
    }

    public int getWindowIndexByPosition(int position) {
        return playWindow.getWindowIndexByPosition(position);
    }

    public int getSpliteMode() {
        return playWindow.getSplitNumber();
    }

    public void setSplitMode(int index, int splitNumber) {
        playWindow.setSplitNumber(index, splitNumber);
    }

    public int getCurrentPage() {
        return playWindow.getCurrentPage();
    }

    public int getPageCellNumber() {
        return playWindow.getSplitNumber();
    }

    public int getPageCount() {
        return playWindow.getPageCount();
    }

    public boolean isWindowMax(int index) {
        return playWindow.isWindowMaximized() && playWindow.getSelectedWindowIndex() == index;
    }

    public void maximizeWindow(int index) {
        playWindow.maximizeWindow(index);
    }

    public void resumeWindow(int index) {
        playWindow.restoreWindow();
    }

    /**
     * Lays the app's view over the window's cell; ids are the app's own view ids and not used.
     */
    public void setCustomView(int index, CustomBaseView view, int... ids) {
        CellWindow cell = playWindow.getWindow(index);
        if (cell == null || view == null) {
            return;
        }
        releaseCutomView(index);
        if (view.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) view.getParent()).removeView(view);
        }
        cell.addView(view);
        customViews.put(index, view);
    }

    public CustomBaseView getCustomView(int index) {
        return customViews.get(index);
    }

    public void releaseCutomView(int index) {
        CustomBaseView view = customViews.remove(index);
        CellWindow cell = playWindow.getWindow(index);
        if (view != null && cell != null) {
            cell.removeView(view);
        }
    }

    /**
     * There are no native handles: a playing window answers 1 + its index for both, a stopped
     * one 0.
     */
    public void getPlayAndLoginHandle(int index, long[] playHandle, long[] loginHandle) {
        WindowChannelInfo info = channels.get(index);
        long handle = info != null && info.isPlaying() ? index + 1 : 0;
        playHandle[0] = handle;
        loginHandle[0] = handle;
    }

    /**
     * Writes the window's current picture (a plain frame) to filePath, as PNG when the path ends
     * in .png and as JPEG otherwise. Only a playing window has a picture.
     */
    public int snapShot(int index, String filePath, boolean thumbnail) {
        WindowChannelInfo info = channels.get(index);
        if (info == null || !info.isPlaying() || filePath == null) {
            return -1;
        }
        return writeFrame(filePath) ? 0 : -1;
    }

    private static boolean writeFrame(String filePath) {
        File file = new File(filePath);
        if (file.getParentFile() != null && !file.getParentFile().exists() && !file.getParentFile().mkdirs()) {
            return false;
        }
        Bitmap frame = Bitmap.createBitmap(FRAME_WIDTH, FRAME_HEIGHT, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.BLACK);
        Bitmap.CompressFormat format = filePath.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG
                : Bitmap.CompressFormat.JPEG;
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            return frame.compress(format, 90, out);
        } catch (IOException e) {
            return false;
        } finally {
            frame.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Records a playing window into filePath[0]; filePath[1], when given, gets the record's
     * picture. The record type (RECORD_TYPE ordinal) only names the container. The file is
     * written when the recording ends.
     */
    public int startRecord(int index, String[] filePath, int recordType) {
        WindowChannelInfo info = channels.get(index);
        if (info == null || !info.isPlaying() || info.isRecording() || filePath == null || filePath.length == 0) {
            return -1;
        }
        if (filePath.length > 1 && filePath[1] != null && !writeFrame(filePath[1])) {
            return -1;
        }
        recordPaths.put(index, filePath);
        info.setRecording(true);
        info.setRecordStartTime(System.currentTimeMillis());
        info.setRecordEndTime(-1);
        return 0;
    }

    /**
     * Ends the recording and writes its file: the stand-in's stream holds no media, so the file
     * names the camera and the span recorded.
     */
    public int stopRecord(int index) {
        WindowChannelInfo info = channels.get(index);
        String[] paths = recordPaths.remove(index);
        if (info == null || !info.isRecording() || paths == null) {
            return -1;
        }
        info.setRecording(false);
        info.setRecordEndTime(System.currentTimeMillis());
        File file = new File(paths[0]);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        String text = "recording of window " + index + " (" + info.getCameraParam().getClass().getSimpleName() + ") from "
                + info.getRecordStartTime() + " to " + info.getRecordEndTime() + " ms\n";
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(text.getBytes("UTF-8"));
            return 0;
        } catch (IOException e) {
            return -1;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Called when a window's talk is ready: the window counts as talking while it plays.
     */
    public boolean talkSuccess(int index) {
        WindowChannelInfo info = channels.get(index);
        if (info == null || !info.isPlaying()) {
            return false;
        }
        info.setTalking(true);
        return true;
    }

    /**
     * A live camera of a device logs in to the device (the device SDK stand-in) before it plays, by
     * its address, or by its serial when it has none (a cloud camera): 0, or the device's login error
     * code. Other cameras play as they are.
     */
    private static int login(Camera camera) {
        if (!(camera instanceof DirectRTCamera)) {
            return 0;
        }
        DirectRTCameraParam param = ((DirectRTCamera) camera).getCameraParam();
        LoginExtInfo address = param.getLoginExtInfo();
        if (address == null) {
            return 0;
        }
        String device = address.getIP() == null || address.getIP().isEmpty() ? address.getDeviceSN() : address.getIP();
        long handle = INetSDK.LoginEx2(device, address.getPort(), param.getUserName(), param.getPwd(), 0, null,
                new NET_DEVICEINFO_Ex(), null);
        if (handle == 0) {
            return INetSDK.GetLastError();
        }
        INetSDK.Logout(handle);
        return 0;
    }

    private void reportStatus(int index, PlayStatusType type, int code) {
        if (mediaPlayListener != null) {
            mediaPlayListener.onPlayeStatusCallback(index, type, code);
        }
    }
}

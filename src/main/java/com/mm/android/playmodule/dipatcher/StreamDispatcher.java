/*
 * Reads and switches a window's main or sub stream, and checks that the window's device can be
 * resolved. Stream type has two encodings: the camera parameters store 1 for main and 0 for sub,
 * while callers use MAIN_STREAM (3) and SUB_STREAM (2). getStreamType2 and setStreamType2 convert
 * between the two. switchStream either asks the view to confirm, when the window is recording, or
 * calls setStreamType2. setStreamType2 stores the new type in the camera, persists it through the
 * model, and rebinds and may restart the window.
 */
package com.mm.android.playmodule.dipatcher;

import com.android.dahua.dhplaycomponent.camera.RTCamera.DirectRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.HttpRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.RTSPRTCamera;
import com.android.dahua.dhplaycomponent.camera.inner.Camera;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.playmodule.base.BasePresenter2;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playmodule.helper.WindowInfo;

import playback.control.PlayPresenter;
import playback.control.PlayWindowController;
import app.playback.datasource.PlaybackDataSource;
import app.play.mvp.BasePlayView;
import app.playback.PlayWindowPresenter;
import provider.AppContext;

import java.lang.ref.WeakReference;

public class StreamDispatcher<T extends BasePlayView, F extends PlaybackDataSource> extends BasePresenter2<T, F> {

    /**
     * Caller-side code. The camera stores 1 for main, and any other stored value reads as sub.
     */
    public static int SUB_STREAM = 2;

    public static int MAIN_STREAM = 3;

    public StreamDispatcher(WeakReference<T> view, F model, PlayWindowController interactor, PlayPresenter manager, PlayWindowPresenter repository) {
        super(view, model, interactor, manager, repository);
    }

    /**
     * 获取码流类型
     *
     * @param wi             窗口索引
     * @param customizedType 是否自定义码流
     * @return 码流类型
     */
    public int getStreamType2(int wi, boolean customizedType) {
        // With customizedType, only RTSP and HTTP cameras are read, and other cameras return
        // MAIN_STREAM. Without it, only a DirectRTCamera is read. In both cases a stored 1 gives
        // MAIN_STREAM and any other value gives SUB_STREAM, so a stored 0 gives 2.
        Camera camera = interactor.getWindowChannelInfo(wi).getCameraParam();
        int streamType = MAIN_STREAM;
        if (customizedType) {
            int streamTypeTemp = MAIN_STREAM;
            if (camera instanceof RTSPRTCamera) {
                streamTypeTemp = ((RTSPRTCamera) camera).getCameraParam().getRtspExtInfo().getStreamType();
            } else if (camera instanceof HttpRTCamera) {
                streamTypeTemp = ((HttpRTCamera) camera).getCameraParam().getHttpExtInfo().getStreamType();
            } else {
                return streamType;
            }
            if (streamTypeTemp == 1) {
                streamType = MAIN_STREAM;
            } else {
                streamType = SUB_STREAM;
            }
        } else {
            if (camera instanceof DirectRTCamera) {
                DirectRTCamera directRTCamera = (DirectRTCamera) camera;
                streamType = directRTCamera.getCameraParam().getStreamType() == 1 ? MAIN_STREAM : SUB_STREAM;
            }
        }
        return streamType;
    }

    public void prepareDevice(int wi, boolean useRevState, int playMode) {
        // Does nothing unless the window's stream has already been played.
        if (!interactor.isStreamPlayed(wi)) {
            return;
        }
        WindowInfo windowParams = PlayHelper.toWindowInfo(interactor.getWindowChannelInfo(wi));
        int channelIndex = windowParams.getChannelIndex();
        Device dev;
        // parseInt throws NumberFormatException for a non-numeric device id.
        int deviceId = Integer.parseInt(windowParams.getDeviceId());
        // ids from 1000000 on belong to cloud devices
        if (deviceId >= 1000000) {
            // Cloud ids are offset, so 1000005 is looked up as 5 in the current account's device
            // table. A missing entry ends the method without notifying the view. The real password
            // is copied onto the converted Device.
            DeviceDao deviceDao = DeviceDao.getInstance(viewRef.get().getContextInfo(), AppContext.getAccountHelper().getUsername(3));
            DeviceEntity entity = deviceDao.getDeviceById(deviceId - 1000000);
            if (entity == null) {
                return;
            }
            String pwd = entity.getRealPwd();
            dev = entity.toDevice();
            dev.setPassWord(pwd);
        } else {
            dev = model.getDevice(deviceId);
        }
        // The view is told only when a device was found and the channel index is non-negative.
        if (dev != null && channelIndex >= 0) {
            viewRef.get().onDeviceReady(playMode);
        }
    }

    public void switchStream(boolean useRecState, int curSubStream) {
        int runningWindowIndex = interactor.getSelectedWindowIndex();
        // Without useRecState, a window that can use direct preview is left unchanged.
        if (!useRecState && PlayHelper.isDirectPreviewAvailable(interactor.getWindowChannelInfo(runningWindowIndex))) {
            return;
        }
        // A recording window is not switched directly: the view asks for confirmation and is given
        // the requested stream.
        if (interactor.isRecording(runningWindowIndex)) {
            viewRef.get().showRecordingConfirm(runningWindowIndex, curSubStream);
        } else {
            // overrideState true stops and replays the window, but only if the stored type
            // actually changes.
            setStreamType2(runningWindowIndex, curSubStream, false, true);
        }
    }

    public void setStreamType2(int wi, int subtype, boolean useRevState, boolean overrideState) {
        boolean bChanged = false;
        int streamType = 0;
        WindowInfo windowParams = PlayHelper.toWindowInfo(interactor.getWindowChannelInfo(wi));
        Camera camera = windowParams.getChannelInfo().getCameraParam();
        // Converts the caller code to the camera encoding: MAIN_STREAM (3) becomes 1, and any
        // other subtype, such as SUB_STREAM (2), becomes 0.
        int curStreamType = subtype == MAIN_STREAM ? 1 : 0;
        if (camera instanceof RTSPRTCamera) {
            RTSPRTCamera rswCamera = (RTSPRTCamera) camera;
            streamType = rswCamera.getCameraParam().getRtspExtInfo().getStreamType();
            if (streamType != curStreamType) {
                rswCamera.getCameraParam().getRtspExtInfo().setStreamType(curStreamType);
                bChanged = true;
                // RTSP and HTTP cameras always persist through the cloud update, whatever their
                // channel id.
                model.updateCloudStreamType(Integer.valueOf(windowParams.getChannelId()), curStreamType);
            }
        } else if (camera instanceof HttpRTCamera) {
            HttpRTCamera httpCamera = (HttpRTCamera) camera;
            streamType = httpCamera.getCameraParam().getHttpExtInfo().getStreamType();
            if (streamType != curStreamType) {
                httpCamera.getCameraParam().getHttpExtInfo().setStreamType(curStreamType);
                bChanged = true;
                model.updateCloudStreamType(Integer.valueOf(windowParams.getChannelId()), curStreamType);
            }
        } else if (camera instanceof DirectRTCamera) {
            DirectRTCamera directRTCamera = (DirectRTCamera) camera;
            streamType = directRTCamera.getCameraParam().getStreamType();
            if (streamType != curStreamType) {
                directRTCamera.getCameraParam().setStreamType(curStreamType);
                bChanged = true;
                // Direct cameras persist to cloud or local storage by channel id, with 1000000 as
                // the boundary.
                if (Integer.valueOf(windowParams.getChannelId()) >= 1000000) {
                    model.updateCloudStreamType(Integer.valueOf(windowParams.getChannelId()), curStreamType);
                } else {
                    model.updateLocalStreamType(Integer.valueOf(windowParams.getChannelId()), curStreamType);
                }
            }
        }
        // Rebinding happens when the type changed or useRevState forces it, and an unknown camera
        // type never counts as changed. Without overrideState the camera and attributes are
        // re-added, but playback is neither stopped nor restarted.
        if (useRevState || bChanged) {
            if (overrideState) {
                interactor.stopSinglePlay(wi);
            }
            // The camera is re-added with its updated stream type between the stop and the replay.
            interactor.addCameraToWindow(wi, camera);
            interactor.addExtendAttributes(windowParams.getExtendAttributes());
            if (overrideState) {
                interactor.playSingle(wi);
            }
            viewRef.get().refreshStreamState();
        }
    }
}

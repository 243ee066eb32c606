/*
 * Turns the play component's PTZ gesture callbacks into commands sent through manager.controlPtz,
 * and fetches PTZ permission before switching a window into PTZ mode. The inner listener,
 * registered on the interactor in the constructor, maps a PtzOperation to PtzOperationType and
 * sends presses and releases through handlePtzOperation. That method keeps currentOperation as the
 * one direction in progress, so a new direction first stops the previous one. Zoom gestures send
 * commands only when they end. requestPtzConfig shows a progress dialog, asks the model for
 * permission and, on success, sets the window up for PTZ and posts SHOW_PTZ.
 */
package com.mm.android.playmodule.dipatcher;

import android.os.Message;

import com.android.dahua.dhplaycomponent.IPTZListener;
import com.android.dahua.dhplaycomponent.camera.inner.Camera;
import com.android.dahua.dhplaycomponent.common.PtzOperation;
import com.android.dahua.dhplaycomponent.common.PtzZoomState;
import com.android.dahua.dhplaycomponent.playManagerInner.WindowChannelInfo;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.Direction;
import com.company.NetSDK.INetSDK;
import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.playmodule.base.BasePresenter2;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playmodule.helper.WindowInfo;
import event.EventNotifier;
import playback.control.PlayPresenter;
import playback.control.PlayWindowController;
import app.playback.datasource.PlaybackControlSource;
import app.play.mvp.BasePlayView;
import app.playback.PlayWindowPresenter;
import provider.AppContext;
import com.mm.android.DMSSVDP.R;

import java.lang.ref.WeakReference;

/**
 * Bridges the play component's PTZ callbacks to manager.controlPtz and tracks the one operation
 * in progress.
 */
public class PTZDispatcher<T extends BasePlayView, F extends PlaybackControlSource> extends
        BasePresenter2<T, F> {
    /**
     * This is the direction last started and not yet stopped, and unknow means none.
     * handlePtzOperation sends a stop for it on release or before it starts a different direction.
     */
    private PtzOperationType currentOperation = PtzOperationType.unknow;

    /**
     * Cleared and reset to 1 when a zoom gesture ends.
     */
    private boolean zooming = false;
    private float zoomRatio = 1f;

    /**
     * Created along with the dispatcher so the constructor can register it on the interactor.
     */
    private PTZDispatcher<T, F>.PtzListener ptzListener = new PtzListener();

    public PTZDispatcher(WeakReference<T> viewRef, F model, PlayWindowController controller, PlayPresenter presenter,
                         PlayWindowPresenter repository) {
        super(viewRef, model, controller, presenter, repository);
        this.interactor.setPTZListener(ptzListener);
        this.repository = repository;
    }

    /**
     * Gives the Direction for the click notification; stop, zoom, aperture, focus and unknow all
     * fall through to Direction.Unkown_Value.
     */
    private Direction toDirection(PTZDispatcher.PtzOperationType operation_type) {
        Direction result = Direction.Unkown_Value;
        switch (operation_type) {
        case up:
            result = Direction.Up;
            break;
        case down:
            result = Direction.Down;
            break;
        case left:
            result = Direction.Left;
            break;
        case right:
            result = Direction.Right;
            break;
        case leftUp:
            result = Direction.Left_up;
            break;
        case leftDown:
            result = Direction.Left_down;
            break;
        case rightUp:
            result = Direction.Right_up;
            break;
        case rightDown:
            result = Direction.Right_down;
            break;
        }
        return result;
    }

    /**
     * Any operation value not listed here maps to unknow.
     */
    private PtzOperationType toOperationType(PtzOperation operation) {
        PtzOperationType result = PtzOperationType.unknow;
        switch (operation) {
        case up:
            result = PtzOperationType.up;
            break;
        case down:
            result = PtzOperationType.down;
            break;
        case left:
            result = PtzOperationType.left;
            break;
        case right:
            result = PtzOperationType.right;
            break;

        case leftUp:
            result = PtzOperationType.leftUp;
            break;
        case leftDown:
            result = PtzOperationType.leftDown;
            break;
        case rightUp:
            result = PtzOperationType.rightUp;
            break;
        case rightDown:
            result = PtzOperationType.rightDown;
            break;
        case zoomin:
            result = PtzOperationType.zoomin;
            break;
        case zoomout:
            result = PtzOperationType.zoomout;
            break;
        }
        return result;
    }

    /**
     * The operation kinds passed to manager.controlPtz; unknow marks that no operation is in
     * progress.
     */
    public enum PtzOperationType {
        up, down, left, right, leftUp, rightUp, leftDown, rightDown, stop, unknow, zoomin, zoomout, aperture_add, aperture_dec, focus_add, focus_dec
    }

    public class PtzListener extends IPTZListener {
        @Override public void onPTZControl(int index, PtzOperation operation, boolean pressed, boolean response) {//前端上下左右等方向操作的回调
            // Acts on the selected window, not the index passed to the callback, and drops the
            // event when that window is not valid.
            int selectIndex = interactor.getSelectedWindowIndex();
            if (!repository.isWindowValid(selectIndex)) {
                return;
            }
            // The platform-two check becomes handlePtzOperation's recover flag, which sets the
            // recover argument of stop commands and decides whether a new direction is started.
            boolean isPlatform2 = PlayHelper.isPlatformTwoCamera(interactor.getWindowChannelInfo(selectIndex).cameraParam,
                    viewRef.get().getContextInfo());
            // pressed becomes action 0 and released becomes action 1 for handlePtzOperation.
            handlePtzOperation(selectIndex, toOperationType(operation), isPlatform2, pressed ? 0 : 1, false);
        }

        @Override public void onPTZZooming(int index, float ratio, PtzOperation action, PtzZoomState state) {
            PtzOperationType type = PtzOperationType.zoomout;
            int selectedIndex = interactor.getSelectedWindowIndex();
            // Only zoomEnd acts, and other zoom states are ignored; the type stays zoomout when
            // the action is neither zoomin nor zoomout.
            if (state == PtzZoomState.zoomEnd) {
                zooming = false;
                if (action == PtzOperation.zoomout) {
                    type = PtzOperationType.zoomout;
                } else if (action == PtzOperation.zoomin) {
                    type = PtzOperationType.zoomin;
                }
                // When the feature check fails, a second command with recover true follows the
                // first one with recover false.
                boolean isPlatform2 = repository.isSupportFeature(selectedIndex);
                sendPtzOperation(selectedIndex, type, false, false);
                if (!isPlatform2) {
                    sendPtzOperation(selectedIndex, type, true, false);
                }
                zoomRatio = 1;
            }
        }
    }

    public void sendPtzOperation(int index, PtzOperationType operation_type, boolean recover, boolean sync) {
        manager.controlPtz(index, operation_type, recover, sync);
    }

    /**
     * A repeated press of the operation already current does nothing, so the same direction is not
     * sent again. For example, pressing left while up is current with recover false notifies Left,
     * sends up with true, makes left current, then sends left with false.
     */
    public void handlePtzOperation(int index, PtzOperationType operation_type, boolean recover, int action, boolean sync) {
        // Release (action 1) sends currentOperation with recover inverted, even when it is unknow,
        // and then clears it.
        if (action == 1) {
            manager.controlPtz(index, currentOperation, !recover, sync);
            currentOperation = PtzOperationType.unknow;
        } else if (operation_type != currentOperation) {       //上一次操作和这一次操作不同
            interactor.notifyPtzEvent(index, toDirection(operation_type));    //通知一次点击事件
            manager.controlPtz(index, currentOperation, !recover, sync);//停止上一次的操作
            currentOperation = operation_type;
            // With recover true the old operation is still stopped and the new one becomes
            // current, but no start command is sent for it.
            if (!recover) {
                manager.controlPtz(index, operation_type, false, sync);
            }
        }
    }

    /**
     * Passes the command and its params to the model for the given window.
     *
     * @param index    the play window's index
     * @param cmd      command id
     * @param param    the command's param
     * @param response the command's second param
     */
    public void sendPtzCommand(int index, int cmd, byte param, byte response) {
        WindowInfo windowInfo = PlayHelper.toWindowInfo(interactor.getWindowChannelInfo(index));
        model.sendPtzStep(cmd, param, response, windowInfo);
    }

    /**
     * With query true the device is logged out by serial first. The permission request runs only
     * if the window's stream is playing and either query is true or direct preview is unavailable;
     * otherwise nothing more happens.
     */
    public void requestPtzConfig(int windowIndex, boolean query, Camera oldCamera) {
        WindowChannelInfo windowChannelInfo = interactor.getWindowChannelInfo(windowIndex);
        WindowInfo windowInfo = PlayHelper.toWindowInfo(windowChannelInfo);
        if (query) {
            model.logoutDevice(windowInfo.getSn());
        }
        if ((query || !PlayHelper.isDirectPreviewAvailable(windowChannelInfo))
                && interactor.isStreamPlayed(windowIndex)) {
            viewRef.get().showProgressDialog(R.string.common_msg_get_cfg, false);
            // The handler hides the dialog for any message, but only what == 1 is read, with obj
            // taken as an Integer error code.
            DHBaseHandler handler = new DHBaseHandler(this.viewRef) {
                @Override protected void handleBussiness(Message msg) {
                    viewRef.get().hideProgressDialog();
                    // Code 3003 shows the SDK's last-error text, 3002 shows the no-permission
                    // toast, 3004 does nothing, and any other code switches the window into PTZ
                    // mode.
                    if (msg.what == 1) {
                        int error = (Integer) msg.obj;
                        if (error == 3003) {
                            viewRef.get().showToastInfo(AppContext.getInstance().getErrorMessage(viewRef.get().getContextInfo(), INetSDK.GetLastError(), ""), 0);
                        } else if (error == 3002) {
                            viewRef.get().showToastInfo(R.string.common_msg_no_permission, 0);
                        } else if (error == 3004) {
                        } else {
                            repository.setSingleWindow(true);
                            repository.exitFishEye(windowIndex);
                            interactor.setIdentity(windowIndex);
                            interactor.setPTZEnable(windowIndex, true);
                            repository.setWindowMode(PlayHelper.WindowMode.ptz);
                            int mode = interactor.getDisplayMode();
                            // Display mode 1 keeps the single-window flag true; any other mode
                            // clears it and maximizes the window.
                            if (mode != 1) {
                                repository.setSingleWindow(false);
                                interactor.maximizeWindow(windowIndex);
                            } else {
                                repository.setSingleWindow(true);
                            }
                            PlayHelper.postEvent(EventNotifier.SHOW_PTZ);
                        }
                    }
                }
            };
            model.queryPtzPermission(windowInfo, query, handler);
        }
    }
}

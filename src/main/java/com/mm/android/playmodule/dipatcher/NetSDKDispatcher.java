/*
 * Connects NetSDK device messages and device configuration to the play view. The constructor
 * registers the instance as the SDK message callback and release clears it. An image transform is
 * a round trip through ConfigManager that needs its calls in order: requestImageConfig stores the
 * mode and fetches the image settings, onGetNewDevConfigResult edits and writes them back, and
 * OnSetNewDevConfigResult closes the progress dialog. invoke turns play and talk results into view
 * callbacks, and which ones it handles depends on the repository's presenter type.
 */
package com.mm.android.playmodule.dipatcher;

import android.os.Bundle;
import android.widget.Toast;

import com.android.dahua.dhplaycomponent.camera.RTCamera.HttpRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.RTSPRTCamera;
import com.company.NetSDK.CB_fMessageCallBack;
import com.company.NetSDK.DEV_PLAY_RESULT;
import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_VIDEOIN_IMAGE_INFO;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mm.commonconfig.ConfigManager;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.playmodule.base.BasePresenter2;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playmodule.helper.WindowInfo;

import playback.control.PlayWindowController;
import app.playback.datasource.PlaybackDataSource;
import app.play.mvp.PlayView;
import app.playback.BasePlayPresenter;
import app.playback.PlayPresenter;
import app.playback.PlayWindowPresenter;
import app.playback.PlaybackPresenter3;
import provider.AppContext;
import com.mm.android.DMSSVDP.R;

import java.lang.ref.WeakReference;

public class NetSDKDispatcher<T extends PlayView, F extends PlaybackDataSource> extends BasePresenter2<T, F> implements CB_fMessageCallBack, ConfigManager.ConfigCallback {


    /**
     * The transform mode set by requestImageConfig and read when the fetched settings arrive. A
     * second request made before the first result arrives overwrites it.
     */
    private int transformMode;

    public NetSDKDispatcher(WeakReference<T> view, F model, PlayWindowController interactor, playback.control.PlayPresenter manager, PlayWindowPresenter repository) {
        super(view, model, interactor, manager, repository);
        INetSDK.SetDVRMessCallBack(this);
    }

    @Override
    public void release() {
        super.release();
        // Runs after the base release and unregisters this instance as the SDK message callback.
        INetSDK.SetDVRMessCallBack(null);
    }

    /**
     * Fetches config text for the command into a bufferSize char buffer, then parses it into
     * object in place. Returns true only if both the fetch and the parse succeed.
     */
    public static boolean getDevConfig(String command, Object object, long loginHandle, int channel, int bufferSize) {
        Integer intByReference = new Integer(0);
        char[] cmdBuf = new char[bufferSize];
        boolean result = INetSDK.GetNewDevConfig(loginHandle, command, channel, cmdBuf, bufferSize, intByReference, 10000);
        // Parsing runs only after a successful fetch, so a failed fetch returns false without
        // calling ParseData.
        if (result) {
            char[] strBuffer = cmdBuf;
            result = INetSDK.ParseData(command, strBuffer, object, null);
        }
        return result;
    }

    /**
     * Mirror of getDevConfig: packs object into a zeroed bufferSize buffer and sends it to the
     * channel. Returns true only if both steps succeed.
     */
    public static boolean setDevConfig(String command, Object object, long loginHandle, int channel, int bufferSize) {
        boolean result = false;
        Integer intByReference = new Integer(0);
        Integer intByReferenceRestart = new Integer(0);
        char[] strBuffer = new char[bufferSize];
        for (int i = 0; i < bufferSize; i++) {
            strBuffer[i] = 0;
        }
        result = INetSDK.PacketData(command, object, strBuffer, bufferSize);
        if (result) {
            // Sending happens only when packing succeeded. Neither output Integer is read
            // afterwards.
            result = INetSDK.SetNewDevConfig(loginHandle, command, channel, strBuffer, bufferSize, intByReference, intByReferenceRestart, 5000);
        }
        return result;
    }

    @Override
    public void OnSetNewDevConfigResult(int loginID) {
        // The progress dialog from requestImageConfig is hidden for every outcome. The argument is
        // used as a result code: 0 passes silently, only the one listed code shows an error toast,
        // and any other non-zero code is ignored.
        viewRef.get().hideProgressDialog();
        if (loginID != 0) {
            if (loginID == -2147483623) {
                viewRef.get().showToastInfo(AppContext.getErrorHelper().getErrorMessage(viewRef.get().getContextInfo(), loginID, ""), Toast.LENGTH_SHORT);
            }
        }
    }


    public void requestImageConfig(int windowIndex, int mode) {
        // Starts the transform round trip. The wait dialog stays open until a later callback hides
        // it.
        transformMode = mode;
        viewRef.get().showProgressDialog(R.string.common_msg_wait, false);
        WindowInfo windowInfo = PlayHelper.toWindowInfo(interactor.getWindowChannelInfo(windowIndex));
        Device device = PlayHelper.getWindowDevice(windowInfo);
        NET_VIDEOIN_IMAGE_INFO videoinImageInfo = new NET_VIDEOIN_IMAGE_INFO();
        // Registering before the asynchronous request makes its result arrive in this instance's
        // onGetNewDevConfigResult.
        ConfigManager.instance().setCallback(this);
        // 1302: video-in image settings command
        ConfigManager.instance().getNewDevConfigAsync3(viewRef.get().getContextInfo(), device, windowInfo.getChannelIndex(), 1302, videoinImageInfo);
    }

    @Override
    public void OnQueryNewSystemInfoResult(int loginID, int cmd, Object obj) {

    }

    /*
     * 方   法:  invoke
     * 功   能:  播放通知
     * 参   数:  @param command 命令
     * 参   数:  @param lLoginID    登陆句柄
     * 参   数:  @param data 数据
     */
    @Override
    public boolean invoke(int command, long lLoginID, Object data, String remoteIP, int nPort) {
        // Returns true only when the event was handled here. With a BasePlayPresenter repository
        // only the two talk commands are handled, and the data is never inspected.
        if (repository instanceof BasePlayPresenter) {
            // talk events stop the running talk
            if (command == 12291 || command == 12299) {
                ((BasePlayPresenter) repository).stopTalk();
                return true;
            }
            return false;
        }

        // Every other path needs a play result so that its play handle can be mapped back to a
        // window.
        if (!(data instanceof DEV_PLAY_RESULT)) {
            return false;
        }
        DEV_PLAY_RESULT play_result = (DEV_PLAY_RESULT) data;
        long lPlayHandle = play_result.lPlayHandle;
        // -1 means there is no interactor or no window owns the handle. Such events, and events
        // for windows outside the current page, return false.
        int wi = interactor != null ? interactor.findWindowByPlayHandle(lPlayHandle) : -1;
        if (wi != -1 && repository.isWindowInCurrentPage(wi)) {
            LogHelper.e("dmssopt", "NetSDKDispatcher.invoke, command:" + command + ", result code:" + play_result.dwResultCode, null);
            // Handled only with a PlaybackPresenter3 repository. Result code 1 maps to a fixed
            // window play result and any other code to a connect-failed error. In both cases the
            // window task is cancelled and true is returned.
            if (command == 12296) {
                if (repository instanceof PlaybackPresenter3) {
                    if (play_result.dwResultCode == 1) {
                        viewRef.get().onWinPlayResult(wi, -2147483269);
                    } else {
                        String toastInfo = viewRef.get().getContextInfo().getString(R.string.common_connect_failed);
                        viewRef.get().onPlayError(wi, -1, toastInfo);
                    }
                    ((PlaybackPresenter3) repository).cancelWindowTask(wi);
                    return true;
                } else {
                    return false;
                }
            }
            if (command == 12295 || command == 12291 || command == 12299) {
                // Acted on only with a PlayPresenter repository. 12299 also shows a talk-failed
                // toast after stopping, while 12291 stops silently.
                if (repository instanceof PlayPresenter) {
                    if (command == 12291) {
                        ((PlayPresenter) repository).stopTalk();
                        return true;
                    }
                    if (command == 12299) {
                        ((PlayPresenter) repository).stopTalk();
                        viewRef.get().showToastInfo(R.string.preview_talk_failed, Toast.LENGTH_SHORT);
                        return true;
                    }
                    if (command == 12295) {
                        WindowInfo windowInfo = PlayHelper.toWindowInfo(interactor.getWindowChannelInfo(wi));
                        if (windowInfo == null) {
                            return false;
                        }
                        // RTSP and HTTP cameras get no play-result callback. For other cameras the
                        // bundle carries a "deviceInfo" label of device name and channel name,
                        // such as "Gate-Cam1".
                        if (!(windowInfo.getChannelInfo().getCameraParam() instanceof RTSPRTCamera)
                                && !(windowInfo.getChannelInfo().getCameraParam() instanceof HttpRTCamera)) {
                            Bundle bundle = new Bundle();
                            Device dev = PlayHelper.getWindowDevice(windowInfo);
                            if (dev == null) {
                                return false;
                            }
                            Channel channel = PlayHelper.getWindowChannel(windowInfo);
                            if (channel == null) {
                                return false;
                            }
                            bundle.putString("deviceInfo", dev.getDeviceName() + "-" + channel.getName());
                            // Result code mapping: 1 gives a fixed code, 16 gives 1008, 1001 gives
                            // 1009, 20 gives no callback, and any other code, for example 5, gives
                            // 1007.
                            if (play_result.dwResultCode == 1) {
                                viewRef.get().onPlayResult(wi, -2147483269, bundle);
                            } else if (play_result.dwResultCode == 16) {
                                viewRef.get().onPlayResult(wi, 1008, bundle);
                            } else if (play_result.dwResultCode == 1001) {
                                viewRef.get().onPlayResult(wi, 1009, bundle);
                            } else if (play_result.dwResultCode != 20) {
                                viewRef.get().onPlayResult(wi, 1007, bundle);
                            }
                        }
                        // Returns false even after reporting to the view.
                        return false;
                    }
                    return false;

                } else {
                    return false;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public void onGetNewDevConfigResult(int result, int respType, Object objData) {
        // A failed fetch ends the round trip here: the dialog is hidden, the error text is shown
        // and nothing is written.
        if (result != 0) {
            viewRef.get().hideProgressDialog();
            viewRef.get().showToastInfo(AppContext.getErrorHelper().getErrorMessage(viewRef.get().getContextInfo(), result, ""), Toast.LENGTH_SHORT);
            return;
        }
        // Any other payload type is reported as the device not supporting image settings.
        if (!(objData instanceof NET_VIDEOIN_IMAGE_INFO)) {
            viewRef.get().hideProgressDialog();
            viewRef.get().showToastInfo(R.string.common_msg_dev_not_supported, Toast.LENGTH_SHORT);
            return;
        }
        NET_VIDEOIN_IMAGE_INFO imageInfo = (NET_VIDEOIN_IMAGE_INFO) objData;
        // apply the requested mirror/flip/rotation change to the image settings
        switch (transformMode) {
            // Mode 12 toggles nRotate90 between 0 and 1, and mode 13 toggles it between 0 and 2.
            // Any non-zero value returns to 0, so nRotate90 = 2 with mode 12 becomes 0.
            case 12: {
                imageInfo.nRotate90 = imageInfo.nRotate90 == 0 ? 1 : 0;
                break;
            }
            case 13: {
                imageInfo.nRotate90 = imageInfo.nRotate90 == 0 ? 2 : 0;
                break;
            }
            case 14: {
                imageInfo.bFlip = !imageInfo.bFlip;
                imageInfo.bMirror = !imageInfo.bMirror;
                break;
            }
            case 10: {
                imageInfo.bFlip = !imageInfo.bFlip;
                break;
            }
            case 9: {
                imageInfo.bMirror = !imageInfo.bMirror;
                break;
            }
            // Mode 15 resets mirror, flip and rotation. A mode with no case leaves the settings as
            // fetched, but they are still written back.
            case 15: {
                imageInfo.bMirror = false;
                imageInfo.bFlip = false;
                imageInfo.nRotate90 = 0;
                break;
            }
        }
        // The write targets the device of the currently selected window, not the index passed to
        // requestImageConfig. The dialog stays open until the set result arrives.
        int curWindowIndex = interactor.getSelectedWindowIndex();
        WindowInfo info = PlayHelper.toWindowInfo(interactor.getWindowChannelInfo(curWindowIndex));
        Device dev = PlayHelper.getWindowDevice(info);
        // Re-registering routes the set result back to this instance. respType from the fetch
        // result is passed through unchanged.
        ConfigManager.instance().setCallback(this);
        ConfigManager.instance().setNewDevConfigAsync3(dev,
                respType,
                1302,
                imageInfo);
    }
}

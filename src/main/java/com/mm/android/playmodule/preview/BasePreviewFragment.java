/*
 * Shared live-preview fragment logic driven by a GroupPlayPresenter. It shows favorite and stream
 * pop windows over playWindow and confirms recording in a dialog. It turns activity results and
 * event-bus events into presenter calls, and calls the subclass's startPreview on the first
 * onStart. mPresenter must be a GroupPlayPresenter, and for onDeviceReady also a
 * BasePreviewPresenter. popWindow and streamPopWindow each hold at most one window: a new favorite
 * or stream window first dismisses the one already held.
 */
package com.mm.android.playmodule.preview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.dmss.AppDefine;
import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.dmss.event.VKEvent;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.playmodule.base.BasePlayFragment;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playmodule.helper.WindowInfo;
import com.mm.android.playmodule.views.popwindow.BasePopWindow;
import com.mm.android.playmodule.views.popwindow.PopWindowFactory;
import com.mm.android.playmodule.views.popwindow.StreamPopWindow;
import com.mm.android.playmodule.views.popwindow.StreamSettingPopWindow;

import app.play.mvp.BasePlayView;
import app.play.mvp.GroupPlayPresenter;
import app.playback.BasePreviewPresenter;
import app.player.PlayConstants;
import com.mm.android.DMSSVDP.R;

import provider.AppContext;
import event.EventNotifier;
import router.Router;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 监控预览Fragment
 */
public abstract class BasePreviewFragment<T extends GroupPlayPresenter> extends BasePlayFragment<T> implements BasePlayView {
    /**
     * True until the first onStart; later starts call resetViews instead of startPreview.
     */
    protected boolean                  mFirstStart  = true;
    /**
     * The favorite pop window currently shown, or null.
     */
    protected BasePopWindow            popWindow;
    /**
     * The stream pop window currently shown, or null. It may be a StreamPopWindow or a
     * StreamSettingPopWindow, which setStreamConfigVisible treats differently.
     */
    protected BasePopWindow            streamPopWindow;
    /**
     * Set only through setStateFlag.
     */
    protected boolean                  mStateFlag   = false;
    /**
     * Set only through setModeFlag.
     */
    protected boolean                  mModeFlag    = false;

    @Override
    public void showFavoritePopWindow(int currentWindow) {
        // A second tap in quick succession is dropped, so one gesture cannot build two favorite
        // windows.
        if (UIUtils.isFastDoubleClick()) {
            return;
        }
        // The previous favorite window is dismissed and released before a new one replaces it.
        if (popWindow != null) {
            popWindow.dismiss();
            popWindow = null;
        }

        popWindow = popWindowFactory.showFavoritePopWindow(getActivity(), PopWindowFactory.PopWindowType.fav,
                ((GroupPlayPresenter) mPresenter).getScreenMode() == PlayHelper.ScreenMode.port,
                (GroupPlayPresenter) mPresenter, currentWindow);

        // Placement defaults to BOTTOM gravity with no x offset. With the left menu open, x
        // becomes the menu width, so the window clears the menu. In landscape without the menu,
        // gravity becomes RIGHT.
        int x = 0, y = Gravity.BOTTOM;
        if (AppContext.getInstance().isLeftMenuShowing()) {
            x = getResources().getDimensionPixelSize(R.dimen.left_menu_width);
        } else if (((GroupPlayPresenter) mPresenter).getScreenMode() == PlayHelper.ScreenMode.land) {
            y = Gravity.RIGHT;
        }

        // Portrait without the left menu drops the window below playWindow. Every other case
        // places it on playWindow with the gravity and x offset chosen above.
        if (((GroupPlayPresenter) mPresenter).getScreenMode() == PlayHelper.ScreenMode.port
                && !AppContext.getInstance().isLeftMenuShowing()) {
            popWindow.showAsDropDown(playWindow);
        } else {
            popWindow.showAtLocation(playWindow, y, x, 0);
        }
        // Content is prepared after the window is shown, with the same portrait flag used to
        // create it.
        popWindow.prepareContent(getActivity(),
                ((GroupPlayPresenter) mPresenter).getScreenMode() == PlayHelper.ScreenMode.port);
    }

    @Override
    public void onPlaybackRecordChanged(boolean isPlay) {
    }

    @Override
    public void onStreamInfo(String streamInfo) {
    }

    @Override
    public void openDeviceFunction(Device device, int channelNum) {
        // Opens the device function screen for this device and channel. is_from_play_page is set
        // true so that screen can tell it was opened from playback.
        Router.getInstance().build("/DeviceModule/activity/ DeviceFunctionCombineActivity")
                .withObject("device", device)
                .withInt("channelNum", channelNum).withBoolean("is_from_play_page", true).navigate();
    }

    @Override
    public void setStreamConfigVisible(boolean isSupport) {
        // A StreamPopWindow only toggles its config part. A StreamSettingPopWindow is closed when
        // config is unsupported. Any other window type is left as is.
        if (streamPopWindow instanceof StreamPopWindow) {
            ((StreamPopWindow) streamPopWindow).setConfigVisible(isSupport);
        } else if (streamPopWindow instanceof StreamSettingPopWindow && !isSupport) {
            streamPopWindow.dismiss();
        }
    }

    @Override
    public void showRecordingConfirm(final int windowIndex, final int channelIndex) {
        // The dialog cannot be cancelled by back or an outside tap, so the user must pick confirm
        // or cancel.
        new CommonAlertDialog.Builder(getActivity()).setMessage(R.string.preview_recoding)
                .setCancelable(false)
                .setPositiveButton(R.string.common_confirm, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialog, int whichButton) {

                        // On confirm, recording is toggled for windowIndex first, then audio is
                        // set for channelIndex, both posted to the UI thread.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ((GroupPlayPresenter) mPresenter).startOrStopRecord(windowIndex);
                                ((GroupPlayPresenter) mPresenter).setAudio(channelIndex);
                            }
                        });


                    }
                })
                .setNegativeButton(R.string.common_cancel, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialog, int whichButton) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the device-list result. RESULT_CANCELED does nothing, RESULT_OK switches one
        // channel, and result code 1 replaces the whole channel set.
        if (requestCode == AppDefine.IntentCode.OPEN_DEVICE_LIST && resultCode != Activity.RESULT_CANCELED) {
            if (resultCode == Activity.RESULT_OK) {
                // A missing channelId gives -1, which is passed on to switchChannel together with
                // PlayConstants.invalidValue.
                int channelId = data.getIntExtra("channelId", -1);
                ((GroupPlayPresenter) mPresenter).switchChannel(PlayConstants.invalidValue, channelId);
            } else if (resultCode == 1) {
                String previewType = data.getStringExtra("previewType");
                List<Integer> list = new ArrayList();
                // For a cloud pick, channel ids come from the presenter by device serial number.
                // Otherwise they are taken from the gIds extra as sent.
                if (null != previewType && "cloud".equals(previewType)) {
                    String sn = data.getStringExtra("deviceSN");
                    list.addAll(((GroupPlayPresenter) mPresenter).getChannelIds(sn));
                } else {
                    list = data.getIntegerArrayListExtra("gIds");
                }

                ((GroupPlayPresenter) mPresenter).stopPageWindows(((GroupPlayPresenter) mPresenter).getCurrentPage());
                ((GroupPlayPresenter) mPresenter).onChannelsChanged(list);
            }
        } else if (requestCode == 122 && resultCode == Activity.RESULT_OK) {
            int result = data.getIntExtra("talkId", -1);
            ((GroupPlayPresenter) mPresenter).onTalkStopped(result);
        }
    }

    /**
     * Delivered on the main thread and forwarded unchanged to the presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VKEvent event) {
        ((GroupPlayPresenter) mPresenter).onVkEvent(event);
    }

    @Override
    public void onSelectWinIndexChange(int newIndex, int oldIndex) {
        // The base class handles the selection change first; then the title is updated to the
        // newly selected window's device.
        super.onSelectWinIndexChange(newIndex, oldIndex);
        ((GroupPlayPresenter) mPresenter).updateDeviceTitle(newIndex);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The first start begins preview through the subclass. Later starts only ask the presenter
        // to reset its views.
        if (mFirstStart) {
            startPreview();
            mFirstStart = false;
        } else {
            ((GroupPlayPresenter) mPresenter).resetViews();
        }
    }

    /**
     * Called once per instance, from the first onStart.
     */
    protected abstract void startPreview();

    @Override
    protected void releasePlayer() {
        ((GroupPlayPresenter) mPresenter).stopPlaybackWindows();
        ((GroupPlayPresenter) mPresenter).stopTalk();
        onStreamStart();
    }

    /**
     * Empty hook for subclasses to show a window's record state; resetRecordState calls it.
     */
    @Override
    public void onRecordStateChanged(int playWinIndex, boolean isRecording) {

    }

    /** Shows the record state of the selected window again. */
    protected void resetRecordState() {
        // A window with no view is reported as not recording.
        int windowIndex = ((GroupPlayPresenter) mPresenter).getCurrentWindow();
        onRecordStateChanged(windowIndex, ((GroupPlayPresenter) mPresenter).getWindowView(windowIndex) != null
                && ((GroupPlayPresenter) mPresenter).getWindowView(windowIndex).isRecording());
    }

    /**
     * Opens the encode settings of the selected window's stream: the stream pop window with the
     * resolution, frame rate and bit rate wheels, filled from the device.
     */
    @Override
    public void onDeviceReady(int streamType) {
        // Nothing is shown when the current window has no info or the fragment is detached.
        WindowInfo info = ((GroupPlayPresenter) mPresenter).getWindowInfo(((GroupPlayPresenter) mPresenter).getCurrentWindow());
        if (info == null || getActivity() == null) {
            return;
        }
        if (streamPopWindow != null) {
            // The old stream window is dismissed before the new one replaces it.
            streamPopWindow.dismiss();
        }
        streamPopWindow = popWindowFactory.createPopWindow(getActivity(), PopWindowFactory.PopWindowType.stream, true, mPresenter);
        streamPopWindow.initContent(getActivity());
        // The window is shown before the config request, and its content view is passed on so the
        // presenter can fill in the device values.
        streamPopWindow.showAtLocation(playWindow, Gravity.BOTTOM, 0, 0);
        ((BasePreviewPresenter) mPresenter).getDeviceConfig(getActivity(), info.getDevice(), info.getChannelNum(),
                streamType, streamPopWindow.getContentView());
    }

    public void setStateFlag(boolean flag){
        mStateFlag = flag;
    }

    public void setModeFlag(boolean flag){
        mModeFlag = flag;
    }

    @Override
    public void onMessageEvent(BaseEvent event) {
        // The base handler runs first. The three instanceof checks below are independent, so an
        // event matching several types is handled by each.
        super.onMessageEvent(event);
        if (event instanceof DMSSCommonEvent) {
            String type = event.getCode();
            // Event codes are matched case-insensitively. A device rename is applied by serial
            // number.
            if (DMSSCommonEvent.DEVICE_NAME_MODITY.equalsIgnoreCase(type)) {
                Bundle bundle = ((DMSSCommonEvent) event).getBundle();
                String deviceSN = bundle.getString("deviceId");
                String deviceName = bundle.getString("devName");
                ((GroupPlayPresenter) mPresenter).updateDeviceName(deviceSN, deviceName);
            } else if (DMSSCommonEvent.DEVICE_PREVIEW_STREAM_MODITY.equalsIgnoreCase(type)) {
                // The bundle supplies device id, channel number as a string, preview and playback
                // stream types, video size and the auto-match-screen flag.
                Bundle bundle            = ((DMSSCommonEvent) event).getBundle();
                String deviceId          = bundle.getString("deviceId");
                String channelNum        = bundle.getString("channelNum");
                int    devPreviewType    = bundle.getInt("devPreviewType");
                int    devPlaybackType   = bundle.getInt("devPlaybackType");
                int    playVideoSize     = bundle.getInt("playVideoSize");
                boolean isAutoMatchScreen = bundle.getBoolean("bool_param");
                // channelNum is parsed with Integer.valueOf, so a null or non-numeric value throws
                // NumberFormatException. "3" updates only channel 3, while "-1" applies the
                // settings to the whole device.
                if (Integer.valueOf(channelNum) != -1) {
                    ((GroupPlayPresenter) mPresenter).updateChannelStream(deviceId, channelNum, devPreviewType,
                            devPlaybackType, playVideoSize, isAutoMatchScreen);
                } else {
                    ((GroupPlayPresenter) mPresenter).updateDeviceStream(deviceId, devPreviewType, devPlaybackType,
                            playVideoSize, isAutoMatchScreen);
                }
            }

        }
        if (event instanceof DeviceManagerCommonEvent) {
            String type = event.getCode();

            // A channel rename is matched by device id and channel number.
            if ("mofify_channel_name_action".equalsIgnoreCase(type)) {
                Bundle bundle = ((DeviceManagerCommonEvent) event).getBundle();
                String deviceId = bundle.getString("deviceId");
                int channelNum = bundle.getInt("channelNum");
                String channelName = bundle.getString("channelName");

                ((GroupPlayPresenter) mPresenter).updateChannelName(deviceId, channelNum, channelName);
            }
        }
        if (event instanceof EventNotifier) {
            String type = event.getCode();
            // A stop notification calls onStop directly, outside the normal lifecycle.
            if (EventNotifier.STOP_ACTION.equalsIgnoreCase(type)) {
                onStop();
            }
        }
    }

}

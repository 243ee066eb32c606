/*
 * Runs two-way audio talk sessions between the app and the camera or device shown in a play
 * window. startTalk and startDeviceTalk check the record-audio permission, showing an explanation
 * dialog first when it is missing. In channel mode, startTalk also queries talk permission. They
 * then build a talker, turn it into JSON and pass it to one shared SDK talk object.
 * SdkTalkListener turns each result code and type pair into a TALK_START, TALK_STOP or TALK_DENY
 * message on messageHandler, and handleTalkState updates the view from there. The fields
 * windowIndex, channelId, talking, talkMode and sampleAudioOn describe the single session in
 * progress, and stopTalking tears that session down.
 */
package com.mm.android.playmodule.dipatcher;

import android.Manifest;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.android.dahua.dhplaycomponent.camera.RTCamera.HttpRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.RTSPRTCamera;
import com.android.dahua.dhplaycomponent.camera.inner.Camera;
import com.lorreno.opensdk.LCOpenSDK_Talk;
import com.lorreno.opensdk.LCOpenSDK_TalkerListener;
import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.dmss.gson.Gsoner;
import com.mm.android.mobilecommon.dmss.permission.PermissionExCallback;
import com.mm.android.mobilecommon.dmss.permission.Permissionser;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.eventCollection.EventCollectionType;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.PreferencesHelper;
import com.mm.android.playmodule.base.BasePresenter2;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playmodule.helper.WindowInfo;
import com.mm.android.playmodule.talker.BaseTalker;

import java.lang.ref.WeakReference;

import provider.AppContext;
import app.player.PlayConstants;
import playback.control.PlayPresenter;
import playback.control.PlayWindowController;
import app.playback.datasource.DeviceFeatureModel;
import app.playback.datasource.PlaybackDataSource;
import com.mm.android.DMSSVDP.R;
import app.play.mvp.BasePlayView;
import app.play.mvp.PlayViewBase;
import app.playback.PlayWindowPresenter;
import statistics.DispatcherEvent;

/**
 * Both start paths and every permission callback chain end in calls on the same sdkTalk and
 * sdkListener. That is why starting a talk first stops any active one.
 */
public class TalkDispatcher<T extends BasePlayView, F extends PlaybackDataSource> extends BasePresenter2<T, F> {

    /**
     * Message codes sent by SdkTalkListener. Only TALK_START takes the start branch of
     * handleTalkState; the other two share its failure branch.
     */
    public static final int TALK_START = 1001;
    public static final int TALK_STOP = 1002;
    public static final int TALK_DENY = 1003;
    /**
     * Window of the current talk, -1 when none. startTalkWindow sets it only after the SDK request
     * is sent. startDeviceTalk never sets it.
     */
    private int windowIndex = -1;
    /**
     * -1 means no request is recorded. startTalkWindow stores the parsed channel number and
     * startDeviceTalk stores the window index. While talking, startTalk reads any value other than
     * -1 as a request to toggle off.
     */
    private int channelId = -1;
    /**
     * Mirrors whether microphone capture is on. toggleSampleAudio decides its direction from this
     * flag, so every sdkTalk capture call must update it too.
     */
    private boolean sampleAudioOn = true;
    /**
     * Set only when a TALK_START result is handled, and cleared only in stopTalking's posted
     * runnable. It therefore stays true briefly after stopTalking returns.
     */
    private boolean talking;
    /**
     * Mode of the latest start attempt. It can be device even when channel was requested, because
     * a failed channel permission query falls back to device mode.
     */
    private PlayHelper.TalkMode talkMode;
    /**
     * Last talker built by any start path, or null when creation failed. onTalkResult passes it to
     * the statistics report.
     */
    private BaseTalker currentTalker;

    /**
     * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that creates the dispatcher. Messages with other what values are ignored.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TALK_START:
                case TALK_STOP:
                case TALK_DENY:
                    handleTalkState(msg.what);
                    break;
            }
        }
    };
    /**
     * One listener and one SDK object serve every session. stopTalking detaches the listener, and
     * each start path attaches it again before playTalkWithJsonString.
     */
    private SdkTalkListener sdkListener = new SdkTalkListener();
    private LCOpenSDK_Talk sdkTalk = new LCOpenSDK_Talk();

    /**
     * Stops capture only; the talk and its sound keep running. The view's mute button is not
     * changed here, only in toggleSampleAudio.
     */
    public void muteSampleAudio() {
        sdkTalk.stopSampleAudio();
        sampleAudioOn = false;
    }

    public int getWindowIndex() {
        return windowIndex;
    }

    public int getChannelId() {
        return channelId;
    }

    public boolean isTalking() {
        return talking;
    }

    /**
     * Restarts capture on the existing talk without touching the view.
     */
    public void unmuteSampleAudio() {
        sdkTalk.startSampleAudio();
        sampleAudioOn = true;
    }

    /**
     * Clearing the stored request id on creation means onTalkResult sends no statistics report
     * until the id is set again.
     */
    public TalkDispatcher(WeakReference<T> weakReference, F f, PlayWindowController playWindowController,
            PlayPresenter pm, PlayWindowPresenter v) {
        super(weakReference, f, playWindowController, pm, v);
        resetTalkRequestId();
    }

    /**
     * An empty id makes onTalkResult skip its report. The constructor calls this, and so does
     * every talk result except a type 5 result with "4000".
     */
    private void resetTalkRequestId() {
        PreferencesHelper.getInstance(AppContext.getInstance().getContext())
                .set("talk_request_id", "");
    }

    /**
     * The flag is flipped through the SDK calls first, so the mute button ends up selected exactly
     * when capture is off. The instanceof test also fails for a cleared weak reference, because
     * null is never an instance.
     */
    public void toggleSampleAudio() {
        if (sampleAudioOn) {
            muteSampleAudio();
        } else {
            unmuteSampleAudio();
        }
        if (viewRef.get() instanceof PlayViewBase) {
            ((PlayViewBase) viewRef.get()).setMuteSelected(!sampleAudioOn);
        }
    }

    /**
     * Teardown order is sound, microphone, talk, then the listener. channelId is cleared at once,
     * but windowIndex (unless a new talk has set it) and talking are cleared in a posted runnable. That runnable runs after
     * messages already queued on messageHandler, so the UI update and setTalkStatus still see the
     * window that was talking.
     */
    public void stopTalking() {
        viewRef.get().hideProgressDialog();
        sdkTalk.stopSound();
        sdkTalk.stopSampleAudio();
        sdkTalk.stopTalk();
        sdkTalk.setListener(null);
        channelId = -1;
        sampleAudioOn = false;
        // Captured before posting, because a new talk started before the runnable runs can
        // overwrite windowIndex.
        final int stoppedWindowIndex = windowIndex;
        messageHandler.post(new Runnable() {
            @Override
            public void run() {
                // talking still holds its pre-stop value here, so the view learns whether a
                // confirmed session is the one ending.
                viewRef.get().setTalkMode(false, talking, talkMode);
                if (repository.getWindowView(stoppedWindowIndex) != null) {
                    repository.getWindowView(stoppedWindowIndex).setTalkingTipVisible(false);
                }

                if (windowIndex == stoppedWindowIndex) {
                    windowIndex = -1;
                }
                talking = false;
            }
        });
    }

    /**
     * With a talk active, selecting the same window, or having channelId set, only stops the talk.
     * Example: talking on window 0, window 2 selected, channelId -1. Both tests fail, so the old
     * talk stops, a close event is reported, and the method goes on to start window 2.
     */
    public void startTalk(PlayHelper.TalkMode talkMode, final PlayHelper.TalkType talkType, final boolean isPlayBack,
                          final boolean isNeedWaitingStream) {
        // Read once and captured by the callbacks below, so changing the selection later does not
        // redirect this request.
        final int windowIndex = interactor.getSelectedWindowIndex();
        if (talking) {
            if (windowIndex == this.windowIndex || channelId != -1) {
                stopTalking();
                return;
            } else {
                stopTalking();
                AppContext.getStatisticsProvider().reportEvent(
                        EventCollectionType.EventType.dm_home_preview_closeSpeak.type,
                        EventCollectionType.EventType.dm_home_preview_closeSpeak.object,
                        EventCollectionType.EventType.dm_home_preview_closeSpeak.name);
            }
        }

        // Nothing happens when the selected window yields no WindowInfo.
        final WindowInfo windowInfo = PlayHelper.toWindowInfo(interactor.getWindowChannelInfo(windowIndex));
        if (null == windowInfo) {
            return;
        }
        final Camera camera = windowInfo.getWindowChannel().cameraParam;
        // A playback window counts as having a stream; a live window must already be playing.
        final boolean hasStream = isPlayBack ? true : interactor.isStreamPlayed(windowIndex);
        // The ability check is skipped while talking is true, which can still be the case right
        // after stopTalking. With talking false, a capable camera without a played stream passes
        // this test but fails the next one, so nothing starts.
        if (!talking && !PlayHelper.cameraHasAbility(viewRef.get().getContextInfo(), camera, DeviceEntity.Ability.AudioTalk.name())) {
            viewRef.get().showToastInfo(R.string.livepreview_function_paas_not_support);
            return;
        }

        if (talking || (hasStream && PlayHelper.cameraHasAbility(viewRef.get().getContextInfo(), camera, DeviceEntity.Ability.AudioTalk.name()))) {
            AppContext.getStatisticsProvider().reportEvent(
                    EventCollectionType.EventType.dm_home_preview_speak.type,
                    EventCollectionType.EventType.dm_home_preview_speak.object,
                    EventCollectionType.EventType.dm_home_preview_speak.name);

            // Without RECORD_AUDIO the user sees a tip first. Its button requests the permission,
            // and PermissionClickListener carries every start argument into the result callbacks.
            if (!Permissionser.getInstance().checkPermission(viewRef.get().getContextInfo(), Manifest.permission.RECORD_AUDIO)) {
                String appName = "";
                try {
                    ApplicationInfo info = viewRef.get().getContextInfo().getPackageManager().getApplicationInfo(
                            viewRef.get().getContextInfo().getPackageName(), PackageManager.GET_META_DATA);
                    // The tip is formatted with the app_name manifest meta-data value. If the
                    // package lookup fails, an empty name is used instead.
                    appName = info.metaData.getString("app_name");
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

                String tips = String.format(viewRef.get().getContextInfo().getString(
                        R.string.permission_audio_tips), appName);

                CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(viewRef.get().getContextInfo())
                        .setMessage(tips)
                        .setPositiveButton(R.string.smartconfig_next,
                                new PermissionClickListener(this
                                        , talkMode, windowIndex, windowInfo, talkType, isPlayBack,
                                        isNeedWaitingStream, camera));
                builder.show();
            } else {
                // The dialog is hidden later by handleTalkState, by stopTalking, or by
                // startTalkWindow when no talker is built.
                viewRef.get().showProgressDialog(R.string.common_msg_connecting, false);
                if (PlayHelper.TalkMode.channel.equals(talkMode)) {
                    // The query reply arrives with what 1 and a Boolean obj. Any other what counts
                    // as no permission, and channel mode then falls back to device mode.
                    DHBaseHandler handler = new DHBaseHandler(viewRef) {
                        @Override
                        protected void handleBussiness(Message msg) {
                            boolean hasPermission;
                            hasPermission = (msg.what == 1) ? ((Boolean) msg.obj).booleanValue() : false;
                            PlayHelper.TalkMode curMode = talkMode;
                            if (curMode == PlayHelper.TalkMode.channel) {
                                if (!hasPermission) {
                                    curMode = PlayHelper.TalkMode.device;
                                }
                            }
                            TalkDispatcher.this.startTalkWindow(windowIndex, windowInfo, curMode, talkType, isPlayBack, isNeedWaitingStream);
                        }
                    };
                    // Tells the query whether the camera is one of the two RTC camera types.
                    boolean isRtc = camera instanceof RTSPRTCamera || camera instanceof HttpRTCamera;
                    ((DeviceFeatureModel) model).queryTalkPermission(windowInfo, isRtc, handler);
                } else {
                    // Modes other than channel need no query and start at once.
                    startTalkWindow(windowIndex, windowInfo, talkMode, talkType, isPlayBack, isNeedWaitingStream);
                }
            }
        }
    }

    /**
     * Records the mode, then either flags the window to wait for its preview stream or builds a
     * talker and sends its JSON to the SDK. The outcome comes back later through SdkTalkListener,
     * and nothing here sets talking.
     */
    private void startTalkWindow(int windowIndex, WindowInfo windowInfo,
                                 final PlayHelper.TalkMode talkMode, PlayHelper.TalkType talkType, boolean isPlayBack, boolean isNeedWaitingStream) {
        int status = interactor.getPlayerStatus(windowIndex);

        this.talkMode = talkMode;
        LogHelper.d("talkopt", "playstatus:" + status + " isNeedWaitingStream:" +
                isNeedWaitingStream + "--talkMode:" + talkMode + "--talkType:" + talkType, null);
        // Checks the windowIndex argument.
        boolean streamNotPlayed = interactor.isStreamPlayed(windowIndex) ? false : true;
        // For a live preview whose stream has not started, and with waiting requested, only the
        // waiting_preview flag is set. No SDK call is made, and the progress dialog stays shown.
        if (windowInfo.isLivePreview() && streamNotPlayed && isNeedWaitingStream) {
            interactor.addFlag(windowIndex, "waiting_preview", true);
        } else {
            interactor.addFlag(windowIndex, "waiting_preview", false);
            boolean reconnect = false;
            Camera cameraParam = windowInfo.getWindowChannel().getCameraParam();
            // Only HTTP RTC cameras pass a reconnect flag, taken from the operation state stored
            // under the device serial and channel key. Every other camera uses false.
            if (cameraParam instanceof HttpRTCamera) {
                reconnect = interactor.isOperationOk(windowIndex, PlayHelper.buildHandleKey(windowInfo.getDeviceSn(), windowInfo.getChannelIndex()));
            }
            LogHelper.i("talkopt", "TalkDispather.talk, before call PlayHelper.getTalkerByCamera...", null);
            BaseTalker talker = PlayHelper.createWindowTalker(viewRef.get().getContextInfo(),
                    windowInfo, talkMode, talkType, reconnect);
            LogHelper.i("talkopt", "TalkDispather.talk, after call PlayHelper.getTalkerByCamera...", null);
            currentTalker = talker;
            if (talker != null) {
                // Set before serialization so the value is part of the JSON.
                talker.setThreshold(200);
                // Attached before the play call so that results of this request reach sdkListener.
                sdkTalk.setListener(sdkListener);
                // The SDK mode is the stored enhance level minus one: level 1 gives mode 0, and
                // level 3 gives mode 2.
                int mode = AppContext.getPlaySettings().getAudioEnhanceLevel() - 1;
                sdkTalk.setSEnhanceMode(mode);
                String json = Gsoner.getInstance().toJson(talker);
                LogHelper.i("talkopt", "TalkDispather.talk, before call playTalkWithJsonString, input:\n" + json, null);
                // The talker's Gson JSON form is the whole request the SDK receives.
                sdkTalk.playTalkWithJsonString(json);
                LogHelper.i("talkopt", "TalkDispather.talk, after call playTalkWithJsonString...", null);
                // Recorded only after the request is sent. getChannelNumber must be a decimal
                // integer string, or parseInt throws NumberFormatException and channelId keeps its
                // old value.
                this.windowIndex = windowIndex;
                channelId = Integer.parseInt(windowInfo.getChannelNumber());
            } else {
                // With no talker, windowIndex and channelId keep their previous values; only the
                // dialog and a toast change.
                viewRef.get().hideProgressDialog();
                viewRef.get().showToastInfo(R.string.preview_talk_failed, 0);
            }
        }
    }

    private void handleTalkState(int state) {
        // Runs on messageHandler's looper for every result code, so the progress dialog always
        // closes before either branch.
        viewRef.get().hideProgressDialog();
        // On start, the talk sound and microphone come on, other audio is closed, and playback on
        // the talking window is stopped when the repository is an app.playback.PlayPresenter. The
        // window's talk badge is set only in channel mode.
        if (state == TALK_START) {
            talking = true;
            sampleAudioOn = true;
            sdkTalk.playSound();
            sdkTalk.startSampleAudio();
            repository.closeAudio(PlayConstants.invalidValue);
            viewRef.get().setTalkMode(true, true, talkMode);
            if (talkMode == PlayHelper.TalkMode.channel && repository.getWindowView(windowIndex) != null) {
                repository.getWindowView(windowIndex).setTalkingTipVisible(true);
            }
            if (repository instanceof app.playback.PlayPresenter) {
                ((app.playback.PlayPresenter) repository).stopPlaybackAt(windowIndex);
            }
        } else {
            // TALK_STOP and TALK_DENY take the same path, so a denial and any other failure show
            // the same toast.
            this.viewRef.get().showToastInfo(R.string.preview_talk_failed, 0);
            // stopTalking posts its own setTalkMode(false, ...) call, which runs after the call
            // below. That posted call sets the final UI state.
            stopTalking();
            viewRef.get().setTalkMode(true, false, talkMode);
            // The tip is cleared at once here. The posted runnable in stopTalking clears it again
            // for the window it captured.
            if (repository.getWindowView(windowIndex) != null) {
                repository.getWindowView(windowIndex).setTalkingTipVisible(false);
            }
        }
    }

    /**
     * Forwards only message codes to messageHandler and touches no view itself. The progress and
     * stream-log callbacks do nothing.
     */
    public class SdkTalkListener extends LCOpenSDK_TalkerListener {
        @Override
        @DispatcherEvent(className = "TalkDispatcher")
        public void onProgressStatus(String s) {

        }

        @Override
        @DispatcherEvent(className = "TalkDispatcher")
        public void onStreamLogInfo(String s) {

        }

        /**
         * Reports the result to statistics once per stored request id, clears the id, and then
         * maps the code and type to a message.
         */
        @Override
        public void onTalkResult(String s, int i) {
            LogHelper.d("NETSDK_STREAM", "TalkDispatcher.onTalkResult, error:" + s + ", type:" + i, null);
            // The id is read before the early return below. That return skips both the report and
            // the reset, so the id survives for the next result.
            String seatType = PreferencesHelper.getInstance(AppContext.getInstance().getContext())
                    .getString("talk_request_id");
            if (i == 5 && TextUtils.equals(s, "4000")) {
                //类型5收到4000时不处理
                return;
            }
            long beginTime = PreferencesHelper.getInstance(AppContext.getInstance().getContext())
                    .getLong("talk_start_time");
            // An empty string stands in for a null talker in the report.
            if (!TextUtils.isEmpty(seatType)) {
                AppContext.getStatisticsProvider().reportTalkResult(seatType,
                        currentTalker != null ? currentTalker : "", beginTime, i, s);
            }
            resetTalkRequestId();
            // && binds tighter than ||, so each line is one code and type pair. Three pairs mean
            // start, two mean denial, and every other pair, unknown ones included, means stop.
            // Example: "7" with type 0 sends TALK_DENY, while "7" with type 3 sends TALK_STOP.
            if (TextUtils.equals(s, "4") && i == 0 ||
                    TextUtils.equals(s, "0") && i == 3 ||
                    TextUtils.equals(s, "1000") && i == 5) {//对讲开始
                messageHandler.obtainMessage(TALK_START).sendToTarget();
            } else if (TextUtils.equals(s, "7") && i == 0 ||
                    TextUtils.equals(s, "1000005") && i == 5) {
                messageHandler.obtainMessage(TALK_DENY).sendToTarget();
            } else {
                messageHandler.obtainMessage(TALK_STOP).sendToTarget();
            }
        }
    }

    /**
     * Starts a device-mode talk on the given window without startTalk's ability, stream and
     * channel permission checks. It records channelId as the window index and leaves the
     * windowIndex field unchanged.
     */
    public void startDeviceTalk(final int windowIndex) {
        final PlayHelper.TalkMode talkMode = PlayHelper.TalkMode.device;
        final PlayHelper.TalkType talkType = PlayHelper.TalkType.talk;
        // Set before any check, so handleTalkState and stopTalking see device mode for this
        // session.
        this.talkMode = talkMode;
        // An active talk is always stopped first. Unlike startTalk, a repeated call never acts as
        // a toggle.
        if (talking) {
            stopTalking();
        }

        if (!Permissionser.getInstance().checkPermission(viewRef.get().getContextInfo(),
                Manifest.permission.RECORD_AUDIO)) {
            String appName = "";
            try {
                ApplicationInfo info = viewRef.get().getContextInfo().getPackageManager().getApplicationInfo(
                        viewRef.get().getContextInfo().getPackageName(), PackageManager.GET_META_DATA);
                appName = info.metaData.getString("app_name");
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            String tips = String.format(viewRef.get().getContextInfo().getString(
                    R.string.permission_audio_tips), appName);

            CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(viewRef.get().getContextInfo())
                    .setMessage(tips)
                    .setPositiveButton(R.string.smartconfig_next, new CommonAlertDialog.OnClickListener() {
                        @Override
                        public void onClick(CommonAlertDialog dialog, int selectedIndex) {
                            // All four permission outcomes below run the same start sequence. The
                            // talk is attempted whether the permission was granted, denied or the
                            // prompt was closed.
                            Permissionser.getInstance().checkSinglePermission(viewRef.get().getContextInfo(),
                                    Manifest.permission.RECORD_AUDIO, new PermissionExCallback() {
                                        @Override
                                        public void onFinish() {
                                            viewRef.get().showProgressDialog(R.string.common_msg_connecting, false);
                                            // The talker is built from the window index and model
                                            // rather than a WindowInfo. A null talker skips the
                                            // SDK call entirely.
                                            BaseTalker baseTalker = PlayHelper.createTalker(windowIndex, talkMode, talkType, model);
                                            currentTalker = baseTalker;
                                            if (baseTalker != null) {
                                                sdkTalk.setListener(sdkListener);
                                                int mode = AppContext.getPlaySettings().getAudioEnhanceLevel() - 1;
                                                sdkTalk.setSEnhanceMode(mode);
                                                String json = Gsoner.getInstance().toJson(baseTalker);
                                                sdkTalk.playTalkWithJsonString(json);
                                                // channelId is set only when a talker exists,
                                                // marking a request as sent so that a later
                                                // startTalk stops it.
                                                channelId = windowIndex;
                                            }
                                        }

                                        @Override
                                        public void onDeny(String permission, int requestCode) {
                                            viewRef.get().showProgressDialog(R.string.common_msg_connecting, false);
                                            BaseTalker baseTalker = PlayHelper.createTalker(windowIndex, talkMode, talkType, model);
                                            currentTalker = baseTalker;
                                            if (baseTalker != null) {
                                                sdkTalk.setListener(sdkListener);
                                                int mode = AppContext.getPlaySettings().getAudioEnhanceLevel() - 1;
                                                sdkTalk.setSEnhanceMode(mode);
                                                String json = Gsoner.getInstance().toJson(baseTalker);
                                                sdkTalk.playTalkWithJsonString(json);
                                                channelId = windowIndex;
                                            }
                                        }

                                        @Override
                                        public void onClose() {
                                            viewRef.get().showProgressDialog(R.string.common_msg_connecting, false);
                                            BaseTalker baseTalker = PlayHelper.createTalker(windowIndex, talkMode, talkType, model);
                                            currentTalker = baseTalker;
                                            if (baseTalker != null) {
                                                sdkTalk.setListener(sdkListener);
                                                int mode = AppContext.getPlaySettings().getAudioEnhanceLevel() - 1;
                                                sdkTalk.setSEnhanceMode(mode);
                                                String json = Gsoner.getInstance().toJson(baseTalker);
                                                sdkTalk.playTalkWithJsonString(json);
                                                channelId = windowIndex;
                                            }
                                        }

                                        @Override
                                        public void onGuarantee(String permission, int requestCode) {
                                            viewRef.get().showProgressDialog(R.string.common_msg_connecting, false);
                                            BaseTalker baseTalker = PlayHelper.createTalker(windowIndex, talkMode, talkType, model);
                                            currentTalker = baseTalker;
                                            if (baseTalker != null) {
                                                sdkTalk.setListener(sdkListener);
                                                int mode = AppContext.getPlaySettings().getAudioEnhanceLevel() - 1;
                                                sdkTalk.setSEnhanceMode(mode);
                                                String json = Gsoner.getInstance().toJson(baseTalker);
                                                sdkTalk.playTalkWithJsonString(json);
                                                channelId = windowIndex;
                                            }
                                        }
                                    });
                        }
                    });
            builder.show();
        } else {
            viewRef.get().showProgressDialog(R.string.common_msg_connecting, false);
            // With the permission already granted, the same sequence runs straight away.
            BaseTalker baseTalker = PlayHelper.createTalker(windowIndex, talkMode, talkType, model);
            this.currentTalker = baseTalker;
            if (baseTalker != null) {
                sdkTalk.setListener(sdkListener);
                int mode = AppContext.getPlaySettings().getAudioEnhanceLevel() - 1;
                sdkTalk.setSEnhanceMode(mode);
                String json = Gsoner.getInstance().toJson(baseTalker);
                sdkTalk.playTalkWithJsonString(json);
                channelId = windowIndex;
            }
        }
    }

    /**
     * A static class with an explicit dispatcher reference. It carries every argument from
     * startTalk's permission branch so that the request can be replayed after the permission
     * prompt.
     */
    private static class PermissionClickListener implements CommonAlertDialog.OnClickListener {
        final PlayHelper.TalkMode talkMode;
        final int windowIndex;
        final WindowInfo windowInfo;
        final PlayHelper.TalkType talkType;
        final boolean isPlayBack;
        final boolean isNeedWaitingStream;
        final Camera camera;
        final TalkDispatcher talkDispatcher;

        PermissionClickListener(TalkDispatcher talkDispatcher, PlayHelper.TalkMode talkMode, int windowIndex,
                                WindowInfo windowInfo, PlayHelper.TalkType talkType, boolean isPlayBack,
                                boolean isNeedWaitingStream, Camera camera) {
            this.talkDispatcher = talkDispatcher;
            this.talkMode = talkMode;
            this.windowIndex = windowIndex;
            this.windowInfo = windowInfo;
            this.talkType = talkType;
            this.isPlayBack = isPlayBack;
            this.isNeedWaitingStream = isNeedWaitingStream;
            this.camera = camera;
        }

        @Override
        public void onClick(CommonAlertDialog dialog, int selectedIndex) {
            // The permission result comes back through PermissionCallback2, which reads the saved
            // arguments from this listener.
            Permissionser.getInstance().checkSinglePermission(
                    ((BasePlayView) talkDispatcher.viewRef.get()).getContextInfo(), Manifest.permission.RECORD_AUDIO,
                    new PermissionCallback2(this));
        }
    }

    /**
     * Each of the four outcomes repeats startTalk's sequence: show progress, then query channel
     * permission in channel mode, otherwise start at once. Each outcome has its own handler class,
     * and all four pick the mode the same way.
     */
    private static class PermissionCallback2 implements PermissionExCallback {

        final PermissionClickListener clickListener;

        PermissionCallback2(PermissionClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public void onFinish() {
            ((BasePlayView) clickListener.talkDispatcher.viewRef.get()).showProgressDialog(R.string.common_msg_connecting, false);
            if (PlayHelper.TalkMode.channel.equals(clickListener.talkMode)) {
                DHBaseHandler handler = new FinishTalkHandler(this, clickListener.talkDispatcher.viewRef);
                boolean isRtc = clickListener.camera instanceof RTSPRTCamera || clickListener.camera instanceof HttpRTCamera;
                ((DeviceFeatureModel) clickListener.talkDispatcher.model).queryTalkPermission(clickListener.windowInfo, isRtc, handler);
            } else {
                clickListener.talkDispatcher.startTalkWindow(clickListener.windowIndex, clickListener.windowInfo,
                        clickListener.talkMode, clickListener.talkType, clickListener.isPlayBack, clickListener.isNeedWaitingStream);
            }
        }

        /**
         * A denied permission continues exactly as onFinish does.
         */
        @Override
        public void onDeny(String permission, int requestCode) {
            ((BasePlayView) clickListener.talkDispatcher.viewRef.get()).showProgressDialog(R.string.common_msg_connecting, false);
            if (PlayHelper.TalkMode.channel.equals(clickListener.talkMode)) {
                DHBaseHandler handler = new DenyTalkHandler(this, clickListener.talkDispatcher.viewRef);
                boolean isRtc = clickListener.camera instanceof RTSPRTCamera || clickListener.camera instanceof HttpRTCamera;
                ((DeviceFeatureModel) clickListener.talkDispatcher.model).queryTalkPermission(clickListener.windowInfo, isRtc, handler);
            } else {
                clickListener.talkDispatcher.startTalkWindow(clickListener.windowIndex, clickListener.windowInfo,
                        clickListener.talkMode, clickListener.talkType, clickListener.isPlayBack, clickListener.isNeedWaitingStream);
            }
        }

        @Override
        public void onClose() {
            ((BasePlayView) clickListener.talkDispatcher.viewRef.get()).showProgressDialog(R.string.common_msg_connecting, false);
            if (PlayHelper.TalkMode.channel.equals(clickListener.talkMode)) {
                DHBaseHandler handler = new CloseTalkHandler(this, clickListener.talkDispatcher.viewRef);
                boolean isRtc = clickListener.camera instanceof RTSPRTCamera || clickListener.camera instanceof HttpRTCamera;
                ((DeviceFeatureModel) clickListener.talkDispatcher.model).queryTalkPermission(clickListener.windowInfo, isRtc, handler);
            } else {
                clickListener.talkDispatcher.startTalkWindow(clickListener.windowIndex, clickListener.windowInfo,
                        clickListener.talkMode, clickListener.talkType, clickListener.isPlayBack, clickListener.isNeedWaitingStream);
            }
        }

        @Override
        public void onGuarantee(String permission, int requestCode) {
            ((BasePlayView) clickListener.talkDispatcher.viewRef.get()).showProgressDialog(R.string.common_msg_connecting, false);
            if (PlayHelper.TalkMode.channel.equals(clickListener.talkMode)) {
                DHBaseHandler handler = new GuaranteeTalkHandler(this, clickListener.talkDispatcher.viewRef);
                boolean isRtc = clickListener.camera instanceof RTSPRTCamera || clickListener.camera instanceof HttpRTCamera;
                ((DeviceFeatureModel) clickListener.talkDispatcher.model).queryTalkPermission(clickListener.windowInfo, isRtc, handler);
            } else {
                clickListener.talkDispatcher.startTalkWindow(clickListener.windowIndex, clickListener.windowInfo,
                        clickListener.talkMode, clickListener.talkType, clickListener.isPlayBack, clickListener.isNeedWaitingStream);
            }
        }
    }

    /**
     * Chooses the mode after a channel permission query. what 1 uses the Boolean in obj, which
     * must be a Boolean or the cast throws; any other what means no permission. Example: what 1
     * with false gives device mode, what 0 gives device mode, and what 1 with true keeps channel
     * mode.
     */
    private static class FinishTalkHandler extends DHBaseHandler {
        final PermissionCallback2 callback;

        FinishTalkHandler(PermissionCallback2 callback, WeakReference viewRef) {
            super(viewRef);
            this.callback = callback;
        }

        @Override
        protected void handleBussiness(Message msg) {
            boolean hasPermission = (msg.what == 1) ? ((Boolean) msg.obj).booleanValue() : false;
            PlayHelper.TalkMode curMode;
            curMode = callback.clickListener.talkMode;
            if (curMode == PlayHelper.TalkMode.channel) {
                if (!hasPermission) {
                    curMode = PlayHelper.TalkMode.device;
                }
            }
            callback.clickListener.talkDispatcher.startTalkWindow(callback.clickListener.windowIndex, callback.clickListener.windowInfo,
                    curMode, callback.clickListener.talkType, callback.clickListener.isPlayBack, callback.clickListener.isNeedWaitingStream);
        }
    }

    /**
     * Same mode selection as FinishTalkHandler, used after a denied permission.
     */
    private static class DenyTalkHandler extends DHBaseHandler {
        final PermissionCallback2 callback;

        DenyTalkHandler(PermissionCallback2 callback, WeakReference viewRef) {
            super(viewRef);
            this.callback = callback;
        }

        @Override
        protected void handleBussiness(Message msg) {
            boolean hasPermission = (msg.what == 1) ? ((Boolean) msg.obj).booleanValue() : false;
            PlayHelper.TalkMode curMode;
            curMode = callback.clickListener.talkMode;
            if (curMode == PlayHelper.TalkMode.channel) {
                if (!hasPermission) {
                    curMode = PlayHelper.TalkMode.device;
                }
            }
            callback.clickListener.talkDispatcher.startTalkWindow(callback.clickListener.windowIndex, callback.clickListener.windowInfo,
                    curMode, callback.clickListener.talkType, callback.clickListener.isPlayBack, callback.clickListener.isNeedWaitingStream);
        }
    }

    /**
     * Same mode selection as FinishTalkHandler, used after the prompt is closed.
     */
    private static class CloseTalkHandler extends DHBaseHandler {
        final PermissionCallback2 callback;

        CloseTalkHandler(PermissionCallback2 callback, WeakReference viewRef) {
            super(viewRef);
            this.callback = callback;
        }

        @Override
        protected void handleBussiness(Message msg) {
            boolean hasPermission = (msg.what == 1) ? ((Boolean) msg.obj).booleanValue() : false;
            PlayHelper.TalkMode curMode;
            curMode = callback.clickListener.talkMode;
            if (curMode == PlayHelper.TalkMode.channel) {
                if (!hasPermission) {
                    curMode = PlayHelper.TalkMode.device;
                }
            }
            callback.clickListener.talkDispatcher.startTalkWindow(callback.clickListener.windowIndex, callback.clickListener.windowInfo,
                    curMode, callback.clickListener.talkType, callback.clickListener.isPlayBack, callback.clickListener.isNeedWaitingStream);
        }
    }

    /**
     * Same mode selection as FinishTalkHandler, used for the onGuarantee outcome.
     */
    private static class GuaranteeTalkHandler extends DHBaseHandler {
        final PermissionCallback2 callback;

        GuaranteeTalkHandler(PermissionCallback2 callback, WeakReference viewRef) {
            super(viewRef);
            this.callback = callback;
        }

        @Override
        protected void handleBussiness(Message msg) {
            boolean hasPermission = (msg.what == 1) ? ((Boolean) msg.obj).booleanValue() : false;
            PlayHelper.TalkMode curMode;
            curMode = callback.clickListener.talkMode;
            if (curMode == PlayHelper.TalkMode.channel) {
                if (!hasPermission) {
                    curMode = PlayHelper.TalkMode.device;
                }
            }
            callback.clickListener.talkDispatcher.startTalkWindow(callback.clickListener.windowIndex, callback.clickListener.windowInfo,
                    curMode, callback.clickListener.talkType, callback.clickListener.isPlayBack, callback.clickListener.isNeedWaitingStream);
        }
    }
}

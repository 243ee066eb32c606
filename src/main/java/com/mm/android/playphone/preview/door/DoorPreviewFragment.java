/*
 * Hosts a single-window door video preview. onCreateView inflates the layout once and caches it,
 * then builds the presenter, the title bar and two bottom control bars (portrait and landscape)
 * before reading launch arguments in initData. The presenter drives playback and calls back into
 * the view methods here, which keep record, talk, mute, stream and call-mode state in step on both
 * bars at once. Orientation changes switch the presenter's screen mode, then resize the play
 * window and swap which bar and title show. In landscape the horizontal bar auto-hides five
 * seconds after being shown, through a shared Handler and Runnable.
 */
package com.mm.android.playphone.preview.door;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.mm.android.mobilecommon.base.BaseActivity;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.eventCollection.EventCollectionType;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.mvp.BasePlayActivity;
import com.mm.android.mobilecommon.utils.OSHelper;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.playmodule.dipatcher.StreamType;
import com.mm.android.playmodule.dipatcher.WindowOperationDispatcher;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playmodule.preview.BasePreviewFragment;
import com.mm.android.playmodule.views.popwindow.FavoritePopWindow;
import com.mm.android.playphone.preview.door.controlviews.PlayBottomControlView;
import com.mm.android.playphone.preview.door.controlviews.PlayBottomControlViewHor;
import com.mm.android.playphone.views.DoorLockDialogFragment;
import com.mm.android.unifiedapimodule.evnetstatistics.aop.ClickEventAspect;

import com.mm.android.DMSSVDP.R;

import app.playback.BasePlayPresenter;
import app.playback.BasePreviewPresenter;

import app.play.mvp.PlayViewBase;

import provider.AppContext;
import statistics.ClickEventMarker;
import event.EventNotifier;
import org.aspectj.runtime.reflect.Factory;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.greenrobot.eventbus.EventBus;

public class DoorPreviewFragment<T extends BasePlayPresenter> extends BasePreviewFragment<T> implements PlayViewBase, CommonTitle.OnTitleClickListener {
    /**
     * Join point static part describing the execution of onViewCreated. It is built once in the
     * static initializer and reused on every call, so the aspect receives the method's signature
     * each time.
     */
    private static JoinPoint.StaticPart onViewCreatedPoint;

    static {
        // Must run before any onViewCreated call, because that method passes onViewCreatedPoint to
        // Factory.makeJP.
        initJoinPoints();
    }

    DoorLockDialogFragment doorLockDialog;
    CommonTitle titleBar;
    View bottomContainer;
    View bottomContainerHor;
    PlayBottomControlView bottomControlView;
    PlayBottomControlViewHor bottomControlViewHor;
    RelativeLayout playWindowContainer;
    /**
     * Owns the landscape bar's auto-hide timer. Every post and removal of hideBottomContainerHor
     * goes through this one handler, so a later call can cancel an earlier one.
     */
    Handler handler5 = new Handler();
    /**
     * Inflated root view, kept across onCreateView calls. A recreated view therefore reuses the
     * same hierarchy and presenter instead of rebuilding them.
     */
    private View fragmentView;

    /**
     * Posted with a 5000 ms delay. It hides only the landscape bar and leaves the portrait bar as
     * updateBottomContainerVisibility set it.
     */
    Runnable hideBottomContainerHor = new Runnable() {
        @Override
        public void run() {
            bottomContainerHor.setVisibility(View.GONE);
        }
    };

    private static void initJoinPoints() {
        Factory factory = new Factory("DoorPreviewFragment.java", DoorPreviewFragment.class);
        // The signature strings give onViewCreated's name, declaring class, parameter types and
        // names and void return, which the aspect reads from this static part.
        onViewCreatedPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onViewCreated", "com.mm.android.playphone.preview.door.DoorPreviewFragment", "android.view.View:android.os.Bundle", "view:savedInstanceState", "", "void"), 120);
    }

    /**
     * Either popup field may still be null if it was never shown, hence the separate checks.
     */
    private void dismissPopupWindows() {
        if (popWindow != null) {
            popWindow.dismiss();
        }
        if (streamPopWindow != null) {
            streamPopWindow.dismiss();
        }
    }

    /**
     * Both bars get the same presenter and start in common mode, and setCallMode later switches
     * them together. The play window is sized from the presenter's current screen mode, so
     * initPresenter must already have run.
     */
    private void initBottomControls(View view) {
        bottomContainer = view.findViewById(R.id.bottom_container);
        bottomControlView = view.findViewById(R.id.bottom_control_view);
        bottomControlView.setPresenter(mPresenter);
        bottomControlView.setMode(PlayBottomControlView.Mode.common);

        bottomContainerHor = view.findViewById(R.id.bottom_container_hor);
        bottomControlViewHor = view.findViewById(R.id.bottom_control_view_hor);
        bottomControlViewHor.setPresenter(mPresenter);
        bottomControlViewHor.setMode(PlayBottomControlViewHor.Mode.common);

        playWindowContainer = view.findViewById(R.id.play_window_container);
        updatePlayWindowHeight(mPresenter.getScreenMode() == PlayHelper.ScreenMode.port);
    }

    /**
     * The right icon shows only when the device type is not telrilor. Icons and colors follow the
     * dark-style flag. Title index 3 starts disabled until onStreamInfo finds a valid window with
     * settings not shown.
     */
    private void initTitleBar(View view) {
        titleBar = view.findViewById(R.id.title);
        int rightVisible = 0;
        if (mPresenter.getDeviceType2() == PlayHelper.PlayDeviceType.telrilor) {
            rightVisible = 0;
        } else {
            rightVisible = 1;
        }

        titleBar.initView(AppContext.getAppProvider().isDarkStyle() ? R.drawable.title_btn_back_white : R.drawable.title_btn_back, AppContext.getAppProvider().isDarkStyle() ? R.drawable.title_dev_list_btn_white : R.drawable.title_dev_list_btn, R.string.home_menu_door);
        titleBar.setVisibleRight(rightVisible != 0 ? View.VISIBLE : View.GONE);
        titleBar.setIconRight2(AppContext.getAppProvider().isDarkStyle() ? R.drawable.common_nav_setting_n1 : R.drawable.common_nav_setting_n);
        titleBar.setEnabled(false, 3);
        titleBar.setOnTitleClickListener(this);
        if (AppContext.getAppProvider().isDarkStyle()) {
            titleBar.setBackgroundColor(Color.BLACK);
            titleBar.setTextColorCenter(R.color.color_common_button_text);
        }
    }

    /**
     * Gives the current window's cover image the transition name passed in the arguments, so a
     * shared-element enter transition can match it. This happens only when the cover exists and
     * the OSHelper check passes.
     */
    private void applyTransitionName(Bundle arguments) {
        String transitionName = arguments.getString("transitionName");

        View coverImg = mPresenter.getWindowView(mPresenter.getCurrentWindow()).getCoverImg();
        if (coverImg != null && OSHelper.isNotPadModeAndSDKGteLollipopAndNotO()) {
            coverImg.setTransitionName(transitionName);
        }

    }

    /**
     * A null bundle leaves the fragment without arguments, so initData returns early and no launch
     * flags are applied.
     */
    public static DoorPreviewFragment newInstance(Bundle bundle) {
        DoorPreviewFragment fragment = new DoorPreviewFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }

        return fragment;
    }

    /**
     * Shows the landscape bar and queues a hide five seconds later. onWindowSelected uses it only
     * when the bar is currently hidden.
     */
    private void showBottomContainerDelayed() {
        bottomContainerHor.setVisibility(View.VISIBLE);
        handler5.postDelayed(hideBottomContainerHor, 5000);
    }

    /**
     * Removing the pending hide first keeps a single one queued. Repeated landscape switches then
     * restart the 5000 ms countdown instead of stacking hides.
     */
    private void showBottomContainerAndResetTimer() {
        bottomContainerHor.setVisibility(View.VISIBLE);
        handler5.removeCallbacks(hideBottomContainerHor);
        handler5.postDelayed(hideBottomContainerHor, 5000);
    }

    private void cancelHideTimer() {
        handler5.removeCallbacks(hideBottomContainerHor);
    }

    // Runs handleViewCreated through the click-event aspect.
    @Override
    @ClickEventMarker(type = EventCollectionType.EventType.dm_door_video)
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The join point carries this fragment as both this and target, plus the two arguments.
        // The closure's state array holds the same values in the order ViewCreatedProceed.run
        // unpacks and casts them, so the two must stay aligned.
        try {
            JoinPoint joinPoint = Factory.makeJP(onViewCreatedPoint, this, this, view, savedInstanceState);
            ClickEventAspect.aspectOf().handleAnnotatedMethod(new ViewCreatedProceed(new Object[]{this, view, savedInstanceState, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Rethrows any Throwable unchanged, checked ones included, even though onViewCreated
            // declares no exceptions.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Body of onViewCreated, reached when the aspect proceeds through ViewCreatedProceed. Outside
     * dark style the activity follows the sensor orientation. The isRegistered check skips a
     * second registration when the view is created again for the same fragment, since EventBus
     * rejects registering one subscriber twice.
     */
    static final void handleViewCreated(DoorPreviewFragment fragment, View view, Bundle savedInstanceState, JoinPoint joinPoint) {
        if (!AppContext.getAppProvider().isDarkStyle()) {
            fragment.getActivity().setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
        if (!EventBus.getDefault().isRegistered(fragment)) {
            EventBus.getDefault().register(fragment);
        }

    }

    /**
     * Exactly one bar is visible: the portrait bar in portrait, the landscape bar otherwise.
     */
    private void updateBottomContainerVisibility(boolean isPortrait) {
        if (isPortrait) {
            bottomContainer.setVisibility(View.VISIBLE);
            bottomContainerHor.setVisibility(View.GONE);
        } else {
            bottomContainer.setVisibility(View.GONE);
            bottomContainerHor.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Portrait uses a 4:3 box based on the screen width, so 1080 px wide gives an 810 px tall
     * window. Landscape fills the full display height.
     */
    private void updatePlayWindowHeight(boolean isPortrait) {
        int widthPixels = this.getResources().getDisplayMetrics().widthPixels;
        int heightPixels = this.getResources().getDisplayMetrics().heightPixels;
        int height = isPortrait ? (int) ((float) widthPixels * 0.75F) : heightPixels;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) playWindowContainer.getLayoutParams();
        layoutParams.height = height;
        playWindowContainer.setLayoutParams(layoutParams);
    }

    /**
     * Push device types always hide the title when arguments exist. Otherwise portrait shows it,
     * and landscape hides it only outside dark style; in dark style landscape leaves its
     * visibility unchanged.
     */
    private void updateTitleVisibility(boolean isPortrait) {
        if (getArguments() != null && (mPresenter.getDeviceType2() == PlayHelper.PlayDeviceType.telrilor_push || mPresenter.getDeviceType2() == PlayHelper.PlayDeviceType.common_push)) {
            titleBar.setVisibility(View.GONE);
        } else {
            if (isPortrait) {
                titleBar.setVisibility(View.VISIBLE);
            } else if (!AppContext.getAppProvider().isDarkStyle()) {
                titleBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only the bar for the current orientation is synced here, with true meaning sub stream.
     */
    private void updateBottomControlStates(boolean isPortrait) {
        if (isPortrait) {
            bottomControlView.setStreamSelected(mPresenter.getStreamState() == StreamType.SUB_STREAM);
        } else {
            bottomControlViewHor.setStreamImage(mPresenter.getStreamState() == StreamType.SUB_STREAM);
        }
    }

    @Override
    public void setStreamType(int streamType) {

    }

    @Override
    public void onPopupWindowShown(int index) {
        super.onPopupWindowShown(index);
        // Any way of closing the popup calls resetWindowAlpha on the activity.
        this.popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                DoorPreviewFragment.this.popWindowFactory.resetWindowAlpha(DoorPreviewFragment.this.getActivity());
            }
        });
    }

    public void onWindowEmpty(int index) {
    }

    /**
     * Record state is pushed to both bars, so the hidden orientation's bar is already correct when
     * the screen rotates.
     */
    public void refreshControlStates() {
        bottomControlView.setRecordSelected(mPresenter.isCurrentRecording());
        bottomControlViewHor.setRecordSelected(mPresenter.isCurrentRecording());
    }

    /**
     * Also called at the end of each configuration change, so rotation refreshes stream state on
     * both bars and closes open popups.
     */
    @Override
    public void onStreamStart() {
        super.onStreamStart();
        bottomControlView.refreshStreamState();
        bottomControlViewHor.refreshStreamState();
        refreshControlStates();
        dismissPopupWindows();
    }

    @Override
    public void onStreamInfo(String title) {
        super.onStreamInfo(title);
        // An empty or null title falls back to the door menu string.
        if (TextUtils.isEmpty(title)) {
            titleBar.setTitleTextCenter(this.getResources().getString(R.string.home_menu_door));
        } else {
            titleBar.setTitleTextCenter(title);
        }

        // Title index 3 is enabled only for a valid current window while settings are not being
        // shown.
        boolean enabled = this.mPresenter.isWindowValid(this.mPresenter.getCurrentWindow()) && !this.mPresenter.isShowSettings();
        titleBar.setEnabled(enabled, 3);
    }

    @Override
    public void onPlayingChanged(boolean playing) {
        super.onPlayingChanged(playing);
        refreshControlStates();
        // Passes the recording flag through onSpeedModeChanged, which sets record selection on
        // both bars again after refreshControlStates.
        onSpeedModeChanged(mPresenter.isCurrentRecording());
    }

    /**
     * Telrilor devices return through the dialog provider's returnToTelrilor. Every other type
     * finishes through finishActivity.
     */
    public void exitPreview() {
        if (mPresenter.getDeviceType2() == PlayHelper.PlayDeviceType.telrilor) {
            AppContext.getDialogProvider().returnToTelrilor(getActivity(), null);
        } else {
            AppContext.getDialogProvider().finishActivity(this);
        }
    }

    /**
     * Runs after initView, so titleBar and bottomControlView already exist.
     */
    @Override
    protected void initData() {
        Bundle arguments = this.getArguments();
        // Without arguments no flag is applied, and super.initData is skipped as well.
        if (arguments == null) {
            return;
        }
        applyTransitionName(arguments);
        boolean isPushTelriLor = arguments.getBoolean("isPushTelriLor", false);
        boolean isTelriLorPushEvent = arguments.getBoolean("isTelriLorPushEvent", false);
        boolean isMsgIntentPush = arguments.getBoolean("isMsgIntentPush");
        boolean showSettings = arguments.getBoolean("play_show_settings", false);
        boolean showNone = arguments.getBoolean("play_show_none", false);
        // initialized marks an attached external activity. onCommonTitleClick uses it so that back
        // on a telrilor device pops the back stack instead of exiting.
        this.initialized = arguments.getBoolean("attach_external_activity", false);
        boolean fromHomePage = arguments.getBoolean("from_home_page");
        // Push launches take precedence over the settings and none flags. Telrilor push events and
        // message-intent pushes hide the whole title; a plain telrilor push keeps it, drops the
        // right icons and shows a back icon. Any push disables playback on the portrait bar only.
        if (isPushTelriLor || isTelriLorPushEvent || isMsgIntentPush) {
            if (isTelriLorPushEvent || isMsgIntentPush) {
                this.titleBar.setVisibility(View.GONE);
            } else {
                titleBar.setVisibleRight(View.GONE);
                this.titleBar.setVisibleRight2(View.GONE);
                this.titleBar.setIconLeft(AppContext.getAppProvider().isDarkStyle() ? R.drawable.common_nav_back_n1 : R.drawable.common_nav_back_n);
            }
            this.bottomControlView.disablePlayback();
        } else if (showSettings) {
            this.titleBar.setVisibleRight2(View.GONE);
            this.titleBar.setIconRight(AppContext.getAppProvider().isDarkStyle() ? R.drawable.common_nav_setting_n1 : R.drawable.common_nav_setting_n);
        } else if (showNone) {
            this.titleBar.setVisibleRight2(View.GONE);
            this.titleBar.setVisibleRight(View.GONE);
        }
        // Applied after the branches, so the home icon replaces a back icon set for a push.
        if (fromHomePage) {
            titleBar.setIconLeft(AppContext.getAppProvider().isDarkStyle() ? R.drawable.common_nav_home_white_selector : R.drawable.common_nav_home_selector);
        }
        // The base init runs last, once the title and bars reflect the launch flags.
        super.initData();
    }

    @Override
    protected void initPresenter() {
        // Always builds a plain BasePlayPresenter; the cast to T is unchecked, so any mismatch
        // with T only shows where the presenter is used as T.
        this.mPresenter = (T) new BasePlayPresenter<>(this);
    }

    public void setCoverEnabled() {
        mPresenter.getWindowView(mPresenter.getCurrentWindow()).refreshCover(true);
    }

    public void onDoorOpenRequest(int index) {
        mPresenter.openDoor(index);
    }

    @Override
    public void showOpenDoorConfirm(final int index) {
        (new CommonAlertDialog.Builder(getActivity())).setMessage(R.string.door_open_makesure).setCancelable(false).setPositiveButton(R.string.common_confirm, new CommonAlertDialog.OnClickListener() {
            @Override
            public void onClick(CommonAlertDialog dialog, int which) {
                mPresenter.openDoor(index);
            }
        }).setNegativeButton(R.string.common_cancel, new CommonAlertDialog.OnClickListener() {
            @Override
            public void onClick(CommonAlertDialog dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    public void setCallMode(boolean callMode) {
        // Both bars switch together, so rotating during a call keeps the same mode.
        this.bottomControlView.setMode(callMode ? PlayBottomControlView.Mode.call : PlayBottomControlView.Mode.common);
        this.bottomControlViewHor.setMode(callMode ? PlayBottomControlViewHor.Mode.call : PlayBottomControlViewHor.Mode.common);
    }

    public void setAudioTalkState(boolean selected) {
        bottomControlView.setSoundSelected(selected);
        bottomControlViewHor.setSoundState(selected);
    }

    @Override
    public void setTalkMode(boolean talking, boolean success, PlayHelper.TalkMode mode) {
        // A successful talk change always leaves call mode.
        if (success) {
            this.setCallMode(false);
        }

        // Talk and mute are selected and enabled only when talking and the change succeeded, so a
        // failed start leaves both off.
        bottomControlView.setTalkSelected(talking && success);
        bottomControlView.setMuteEnabled(talking && success);
        bottomControlViewHor.setTalkSelected(talking && success);
        bottomControlViewHor.setMuteEnabled(talking && success);
    }

    @Override
    public void setMuteSelected(boolean selected) {
        bottomControlView.setMuteBtnSelected(selected);
        bottomControlViewHor.setMuteBtnSelected(selected);
    }

    @Override
    protected void onLayoutReady() {
        // Resumes, 150 ms later, the enter transition postponed in onCreateView, under the same
        // OSHelper check. Bundle data is sent to the presenter in every case.
        if (this.fragmentView != null && OSHelper.isNotPadModeAndSDKGteLollipopAndNotO()) {
            this.fragmentView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((BaseActivity) mActivity).supportStartPostponedEnterTransition();
                }
            }, 150L);
        }
        mPresenter.dispatchBundleData(getArguments());
    }

    @Override
    protected void initPlayerView(View view) {
        // The presenter sets up its play manager on playWindow, inherited from the base class.
        mPresenter.initPlayManager(1, 1, playWindow);
    }

    @Override
    protected void initView(View view) {
        // Title and bars need mPresenter, so onCreateView calls this after initPresenter.
        // reapplyConfiguration runs last, once every view is bound.
        super.initView(view);
        initTitleBar(view);
        initBottomControls(view);
        this.reapplyConfiguration();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 120 returns a channel choice. Talk is stopped and the talk buttons cleared
        // first. The fallbacks run in order and stop at the first that starts playing: the channel
        // id, then a device id known to DeviceManager, then, for a cloud preview, the device found
        // by serial number in the account's device table.
        if (requestCode == 120 && data != null) {
            mPresenter.stopTalk();
            setAudioTalkState(false);
            int channelId = data.getExtras().getInt("channelId");
            boolean result = mPresenter.playChannel(channelId);
            if (result) return;
            int deviceId = data.getExtras()
                    .getInt("gIds");
            if (DeviceManager
                    .instance().getDeviceByID(deviceId) != null) {
                result = mPresenter.playDevice(deviceId);
                if (result) return;
            }
            String previewType = data.getStringExtra("previewType");
            if (previewType != null && previewType.equals("cloud")) {
                String deviceSN = data
                        .getStringExtra("deviceSN");
                DeviceEntity entity = DeviceDao.getInstance(
                        getActivity(),
                        AppContext.getAccountProvider().getUsername(3))
                        .getDeviceBySN(deviceSN);
                if (entity != null) {
                    int id = entity.toDevice().getId();
                    mPresenter.playDevice(id);
                    return;
                }
            }
        } else if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
            toast(R.string.fav_channel_success, 20000);
        }
    }

    @Override
    public void onCommonTitleClick(int id) {
        // Index 0 is back: a telrilor device with an attached external activity pops the fragment
        // back stack, and anything else exits the preview. Index 2 opens the channel selector,
        // index 3 opens settings, and other indices do nothing.
        switch (id) {
            case 0:
                if (this.mPresenter.getDeviceType2() == PlayHelper.PlayDeviceType.telrilor && this.initialized) {
                    getFragmentManager().popBackStack();
                } else {
                    this.exitPreview();
                }
                break;
            case 2:
                this.mPresenter.showChannelSelector("singleopen_door", false);
                break;
            case 3:
                this.mPresenter.goSettings();
        }

    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Landscape sets land mode and shows the landscape bar with a fresh five-second hide;
        // outside dark style it also sets window flag 1024. Portrait sets port mode and clears
        // that flag. Any other orientation leaves the mode as it was.
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.mPresenter.setScreenMode(PlayHelper.ScreenMode.land);
            this.showBottomContainerAndResetTimer();
            if (!AppContext.getAppProvider().isDarkStyle()) {
                this.getActivity().getWindow().setFlags(1024, 1024);
            }
        } else if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            this.mPresenter.setScreenMode(PlayHelper.ScreenMode.port);
            this.getActivity().getWindow().clearFlags(1024);
        }

        // The layout below follows the presenter's mode, not the raw configuration. Nothing
        // between the reads changes that mode, so all four helpers see the same value.
        boolean isPortrait = this.mPresenter.getScreenMode() == PlayHelper.ScreenMode.port;
        this.updatePlayWindowHeight(isPortrait);
        isPortrait = this.mPresenter.getScreenMode() == PlayHelper.ScreenMode.port;
        this.updateBottomContainerVisibility(isPortrait);
        isPortrait = this.mPresenter.getScreenMode() == PlayHelper.ScreenMode.port;
        this.updateTitleVisibility(isPortrait);
        isPortrait = this.mPresenter.getScreenMode() == PlayHelper.ScreenMode.port;
        this.updateBottomControlStates(isPortrait);
        // Refreshes both bars' stream and record state and closes popups after the layout change.
        this.onStreamStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The enter transition is postponed here and resumed in onLayoutReady.
        if (OSHelper.isNotPadModeAndSDKGteLollipopAndNotO() && this.mActivity instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) this.mActivity;
            activity.supportPostponeEnterTransition();
        }

        this.isDestoryView = false;
        // The first call inflates the layout and runs initPresenter, initView and initData in that
        // order.
        if (this.fragmentView == null) {
            this.fragmentView = inflater.inflate(R.layout.play_door_fragment, container, false);
            this.initPresenter();
            this.initView(this.fragmentView);
            this.initData();
        } else {
            // A view can have only one parent, so the cached view is detached before it is
            // returned again.
            ViewGroup parent = (ViewGroup) this.fragmentView.getParent();
            if (parent != null) {
                parent.removeView(this.fragmentView);
            }

            // On reuse, a PSK or password changed in a BasePlayActivity is applied to the
            // presenter and its flag cleared, so each change is applied once; the PSK is checked
            // first.
            if (getActivity() != null && getActivity() instanceof BasePlayActivity) {
                BasePlayActivity baseplayactivity = (BasePlayActivity) getActivity();
                if (baseplayactivity.isChangePsk()) {
                    ((BasePlayPresenter) mPresenter).setEncryptPasswordAll(baseplayactivity.getDeviceId(), baseplayactivity.getPsk(), false);
                    baseplayactivity.setChangePsk(false);
                } else if (baseplayactivity.isChangePwd()) {
                    ((BasePlayPresenter) mPresenter).updateDevicePassword(baseplayactivity.getDeviceId(), baseplayactivity.getPwd(), false);
                    baseplayactivity.setChangePwd(false);
                }
            }
        }

        return this.fragmentView;
    }

    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);
        if (event instanceof EventNotifier) {
            EventNotifier eventNotifier = (EventNotifier) event;
            String code = eventNotifier.getCode();
            // Favorite refresh and add-to-group events both go to the presenter.
            if (EventNotifier.REFRESH_FAVORITES.equalsIgnoreCase(code)) {
                mPresenter.refreshFavorites();
            } else if (EventNotifier.ADD_CHANNEL_TO_GROUP.equalsIgnoreCase(code)) {
                Bundle bundle = eventNotifier.getBundle();
                int integer = bundle.getInt("integer_param");
                // Adding also refreshes the group list in popWindow, which must already exist and
                // be a FavoritePopWindow.
                mPresenter.addChannelToGroup(integer);
                ((FavoritePopWindow) super.popWindow).updateGroups(mPresenter.getGroupList());
            }
        }
    }

    @Override
    public void onMoveWindowBegin(int winIndex) {
        super.onMoveWindowBegin(winIndex);
        // Starting a drag offers the delete menu only for non-push, non-telrilor devices in common
        // window mode.
        if (mPresenter.getDeviceType2() != PlayHelper.PlayDeviceType.telrilor_push &&
                mPresenter.getDeviceType2() != PlayHelper.PlayDeviceType.telrilor &&
                mPresenter.getDeviceType2() != PlayHelper.PlayDeviceType.common_push &&
                mPresenter.getWindowMode() == PlayHelper.WindowMode.common) {
            showDeleteMenu();
        }
    }

    @Override
    public boolean onMoveWindowEnd(int fromIndex, float x, float y) {
        // A drop while the activity is finishing is reported as handled without any work.
        if (getActivity().isFinishing()) return true;
        // Dropping with the delete menu selected stops the window and resets the title, fisheye,
        // talk and record state, then reports the drop as handled.
        if (popupWindow != null && popupWindow.getContentView().isSelected()) {
            mPresenter.stopWindow(fromIndex);
            onPlayingChanged(false);
            mPresenter.updateDeviceTitle(mPresenter.getCurrentWindow());
            mPresenter.setFishEyeEnabled(false);
            popupWindow.dismiss();
            onStreamInfo(getString(R.string.mian_menu_door));
            setAudioTalkState(false);
            return true;
        }
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        // Otherwise the menu closes and the base class handles the drop.
        return super.onMoveWindowEnd(fromIndex, x, y);
    }

    @Override
    public void onMovingWindow(int position, float x, float y) {
        super.onMovingWindow(position, x, y);
        if (popupWindow != null && popupWindow.isShowing()) {
            int[] loc = new int[2];
            playWindow.getLocationOnScreen(loc);
            // The menu is selected while y is within the menu's height of playWindow's top on
            // screen. With the top at 200 px and a 120 px menu, any y up to 320 selects it.
            if (y <= loc[1] + popupWindow.getContentView().getHeight()) {
                popupWindow.getContentView().setSelected(true);
            } else {
                popupWindow.getContentView().setSelected(false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the title for the current window. Outside dark style it hands orientation back
        // to the sensor, after onStop locked it to portrait.
        mPresenter.updateDeviceTitle(mPresenter.getCurrentWindow());

        if (!AppContext.getAppProvider().isDarkStyle()) {
            getActivity().setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // mFirstStart comes from the base class. Window status is queried only on starts after the
        // first.
        if (!mFirstStart) {
            mPresenter.queryWindowStatus();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (!AppContext.getAppProvider().isDarkStyle()) {
            getActivity().setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * The view is kept for the next creation, so the pending auto-hide is dropped only with the
     * fragment.
     */
    @Override
    public void onDestroy() {
        cancelHideTimer();
        super.onDestroy();
    }

    @Override
    public void onWindowSelected(int index) {
        super.onWindowSelected(index);
        // In landscape each window tap toggles the landscape bar: hiding it cancels the pending
        // hide, and showing it queues a new one. In portrait the tap does nothing here.
        if (mPresenter.getScreenMode() != PlayHelper.ScreenMode.port) {
            if (bottomContainerHor.getVisibility() == View.VISIBLE) {
                bottomContainerHor.setVisibility(View.GONE);
                cancelHideTimer();
            } else {
                showBottomContainerDelayed();
            }
        }
    }

    @Override
    public void onWinPlayResult(final int winIndex, final int resultCode) {
        super.onWinPlayResult(winIndex, resultCode);
        // Window views are changed on handler's thread. Codes 1003 and 1001 close the window and
        // show help, in opposite order. Codes 1004 and 1005 close it and show the password lock
        // with that code. Code 1007 and the negative code only show help. Null checks cover
        // windows without a view.
        handler.post(new Runnable() {
            @Override
            public void run() {
                switch (resultCode) {
                    case 1003:
                        mPresenter.closeWindow(winIndex);
                        if (mPresenter.getWindowView(winIndex) != null) {
                            mPresenter.getWindowView(winIndex).setHelpVisible(true);
                        }
                        break;
                    case 1004:
                    case 1005:
                        mPresenter.closeWindow(winIndex);
                        if (mPresenter.getWindowView(winIndex) != null) {
                            mPresenter.getWindowView(winIndex).setPasswordLock(true, resultCode);
                        }
                        break;
                    case 1001:
                        if (mPresenter.getWindowView(winIndex) != null) {
                            mPresenter.getWindowView(winIndex).setHelpVisible(true);
                        }
                        mPresenter.closeWindow(winIndex);
                        break;
                    case -2147483269:
                    case 1007:
                        if (mPresenter.getWindowView(winIndex) != null) {
                            mPresenter.getWindowView(winIndex).setHelpVisible(true);
                        }
                        break;
                    default:
                        break;
                }
            }
        });

    }

    @Override
    public void openChannelPicker(List<Integer> history, String fromWhere) {
        AppContext.getDialogProvider().openChannelPicker(DoorPreviewFragment.this,
                history, fromWhere, false);
        // Pins the activity to the presenter's current orientation while the picker is open, so
        // the sensor does not rotate it meanwhile.
        getActivity().setRequestedOrientation(mPresenter.getScreenMode() ==
                PlayHelper.ScreenMode.port ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void setSubStreamChecked(boolean isFullScreen) {
        // Unlike updateBottomControlStates, both bars are synced, so the hidden one is already
        // correct after rotation.
        bottomControlView.setStreamSelected(mPresenter.getStreamState() == StreamType.SUB_STREAM);
        bottomControlViewHor.setStreamImage(mPresenter.getStreamState() == StreamType.SUB_STREAM);
    }

    @Override
    public void onWindowClick(int winIndex, WindowOperationDispatcher.WinClickType type) {
        super.onWindowClick(winIndex, type);
        // An open click shows the channel selector with true as its flag. Refresh plays the window
        // again, then queries window status.
        if (WindowOperationDispatcher.WinClickType.open == type) {
            mPresenter.showChannelSelector("singleopen_door", true);
        } else if (WindowOperationDispatcher.WinClickType.refresh == type) {
            mPresenter.play(winIndex);
            mPresenter.queryWindowStatus();
        }
    }

    @Override
    protected void startPreview() {
        // recordOnStart comes from the base class; when it is set, recording is turned on as the
        // preview starts.
        if (recordOnStart) {
            mPresenter.setRecordEnabled(true);
        }
    }

    @Override
    public void onSpeedModeChanged(boolean mode) {
        super.onSpeedModeChanged(mode);
        bottomControlView.setRecordSelected(mode);
        bottomControlViewHor.setRecordSelected(mode);
    }

    @Override
    public void setLeaveMessageVisible(boolean visible) {
        // Only the landscape bar receives leave-message visibility.
        bottomControlViewHor.setLeaveMessageVisible(visible);
    }

    @Override
    public void showDoorLockDialog() {
        // The dialog is built and given the presenter once, as a BasePreviewPresenter, then reused
        // on every show.
        if (doorLockDialog == null) {
            doorLockDialog = new DoorLockDialogFragment();
            doorLockDialog.setPresenter((BasePreviewPresenter) mPresenter);
        }
        doorLockDialog.show(getFragmentManager(), "");
    }

    /**
     * The generic cast lets a checked Throwable escape without a throws clause. The return type
     * lets callers write throw sneakyThrow(...). It never returns normally.
     */
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}

/*
 * A camera playback screen. The fragment builds the title bar, the page tips, two date seek bars
 * (one for portrait and one inside landBottomControlView for landscape), and the cut, cloud and
 * date widgets. It forwards taps, drags and date changes to a PlaybackPresenter3, which answers
 * through the PlaybackView callbacks below. Progress, cut marks, start dates and fill colours are
 * written to both seek bars, so either orientation shows the same timeline. The screen mode stored
 * in the presenter is set in onConfigurationChanged and read by the layout methods. The shared
 * handler and hideTipsRunnable give the page tips their timeout. initData needs the title and
 * control views that initView looks up.
 */
package com.mm.android.playphone.playback.camera;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.company.NetSDK.NET_RECORDFILE_INFO;
import com.mm.android.mobilecommon.cache.WeakDataHolder;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.dmss.AppDefine;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.eventCollection.EventCollectionType;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.TimeUtils;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.playmodule.base.PBExtandInfo;
import com.mm.android.playmodule.base.PBRecordType;
import com.mm.android.playmodule.dipatcher.WindowOperationDispatcher;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playmodule.helper.WindowInfo;
import com.mm.android.playmodule.playback.BasePlaybackFragment;
import com.mm.android.playmodule.views.pageTips.PageTips;
import com.mm.android.playmodule.views.timebar.DateSeekBar;
import com.mm.android.playphone.playback.camera.controlviews.PBBottomControlView;
import com.mm.android.playphone.playback.camera.controlviews.PBCenterControlView;
import com.mm.android.playphone.playback.camera.controlviews.PBDateControlView;
import com.mm.android.playphone.playback.camera.controlviews.land.PBBottomControlViewHor;
import com.mm.android.playphone.views.FloatPlayWindow;

import app.res.ids.AnimRes;
import com.mm.android.DMSSVDP.R;

import app.playback.PlaybackPresenter3;
import app.play.mvp.PlaybackView;
import event.EventNotifier;
import app.player.LoginGuard;
import app.player.PlayConstants;
import recordsearch.PlayResultNotifier;
import app.recordsearch.RecordSearchResult;
import provider.AppContext;
import statistics.ClickEvent;
import statistics.ClickEventMarker;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Acts as the presenter's view and also listens for title, seek bar, click and date-control
 * events. Every use of mPresenter casts it to PlaybackPresenter3, which works because
 * initPresenter always creates that class.
 */
public class PlaybackFragment<T extends PlaybackPresenter3>

        extends BasePlaybackFragment<T> implements PlaybackView,
        CommonTitle.OnTitleClickListener, DateSeekBar.OnSeekBarChangeListener,
        View.OnClickListener, PBDateControlView.DateControlListener {

    private static final String TAG = PlaybackFragment.class.getSimpleName();
    RelativeLayout rootView;
    CommonTitle titleView;
    DateSeekBar dateSeekBar;
    RelativeLayout playWindowContainer;
    PBCenterControlView centerControlView;
    PBBottomControlView bottomControlView;
    private View                recordView;
    private View                controlScrollLayout;
    private View                cloudStorageLayout;
    private View                goCloudStorageView;
    private ImageView           cutStartView;
    private ImageView           cutStopView;
    private ImageView           cutCloseView;
    private PBDateControlView   dateControlView;
    private FrameLayout         playbackMenu;
    private PBBottomControlViewHor landBottomControlView;
    private View                landControlContainer;
    PageTips pageTips;
    /**
     * Set in initData when data_form_param names preview_nav or door. Together with isFromIndex it
     * decides whether the title bar is shown in portrait.
     */
    boolean isSpecialEntry;
    /**
     * Read from the fromIndex argument in initView. It adds the right-hand title icon and makes
     * title id 0 finish the activity instead of popping the back stack.
     */
    boolean isFromIndex;
    /**
     * The raw data_form_param string, compared case-insensitively with PlayDeviceType names to
     * pick the notify codes sent on window open and on title clicks.
     */
    private String dataFormParam;
    /**
     * True from the start of a seek-bar drag until 100 ms after the seek stops. While it is set,
     * posted progress updates from onProgressChanged2 leave the thumb where the user put it.
     */
    boolean seekDragging = false;

    /**
     * Posted with PlayConstants.timeoutMillis to hide the page tips. Every caller removes any
     * pending copy first, so at most one timeout is queued and each new show restarts the timer.
     */
    private Runnable hideTipsRunnable = new Runnable() {
        @Override
        public void run() {
            // The delayed run can arrive after the view is gone, so it does nothing unless the
            // view is still active.
            if (!isViewActive()) {
                return;
            }
            if (PlaybackFragment.this.pageTips != null) {
                PlaybackFragment.this.pageTips.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Must run after isFromIndex is read in initView, because the right icon depends on it. When
     * not from index the right resource is 0, yet the right side is still made visible.
     */
    private void initTitle(View rootView) {
        titleView = rootView.findViewById(R.id.title);
        int titleLeftResId = AppContext.getConfig().isDarkTheme() ?
                R.drawable.title_btn_back_white : R.drawable.title_btn_back;

        int titleRightResId = isFromIndex ? (AppContext.getConfig().isDarkTheme() ?
                R.drawable.title_dev_list_btn_white :
                R.drawable.title_dev_list_btn) : 0;
        titleView.initView(titleLeftResId,
                titleRightResId, R.string.home_menu_video);
        titleView.setVisibleRight(View.VISIBLE);
        titleView.setOnTitleClickListener(this);

        // Dark theme gets a black title bar and button-coloured centre text. Light theme keeps the
        // layout's defaults.
        if (AppContext.getConfig().isDarkTheme()) {
            titleView.setBackgroundColor(Color.BLACK);
            titleView.setTextColorCenter(R.color.color_common_button_text);
        }
    }

    /**
     * A null bundle leaves the arguments unset. initData then returns early and initView treats
     * the page as not opened from the index.
     */
    public static PlaybackFragment newInstance(Bundle bundle) {
        PlaybackFragment fragment = new PlaybackFragment();
        if(bundle != null){
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    /**
     * Styles the tips view and shows the first page count at once. refreshPageTips needs
     * mPresenter, which initPresenter has already created.
     */
    private void initPageTips(View rootView) {
        pageTips = rootView.findViewById(R.id.preview_pageTips);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) pageTips.getLayoutParams();
        pageTips.setLayoutParams(lp);
        pageTips.setTextBackground(R.drawable.livepreview_body_turn_page_bg);
        pageTips.setTextColor(getResources().getColor(R.color.color_common_button_text));
        pageTips.bringToFront();
        refreshPageTips();
    }

    /**
     * Shows "current of total" with a 1-based page number. For example, page index 0 with 4
     * windows shows 1 of 4. With a single page the tips are hidden. In portrait they are shown and
     * an auto-hide is queued. In landscape their visibility is left as it was.
     */
    public void refreshPageTips() {

        int currentPage = ((PlaybackPresenter3) mPresenter).getCurrentPage() + 1;
        int totalPages = ((PlaybackPresenter3) mPresenter).getWindowCount();
        LogUtil.d(TAG, "setPageTips currentPage:" + currentPage + "--totalPages:" + totalPages);

        pageTips.showPageText(totalPages, currentPage, (((PlaybackPresenter3) mPresenter).getScreenMode() ==
                PlayHelper.ScreenMode.port));
        // Cancels any queued hide before deciding again, so a hide from an earlier call cannot cut
        // the new display short.
        handler.removeCallbacks(hideTipsRunnable);

        if (totalPages == 1) {
            pageTips.setVisibility(View.GONE);
        } else if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            pageTips.setVisibility(View.VISIBLE);
            handler.postDelayed(hideTipsRunnable, PlayConstants.timeoutMillis);
        }
    }

    /**
     * Same page text as refreshPageTips, but it shows the tips and queues the hide in any
     * orientation whenever there is more than one page.
     */
    public void updatePageTips() {

        int currentPage = ((PlaybackPresenter3) mPresenter).getCurrentPage() + 1;
        int totalPages = ((PlaybackPresenter3) mPresenter).getWindowCount();
        LogUtil.d(TAG, "setPageTips currentPage:" + currentPage + "--totalPages:" + totalPages);

        pageTips.showPageText(totalPages, currentPage, (((PlaybackPresenter3) mPresenter).getScreenMode() ==
                PlayHelper.ScreenMode.port));
        handler.removeCallbacks(hideTipsRunnable);

        if (totalPages == 1) {
            pageTips.setVisibility(View.GONE);
        } else {
            pageTips.setVisibility(View.VISIBLE);
            handler.postDelayed(hideTipsRunnable, PlayConstants.timeoutMillis);
        }
    }

    /**
     * Both bars start at today's local midnight and report seeks to this fragment.
     * landBottomControlView must already be set by initLandViews, which initView calls first.
     */
    private void initSeekBar(View rootView) {
        dateSeekBar = rootView.findViewById(R.id.playBackSeekBar);
        dateSeekBar.setWinIndex(0);
        Date startDate = new Date(System.currentTimeMillis());
        startDate.setHours(0);
        startDate.setMinutes(0);
        startDate.setSeconds(0);
        dateSeekBar.setStartDate(startDate);
        dateSeekBar.setOnSeekBarChangeListener(this);
        // The clear is posted so it runs after the bar has been laid out, not during setup.
        dateSeekBar.post(new Runnable() {
            @Override
            public void run() {
                dateSeekBar.clear();
            }
        });

        landBottomControlView.getLandDateSeekBar().setWinIndex(0);
        landBottomControlView.getLandDateSeekBar().setStartDate(startDate);
        landBottomControlView.getLandDateSeekBar().setOnSeekBarChangeListener(this);
    }

    /**
     * Called when a drag on either bar ends with a time. The stop-cut button is disabled while the
     * presenter seeks. It is enabled again only if a cut start was marked, which is tag 1.
     */
    @Override
    public void onSeekStopped(DateSeekBar view, long time, int winIndex) {
        LogHelper.d(TAG, "PlaybackFragment.onStopTrackingTouch, curSeconds:" + time + ", winIndex:" + winIndex, null);
        cutStopView.setEnabled(false);
        ((PlaybackPresenter3) mPresenter).seekPlayback2(time);
        // The tag is the Integer set by initCutViews, enterCutMode or the cut_start click, where 0
        // means no start mark. Casting it to int unboxes it.
        if (cutStartView != null && (int) cutStartView.getTag() == 1) {
            cutStopView.setEnabled(true);
        }
        // Clearing the flag 100 ms later means progress posts from onProgressChanged2 that run in
        // that gap cannot pull the thumb away from the seek target.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                seekDragging = false;
            }
        }, 100);
    }

    /**
     * Leaves cut mode on both bars and swaps the cut menu back for the bottom controls. It then
     * puts back the window mode saved before cut mode. The saved mode must be read before it is
     * reset to common.
     */
    @Override
    public void restoreNormalMode(){

        dateSeekBar.exitCutMode();
        bottomControlView.setVisibility(View.VISIBLE);
        playbackMenu.setVisibility(View.GONE);
        landBottomControlView.getLandDateSeekBar().exitCutMode();

        ((PlaybackPresenter3)mPresenter).setWindowMode(((PlaybackPresenter3)mPresenter).getLastWindowMode());
        ((PlaybackPresenter3) mPresenter).setLastWindowMode(PlayHelper.WindowMode.common);
    }

    /**
     * updateContainerSize runs first and needs playWindowContainer, which initLandViews sets. The
     * cut, cloud and date helpers then look up their own widgets.
     */
    private void initControlViews(View rootView) {

        updateContainerSize();
        centerControlView = rootView.findViewById(R.id.center_control_view);
        centerControlView.setPlayController((PlaybackPresenter3)mPresenter);
        bottomControlView = rootView.findViewById(R.id.bottom_control_view);
        bottomControlView.setPlayController((PlaybackPresenter3)mPresenter);
        controlScrollLayout = rootView.findViewById(R.id.playback_control_scroll_layout);
        landControlContainer = rootView.findViewById(R.id.land_control_container);

        initCutViews(rootView);
        initCloudViews(rootView);
        initDateView(rootView);

        recordView = rootView.findViewById(R.id.playback_record);
        recordView.setOnClickListener(this);
    }

    /**
     * The cloud-storage button starts disabled at half alpha. updateCloudButton enables it only
     * when the presenter reports a cloud device.
     */
    private void initCloudViews(View rootView){

        goCloudStorageView = rootView.findViewById(R.id.playback_go_cloud_storeage);
        goCloudStorageView.setOnClickListener(this);
        goCloudStorageView.setAlpha(0.5f);
        goCloudStorageView.setEnabled(false);
        cloudStorageLayout = rootView.findViewById(R.id.playback_cloud_storage_layout);
        cloudStorageLayout.setVisibility(View.GONE);

        ImageView cloudStorageHelp = rootView.findViewById(R.id.playback_go_help);
        cloudStorageHelp.setOnClickListener(this);
    }

    /**
     * Starts the presenter on today's date with record type -1, the type labelled pb_record_all.
     * applyWindowStyle uses the same -1 to pick the all-video fill colour.
     */
    private void initDateView(View rootView){

        dateControlView = rootView.findViewById(R.id.date_view);
        dateControlView.setListener(this);
        dateControlView.resetDateStyle();
        ((PlaybackPresenter3)mPresenter).applyPlaybackDate(((PlaybackPresenter3)mPresenter).getCurrentWindow(),
                new Date(), new PBRecordType(getString(R.string.pb_record_all), -1), false, false);
    }

    /**
     * Tag 0 on cutStartView means no start mark yet. The stop button stays disabled until a start
     * is marked.
     */
    private void initCutViews(View rootView){

        playbackMenu = rootView.findViewById(R.id.playBackMenu);
        cutStartView = rootView.findViewById(R.id.cut_start);
        cutStartView.setTag(0);
        cutStartView.setOnClickListener(this);
        cutStopView = rootView.findViewById(R.id.cut_stop);
        cutStopView.setOnClickListener(this);
        cutStopView.setEnabled(false);
        cutCloseView = rootView.findViewById(R.id.cut_close);
        cutCloseView.setOnClickListener(this);
    }

    /**
     * The landscape control view gets the presenter here, before initSeekBar wires up its inner
     * seek bar.
     */
    private void initLandViews(View rootView){

        playWindowContainer = rootView.findViewById(R.id.play_window_container);
        landBottomControlView = rootView.findViewById(R.id.land_bottom_control_view);
        landBottomControlView.setPlayController((PlaybackPresenter3) mPresenter);
    }

    private void updateContainerSize(){

        // Reads the display metrics at call time, so after a rotation the width is that of the new
        // orientation.
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        RelativeLayout.LayoutParams lp =  (RelativeLayout.LayoutParams)playWindowContainer.getLayoutParams();

        if(((PlaybackPresenter3)mPresenter).getScreenMode() == PlayHelper.ScreenMode.port){

            int titleHeight = getResources().getDimensionPixelOffset(R.dimen.common_title_height_44dp);
            int controlBarHeight = getResources().getDimensionPixelOffset(R.dimen.playback_controlbar_height);
            int menuHeight = getResources().getDimensionPixelOffset(R.dimen.common_menu_height);

            // Portrait uses a 4:3 player. For example, a width of 1080 px gives a height of 810
            // px. In landscape, MATCH_PARENT fills both dimensions.
            lp.height = (int)(width * 0.75f);
            lp.width = width;
        }else {
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        playWindowContainer.setLayoutParams(lp);
    }

    /**
     * Portrait clears fullscreen, shows the scroll controls and the portrait bar, and places the
     * tips below the player with a 5 dp margin. Landscape goes fullscreen only in light theme,
     * shows the landscape container, leaves cut mode, and places the tips at the player's top with
     * a 2 dp margin. Each branch removes the other branch's alignment rule, because the same
     * LayoutParams object is reused across rotations.
     */
    private void applyScreenLayout(){

        RelativeLayout.LayoutParams lp =  (RelativeLayout.LayoutParams)pageTips.getLayoutParams();

        if(((PlaybackPresenter3)mPresenter).getScreenMode() == PlayHelper.ScreenMode.port){

            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            controlScrollLayout.setVisibility(View.VISIBLE);
            dateSeekBar.setVisibility(View.VISIBLE);
            landControlContainer.setVisibility(View.GONE);

            lp.removeRule(RelativeLayout.ALIGN_TOP);
            lp.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.play_window_container);
            lp.setMargins(0, UIUtils.dip2px(getActivity(), 5),0, 0);
            pageTips.setTextBackground(R.drawable.livepreview_body_turn_page_bg);
        }else {

            if(!AppContext.getConfig().isDarkTheme()){
                getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            controlScrollLayout.setVisibility(View.GONE);
            dateSeekBar.setVisibility(View.GONE);
            landControlContainer.setVisibility(View.VISIBLE);
            // Cut mode is dropped on entering landscape. The cut menu and the portrait bottom
            // controls live in the portrait layout, which this branch hides.
            restoreNormalMode();

            lp.removeRule(RelativeLayout.ALIGN_BOTTOM);
            lp.addRule(RelativeLayout.ALIGN_TOP, R.id.play_window_container);
            lp.setMargins(0, UIUtils.dip2px(getActivity(), 2),0, 0);
            pageTips.setBackGroud(R.drawable.horizontal_switching_bg);
        }

        pageTips.setLayoutParams(lp);
        // The seek-bar restyle is posted so it runs after this layout change, for whichever window
        // is selected at that moment.
        handler.post(new Runnable() {
            @Override
            public void run() {
                applyWindowStyle(playWindow.getSelectedWindowIndex());
            }
        });
    }

    /**
     * The presenter's screen mode is set first, because updateContainerSize and applyScreenLayout
     * both read it. In landscape, dialogs are dismissed and the title, cloud layout and tips are
     * hidden. The float window is hidden in light theme and shown in dark theme, matching
     * showFloatWindow. In portrait, the title comes back only for special or index entries.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){

            ((PlaybackPresenter3)mPresenter).setScreenMode(PlayHelper.ScreenMode.land);
            // Only this fragment's dialogs are dismissed before the layout switches.
            AppContext.getDialogProvider().dismissFragmentDialog(this);

            cloudStorageLayout.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);

            landBottomControlView.onEnterLandscape();
            handler.removeCallbacks(hideTipsRunnable);
            pageTips.setVisibility(View.GONE);

            if(mFloatWindow != null && !AppContext.getConfig().isDarkTheme()){
                mFloatWindow.setVisibility(View.INVISIBLE);
                mFloatWindow.setPlayWindowVisibility(View.INVISIBLE);
            }else {
                if(mFloatWindow != null) {
                    mFloatWindow.setVisibility(View.VISIBLE);
                    mFloatWindow.setPlayWindowVisibility(View.VISIBLE);
                }
            }
        }
        else if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){

            ((PlaybackPresenter3)mPresenter).setScreenMode(PlayHelper.ScreenMode.port);

            if(isSpecialEntry || isFromIndex){

                titleView.setVisibility(View.VISIBLE);
            }

            cloudStorageLayout.setVisibility(View.GONE);

            if(mFloatWindow != null){
                mFloatWindow.setVisibility(View.VISIBLE);
                mFloatWindow.setPlayWindowVisibility(View.VISIBLE);
            }
        }

        // Resizing and relayout run after both branches and before super, so the base class sees
        // the updated layout.
        updateContainerSize();
        applyScreenLayout();
        super.onConfigurationChanged(newConfig);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.play_playback_fragment, container, false);
    }

    /**
     * Only delegates to the base class. The annotation tags the call with the dm_home_playback
     * event type.
     */
    @Override
    @ClickEventMarker(type = EventCollectionType.EventType.dm_home_playback)
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * With no arguments it returns before super.initData, so the base data setup is skipped as
     * well. Otherwise it reads the entry flags, may replace the 4x4 player with a single frozen
     * window, may lock some controls, and sets up the title before handing on to super.
     */
    @Override
    protected void initData() {

        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }

        boolean isPushEvent = arguments.getBoolean("isPushEvent", false);
        boolean isTelriLorPushEvent = arguments.getBoolean("isTelriLorPushEvent", false);
        dataFormParam = arguments.getString("data_form_param");
        // The two entry kinds come from data_form_param. A null value matches neither, because
        // equalsIgnoreCase returns false for null.
        boolean isFromDialog = PlayHelper.PlayDeviceType.preview_nav.name().equalsIgnoreCase(dataFormParam);
        boolean isDoorLinButton = PlayHelper.PlayDeviceType.door.name().equalsIgnoreCase(dataFormParam);
        boolean isFromHomPage = arguments.getBoolean("from_home_page");
        boolean emptyPbParam = arguments.getBoolean("empty_pb_param");
        // Example: a door entry with no push goes into this block and gets one frozen window. It
        // also has its controls locked, because isFromDialog is false. A preview_nav entry whose
        // empty_pb_param is false also gets one window, but the inner test below is false for it,
        // so its controls stay usable.
        if (isTelriLorPushEvent || isPushEvent || (isFromDialog && !emptyPbParam) || isDoorLinButton) {
            // A push event with several linked channels keeps the multi-window layout, all else uses one window
            if (!isPushEvent
                    || (isPushEvent && (arguments.getIntArray("link_Channel_Ids") == null
                    || arguments.getIntArray("link_Channel_Ids").length <= 1))) {
                ((PlaybackPresenter3) mPresenter).initPlayManager(1, 1, playWindow);
                // the new play manager's window gets its view, as initView gives the first one's
                initPlayer();
                ((PlaybackPresenter3) mPresenter).setFreezeMode(true);
            }

            // Locks the bottom controls, trims the landscape controls and disables cut for every
            // entry except preview_nav with empty_pb_param false.
            if (!isFromDialog || emptyPbParam) {
                this.bottomControlView.lockControls();
                this.landBottomControlView.hideExtraControls();
                this.centerControlView.disableCut();
            }
        }

        // Reset on each call, so a later initData without a special source clears it.
        isSpecialEntry = false;
        if (isFromDialog || isDoorLinButton) {
            isSpecialEntry = true;
            // With playback parameters the device-list button is hidden. With empty parameters it
            // shows the device-list icon for the current theme.
            if(!emptyPbParam){
                titleView.setVisibleRight(View.GONE);
            }else{
                titleView.setIconRight(AppContext.getConfig().isDarkTheme() ?
                        R.drawable.title_dev_list_btn_white : R.drawable.title_dev_list_btn);
            }

        }
        // The title bar shows only for special entries or index entries. In all other cases the
        // page has no title.
        titleView.setVisibility((isSpecialEntry || isFromIndex) ? View.VISIBLE : View.GONE);
        // Opened from the home page, the left icon becomes a home icon for the current theme.
        if (isFromHomPage) {
            titleView.setIconLeft(AppContext.getConfig().isDarkTheme() ?
                    R.drawable.common_nav_home_white_selector :
                    R.drawable.common_nav_home_selector);
        }
        super.initData();
    }

    /**
     * The delete menu appears only for a drag in common window mode, and not for telrilor_push or
     * common_push device types.
     */
    @Override
    public void onMoveWindowBegin(int endIndex) {
        super.onMoveWindowBegin(endIndex);
        if (((PlaybackPresenter3) mPresenter).getDeviceType2() == PlayHelper.PlayDeviceType.telrilor_push ||
                ((PlaybackPresenter3) mPresenter).getDeviceType2() == PlayHelper.PlayDeviceType.common_push ||
                ((PlaybackPresenter3)mPresenter).getWindowMode() != PlayHelper.WindowMode.common){
            return;
        }
        showDeleteMenu();
    }

    /**
     * Returns true without further work when the activity is finishing. If the window was dropped
     * on the selected delete menu, its stream is stopped and its seek bars, record date and date
     * label are reset, and the drop is consumed. Otherwise the menu is dismissed and super
     * decides.
     */
    @Override
    public boolean onMoveWindowEnd(int endIndex, float x, float y) {

        if (getActivity().isFinishing()) {
            return true;
        }

        // The selected state is set by onMovingWindow while the window is dragged over the menu.
        if(popupWindow != null && popupWindow.getContentView().isSelected()){

            // Stop Video
            ((PlaybackPresenter3)mPresenter).stopWindow(endIndex);

            ((PlaybackPresenter3)mPresenter).refreshDeviceName(((PlaybackPresenter3)mPresenter).getCurrentWindow());
            // Set State For ReplaySeekbar
            refreshSeekBars(endIndex);
            // Set RecordState
            ((PlaybackPresenter3)mPresenter).resetRecordDate(endIndex);
            // After stopping, the label shows the date and record type the presenter keeps for
            // that window.
            PBExtandInfo extandInfo = ((PlaybackPresenter3)mPresenter).getExtendInfo(endIndex);
            setDateInfo(TimeUtils.date2String(extandInfo.getDate(), "yyy-MM-dd"), extandInfo.getPbRecordType().getRecordTypeStr(), extandInfo.getPbRecordType().getRecordType());
            popupWindow.dismiss();
            return true;
        }
        if(popupWindow != null){
            popupWindow.dismiss();
        }
        return super.onMoveWindowEnd(endIndex, x, y);
    }

    /**
     * Example: with playWindow's top at 200 px on screen and a menu 120 px tall, any y of 320 or
     * less selects the menu, and a larger y deselects it.
     */
    @Override
    public void onMovingWindow(int index, float x, float y) {
        super.onMovingWindow(index, x, y);
        if (popupWindow != null && popupWindow.isShowing()) {
            int[] location = new int[2];
            playWindow.getLocationOnScreen(location);
            // The delete menu is selected while the window is dragged over it
            if (y <= location[1] + popupWindow.getContentView().getHeight()) {
                popupWindow.getContentView().setSelected(true);
            } else {
                popupWindow.getContentView().setSelected(false);
            }
        }
    }

    /**
     * A tap that did not change the selected window in landscape toggles the landscape controls
     * and the tips. Any other selection refreshes the page tips. The flag is reset at the end, so
     * the next tap is judged on its own.
     */
    @Override
    public void onWindowSelected(int winIndex) {

        LogHelper.d(TAG, "PlaybackFragment.onWindowSelected, winIndex:"+winIndex+", mIsLandBottomControlViewShow:", null);
        super.onWindowSelected(winIndex);

        if(!winIndexSelectChanged && ((PlaybackPresenter3)mPresenter).getScreenMode() == PlayHelper.ScreenMode.land){
            // When the controls are hidden and the tips are showing, the tips are hidden first.
            // The toggleTips call below then shows them again with a fresh timeout, along with the
            // controls.
            if(landBottomControlView.getVisibility() == View.GONE && pageTips.getVisibility() == View.VISIBLE){
                handler.removeCallbacks(hideTipsRunnable);
                pageTips.setVisibility(View.GONE);
            }
            landBottomControlView.toggleVisibility();
            toggleTips();
        }else {
            updatePageTips();
        }

        winIndexSelectChanged = false;
    }

    /**
     * Brings every widget in line with the newly selected window: device name, seek-bar style,
     * date label, play and cut state, seek access, cloud and fisheye buttons, and speed controls.
     */
    @Override
    public void onSelectWinIndexChange(int newWinIndex, int oldWinIndex) {
        LogHelper.d(TAG, "PlaybackFragment.onSelectWinIndexChange, newWinIndex:" + newWinIndex + ", oldWinIndex:" + oldWinIndex, null);
        super.onSelectWinIndexChange(newWinIndex, oldWinIndex);
        ((PlaybackPresenter3) mPresenter).refreshDeviceName(newWinIndex);
        applyWindowStyle(newWinIndex);
        PBExtandInfo extandInfo = ((PlaybackPresenter3) mPresenter).getExtendInfo(newWinIndex);
        setDateInfo(TimeUtils.date2String(extandInfo.getDate(), "yyy-MM-dd"), extandInfo.getPbRecordType().getRecordTypeStr(),
                extandInfo.getPbRecordType().getRecordType());
        onPlayingChanged(((PlaybackPresenter3) mPresenter).isPlaying());
        // Seeking is allowed only while the current window is not recording.
        setSeekEnabled(!((PlaybackPresenter3) mPresenter).isCurrentRecording());
        onWindowSwitched(newWinIndex);
        hideSpeedView();
        refreshControls();
    }

    /**
     * For type 2, fisheye or cut mode is left on a later handler pass. Then the presenter's page
     * is refreshed and the tips are redrawn.
     */
    @Override
    public void onPageChange(int newPage, int prePage, int type) {
        super.onPageChange(newPage, prePage, type);
        LogUtil.d(TAG, "onPageChange is enter newPage:" + newPage + "--prePage:" + prePage + "--type:" + type);
        if (type == 2) {
            if (((PlaybackPresenter3) mPresenter).getWindowMode() == PlayHelper.WindowMode.fisheye) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ((PlaybackPresenter3) mPresenter).exitFishEye(((PlaybackPresenter3) mPresenter).getCurrentWindow());
                    }
                });
            } else if (((PlaybackPresenter3) mPresenter).getWindowMode() == PlayHelper.WindowMode.recordcut) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        restoreNormalMode();
                    }
                });
            }
        }
        ((PlaybackPresenter3) mPresenter).refreshCurrentPage();
        refreshPageTips();
    }

    /**
     * The order matters. isFromIndex is read before initTitle uses it. initLandViews sets
     * playWindowContainer and landBottomControlView, which initSeekBar and initControlViews then
     * use. initPlayer runs last, on the manager created by initPlayerView.
     */
    @Override
    protected void initView(View rootView) {

        super.initView(rootView);
        // A fragment made by newInstance(null) has no arguments and is treated as not from index.
        isFromIndex = getArguments() != null && getArguments().getBoolean("fromIndex", false);
        // The field holds the inner root_view layout, which showFloatWindow adds to and onDestroy
        // removes from, not the inflated root passed in.
        this.rootView = rootView.findViewById(R.id.root_view);
        initTitle(rootView);
        initLandViews(rootView);
        initPageTips(rootView);
        initSeekBar(rootView);
        initControlViews(rootView);
        initPlayer();
    }


    /**
     * The unchecked cast to T is what lets every later cast to PlaybackPresenter3 succeed.
     */
    @Override
    protected void initPresenter() {

        this.mPresenter = (T)new PlaybackPresenter3(this);
    }

    /**
     * Hands the possibly null arguments to the presenter once the layout is ready. That is where
     * the record query and playback begin.
     */
    @Override
    protected void onLayoutReady(){
        ((PlaybackPresenter3)mPresenter).dispatchBundleData(getArguments());
    }

    /**
     * Clears the clips and progress drawn on both bars, then syncs the play/pause button with the
     * presenter.
     */
    public void refreshSeekBars(int winIndex) {
        if (dateSeekBar != null) {
            dateSeekBar.clear();
        }
        if(landBottomControlView.getLandDateSeekBar() != null) {
            landBottomControlView.getLandDateSeekBar().clear();
        }
        centerControlView.setPlayPauseState(((PlaybackPresenter3)mPresenter).isPlaying());
    }

    @Override
    protected void startPlayback() {
        // The first start plays nothing yet: onLayoutReady hands the arguments to the presenter
        // once the windows have their size, and that starts the record query and playback.
    }

    /**
     * Starts with a 4 by 4 window manager. initData may replace it with a 1 by 1 frozen one for
     * push, door or dialog entries.
     */
    @Override
    protected void initPlayerView(View rootView) {
        ((PlaybackPresenter3) mPresenter).initPlayManager(4, 4, playWindow);

    }

    /**
     * Audio follows the presenter's playing state, and all play and speed widgets are refreshed.
     * Example: speeds 1.0 and 1.5 both truncate to 1, so the speed label on that window is
     * cleared.
     */
    @Override
    public void onWinPlayResultChanged(final int winIndex, int playResult) {
        ((PlaybackPresenter3)mPresenter).setWindowAudio(winIndex, ((PlaybackPresenter3)mPresenter).isPlaying());
        centerControlView.setPlayPauseState(((PlaybackPresenter3)mPresenter).isPlaying());
        landBottomControlView.setPlaying(((PlaybackPresenter3)mPresenter).isPlaying());
        centerControlView.setSpeedState();
        landBottomControlView.refresh();
        if ((int)((PlaybackPresenter3) mPresenter).getCurrentSpeed() == 1 &&
                ((PlaybackPresenter3) mPresenter).getWindowView(winIndex) != null) {
            ((PlaybackPresenter3) mPresenter).getWindowView(winIndex).setPlaySpeed("");
        }
    }

    @Override
    public void setDateInfo(String date, String type, int typeNum) {
        dateControlView.setDateInfo(date, type, typeNum);
    }

    /**
     * Dispatches by view id. The help button starts the auto-login flow, and the cloud button asks
     * the presenter to load records.
     */
    @Override
    public void onClick(View view) {

        int id = view.getId();
        if (id == R.id.cut_start) {

            ((PlaybackPresenter3)mPresenter).markCutStart();
            // Tag 1 tells onSeekStopped that a start mark exists, so it re-enables the stop button
            // after a seek.
            cutStartView.setTag(1);
            cutStopView.setEnabled(true);
            // ImageView.setAlpha(int) takes 0 to 255, so 255 makes the stop button fully opaque
            // after enterCutMode dimmed it to 0x4c.
            cutStopView.setAlpha(255);
        } else if (id == R.id.cut_stop) {
            ((PlaybackPresenter3)mPresenter).markCutEnd();
        } else if (id == R.id.cut_close) {
            restoreNormalMode();
        } else if (id == R.id.playback_go_help) {

            LoginGuard.startAutoLogin(getActivity());
        } else if (id == R.id.playback_go_cloud_storeage) {

            ((PlaybackPresenter3)mPresenter).requestRecordLoad();
        } else if (id == R.id.playback_record){

            openRecordInfo();
        }
    }

    /**
     * Marks the drag so posted progress updates are ignored, disables the stop-cut button, and
     * tells the presenter a drag is in progress. The annotation records the drag event.
     */
    @Override
    @ClickEvent(type = EventCollectionType.EventType.dm_home_playback_playbackDrag)
    public void onStartTrackingTouch(DateSeekBar seekBar, float xPosition, float yPosition) {
        seekDragging = true;
        cutStopView.setEnabled(false);
        ((PlaybackPresenter3) mPresenter).setDragging(true);
    }

    @Override
    public void onTrackingTouch(DateSeekBar seekBar, float xPosition, float yPosition) {
    }

    /**
     * Forwards the release position to the presenter's setPlaybackSpeed and clears seekDragging at
     * once, unlike onSeekStopped, which waits 100 ms.
     */
    @Override
    public void onStopTrackingTouch(DateSeekBar seekBar, float position) {

        ((PlaybackPresenter3)mPresenter).setPlaybackSpeed(position);
        seekDragging = false;
    }

    /**
     * Asks whether to save the cut from startTime to endTime, with back-press cancel turned off.
     * Both buttons leave cut mode; confirm also starts the download, after restoring normal mode.
     */
    @Override
    public void showSaveRecordDialog(String startTime, String endTime) {
        new CommonAlertDialog.Builder(getActivity()).
                setMessage(String.format(getResources().getString(R.string.device_record_save_tip), startTime, endTime)).
                setCancelable(false).
                setPositiveButton(R.string.common_confirm, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialog, int whichButton) {
                        restoreNormalMode();
                        ((PlaybackPresenter3)mPresenter).downloadRecord();
                    }
                }).
                setNegativeButton(R.string.common_cancel, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialog, int whichButton) {
                        dialog.dismiss();
                        restoreNormalMode();
                    }
                }).show();
    }

    /**
     * Swaps the bottom controls for the cut menu. Any earlier start mark is reset, and the stop
     * button is disabled and dimmed to 0x4c of 255.
     */
    @Override
    public void enterCutMode(){
        bottomControlView.setVisibility(View.GONE);
        playbackMenu.setVisibility(View.VISIBLE);
        cutStartView.setTag(0);
        cutStopView.setEnabled(false);
        cutStopView.setAlpha(0x4c);
    }

    /**
     * Keeps the portrait audio icon and the landscape audio state in step with the base class.
     */
    @Override
    public void onAudioStateChanged(boolean state) {
        super.onAudioStateChanged(state);
        bottomControlView.setAudioIcon(state);
        landBottomControlView.setAudioState(state);

    }

    /**
     * A new stream resets everything to common mode. The bars are cleared, fisheye is exited, and
     * cut and fisheye are turned off in both control sets. The play controls are refreshed and the
     * speed and volume popups are hidden.
     */
    @Override
    public void onStreamStart() {
        super.onStreamStart();
        refreshSeekBars(PlayConstants.invalidValue);
        ((PlaybackPresenter3)mPresenter).exitFishEye(((PlaybackPresenter3)mPresenter).getCurrentWindow());
        // isSupportFeature for the current window decides whether the landscape control shows
        // fisheye.
        boolean isFishEyeShowing = ((PlaybackPresenter3)mPresenter).isSupportFeature(((PlaybackPresenter3)mPresenter).getCurrentWindow());
        bottomControlView.setCutAndFisheyeEnabled(false);
        landBottomControlView.updateSpeedMode(false, isFishEyeShowing);
        ((PlaybackPresenter3)mPresenter).setWindowMode(PlayHelper.WindowMode.common);
        refreshPlayControls();
        hideSpeedView();
        hideVolumeView();
    }

    /**
     * The cut button is enabled exactly when isCurrentPlaying is false. Cut and fisheye follow
     * isCurrentRecording through onSpeedModeChanged, and the record button follows whether the
     * current window has record cells.
     */
    @Override
    public void onPlayingChanged(boolean isPlaying) {

        super.onPlayingChanged(isPlaying);
        centerControlView.setPlayPauseState(((PlaybackPresenter3)mPresenter).isPlaying());
        bottomControlView.setCutEnabled(!((PlaybackPresenter3)mPresenter).isCurrentPlaying());
        onSpeedModeChanged(((PlaybackPresenter3)mPresenter).isCurrentRecording());
        updateCloudButton();
        setRecordEnabled(((PlaybackPresenter3)mPresenter).hasRecordCell(((PlaybackPresenter3)mPresenter).getCurrentWindow()));
        landBottomControlView.setPlaying(((PlaybackPresenter3)mPresenter).isPlaying());
        landBottomControlView.updatePlayState(((PlaybackPresenter3)mPresenter).isCurrentPlaying());
    }

    /**
     * frontMode enables or disables cut and fisheye in both control sets. The landscape set also
     * needs the fisheye support flag.
     */
    @Override
    public void onSpeedModeChanged(boolean frontMode) {

        super.onSpeedModeChanged(frontMode);
        boolean isFishEyeShowing = ((PlaybackPresenter3)mPresenter).isSupportFeature(((PlaybackPresenter3)mPresenter).getCurrentWindow());
        bottomControlView.setCutAndFisheyeEnabled(frontMode);
        landBottomControlView.updateSpeedMode(frontMode, isFishEyeShowing);
    }


    private void refreshPlayControls(){

        bottomControlView.setCutEnabled(!((PlaybackPresenter3)mPresenter).isCurrentPlaying());
        landBottomControlView.updatePlayState(((PlaybackPresenter3)mPresenter).isCurrentPlaying());
    }

    @Override
    public void refreshControls() {
        centerControlView.setSpeedState();
        landBottomControlView.refresh();
    }

    /**
     * Progress is skipped while either bar is pressed. The value is computed now but applied on
     * the handler. There it goes only to the selected window's timeline, and only if no drag began
     * in the meantime.
     */
    @Override
    public void onProgressChanged2(final int winIndex, long offsetSec, long offsetBytes) {

        super.onProgressChanged2(winIndex, offsetSec, offsetBytes);

        if(dateSeekBar.isPressed() || landBottomControlView.getLandDateSeekBar().isPressed()){
            return;
        }

        final float progress = ((PlaybackPresenter3)mPresenter).updateSeekProgress(offsetSec);
        handler.post(new Runnable() {
            @Override
            public void run() {

                if (winIndex == playWindow.getSelectedWindowIndex() && !seekDragging) {
                    dateSeekBar.setProgress(progress);
                    landBottomControlView.getLandDateSeekBar().setProgress(progress);
                }
            }
        });
    }

    /**
     * Hiding the date row also hides the record button and moves the portrait bar up to a 34 dp
     * top margin.
     */
    @Override
    public void setDateViewVisible(boolean isVisible){

        dateControlView.setVisibility(isVisible? View.VISIBLE: View.GONE);
        recordView.setVisibility(isVisible? View.VISIBLE:View.GONE);
        if(!isVisible){
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) dateSeekBar.getLayoutParams();
            lp.topMargin = UIUtils.dp2px(getContext(), 34);
            dateSeekBar.setLayoutParams(lp);
        }
    }

    /**
     * Converts using the portrait bar. setProgress keeps both bars at the same value, so either
     * would give the same date.
     */
    @Override
    public Date progressToDate(float progress) {
        return dateSeekBar.progressToDate(progress);
    }

    @Override
    public float getSeekProgress() {
        return dateSeekBar.getProgress();
    }

    @Override
    public void setProgress(float progress) {
        dateSeekBar.setProgress(progress);
        landBottomControlView.getLandDateSeekBar().setProgress(progress);
    }

    @Override
    public void setCutStartProgress(float progress) {
        dateSeekBar.setCutStartProgress(progress);
        landBottomControlView.getLandDateSeekBar().setCutStartProgress(progress);
    }

    @Override
    public void setCutStopProgress(float progress) {
        dateSeekBar.setCutStopProgress(progress);
        landBottomControlView.getLandDateSeekBar().setCutStopProgress(progress);
    }

    /**
     * Both bars start at the chosen day's local midnight. For example, 14:30 on a date becomes
     * 00:00 on that same date.
     */
    @Override
    public void onDateChanged(Date date) {
        Date startDate = new Date(date.getTime());
        startDate.setHours(0);
        startDate.setMinutes(0);
        startDate.setSeconds(0);
        if(dateSeekBar != null) {
            dateSeekBar.setStartDate(startDate);
        }

        if(landBottomControlView.getLandDateSeekBar() != null) {
            landBottomControlView.getLandDateSeekBar().setStartDate(startDate);
        }
    }

    @Override
    public void next() {
        ((PlaybackPresenter3)mPresenter).playNextDay();
    }

    /**
     * Passes the flag straight to the date control's next button.
     */
    @Override
    public void setNextEnabled(boolean isToday){
        dateControlView.setNextEnabled(isToday);
    }

    /**
     * Applies the same touch permission to both bars.
     */
    public void setSeekEnabled(boolean canTouch) {
        dateSeekBar.setCanTouch(canTouch);
        landBottomControlView.getLandDateSeekBar().setCanTouch(canTouch);
    }

    /**
     * Opens the date picker for a result. The nested bundle carries the current date and record
     * type, a direct-device flag, and whether to hide the SMD human and vehicle options. Device
     * fields are added only when the current window has info. Light theme slides in from the
     * bottom and locks portrait; dark theme fades. onResume later restores sensor rotation.
     */
    public void openDatePage() {
        Intent intent = new Intent(getActivity(), PlaybackDateActivity.class);
        PBExtandInfo extandInfo = ((PlaybackPresenter3)mPresenter).getExtendInfo(PlayConstants.invalidValue);
        WindowInfo windowInfo = ((PlaybackPresenter3)mPresenter).getWindowInfo(((PlaybackPresenter3)mPresenter).getCurrentWindow());
        boolean isNorthAmerica = ((PlaybackPresenter3)mPresenter).isCloudDevice(((PlaybackPresenter3)mPresenter).getCurrentWindow());
        boolean isPaas = false;
        boolean isNeedHideSmdHumanAndVehicle = false;
        // A cloud device with platform 2 or above counts as Paas, and hides SMD unless
        // hasAnyAbility finds VideoMotionSMD. A local device never hides it. A window with no
        // device info always hides it.
        if (windowInfo != null && windowInfo.getDeviceInfo() != null && windowInfo.getDeviceInfo().isFromCloud()) {
            DeviceEntity device = windowInfo.getDeviceInfo().getCloudDevice();
            if (device.getDevPlatform() >= 2) {
                isPaas = true;
            }
            isNeedHideSmdHumanAndVehicle = !hasAnyAbility(device, windowInfo.getChannel() == null ? null : windowInfo.getChannel().getChannelEntity(),
                    "VideoMotionSMD");
        } else if(windowInfo != null && windowInfo.getDeviceInfo() != null && !windowInfo.getDeviceInfo().isFromCloud()){
            isNeedHideSmdHumanAndVehicle = false;
        } else {
            isNeedHideSmdHumanAndVehicle = true;
        }

        Bundle bundle = new Bundle();

        bundle.putSerializable("seria_param", extandInfo.getDate());
        bundle.putSerializable("type", extandInfo.getPbRecordType());
        bundle.putBoolean("bool_param", ((PlaybackPresenter3)mPresenter).isDirectDevice(PlayConstants.invalidValue));
        bundle.putBoolean("is_need_hide_smdHumanAndVehicle", isNeedHideSmdHumanAndVehicle);
        if(windowInfo != null){
            bundle.putSerializable("devSN", windowInfo.getDevice());
            bundle.putBoolean("is_paas",isPaas);
            bundle.putBoolean("is_northAmerica_device", isNorthAmerica);
            bundle.putInt("channelNum",windowInfo.getChannelNum());
        }

        intent.putExtra("seria_param", bundle);
        startActivityForResult(intent, AppDefine.IntentCode.OPEN_DATE_REQUEST_CODE);
        if (getActivity() != null && !AppContext.getConfig().isDarkTheme()) {
            getActivity().overridePendingTransition(AnimRes.slide_in_bottom, AnimRes.slide_out_bottom);
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (getActivity() != null){
            getActivity().overridePendingTransition(AnimRes.fade_in, AnimRes.fade_out);
        }
    }

    @Override
    public void onInfoClick() {
        openDatePage();
    }

    /**
     * Acts only on the date request when data came back. The seek bars are cleared before the
     * presenter applies the chosen date and record type.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.d("PlayBack", "PlaybackFragment onActivityResult requestCode:" + requestCode + "--resultCode:" + resultCode);
        if (requestCode == AppDefine.IntentCode.OPEN_DATE_REQUEST_CODE && data != null) {
            PBRecordType recordType = (PBRecordType) data.getSerializableExtra("type");
            Date date = (Date) data.getSerializableExtra("seria_param");
            refreshSeekBars(PlayConstants.invalidValue);
            ((PlaybackPresenter3) mPresenter).applyPlaybackDate(PlayConstants.invalidValue, date, recordType, true, false);
        }
    }

    /**
     * Builds the same flags as openDatePage and adds the PBExtandInfo and channel id. The current
     * record files are copied into a new list and passed through WeakDataHolder under
     * playback_record_infos, not through the bundle. Nothing is saved when the list is null or
     * empty. Only light theme locks the activity to portrait.
     */
    public void openRecordInfo() {
        Intent intent = new Intent(mContext, PlayBackRecordInfoActivity.class);
        PBExtandInfo extandInfo = ((PlaybackPresenter3)mPresenter).getExtendInfo(PlayConstants.invalidValue);
        WindowInfo windowInfo = ((PlaybackPresenter3)mPresenter).getWindowInfo(((PlaybackPresenter3)mPresenter).getCurrentWindow());
        boolean isPaas = false;
        boolean isNeedHideSmdHumanAndVehicle = false;
        boolean isNorthAmerica = ((PlaybackPresenter3)mPresenter).isCloudDevice(((PlaybackPresenter3)mPresenter).getCurrentWindow());

        if (windowInfo != null && windowInfo.getDeviceInfo() != null && windowInfo.getDeviceInfo().isFromCloud()) {
            DeviceEntity device = windowInfo.getDeviceInfo().getCloudDevice();
            if ((device.getDevPlatform() >= 2)) {
                isPaas = true;
            }
            isNeedHideSmdHumanAndVehicle = !hasAnyAbility(device, windowInfo.getChannel() == null ? null : windowInfo.getChannel().getChannelEntity(),
                    "VideoMotionSMD");
        } else if(windowInfo != null && windowInfo.getDeviceInfo() != null && !windowInfo.getDeviceInfo().isFromCloud()){
            isNeedHideSmdHumanAndVehicle = false;
        } else {
            isNeedHideSmdHumanAndVehicle = true;
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("PBExtandInfo", extandInfo);
        bundle.putSerializable("seria_param", extandInfo.getDate());
        bundle.putSerializable("type", extandInfo.getPbRecordType());
        bundle.putBoolean("bool_param", ((PlaybackPresenter3)mPresenter).isDirectDevice(PlayConstants.invalidValue));
        bundle.putBoolean("is_need_hide_smdHumanAndVehicle", isNeedHideSmdHumanAndVehicle);

        if(windowInfo != null){
            bundle.putInt("channelId", Integer.valueOf(windowInfo.getChannelId()));
            bundle.putSerializable("devSN", windowInfo.getDevice());
            bundle.putBoolean("is_paas",isPaas);
            bundle.putBoolean("is_northAmerica_device", isNorthAmerica);
            bundle.putInt("channelNum",windowInfo.getChannelNum());

            // The copy is a separate list of the same record objects, so later changes to the
            // presenter's list do not change what the holder keeps.
            List<NET_RECORDFILE_INFO> listRecords = ((PlaybackPresenter3)mPresenter).getCurrentRecordFiles();
            if (listRecords != null && listRecords.size() > 0) {
                List<NET_RECORDFILE_INFO> records = new ArrayList<>();
                for (NET_RECORDFILE_INFO record : listRecords) {
                    records.add(record);
                }
                WeakDataHolder.getInstance().saveData("playback_record_infos", records);
            }
        }

        intent.putExtra("seria_param", bundle);
        goToActivity(intent);
        if (getActivity() != null && !AppContext.getConfig().isDarkTheme()) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void openCloudPage(String sn, int channelId) {

        AppContext.getPlayModule().openCloudStorage(getActivity(), sn, channelId);
    }

    /**
     * Asks about invalidValue rather than a window index. Non-cloud devices leave the button
     * disabled at half alpha.
     */
    public void updateCloudButton(){

        if(((PlaybackPresenter3)mPresenter).isCloudDevice(PlayConstants.invalidValue)){
            goCloudStorageView.setEnabled(true);
            goCloudStorageView.setAlpha(1.0f);
        } else {
            goCloudStorageView.setEnabled(false);
            goCloudStorageView.setAlpha(0.5f);
        }
    }

    /**
     * Offers to buy a cloud package for the given device and channel. Back-press cancel is off, so
     * the user must tap one of the two buttons.
     */
    @Override
    public void showNoPackageDialog(final String SN, final int channelId) {

        new CommonAlertDialog.Builder(getActivity())
                .setMessage(R.string.cloud_no_package_tips)
                .setCancelable(false)
                .setPositiveButton(R.string.cloud_no_package_go_buy, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialog, int whichButton) {
                        AppContext.getPlayModule().openCloudPackagePurchase(getActivity(), SN, channelId);
                    }
                })
                .setNegativeButton(R.string.common_cancel, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialog, int whichButton) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * A null or empty source puts the default home_menu_video title back. Any other string
     * replaces the title.
     */
    @Override
    public void onStreamInfo(String infoSource) {
        super.onStreamInfo(infoSource);
        if (TextUtils.isEmpty(infoSource)) {
            titleView.setTitleTextCenter(getResources().getString(R.string.home_menu_video));
        } else{
            titleView.setTitleTextCenter(infoSource);
        }
    }

    /**
     * Each call builds a new FloatPlayWindow, large in dark theme and small in light theme, and
     * pins it to the bottom-right of the player container in rootView. It starts hidden in
     * light-theme landscape, the same rule onConfigurationChanged applies after a rotation.
     */
    @Override
    public void showFloatWindow(boolean link, List<Integer> channelIds){

        mFloatWindow = new FloatPlayWindow(getActivity());
        mFloatWindow.setChannelIds(channelIds);
        RelativeLayout.LayoutParams lp;

        if (AppContext.getConfig().isDarkTheme()) {
            lp = new RelativeLayout.LayoutParams(UIUtils.dp2px(mContext, FloatPlayWindow.largeWidth), UIUtils.dp2px(mContext, FloatPlayWindow.largeHeight));
        }else{
            lp = new RelativeLayout.LayoutParams(UIUtils.dp2px(mContext, FloatPlayWindow.smallWidth), UIUtils.dp2px(mContext, FloatPlayWindow.smallHeight));
        }
        lp.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.play_window_container);
        lp.addRule(RelativeLayout.ALIGN_RIGHT, R.id.play_window_container);
        rootView.addView(mFloatWindow, lp);

        if((getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) && !AppContext.getConfig().isDarkTheme()){
            mFloatWindow.setVisibility(View.INVISIBLE);
            mFloatWindow.setPlayWindowVisibility(View.INVISIBLE);

        }else{
            mFloatWindow.setVisibility(View.VISIBLE);
            mFloatWindow.setPlayWindowVisibility(View.VISIBLE);
        }
    }

    /**
     * After super, the float window is detached from rootView and the reference is dropped. This
     * happens only when rootView was found.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mFloatWindow != null) {
            if (rootView != null) {
                rootView.removeView(mFloatWindow);
                mFloatWindow = null;
            }
        }
    }

    /**
     * On CODE_QUERY_OVER the progress dialog is hidden. If the presenter is still loading, its
     * load state is reset and all windows are redrawn.
     */
    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);
        String code = event.getCode();
        if ("CODE_QUERY_OVER".equals(code)) {
            hideProgressDialog();
            if (((PlaybackPresenter3) mPresenter).isLoading()) {
                ((PlaybackPresenter3) mPresenter).resetLoadState();
                ((PlaybackPresenter3) mPresenter).refreshWindowDisplay(PlayConstants.invalidValue);
            }
        }
    }

    @Override
    public void previous() {
        ((PlaybackPresenter3)mPresenter).playPreviousDay();
    }

    /**
     * A cloud device gets the centre controls enabled, the cut button hidden and the landscape
     * cloud state set. Other devices get the reverse. Fisheye is enabled in both control sets only
     * when the presenter supports it for that index.
     */
    @Override
    public void onWindowSwitched(int index) {
        updateCloudButton();
        boolean isFishEyeShowing = ((PlaybackPresenter3)mPresenter).isSupportFeature(index);
        bottomControlView.setFishEyeEnabled(isFishEyeShowing);
        landBottomControlView.setFishEyeEnabled(isFishEyeShowing);

        boolean isSupport = ((PlaybackPresenter3)mPresenter).isCloudDevice(index);
        centerControlView.setControlsEnabled(isSupport);
        bottomControlView.setCutVisible(!isSupport);
        landBottomControlView.setCloudDevice(isSupport);
    }

    /**
     * After the channel picker opens, the activity is pinned to the orientation of the presenter's
     * screen mode. Any mode other than port means landscape.
     */
    @Override
    public void showDeviceSelector(List<Integer> selectedWins, String reqCode) {
        AppContext.getDialogProvider().openChannelPicker(this, selectedWins, reqCode, true);
        getActivity().setRequestedOrientation(((PlaybackPresenter3)mPresenter).getScreenMode() != PlayHelper.ScreenMode.port ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Works only on the current window. It picks a fill colour from that window's record type and
     * then loads the presenter's search result into the bar for the current screen mode. Types 3,
     * 4 and 5 share the smart colour, -1 uses the all-video colour, and other values keep the
     * previous colour. With no search result, both bars are cleared.
     */
    @Override
    public void applyWindowStyle(int windowIndex) {
        if (windowIndex != ((PlaybackPresenter3)mPresenter).getCurrentWindow()) {
            return;
        }
        int[] recordType = ((PlaybackPresenter3)mPresenter).getPlaybackTypes();
        // The types array must be longer than windowIndex. The index is the current window, so it
        // matches a presenter slot.
        if (recordType[windowIndex] == 0) {
            this.dateSeekBar.setFillColoe(this.getResources().getColor(R.color.color_common_control_normal_video_bg));
            landBottomControlView.getLandDateSeekBar().setFillColoe(this.getResources().getColor(R.color.color_common_control_normal_video_bg));
        } else if (recordType[windowIndex] == 1) {
            this.dateSeekBar.setFillColoe(this.getResources().getColor(R.color.color_common_control_alarm_video_bg));
            landBottomControlView.getLandDateSeekBar().setFillColoe(this.getResources().getColor(R.color.color_common_control_alarm_video_bg));
        } else if (recordType[windowIndex] == 2) {
            this.dateSeekBar.setFillColoe(this.getResources().getColor(R.color.color_common_control_motion_detect_video_bg));
            landBottomControlView.getLandDateSeekBar().setFillColoe(this.getResources().getColor(R.color.color_common_control_motion_detect_video_bg));
        } else if (recordType[windowIndex] == -1) {
            this.dateSeekBar.setFillColoe(this.getResources().getColor(R.color.color_common_control_all_video_bg_60));
            landBottomControlView.getLandDateSeekBar().setFillColoe(this.getResources().getColor(R.color.color_common_control_all_video_bg_60));
        } else if (recordType[windowIndex] == 3) {
            this.dateSeekBar.setFillColoe(this.getResources().getColor(R.color.color_common_control_smart_video_bg));
            landBottomControlView.getLandDateSeekBar().setFillColoe(this.getResources().getColor(R.color.color_common_control_smart_video_bg));
        } else if (recordType[windowIndex] == 4) {
            this.dateSeekBar.setFillColoe(this.getResources().getColor(R.color.color_common_control_smart_video_bg));
            landBottomControlView.getLandDateSeekBar().setFillColoe(this.getResources().getColor(R.color.color_common_control_smart_video_bg));
        } else if (recordType[windowIndex] == 5) {
            this.dateSeekBar.setFillColoe(this.getResources().getColor(R.color.color_common_control_smart_video_bg));
            landBottomControlView.getLandDateSeekBar().setFillColoe(this.getResources().getColor(R.color.color_common_control_smart_video_bg));
        }
        RecordSearchResult recordSearchResult = ((PlaybackPresenter3)mPresenter).buildWindowInfo(windowIndex);
        if (recordSearchResult != null) {
            if(((PlaybackPresenter3)mPresenter).getScreenMode() == PlayHelper.ScreenMode.land) {
                landBottomControlView.getLandDateSeekBar().setWinIndex(recordSearchResult.getCount());
                landBottomControlView.getLandDateSeekBar().setStartDate(recordSearchResult.getDate());
                landBottomControlView.getLandDateSeekBar().setClipRects(recordSearchResult.getItems());
                if (((PlaybackPresenter3)mPresenter).isAutoPlay()){
                    // With auto-play, a ratio that truncates to 1 becomes scale 12, so 1.0 and 1.9
                    // both give 12, while a ratio of 3 stays 3. Without auto-play the scale is
                    // 240.
                    landBottomControlView.getLandDateSeekBar().setScale((int)recordSearchResult.getRatio()==1?12:recordSearchResult.getRatio());
                } else {
                    landBottomControlView.getLandDateSeekBar().setScale(240);
                }
                landBottomControlView.getLandDateSeekBar().setProgress(recordSearchResult.getSpeed());
            } else {
                dateSeekBar.setWinIndex(recordSearchResult.getCount());
                dateSeekBar.setStartDate(recordSearchResult.getDate());
                dateSeekBar.setClipRects(recordSearchResult.getItems());
                if (((PlaybackPresenter3)mPresenter).isAutoPlay()){
                    dateSeekBar.setScale((int)recordSearchResult.getRatio()==1?12:recordSearchResult.getRatio());
                } else {
                    dateSeekBar.setScale(240);
                }
                dateSeekBar.setProgress(recordSearchResult.getSpeed());
            }
        } else {
            refreshSeekBars(windowIndex);
        }
    }

    /**
     * Both null gives false. A device with one channel or none passes if either the device or the
     * channel has the ability. Otherwise only the channel counts. For example, a 4-channel device
     * with VideoMotionSMD but a channel without it gives false.
     */
    private boolean hasAnyAbility(DeviceEntity device, ChannelEntity channel, String ability) {
        if (device == null && channel == null) {
            return false;
        }
        if (device != null && device.getChannelCount() <= 1) {
            return device.hasAbility(ability) || (channel != null && channel.hasAbility(ability));
        }
        if (channel != null) {
            return channel.hasAbility(ability);
        }
        return false;
    }

    public void setRecordEnabled(boolean enabled){
        recordView.setEnabled(enabled);
    }

    /**
     * Flips the tips' visibility. Showing them queues a fresh auto-hide, and hiding them cancels
     * the pending one.
     */
    public void toggleTips() {
        handler.removeCallbacks(hideTipsRunnable);
        if(pageTips.getVisibility() == View.VISIBLE){
            pageTips.setVisibility(View.GONE);
        }else{
            pageTips.setVisibility(View.VISIBLE);
            handler.postDelayed(hideTipsRunnable, PlayConstants.timeoutMillis);
        }
    }

    /**
     * Only the dark theme needs the landscape controls repainted.
     */
    @Override
    public void refreshLandControls(){
        if(AppContext.getConfig().isDarkTheme()){
            landBottomControlView.refreshTheme();
        }
    }

    /**
     * Refreshes the window, then builds the error text from the play module. The device and
     * channel names are appended when both resolve. For example, "X" with device "Gate" and
     * channel "Cam1" becomes "X-Gate-Cam1". Error code 201 is reported as 1005, and every other
     * code as 8002.
     */
    @Override
    public void notifyQueryRecordResult(final int winIndex, final int errorCode, final int infoCode){

        LogHelper.d(TAG, "enter PlaybackFragment.notifyQueryRecordResult, winIndex:" + winIndex + ", result:" + errorCode + ", channelId:" + infoCode, null);
        ((PlaybackPresenter3) mPresenter).refreshWindow(winIndex);
        String errorMessage = AppContext.getPlayModule().getErrorMessage(getActivity(), errorCode, "");
        WindowInfo windowInfo = ((PlaybackPresenter3) mPresenter).getWindowInfo(winIndex);
        if (windowInfo != null) {
            Device device = PlayHelper.getWindowDevice(windowInfo);
            Channel channel = PlayHelper.getWindowChannel(windowInfo);
            if (device != null && channel != null) {
                errorMessage = errorMessage + "-" + device.getDeviceName() + "-" + channel.getName();
            }
        }
        if (201 == errorCode) {
            onPlayError(winIndex, 1005, errorMessage);
        } else {
            onPlayError(winIndex, 8002, errorMessage);
        }
    }

    /**
     * Handled on the handler, after super. The window's audio is on only for code 1000. Codes
     * -2147483269 and 1007 just show the replay button. Among the rest, 1000, 1001, 1003, 1004 and
     * 1005 stop, notify or lock the window, and any unlisted code does nothing.
     */
    @Override
    public void onWinPlayResult(final int winIndex, final int errorCode) {
        LogHelper.d(TAG, "enter PlaybackFragment.notifyPlayResult, winIndex:" + winIndex + ", errorCode:" + errorCode, null);
        super.onWinPlayResult(winIndex, errorCode);
        handler.post(new Runnable() {
            @Override
            public void run() {
                ((PlaybackPresenter3) mPresenter).setWindowAudio(winIndex, errorCode == 1000);
                if (errorCode != -2147483269 && errorCode != 1007) {
                    switch (errorCode) {
                        case 1000: {
                            PlayResultNotifier.Listener listener = PlayResultNotifier.listener;
                            if (listener != null) {
                                listener.onResult();
                            }
                            refreshControls();
                            break;
                        }
                        case 1001:
                            // Code 1001 is ignored for a window the presenter no longer treats as
                            // valid. A valid window shows replay, is stopped, and the result
                            // listener is told.
                            if (((PlaybackPresenter3) mPresenter).isWindowValid(winIndex)) {
                                if (((PlaybackPresenter3) mPresenter).getWindowView(winIndex) != null) {
                                    ((PlaybackPresenter3) mPresenter).getWindowView(winIndex).setReplayVisible(true);
                                }
                                ((PlaybackPresenter3) mPresenter).stopWindow(winIndex);
                                PlayResultNotifier.Listener listener = PlayResultNotifier.listener;
                                if (listener != null) {
                                    listener.onResult();
                                }
                                hideVolumeView();
                                hideSpeedView();
                            }
                            break;
                        // Code 1002 keeps the stream running and only refreshes and hides the
                        // speed and volume controls.
                        case 1002:
                            hideVolumeView();
                            centerControlView.setSpeedState();
                            landBottomControlView.refresh();
                            refreshSpeedView();
                            hideSpeedView();
                            break;
                        case 1003:
                            ((PlaybackPresenter3) mPresenter).stopWindow(winIndex);
                            if (((PlaybackPresenter3) mPresenter).getWindowView(winIndex) != null) {
                                ((PlaybackPresenter3) mPresenter).getWindowView(winIndex).setReplayVisible(true);
                            }
                            hideVolumeView();
                            hideSpeedView();
                            break;
                        // Both 1004 and 1005 stop the window and show the password lock with the
                        // exact code.
                        case 1004:
                        case 1005:
                            ((PlaybackPresenter3) mPresenter).stopWindow(winIndex);
                            if (((PlaybackPresenter3) mPresenter).getWindowView(winIndex) != null) {
                                ((PlaybackPresenter3) mPresenter).getWindowView(winIndex).setPasswordLock(true, errorCode);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (((PlaybackPresenter3) mPresenter).getWindowView(winIndex) != null) {
                    ((PlaybackPresenter3) mPresenter).getWindowView(winIndex).setReplayVisible(true);
                }
            }
        });
    }

    /**
     * An open click sends a notify code that depends on data_form_param: one-camera for
     * preview_nav, door for door, single open otherwise. Refresh and replay clicks both ask the
     * presenter to query or play that window again.
     */
    @Override
    public void onWindowClick(int winIndex, WindowOperationDispatcher.WinClickType clickType) {
        super.onWindowClick(winIndex, clickType);
        if (clickType == WindowOperationDispatcher.WinClickType.open) {
            if (PlayHelper.PlayDeviceType.preview_nav.name().equalsIgnoreCase(dataFormParam)) {
                ((PlaybackPresenter3) mPresenter).notifyWindowIds("open_one_only_camera");
            } else if (PlayHelper.PlayDeviceType.door.name().equalsIgnoreCase(dataFormParam)) {
                ((PlaybackPresenter3) mPresenter).notifyWindowIds("singleopen_door");
            } else {
                ((PlaybackPresenter3) mPresenter).notifyWindowIds("singleopen");
            }
        } else if (clickType == WindowOperationDispatcher.WinClickType.refresh) {
            ((PlaybackPresenter3)mPresenter).queryOrPlayWindow(winIndex);
        } else if (clickType == WindowOperationDispatcher.WinClickType.replay) {
            ((PlaybackPresenter3) mPresenter).queryOrPlayWindow(winIndex);
        }
    }

    /**
     * Id 0 leaves the page. Id 2 sends the multi-open notify code for the entry source, except
     * that door entries reuse singleopen_door. Other ids are ignored.
     */
    @Override
    public void onCommonTitleClick(int id) {

        switch (id) {
            case 0:
                if (isFromIndex) {
                    getActivity().finish();
                } else {
                    // Without the index entry the page is a back-stack fragment, so it is popped
                    // rather than finishing the activity.
                    getFragmentManager().popBackStack();
                }
                break;
            case 2:
                LogHelper.d(TAG, "PlaybackFragment, playback continue, goto devicelist activity...", null);
                if (PlayHelper.PlayDeviceType.preview_nav.name().equalsIgnoreCase(dataFormParam)) {
                    ((PlaybackPresenter3) mPresenter).notifyWindowIds("open_multi_only_camera");
                } else if (PlayHelper.PlayDeviceType.door.name().equalsIgnoreCase(dataFormParam)) {
                    ((PlaybackPresenter3) mPresenter).notifyWindowIds("singleopen_door");
                } else {
                    ((PlaybackPresenter3) mPresenter).notifyWindowIds("multiopen");
                }
                break;
        }
    }

    /**
     * In light theme, rotation follows the sensor again. This undoes the portrait lock set before
     * opening the date, record-info and device-picker pages.
     */
    @Override
    public void onResume(){
        super.onResume();

        if (!AppContext.getConfig().isDarkTheme()) {
            getActivity().setRequestedOrientation(ActivityInfo
                    .SCREEN_ORIENTATION_SENSOR);
        }
    }

}

/*
 * Drives the phone live-preview screen: it inflates a layout with a play window, portrait and
 * landscape control bars, child control overlays and a message list, and hands the same presenter
 * to each control view. Taps reach the presenter through those views, while presenter callbacks
 * and EventBus events come back through the view-interface methods and onMessageEvent, which
 * switch views and pop-up windows. The screen mode stored in the presenter decides which controls,
 * layout constraints and pop-ups apply, and onConfigurationChanged updates it before laying out
 * again. The inflated view is built once and reused across onCreateView calls, with the presenter,
 * then the views, then the launch arguments set up in that order.
 */
package com.mm.android.playphone.preview.camera;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.player.PlayConstants;
import event.EventNotifier;
import app.play.mvp.TalkBasePlayView;
import app.playback.PlayPresenter;
import provider.AppContext;
import app.res.ids.AnimRes;
import com.mm.android.DMSSVDP.R;
import statistics.ClickEventMarker;

import com.mm.android.mobilecommon.base.BaseActivity;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.dmss.event.CommonPlayEvent;
import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.eventCollection.EventCollectionType;
import com.mm.android.mobilecommon.eventbus.event.BaseEvent;
import com.mm.android.mobilecommon.eventbus.event.LogoutSuccessEvent;
import com.mm.android.mobilecommon.mvp.BasePlayActivity;
import com.mm.android.mobilecommon.utils.DssConfigPreferencesUtils;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.OSHelper;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.mobilecommon.widget.BubbleTipWithHandleView;
import com.mm.android.mobilecommon.widget.CommonTitle;
import com.mm.android.mobilecommon.widget.CustomViewDragLayout;
import com.mm.android.playmodule.dipatcher.StreamDispatcher;
import com.mm.android.playmodule.dipatcher.WindowOperationDispatcher;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playmodule.helper.WindowInfo;
import com.mm.android.playmodule.preview.BasePreviewFragment;
import com.mm.android.playmodule.views.pageTips.PageTips;
import com.mm.android.playmodule.views.popwindow.CalendarPopWindow;
import com.mm.android.playmodule.views.popwindow.FavoritePopWindow;
import com.mm.android.playmodule.views.popwindow.PirPopWindow;
import com.mm.android.playmodule.views.popwindow.PopWindowFactory;
import com.mm.android.playmodule.views.popwindow.PtzPopWindow;
import com.mm.android.playmodule.views.popwindow.RainBrushPopWindow;
import com.mm.android.playphone.preview.camera.controlviews.AlarmPopWindow;
import com.mm.android.playphone.preview.camera.controlviews.PlayBottomConfigView;
import com.mm.android.playphone.preview.camera.controlviews.PlayBottomExpandView;
import com.mm.android.playphone.preview.camera.controlviews.PlayCenterControlLiteView;
import com.mm.android.playphone.preview.camera.controlviews.PlayCenterControlView;
import com.mm.android.playphone.preview.camera.controlviews.PlayChildControlView;
import com.mm.android.playphone.preview.camera.controlviews.PlayColorChildControlView;
import com.mm.android.playphone.preview.camera.controlviews.PlayFishEyeChildControlView;
import com.mm.android.playphone.preview.camera.controlviews.PlayFloatLiteView;
import com.mm.android.playphone.preview.camera.controlviews.PlayFloatView;
import com.mm.android.playphone.preview.camera.controlviews.PlayPtzChildControlView;
import com.mm.android.playphone.preview.camera.controlviews.PlayTopControlView;
import com.mm.android.playphone.preview.camera.controlviews.land.PlayBottomControlViewHor;
import com.mm.android.playphone.preview.camera.controlviews.land.PlayBottomPIRViewHor;
import com.mm.android.playphone.preview.camera.controlviews.land.PlayBottomRainBrushViewHor;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import router.Router;

/**
 * The presenter type is only fixed inside initPresenter, which builds a PlayPresenter and casts it
 * to T. The class also acts as the presenter's view and listens for title clicks, bottom bar
 * expansion and the message calendar click.
 */
public class PreviewFragment<T extends PlayPresenter> extends BasePreviewFragment<T> implements TalkBasePlayView,CommonTitle.OnTitleClickListener, PlayBottomExpandView.ExpandListener, View.OnClickListener {

    private final static String logTag = PreviewFragment.class.getSimpleName();

    CommonTitle titleBar;

    View portraitControlContainer;
    RelativeLayout landControlContainer;
    FrameLayout portraitBottomContainer;
    View portraitOperateContainer;
    PlayTopControlView topControlView;
    PlayCenterControlLiteView centerControlView;
    PlayBottomExpandView bottomControlView;
    PlayBottomConfigView bottomConfigView;
    PlayFloatLiteView floatView;
    LinearLayout topControlContainer;
    PlayBottomControlViewHor landBottomControlView;
    RelativeLayout playWindowContainer;
    PageTips pageTips;

    /**
     * Shared by the portrait and landscape siren countdowns: both views get this handler, so
     * messages they post come back to the switch below. On 3001 each view advances its countdown
     * and is handed the handler again for the next tick; on 3002 both countdowns are reset.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 3001:
                    bottomControlView.countdownTick(this);
                    landBottomControlView.tickSirenCountdown(this);
                    break;
                case 3002:
                    stopSirenCountdown();
                    break;
            }
        }
    };
    /**
     * Posted with a delay on the inherited handler to auto-hide the page indicator. It checks
     * isViewActive because it can fire after the view is gone. Every place that posts it removes
     * pending copies first, so the delay restarts instead of stacking.
     */
    private Runnable hidePageTipsTask = new Runnable() {
        @Override
        public void run() {
            if(!isViewActive()){
                return;
            }
            if(pageTips != null){
                pageTips.setVisibility(View.GONE);
            }
        }
    };
    /**
     * Holds whichever of the PTZ or color child views showChildView last attached, so
     * hideChildView(5) knows which one to remove. It is null until the first PTZ or color request.
     */
    private PlayChildControlView childControlView;
    private PlayChildControlView ptzChildControlView;
    private PlayChildControlView colorChildControlView;
    private PlayFishEyeChildControlView fishEyeChildControlView;
    /**
     * Selects the panel shown by showBottomView. In portrait, ptz, rainbrush and pir open pop-up
     * windows and config shows an inline panel. In landscape only orginal, rainbrush and pir have
     * a branch.
     */
    public enum BottomViewType{
        orginal,
        ptz,
        config,
        rainbrush,
        pir
    }

    AlarmPopWindow alarmPopWindow;
    /**
     * Inflated once and kept in this field; later onCreateView calls detach it from its old parent
     * and return it again instead of inflating a new one.
     */
    View contentView;
    CustomViewDragLayout dragLayout;
    PtzPopWindow ptzPopWindow;
    RainBrushPopWindow rainBrushPopWindow;
    PirPopWindow pirPopWindow;
    PlayBottomRainBrushViewHor landRainBrushView;
    PlayBottomPIRViewHor landPirView;
    LinearLayout messageLayout;
    View dragView;
    View placeHolderView;
    View popupLayout;
    /**
     * Day used to filter the history message list and preselected in the calendar. It starts as
     * the current time and is replaced by MESSAGE_DATE_CHANGE_ACTION events.
     */
    private Date messageDate = new Date();
    private CalendarPopWindow calendarPopWindow;

    /**
     * Created on first use and reused afterwards, with a new content view each time it is shown.
     * It is dismissed when the layout switches to landscape.
     */
    private PopupWindow talkGuidePopup;

    /**
     * Control types 1–3 go to the PTZ child view, 4–7 to the color view, 17 to the float preset
     * panel and 19 to the fisheye view; any other type only hides the existing children. The view
     * tag holds a Boolean that records whether the view is attached, so it is added once and only
     * retargeted on later calls.
     */
    private void showChildView(int type){
        // Clears the other overlays first so only one child panel is shown at a time. The fisheye
        // view is not part of that set, so it can stay on screen.
        hideAllChildViews();
        switch (type){
            case 1:
            case 2:
            case 3:
                if (!(boolean) ptzChildControlView.getTag()){
                    // In dark-style landscape the child view goes into the landscape control
                    // container; otherwise it sits over the play window. The HIDE_CHILD_CONTROL
                    // handler must pick the parent by the same rule, or removeView will miss it.
                    if (AppContext.config().isDarkStyle() && mPresenter.getScreenMode() ==  PlayHelper.ScreenMode.land){
                        landControlContainer.removeView(ptzChildControlView);
                        landControlContainer.addView(ptzChildControlView,ptzChildControlView.getViewParams());
                        ptzChildControlView.setTag(true);
                    }else {
                        // removeView runs before addView so a view still attached to this
                        // container is not added twice, which a ViewGroup would reject.
                        playWindowContainer.removeView(ptzChildControlView);
                        playWindowContainer.addView(ptzChildControlView,ptzChildControlView.getViewParams());
                        ptzChildControlView.setTag(true);
                    }
                }
                // Recorded here so that a later hide for type 5 removes this same view.
                childControlView = ptzChildControlView;
                childControlView.setControlType(type);
                break;
            case 4:
            case 5:
            case 6:
            case 7:
                if (!(boolean) colorChildControlView.getTag()){
                    if (AppContext.config().isDarkStyle() && mPresenter.getScreenMode() == PlayHelper.ScreenMode.land){
                        landControlContainer.removeView(colorChildControlView);
                        landControlContainer.addView(colorChildControlView,colorChildControlView.getViewParams());
                        colorChildControlView.setTag(true);
                    }else {
                        playWindowContainer.removeView(colorChildControlView);
                        playWindowContainer.addView(colorChildControlView,colorChildControlView.getViewParams());
                        colorChildControlView.setTag(true);
                    }
                }
                childControlView = colorChildControlView;
                childControlView.setControlType(type);
                break;
            case 17:
                // Type 17 opens the preset panel of the float view instead of a child view, so no
                // tag is changed.
                floatView.togglePresetForMode(PlayFloatView.FloatMode.preset);
                break;
            case 19:
                // The fisheye panel always sits over the play window, whatever the style or
                // orientation. Its layout params are computed from the requested type instead of
                // being fixed.
                if (!(boolean) fishEyeChildControlView.getTag()){
                    playWindowContainer.removeView(fishEyeChildControlView);
                    playWindowContainer.addView(fishEyeChildControlView,fishEyeChildControlView.computeViewParams(type));
                    fishEyeChildControlView.setTag(true);
                }
                fishEyeChildControlView.setControlType(type);
                break;
            default:
                break;
        }
    }

    /**
     * Calls resetControlViews first so panels opened in the old orientation are closed before
     * containers switch visibility. The page indicator is re-anchored: in landscape it spans from
     * the top of the play window to guide_top, and in portrait from guide_bottom to the bottom of
     * the play window. The edited params are only applied by the setLayoutParams call at the end.
     */
    private void updateLayoutForOrientation() {
        resetControlViews();
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) pageTips.getLayoutParams();
        if(mPresenter.getScreenMode()== PlayHelper.ScreenMode.land){
            portraitControlContainer.setVisibility(View.GONE);
            landControlContainer.setVisibility(View.VISIBLE);
            // In dark style the title bar stays visible in landscape, which matches the dark-style
            // branch of updateVideoLayout that keeps the play window below the title.
            if (!AppContext.config().isDarkStyle()) {
                titleBar.setVisibility(View.GONE);
            }
            landBottomControlView.resetBottomState();
            // Any pending auto-hide is dropped along with hiding the indicator, so it cannot fire
            // later against the landscape layout.
            handler.removeCallbacks(hidePageTipsTask);
            pageTips.setVisibility(View.GONE);
            layoutParams.topToTop = R.id.play_window_container;
            layoutParams.bottomToBottom = R.id.guide_top;
            pageTips.setBackGroud(R.drawable.horizontal_switching_bg);
            messageLayout.setVisibility(View.GONE);
            dragView.setVisibility(View.GONE);
            placeHolderView.setVisibility(View.GONE);
            popupLayout.setVisibility(View.GONE);
        }else{
            portraitControlContainer.setVisibility(View.VISIBLE);
            landControlContainer.setVisibility(View.GONE);
            titleBar.setVisibility(View.VISIBLE);
            layoutParams.bottomToBottom = R.id.play_window_container;
            layoutParams.topToTop = R.id.guide_bottom;
            pageTips.setTextBackground(R.drawable.livepreview_body_turn_page_bg);
            updatePortraitLayout();
            messageLayout.setVisibility(View.VISIBLE);
            dragView.setVisibility(View.VISIBLE);
            placeHolderView.setVisibility(View.VISIBLE);
            popupLayout.setVisibility(View.VISIBLE);
            // Re-anchors the placeholder under the portrait control container each time portrait
            // is restored.
            ConstraintLayout.LayoutParams rlp = (ConstraintLayout.LayoutParams) placeHolderView.getLayoutParams();
            rlp.topToBottom = R.id.portrait_control_container;
            placeHolderView.setLayoutParams(rlp);
        }
        pageTips.setLayoutParams(layoutParams);
    }

    /**
     * Each pop-up is checked for null because the factory may return none, and the alarm pop-up is
     * set to null in onPlayUninit.
     */
    private void dismissPopWindows(){
        if(alarmPopWindow != null){
            alarmPopWindow.dismissPopup();
        }
        if(popWindow != null){
            popWindow.dismiss();
        }
        if(streamPopWindow != null){
            streamPopWindow.dismiss();
        }
        if(ptzPopWindow != null){
            ptzPopWindow.dismiss();
        }
        if(pirPopWindow != null){
            pirPopWindow.dismiss();
        }
        if(rainBrushPopWindow != null){
            rainBrushPopWindow.dismiss();
        }
    }

    /**
     * Shows the one-time talk guide over the talk button, once a stored preference says it has not
     * been seen. The popup is only shown in portrait; in landscape nothing is shown, the
     * preference stays set, and the guide is tried again on the next resume or rotation to
     * portrait.
     */
    private void showTalkGuide(View view, final Context context){
        boolean showTalkTip = DssConfigPreferencesUtils.getInstance(context).getFirstTimeTalkTip();
        if(showTalkTip){
            // Delayed by 100 ms so the anchor view has been laid out and getLocationOnScreen and
            // getHeight return real values.
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (talkGuidePopup == null)
                        talkGuidePopup = new PopupWindow(-1, -1);
                    View talkGuideView = LayoutInflater.from(context).inflate(R.layout.talk_guide_pop,null);
                    talkGuidePopup.setContentView(talkGuideView);
                    View popTalkView = talkGuideView.findViewById(R.id.pop_talk_view);
                    RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) popTalkView.getLayoutParams();
                    int[] imageLocation = new int[2];
                    view.getLocationOnScreen(imageLocation);
                    int viewWidth = view.getWidth();
                    int viewHeight =view.getHeight();
                    int imageY = imageLocation[1];

                    // The pointer view's top margin is the anchor's screen y minus half its
                    // height; an anchor at y 1200 with height 80 gives a margin of 1160.
                    rlp.setMargins(0,imageY - (viewHeight / 2),0,0);
                    popTalkView.setLayoutParams(rlp);
                    talkGuidePopup.setAnimationStyle(0);
                    // Half-transparent black background; setting a background drawable also lets
                    // outside touches dismiss the popup.
                    talkGuidePopup.setBackgroundDrawable(new ColorDrawable(0x80000000));
                    talkGuidePopup.setOutsideTouchable(true);
                    talkGuideView.findViewById(R.id.pop_add_root_view).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            talkGuidePopup.dismiss();
                        }
                    });
                    talkGuidePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            // The flag is only cleared on dismiss, so a guide that was shown but
                            // never dismissed will appear again.
                            DssConfigPreferencesUtils.getInstance(context).setFirstTimeTalkTip(false);
                        }
                    });
                    if (mPresenter.getScreenMode() == PlayHelper.ScreenMode.port){
                        talkGuidePopup.showAtLocation(talkGuideView, Gravity.NO_GRAVITY,0,0);
                    }
                }
            },100);
        }
    }

    private void initAlarmPopWindow(){
        alarmPopWindow = new AlarmPopWindow(getActivity());
    }

    /**
     * Needs mPresenter to exist, since every control view gets it here, and must run before
     * initData, which disables some of these views for push launches. The three child control
     * views are built in code rather than found in the layout; they are attached only when
     * showChildView asks for them.
     */
    private void initControlViews(View view) {
        dragLayout = view.findViewById(R.id.root_view);
        playWindowContainer = view.findViewById(R.id.play_window_container);
        portraitOperateContainer = view.findViewById(R.id.portrait_operate_container);
        portraitBottomContainer = view.findViewById(R.id.portrait_bottom_container);
        portraitControlContainer = view.findViewById(R.id.portrait_control_container);
        topControlView = (PlayTopControlView) view.findViewById(R.id.top_control_view);
        topControlView.setPlayer(mPresenter);
        centerControlView = view.findViewById(R.id.center_control_view);
        centerControlView.setPresenter(mPresenter);
        bottomControlView = view.findViewById(R.id.bottom_control_view);
        bottomControlView.setExpandListener(this);
        bottomControlView.setPresenter(mPresenter);
        bottomConfigView = view.findViewById(R.id.bottom_config_control_view);
        bottomConfigView.setPresenter(mPresenter);
        floatView = view.findViewById(R.id.float_container);
        floatView.setController(mPresenter);

        ptzChildControlView = new PlayPtzChildControlView(getActivity());
        ptzChildControlView.setController(mPresenter);
        colorChildControlView = new PlayColorChildControlView(getActivity());
        colorChildControlView.setController(mPresenter);
        fishEyeChildControlView = new PlayFishEyeChildControlView(getActivity());
        fishEyeChildControlView.setController(mPresenter);


        topControlContainer = view.findViewById(R.id.top_control_container);
        landBottomControlView = view.findViewById(R.id.land_bottom_control_view);
        landControlContainer = view.findViewById(R.id.land_control_container);
        landBottomControlView.setPresenter(mPresenter);
        landPirView = view.findViewById(R.id.land_pir_control_view);
        landPirView.setPresenter(mPresenter);
        landRainBrushView = view.findViewById(R.id.land_rainbrush_control_view);
        landRainBrushView.setPresenter(mPresenter);

        // Runs after playWindowContainer has been looked up, because updateVideoLayout resizes it
        // from the current screen mode.
        updateVideoLayout();
        updatePortraitLayout();
    }

    private void initMessageViews(View view) {
        view.findViewById(R.id.message_calendar).setOnClickListener(this);
        placeHolderView = view.findViewById(R.id.place_holder);
        messageLayout = view.findViewById(R.id.message_layout);
        dragView = view.findViewById(R.id.drag_view);
        popupLayout = view.findViewById(R.id.popup_layout);
    }

    private void initPirPopWindow() {
        // The factory result is cast and may be null, so setup is skipped in that case. Dismissing
        // the pop-up resets all controls and clears the PIR pop-up's own selection.
        pirPopWindow = (PirPopWindow) popWindowFactory.createPopWindow(getActivity(), PopWindowFactory.PopWindowType.pir, true,null);
        if(pirPopWindow != null){
            pirPopWindow.setPresenter(mPresenter);
            pirPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    resetControlViews();
                    pirPopWindow.reset();
                }
            });
        }
    }

    private void initPageTips(View view) {
        pageTips = view.findViewById(R.id.preview_pageTips);
        // Reads and writes back the same params object, so only the text styling and
        // updatePageTips change anything.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) pageTips.getLayoutParams();
        pageTips.setLayoutParams(layoutParams);
        pageTips.setTextBackground(R.drawable.livepreview_body_turn_page_bg);
        pageTips.setTextColor(getResources().getColor(R.color.color_common_button_text));
        updatePageTips();
    }

    private void initPtzPopWindow() {
        // On dismiss the whole control set is reset, so closing the PTZ pop-up leaves PTZ mode
        // through resetControlViews.
        ptzPopWindow = (PtzPopWindow) popWindowFactory.createPopWindow(getActivity(), PopWindowFactory.PopWindowType.ptz, true,null);
        if(ptzPopWindow != null){
            ptzPopWindow.setPresenter(mPresenter);
            ptzPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    resetControlViews();
                }
            });
        }
    }

    private void initRainBrushPopWindow() {
        rainBrushPopWindow = (RainBrushPopWindow) popWindowFactory.createPopWindow(getActivity(), PopWindowFactory.PopWindowType.rainbrush, true,null);
        if(rainBrushPopWindow != null){
            rainBrushPopWindow.setPresenter(mPresenter);
            rainBrushPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    resetControlViews();
                }
            });
        }
    }

    /**
     * The left icon is a back arrow, or a home selector when the fragment is the home page. For
     * the telrilor device type the icon is the same, and only the right device-list button is
     * hidden. Button index 3, the settings icon, starts disabled; setPageTitle enables it once a
     * title is present, and onCommonTitleClick maps index 3 to settings.
     */
    private void initTitleBar(View view) {
        titleBar = (CommonTitle) view.findViewById(R.id.title);
        int leftIconId = AppContext.config().isDarkStyle() ? R.drawable.title_btn_back_white : R.drawable.title_btn_back;
        boolean showRight;
        if( mPresenter.getDeviceType2() == PlayHelper.PlayDeviceType.telrilor){
            leftIconId = AppContext.config().isDarkStyle() ? R.drawable.title_btn_back_white : R.drawable.title_btn_back;
            showRight = false;
        }else {
            showRight = true;
        }
        titleBar.initView(leftIconId, AppContext.config().isDarkStyle() ? R.drawable.title_dev_list_btn_white : R.drawable.title_dev_list_btn, R.string.fun_preview);
        titleBar.setVisibleRight(showRight ? View.VISIBLE : View.GONE);
        if(isHomePage){
            titleBar.setIconLeft(AppContext.config().isDarkStyle() ? R.drawable.common_nav_home_white_selector : R.drawable.common_nav_home_selector);
        }
        titleBar.setIconRight2(AppContext.config().isDarkStyle() ? R.drawable.common_nav_setting_n1 : R.drawable.common_nav_setting_n);
        titleBar.setEnabled(false, 3);
        titleBar.setOnTitleClickListener(this);
        if (AppContext.config().isDarkStyle()){
            titleBar.setBackgroundColor(0xff000000);
            titleBar.setTextColorCenter(R.color.color_common_button_text);
        }
    }

    /**
     * Tags the current window's cover image with the launch argument transitionName so a
     * shared-element enter transition can target it. This only happens under the same OS condition
     * that postpones the transition in onCreateView.
     */
    private void setTransitionName(Bundle arguments) {
        String TAG = arguments.getString("transitionName");
        View view = mPresenter.getWindowView(mPresenter.getCurrentWindow()).getCoverImg();
        if(view != null && OSHelper.isNotPadModeAndSDKGteLollipopAndNotO()) {
            view.setTransitionName(TAG);
        }
    }

    /**
     * With null args no arguments are set. initData and startPreview then take the plain-launch
     * path: size tip, then default or memory play.
     */
    public static PreviewFragment newInstance(Bundle args){
        PreviewFragment previewFragment = new PreviewFragment<>();
        if(args != null){
            previewFragment.setArguments(args);
        }
        return previewFragment;
    }

    @Override
    protected void initPresenter() {
        // Unchecked cast: T is only correct when the fragment is declared with PlayPresenter or a
        // supertype of it.
        mPresenter = (T) new PlayPresenter<>(this);
    }

    @Override
    protected void initView(View view) {
        // The pop-up windows are created last, after the top control view they drop down from and
        // the presenter they are given.
        super.initView(view);
        initTitleBar(view);
        initControlViews(view);
        initAlarmPopWindow();
        initPageTips(view);
        initMessageViews(view);
        reapplyConfiguration();
        initPtzPopWindow();
        initRainBrushPopWindow();
        initPirPopWindow();
    }

    /**
     * Without arguments, only the size tip may be shown; the play manager keeps the layout set by
     * initPlayerView and startPreview picks the play path. With arguments, the flags pick a window
     * layout, disable controls for push launches and adjust the title bar. super.initData runs
     * last so it sees the final play manager setup.
     */
    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            showSizeTipIfNeeded();
            return;
        }
        setTransitionName(arguments);
        boolean isPushEvent = arguments.getBoolean("isPushEvent", false);
        boolean isTelriLorPushEvent = arguments.getBoolean("isTelriLorPushEvent", false);
        boolean isPushTelriLor = arguments.getBoolean("isPushTelriLor", false);
        boolean isPushWireAlarm = arguments.getBoolean("isPushWireAlarm", false);
        boolean isWireAlarmSingle = arguments.getBoolean("isWireAlarmSingle", false);
        boolean setting = arguments.getBoolean("play_show_settings", false);
        boolean noneTopView = arguments.getBoolean("play_show_none", false);
        boolean playSingle = arguments.getBoolean("play_with_single_window", false);
        attachExternalActivity = arguments.getBoolean("attach_external_activity", false);

        String groupFavoName = arguments.getString("fav_group_name");
        boolean hasGroupFavo = !TextUtils.isEmpty(groupFavoName);

        // A non-empty fav_group_name sets the window title now and, outside push launches, also
        // the page title further down.
        if (hasGroupFavo)
            mPresenter.setWinTitle(groupFavoName);

        if (isPushEvent || isPushTelriLor || isTelriLorPushEvent || isPushWireAlarm) {
            // For a push event, a single window with freeze mode is used when linkChannelNums is
            // absent or has at most one entry. With three linked channels this branch does nothing
            // and the layout from initPlayerView stays. Other push kinds use one window unless it
            // is a wire alarm without the single flag.
            if (!isPushWireAlarm || (isPushWireAlarm && isWireAlarmSingle)) {
                if (isPushEvent) {
                    int[] linkChannels = arguments.getIntArray("linkChannelNums");
                    if (linkChannels == null || linkChannels.length <= 1) {
                        mPresenter.initPlayManager(1, 1, playWindow);
                        mPresenter.setFreezeMode(true);
                    }
                } else {
                    mPresenter.initPlayManager(1, 1, playWindow);
                    mPresenter.setFreezeMode(true);
                }
            }

            // A wire-alarm push that is not marked single gets initPlayManager(4, 4) instead of
            // the one-window layout.
            if (isPushWireAlarm && !isWireAlarmSingle) {
                mPresenter.initPlayManager(4, 4, playWindow);
            }

            // All push launches lock favorite, top, center and landscape bottom controls.
            bottomControlView.disableFavorite();
            topControlView.disableControls();
            centerControlView.disableFunctionButtons();
            landBottomControlView.disableBottomButtons();

            // Plain push events and TelriLor push events hide the whole title bar; the other push
            // kinds keep it but hide both right-side buttons.
            if (isPushEvent || isTelriLorPushEvent) {
                titleBar.setVisibility(View.GONE);
            } else {
                titleBar.setVisibleRight(View.GONE);
                titleBar.setVisibleRight2(View.GONE);
            }

            if (isPushTelriLor || isPushWireAlarm) {
                titleBar.setIconLeft(AppContext.config().isDarkStyle() ? R.drawable.common_nav_back_n1 : R.drawable.common_nav_back_n);
            }

            // With play_show_settings the second right button is hidden and the first right button
            // shows the settings icon instead.
            if (setting) {
                titleBar.setVisibleRight2(View.GONE);
                titleBar.setIconRight(AppContext.config().isDarkStyle() ? R.drawable.common_nav_setting_n1 : R.drawable.common_nav_setting_n);
            }
        } else {
            // A settings launch or group favorite launch puts settings on the first right button;
            // play_show_none hides both right buttons. Either way the play guide is requested.
            if (setting || hasGroupFavo) {
                titleBar.setVisibleRight2(View.GONE);
                titleBar.setIconRight(AppContext.config().isDarkStyle() ? R.drawable.common_nav_setting_n1 : R.drawable.common_nav_setting_n);

                if (hasGroupFavo) {
                    setPageTitle(groupFavoName);
                }

                showPlayGuide();
            } else if (noneTopView) {
                titleBar.setVisibleRight2(View.GONE);
                titleBar.setVisibleRight(View.GONE);
                showPlayGuide();
            }

            if (playSingle) {
                // A single-window launch gets initPlayManager(1, 4); startPreview then plays
                // window 0 after a delay.
                mPresenter.initPlayManager(1, 4, playWindow);
            }
        }

        // Home page launches swap in the home icon and may show the size tip; all other launches
        // request the play guide.
        if (isHomePage) {
            titleBar.setIconLeft(AppContext.config().isDarkStyle() ? R.drawable.common_nav_home_white_selector : R.drawable.common_nav_home_selector);
            showSizeTipIfNeeded();
        } else {
            showPlayGuide();
        }

        super.initData();
    }

    @Override
    @ClickEventMarker(type = EventCollectionType.EventType.dm_home_preview)
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The guard matters because the kept contentView lets the view be created more than once,
        // and EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void showPlayGuide() {
        if (!AppContext.config().isPlayGuideShown() && mPresenter.getScreenMode() == PlayHelper.ScreenMode.port) {
        }
    }

    @Override
    protected void onLayoutReady() {
        // Restarts the shared-element enter transition that onCreateView postponed under the same
        // OS check. The 150 ms delay gives the cover image time to be drawn before the transition
        // begins.
        if (dragLayout != null && OSHelper.isNotPadModeAndSDKGteLollipopAndNotO()) {
            dragLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((FragmentActivity) mActivity).supportStartPostponedEnterTransition();
                }
            }, 150);
        }
        // Launch arguments, which may be null, go to the presenter once the layout is ready.
        mPresenter.dispatchBundleData(getArguments());
    }

    @Override
    public void showPageTips() {
        // The presenter's page index is 0-based, so it is shifted to the 1-based number shown to
        // the user; page 0 of 4 is shown as 1 of 4.
        int currentPageIndex = mPresenter.getCurrentPage() + 1;
        int currentPageCount = mPresenter.getWindowCount();
        pageTips.showPageText(currentPageCount, currentPageIndex, mPresenter.getScreenMode() == PlayHelper.ScreenMode.port);
        handler.removeCallbacks(hidePageTipsTask);
        // A single page hides the indicator. Otherwise it is shown and hidden again after
        // PlayConstants.timeoutMillis, restarted from now because the pending task was removed
        // above.
        if (currentPageCount == 1) {
            pageTips.setVisibility(View.GONE);
        } else {
            pageTips.setVisibility(View.VISIBLE);
            handler.postDelayed(hidePageTipsTask, PlayConstants.timeoutMillis);
        }
        initPlayer();
    }

    /**
     * Works like showPageTips, except it uses the activity's configured orientation: in landscape
     * with several pages it leaves visibility as it was. It needs an attached activity because it
     * reads getActivity().
     */
    public void updatePageTips() {
        int currentPageIndex = mPresenter.getCurrentPage() + 1;
        int currentPageCount = mPresenter.getWindowCount();
        pageTips.showPageText(currentPageCount, currentPageIndex,mPresenter.getScreenMode() == PlayHelper.ScreenMode.port);
        handler.removeCallbacks(hidePageTipsTask);
        if (currentPageCount == 1) {
            pageTips.setVisibility(View.GONE);
        } else if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            pageTips.setVisibility(View.VISIBLE);
            handler.postDelayed(hidePageTipsTask, PlayConstants.timeoutMillis);
        }
        initPlayer();
    }

    @Override
    public void onWindowSelected(int windowIndex) {
        super.onWindowSelected(windowIndex);
        // skipToggleOnSelect is a one-shot flag from the base class, cleared after use, that keeps
        // a selection from toggling the landscape bar. Example: bar hidden and tips visible, so
        // tips are hidden, the bar is shown, and togglePageTips shows the tips again with a fresh
        // timer.
        if (!skipToggleOnSelect && mPresenter.getScreenMode() == PlayHelper.ScreenMode.land) {
            if (landBottomControlView.getVisibility() == View.GONE && pageTips.getVisibility() == View.VISIBLE) {
                handler.removeCallbacks(hidePageTipsTask);
                pageTips.setVisibility(View.GONE);
            }
            landBottomControlView.toggleVisibility();
            togglePageTips();
        } else
            showPageTips();
        skipToggleOnSelect = false;

        // In portrait the message list below follows the selected window, so it is rebuilt for the
        // new window's device and channel.
        if (mPresenter.getScreenMode() == PlayHelper.ScreenMode.port) {
            dragLayout.setShareStatus(false);
            refreshMessageFragment();
        }
    }

    /**
     * Shown once, in portrait only; the stored flag is set right after showing. The bubble points
     * at the title's second right button inside the drag layout.
     */
    private void showSizeTipIfNeeded() {
        if (!AppContext.config().isPlaySizeTipShown()&& mPresenter.getScreenMode() == PlayHelper.ScreenMode.port) {
            BubbleTipWithHandleView guideView = new BubbleTipWithHandleView(getActivity());
            guideView.showBubbleTipAsDropDownFullScreen(getResources().getString(R.string.video_play_size_tip),
                    dragLayout, R.id.ll_title_right2);
            AppContext.config().setPlaySizeTipShown(true);
        }
    }

    private void setFullScreenControls(boolean isFullScreen) {
        topControlView.setSplitSelected(isFullScreen);
        // The same landscape button also reflects the favorite state in setFavoriteSelected.
        landBottomControlView.setSplitFavoriteSelected(isFullScreen);
    }

    private void refreshControlState() {
        topControlView.setSplitMode(mPresenter.getSplitMode());
        landBottomControlView.setSplitIcon(mPresenter.getSplitMode());
    }

    @Override
    public void showFavoritePopWindow(int selectState) {
        // selectState is ignored and 0 is always passed on. The listener set here replaces any
        // dismiss listener the base class put on popWindow and restores the window alpha dimmed
        // for the pop-up.
        super.showFavoritePopWindow(0);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popWindowFactory.resetWindowAlpha(getActivity());
            }
        });
    }

    @Override
    public void stopSirenCountdown() {
        // Both countdown views are reset with the same handler that drives their ticks; message
        // 3002 in mHandler also ends up here.
        bottomControlView.resetSirenCountdown(mHandler);
        landBottomControlView.resetSirenCount(mHandler);
    }

    public void setCenterControlState(boolean agree) {
        centerControlView.setMemoryState(agree);
    }

    @Override
    public void refreshStreamState() {
        // Both the portrait and landscape stream buttons read as selected only when the presenter
        // reports SUB_STREAM.
        topControlView.setStreamSelected(mPresenter.getStreamState() == StreamDispatcher.SUB_STREAM);
        landBottomControlView.setStreamIcon(mPresenter.getStreamState() == StreamDispatcher.SUB_STREAM);
    }

    @Override
    public void refreshAudioState() {
        topControlView.setSoundSelected(mPresenter.isAudioOn());
        landBottomControlView.setSoundOn(mPresenter.isAudioOn());
    }

    @Override
    public void setAlarmOutSelected(boolean isSound) {
        landBottomControlView.setSirenLightEnabled(isSound);
    }

    @Override
    public void setRecordEnabled(boolean agree) {
    }

    /**
     * Opening fisheye leaves PTZ mode so the two gesture modes are never active together; closing
     * it clears any choice left in the fisheye child panel.
     */
    @Override
    public void onFishEyeStateChanged(boolean isOpen) {
        super.onFishEyeStateChanged(isOpen);
        if(isOpen){
            mPresenter.exitPtzMode();
        }
        if(!isOpen && fishEyeChildControlView != null){
            fishEyeChildControlView.clearSelection();
        }
        bottomControlView.setFisheyeSelected(isOpen);
        landBottomControlView.setFisheyeSelected(isOpen);
    }

    @Override
    public void setSirenState(boolean allow) {
        // Both bars get mHandler so a countdown started later can post its ticks back to this
        // fragment.
        bottomControlView.showControls(allow, mHandler);
        landBottomControlView.setSirenMenuVisible(allow,mHandler);
    }

    public void openDeviceManager() {
        AppContext.getDialogProvider().finishActivity(this);
    }

    public void onAddWindow(int windowIndex) {
    }

    @Override
    public void showPlayControls() {
        showBottomView(BottomViewType.orginal);
    }

    @Override
    public void showTelriLorControls() {
        showBottomView(BottomViewType.pir);
    }

    @Override
    public void finishPage() {
        getActivity().finish();
    }

    /**
     * Portrait: the pop-up is as wide as the play window and as tall as the portrait control
     * container, and it is shifted up by that height; a container of 400 px gives height 400 and y
     * offset -400. Landscape: width equals the play window height and offsetX pushes it to the
     * right edge; a 1920 x 1080 window gives width 1080 and offsetX 840, with height -1
     * (MATCH_PARENT) and a y offset of minus the bottom bar height.
     */
    @Override
    public void showAlarmOutPopWindow(int windowIndex, boolean isPortScreen) {
        alarmPopWindow.setDeviceId(windowIndex);
        alarmPopWindow.setLightTheme(isPortScreen);
        int showWidth = 0;
        int showHeight = 0;
        int offsetX = 0;
        int offsetY = 0;
        if (isPortScreen) {
            showWidth = playWindow.getWidth();
            offsetY = portraitControlContainer.getMeasuredHeight();
            showHeight = offsetY;
            offsetX = 0;
        } else {
            showWidth = playWindow.getHeight();
            offsetX = playWindow.getWidth() - showWidth;
            offsetY = landBottomControlView.getMeasuredHeight();
            showHeight = -1;
        }
        alarmPopWindow.setListener(new AlarmPopWindow.AlarmOutListener() {
            @Override
            public void onResponse() {
                hideProgressDialog();
            }

            @Override
            public void onDismiss() {
                // Closing the pop-up clears the landscape siren-light selection through
                // setAlarmOutSelected.
                setAlarmOutSelected(false);
            }
        });
        // Registered on each show; onPlayUninit unregisters it and drops the reference.
        alarmPopWindow.register();
        alarmPopWindow.show2(contentView, showWidth, showHeight, offsetX, -offsetY);
    }

    @Override
    public void showAddGroup(int channelId) {
        // In landscape the add-group flow opens as a dialog fragment with type 51 and the channel
        // id; in portrait it starts through the dialog provider with the channel id and 0.
        if (mPresenter.getScreenMode() == PlayHelper.ScreenMode.land) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 51);
            bundle.putInt("channel_id", channelId);
            DialogFragment addGroupDialogFragment = AppContext.getDialogProvider().getDialogFragment();
            addGroupDialogFragment.setArguments(bundle);
            addGroupDialogFragment.show(this.getFragmentManager(), "AddGroupLandDialogFragment");
        } else {
            AppContext.getDialogProvider().startAddGroup(getActivity(), channelId, 0);
        }
    }

    @Override
    public void startSirenCountdown(int second) {
        bottomControlView.showSirenCountdown(second, mHandler);
        landBottomControlView.startSirenCountdown(second, mHandler);
    }

    @Override
    public void setPirState(boolean isOpen) {
        // The PIR pop-up can be null when the factory returned none; the landscape PIR view is
        // always present.
        if(pirPopWindow != null){
            pirPopWindow.setPirState(isOpen);
        }
        landPirView.setPirSoundSelected(isOpen);
    }

    @Override
    public void setSensorState(String selectWindowSensorVal, boolean physicsState) {
        // The sensor value string goes to both bars, while the PIR views only need the boolean
        // state.
        bottomControlView.setLightSelected(selectWindowSensorVal,physicsState);
        landBottomControlView.setLightSelected(selectWindowSensorVal,physicsState);
        if(pirPopWindow != null){
            pirPopWindow.setSensorState(physicsState);
        }
        landPirView.setPirLightSelected(physicsState);
    }

    @Override
    public void onMovingWindow(int index,float x,float y) {
        super.onMovingWindow(index, x, y);
        // While a window is dragged, the delete area shown by showDeleteMenu is marked selected
        // once the finger is within its height below the play window top. With the play window at
        // screen y 300 and a content view 120 px tall, it is selected while y is at most 420.
        if(popupWindow != null && popupWindow.isShowing()){
            int[] locations = new int[2];
            playWindow.getLocationOnScreen(locations);
            if(y <= locations[1] + popupWindow.getContentView().getHeight()){
                popupWindow.getContentView().setSelected(true);
            }else{
                popupWindow.getContentView().setSelected(false);
            }
        }
    }

    @Override
    public boolean onMoveWindowEnd(int windowIndex,float x,float y) {
        // Once the activity is finishing the drop is reported as handled and nothing else runs.
        if(getActivity().isFinishing()){
            return true;
        }
        // A drop on the selected delete area closes the dragged window, refreshes the current
        // window and the message list, and returns true without calling the base implementation.
        // Any other drop dismisses the area and lets the base class handle it.
        if(popupWindow != null && popupWindow.getContentView().isSelected()){
            mPresenter.closeWindow(windowIndex);
            onFloatStateChanged(false);
            int curPage = mPresenter.getCurrentWindow();
            mPresenter.refreshWindow(curPage);
            mPresenter.setDragging(false);
            popupWindow.dismiss();
            refreshMessageFragment();
            return true;
        }
        if(popupWindow != null){
            popupWindow.dismiss();
        }
        return super.onMoveWindowEnd(windowIndex, x, y);
    }

    @Override
    public void onMoveWindowBegin(int windowIndex) {
        super.onMoveWindowBegin(windowIndex);
        // The delete area is only offered for non-push device types, in common window mode, and
        // while the drag layout is not expanded.
        if (mPresenter.getDeviceType2() != PlayHelper.PlayDeviceType.telrilor_push
                && mPresenter.getDeviceType2() != PlayHelper.PlayDeviceType.common_push
                && mPresenter.getWindowMode() == PlayHelper.WindowMode.common && !dragLayout.isExpand()) {
            showDeleteMenu();
        }
    }

    @Override
    public void setTalkMode(boolean isEnable, boolean isOpen, PlayHelper.TalkMode talkMode) {
        if (isViewActive()) {
            // The toast depends on isEnable with isOpen true: enabled shows the open text,
            // disabled shows the close text. The channel or device wording follows talkMode. With
            // isOpen false nothing is shown.
            if (isEnable && isOpen)
                toast(talkMode == PlayHelper.TalkMode.channel ? R.string.channel_talk_open : R.string.device_talk_open, 20000);
            else if (!isEnable && isOpen)
                toast(talkMode == PlayHelper.TalkMode.channel ? R.string.channel_talk_close : R.string.device_talk_close, 20000);
        }
        // The talk buttons are selected only when talk is both enabled and open.
        centerControlView.setTalkState(isEnable && isOpen);
        landBottomControlView.setTalkSelected(isEnable && isOpen);
        // Opening talk refreshes the audio buttons, since talk can change audio output.
        if (isOpen)
            refreshAudioState();
    }

    @Override
    public void showSirenSwitchDialog(final int windowIndex, final boolean isOpen) {
        super.showSirenSwitchDialog(windowIndex, isOpen);
        // The dialog cannot be cancelled, so the user must confirm or cancel; only confirm applies
        // the switch.
        new CommonAlertDialog.Builder(getActivity()).
                setMessage(R.string.device_function_siren_switch_tag).
                setCancelable(false).
                setPositiveButton(R.string.common_confirm, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialog, int which) {
                        dialog.dismiss();
                        // The switch is posted rather than run inside the click callback, so it
                        // runs after the dialog dismissal has been processed.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                mPresenter.applyStreamSwitch(windowIndex, isOpen);
                            }
                        });
                    }
                }).
                setNegativeButton(R.string.common_cancel, new CommonAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(CommonAlertDialog dialog, int which) {
                      dialog.dismiss();
                    }
                }).
                show();

    }

    /**
     * The base class handles the event first. EventNotifier codes drive panels and favorites,
     * DMSSCommonEvent codes refresh devices and alarms, logout restarts memory play, and
     * CommonPlayEvent updates the message date. Codes are compared without regard to case.
     */
    @Override
    public void onMessageEvent(BaseEvent event) {
        super.onMessageEvent(event);
        LogUtil.d(logTag,"onMessageEvent:"+event.getCode());
        if(event instanceof EventNotifier){
            String code = event.getCode();
            if(EventNotifier.UPDATE_CENTER_CONTROL.equalsIgnoreCase(code)){
                centerControlView.updateMemoryIcon();
            }else if(EventNotifier.SHOW_STREAM.equalsIgnoreCase(code)){
                floatView.togglePresetForMode(PlayFloatView.FloatMode.stream);
            }else if(EventNotifier.SHOW_SPLIT.equalsIgnoreCase(code)){
                floatView.togglePresetForMode(PlayFloatView.FloatMode.split);
            }else if(EventNotifier.SHOW_ZOOM.equalsIgnoreCase(code)){
                floatView.togglePresetForMode(PlayFloatView.FloatMode.zoom);
            }else if(EventNotifier.SHOW_ROTATE.equalsIgnoreCase(code)){
                floatView.togglePresetForMode(PlayFloatView.FloatMode.rotate);
            }else if(EventNotifier.SHOW_NET_ADAPT.equalsIgnoreCase(code)){
                floatView.togglePresetForMode(PlayFloatView.FloatMode.netadapt);
            }else if(EventNotifier.FAVORITE_CHANGED.equalsIgnoreCase(code)){
                mPresenter.refreshFavorites();
            }else if(EventNotifier.FAVORITE_CHANNEL_REMOVED.equalsIgnoreCase(code)){
                // The removed channel id travels in the event bundle under integer_param. The
                // favorite pop-up is then refreshed, which assumes popWindow is a
                // FavoritePopWindow.
                int removeChannlId = ((EventNotifier) event).getBundle().getInt("integer_param");
                mPresenter.removeFavoriteChannel(removeChannlId);
                ((FavoritePopWindow)popWindow).updateGroups(mPresenter.getGroupList());
            }else if(EventNotifier.SHOW_FAVORITE.equalsIgnoreCase(code)){
                showFavoritePopWindow(0);
            }else if(EventNotifier.RESET_ACTION_STATE.equalsIgnoreCase(code)){
                topControlView.setStartSelected(false);
                landBottomControlView.setPlaySelected(false);
            }else if(EventNotifier.OPEN_DEVICE_TALK.equalsIgnoreCase(code)){
                // Opens the device talk page with request code 122 and locks the orientation to
                // the current screen mode. onResume sets the sensor orientation again in non-dark
                // style.
                Router.getInstance().build("/DMSSDeviceModule/provider/DeviceTalkActivity").withInt("talkId",mPresenter.getTalkWindow()).navigation(getActivity(),122);
                getActivity().setRequestedOrientation(mPresenter.getScreenMode() == PlayHelper.ScreenMode.port ?
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT: ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }else if(EventNotifier.SHOW_PTZ.equalsIgnoreCase(code)){
                // Panel requests are ignored while the fragment is not resumed, so nothing is
                // attached to a view that is not on screen.
                if(!isResumed()){return;}
                if(mPresenter.getScreenMode() == PlayHelper.ScreenMode.port){
                    showBottomView(BottomViewType.ptz);
                }else{
                    landBottomControlView.setMode(PlayBottomControlViewHor.Mode.ptz);
                    landBottomControlView.setPtzSelected(true);
                }

            }else if(EventNotifier.SHOW_PTZ_CHILD.equalsIgnoreCase(code) || EventNotifier.SHOW_PRESET_CHILD.equalsIgnoreCase(code)){
                if(!isResumed()){return;}
                // The child control type comes from the event bundle under integer_param and is
                // routed by showChildView's ranges.
                int type = ((EventNotifier) event).getBundle().getInt("integer_param");
                showChildView(type);
            }else if(EventNotifier.SHOW_COLOR_CHILD.equalsIgnoreCase(code)){
                if(!isResumed()){return;}
                int type = ((EventNotifier) event).getBundle().getInt("integer_param");
                showChildView(type);
            }else if(EventNotifier.SHOW_FISHEYE_CHILD.equalsIgnoreCase(code)){
                if(!isResumed()){return;}
                int type = ((EventNotifier) event).getBundle().getInt("integer_param");
                showChildView(type);
            }else if(EventNotifier.HIDE_FISHEYE_CHILD.equalsIgnoreCase(code)){
                if(!isResumed()){return;}
                // The tag says whether the fisheye panel is attached; it is only removed when it
                // is.
                boolean visible = (boolean) fishEyeChildControlView.getTag();
                if(visible){
                    playWindowContainer.removeView(fishEyeChildControlView);
                    fishEyeChildControlView.setTag(false);
                }
            }else if(EventNotifier.HIDE_CHILD_CONTROL.equalsIgnoreCase(code)){
                if(!isResumed()){
                    return;
                }
                // Each child view is removed from the container that showChildView chose under the
                // same dark-style landscape rule. In that case an alpha animation is started
                // before removal.
                boolean ptzVisible = (boolean) ptzChildControlView.getTag();
                if (ptzVisible) {
                    if (AppContext.config().isDarkStyle() && mPresenter.getScreenMode() == PlayHelper.ScreenMode.land){
                        Animation alphaOver = AnimationUtils.loadAnimation(getContext(), AnimRes.alpha_over);
                        ptzChildControlView.startAnimation(alphaOver);
                        landControlContainer.removeView(ptzChildControlView);
                    }else {
                        playWindowContainer.removeView(ptzChildControlView);
                    }
                    ptzChildControlView.setTag(false);
                }
                boolean colorVisible = (boolean) colorChildControlView.getTag();
                if (colorVisible){
                    if (AppContext.config().isDarkStyle() && mPresenter.getScreenMode() == PlayHelper.ScreenMode.land){
                        Animation alphaOver = AnimationUtils.loadAnimation(getContext(), AnimRes.alpha_over);
                        colorChildControlView.startAnimation(alphaOver);
                        landControlContainer.removeView(colorChildControlView);
                    }else {
                        playWindowContainer.removeView(colorChildControlView);
                    }
                    colorChildControlView.setTag(false);
                }
            }else if(EventNotifier.RESET_CONTROLS.equalsIgnoreCase(code)){
                resetControlViews();
            }else if(EventNotifier.SHOW_CONFIG.equalsIgnoreCase(code)){
                // Controls are reset first; then portrait shows the inline config panel and
                // landscape opens the color mode of the float view.
                resetControlViews();
                if(mPresenter.getScreenMode() == PlayHelper.ScreenMode.port){
                    showBottomView(BottomViewType.config);
                }else{
                    floatView.togglePresetForMode(PlayFloatView.FloatMode.color);
                }
            }else if(EventNotifier.SHOW_RAIN_BRUSH.equalsIgnoreCase(code)){
                if(!isResumed()){return;}
                if(mPresenter.getScreenMode() == PlayHelper.ScreenMode.port){
                    resetControlViews();
                    showBottomView(BottomViewType.rainbrush);
                }else{
                    showBottomView(BottomViewType.rainbrush);
                }
            }else if(EventNotifier.SHOW_PIR.equalsIgnoreCase(code)){
                if(!isResumed()){return;}
                // In portrait the PIR pop-up is shown after a reset and the bottom bar's PIR mode
                // is selected; in landscape the PIR bar is shown without a reset.
                if(mPresenter.getScreenMode() == PlayHelper.ScreenMode.port){
                    resetControlViews();
                    showBottomView(BottomViewType.pir);
                    bottomControlView.selectMode(PlayCenterControlView.CenterMode.pir);
                }else{
                    showBottomView(BottomViewType.pir);
                }
            }else if(EventNotifier.ADD_CHANNEL_TO_GROUP.equalsIgnoreCase(code)){
                // Adds the channel from integer_param to the favorites and refreshes the group
                // list of the favorite pop-up, which assumes popWindow is a FavoritePopWindow.
                mPresenter.addFavoriteChannel(((EventNotifier) event).getBundle().getInt("integer_param"));
                ((FavoritePopWindow)popWindow).updateGroups(mPresenter.getGroupList());
            }else if(EventNotifier.FAVORITE_ADD.equalsIgnoreCase(code)){
                mPresenter.showSelectedChannel();
            }else if(EventNotifier.FAVORITE_SUCCESS.equalsIgnoreCase(code)){
                ((FavoritePopWindow)popWindow).updateGroupsAndScroll(mPresenter.getGroupList(), true);
                popWindow.dismiss();
                toast(R.string.fav_channel_success, 20000);
            }
        }else if(event instanceof DMSSCommonEvent){
            String code = event.getCode();
            if(DMSSCommonEvent.LIST_REFRESH_ACTION.equalsIgnoreCase(code)){
                mPresenter.restartMemorySwitch();
            } else if(DMSSCommonEvent.DEVICE_PWD_MODIFY.equalsIgnoreCase(code)){
                // A password change for a device is passed to the presenter with false as the
                // third argument.
                Bundle bundle = ((DMSSCommonEvent)event).getBundle();
                int deviceId = bundle.getInt("deviceId");
                String pwd = bundle.getString("devPassword");
                mPresenter.updateDevicePassword(deviceId,pwd,false);
            }else if(DMSSCommonEvent.SIREN_LIGHT_MSG_RECEIVED.equalsIgnoreCase(code)){
                Bundle bundle = ((DMSSCommonEvent)event).getBundle();
                // The values under the msgType and did keys are passed to handleAlarmMessage in
                // that order.
                String sn = bundle.getString("msgType");
                String status = bundle.getString("did");
                mPresenter.handleAlarmMessage(sn, status);
            }
        }else if(event instanceof LogoutSuccessEvent){
            mPresenter.restartMemorySwitch();
        }else if(event instanceof CommonPlayEvent){
            String  code = event.getCode();
            if(CommonPlayEvent.MESSAGE_DATE_CHANGE_ACTION.equalsIgnoreCase(code)){
                Bundle bundle = ((CommonPlayEvent) event).getBundle();
                // The bundle may be absent, and then nothing changes. Otherwise the serializable
                // under string_param is cast to Date, stored, and the message list is rebuilt for
                // it.
                if(bundle != null){
                    Serializable date = bundle.getSerializable("string_param");
                    messageDate = (Date) date;
                    LogUtil.d(logTag,"mCurrentMessageDate:"+ messageDate);
                    refreshMessageFragment();
                }
            }
        }
    }

    @Override
    public void onPageChange(int num, int curPage, int pageType) {
        super.onPageChange(num, curPage, pageType);
        LogUtil.d(logTag,"onPageChange is enter newPage:"+num + "--prePage:"+curPage+"--type:"+pageType+ "--"+mPresenter.getCurrentWindow() +"--"+mPresenter.isPlayingWindow(mPresenter.getCurrentWindow()));
        // On page_resume in a non-common window mode, the reset and restore are posted so they run
        // after the current callback. The split mode is set again to its current value before the
        // screen refresh.
        if (pageType == PlayHelper.PageChangeType.page_resume.ordinal()) {
            if(mPresenter.getWindowMode() != PlayHelper.WindowMode.common){
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        resetControlViews();
                        int currentWindowId = mPresenter.getCurrentWindow();
                        mPresenter.restoreWindow(currentWindowId);
                    }
                });
            }
            mPresenter.setSplitMode(mPresenter.getSplitMode());
            mPresenter.saveMaxState(false, -1000);
        }
        // Every page change, not only resume, refreshes the screen and the page indicator.
        mPresenter.refreshScreen();
        updatePageTips();
    }

    @Override
    public void onCommonTitleClick(int i) {
        // Index 0 is the left button: a telrilor device inside an external activity pops the
        // fragment back stack, and anything else exits through the presenter. Index 3 opens
        // settings, 2 opens the channel selector in multiopen mode, and other indexes are ignored.
        switch (i){
            case 0:
                if (mPresenter.getDeviceType2() == PlayHelper.PlayDeviceType.telrilor && attachExternalActivity) {
                    getFragmentManager().popBackStack();
                } else {
                    mPresenter.exit();
                }
                break;
            case 3:
                mPresenter.goSettings();
                break;
            case 2:
                mPresenter.showChannelSelector("multiopen",false);
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LogUtil.d(logTag,"onConfigurationChanged is enter "+newConfig.orientation);
        if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
            // Entering landscape closes fragment dialogs, and in non-dark style hides the status
            // bar.
            AppContext.getDialogProvider().dismissFragmentDialog(this);
            mPresenter.setScreenMode(PlayHelper.ScreenMode.land);
            if(!AppContext.config().isDarkStyle()){
                getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }else if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
            // Returning to portrait restores the status bar, may show the talk guide, and rebuilds
            // the message list that landscape hid.
            mPresenter.setScreenMode(PlayHelper.ScreenMode.port);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            showTalkGuide(centerControlView.getMenuTalk(),getContext());
            refreshMessageFragment();
        }
        // Both layout updates read the screen mode, so it must be set above before they run.
        updateVideoLayout();
        updateLayoutForOrientation();
        // Push device types keep the title hidden even after the portrait layout made it visible.
        if (mPresenter.getDeviceType2() == PlayHelper.PlayDeviceType.common_push || mPresenter.getDeviceType2() == PlayHelper.PlayDeviceType.telrilor_push) {
            titleBar.setVisibility(View.GONE);
        }
        // In fisheye mode the fisheye panel is removed and added again after the refresh so its
        // params are computed for the new orientation.
        if(mPresenter.getWindowMode().equals(PlayHelper.WindowMode.fisheye)){
            hideChildView(19);
            mPresenter.refreshScreen();
            showChildView(19);
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Postpones the shared-element enter transition until onLayoutReady restarts it under the
        // same OS check.
        if (OSHelper.isNotPadModeAndSDKGteLollipopAndNotO()) {
            if (mActivity instanceof BaseActivity) {
                ((BaseActivity) mActivity).supportPostponeEnterTransition();
            }
        }
        isDestoryView = false;
        if (contentView != null) {
            // the view is kept between creations; detach it and apply credentials changed meanwhile
            ViewGroup parent = (ViewGroup) contentView.getParent();
            // A view can only have one parent, so the kept view is detached from its old container
            // before being returned again.
            if (parent != null) {
                parent.removeView(contentView);
            }
            if (getActivity() != null && getActivity() instanceof BasePlayActivity) {
                BasePlayActivity activity = (BasePlayActivity) getActivity();
                // A pending pre-shared key change takes priority; only one of the key or password
                // changes is applied per call, and its flag is cleared so it is not applied twice.
                if (activity.isChangePsk()) {
                    mPresenter.setEncryptPasswordAll(activity.getDeviceId(), activity.getPsk(), false);
                    activity.setChangePsk(false);
                } else if (activity.isChangePwd()) {
                    mPresenter.updateDevicePassword(activity.getDeviceId(), activity.getPwd(), false);
                    activity.setChangePwd(false);
                }
            }
        } else {
            // First creation runs initPresenter, initView, initData in that order: the views need
            // the presenter, and the argument handling needs the views.
            contentView = inflater.inflate(R.layout.play_preview_fragment, container, false);
            initPresenter();
            initView(contentView);
            initData();
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        // The current window is refreshed on every resume. In non-dark style the sensor
        // orientation is restored, which undoes locks set before opening the talk page or the
        // channel picker.
        super.onResume();
        mPresenter.refreshWindow(mPresenter.getCurrentWindow());
        if (!AppContext.config().isDarkStyle()) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
        showTalkGuide(centerControlView.getMenuTalk(), getContext());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode 1 is checked first, so it resets the controls for any request code. Request 5
        // with -1, which is Activity.RESULT_OK, refreshes the favorite groups and shows a toast.
        if (resultCode == 1) {
            resetControlViews();
        } else if (requestCode == 5 && resultCode == -1) {
            ((FavoritePopWindow) popWindow).updateGroupsAndScroll(mPresenter.getGroupList(), true);
            toast(R.string.fav_channel_success, 20000);
        }
    }

    @Override
    public void onFishEyeWindowUserClick(int windowIndex, float x, float y) {
        super.onFishEyeWindowUserClick(windowIndex, x, y);
        // Converts raw screen coordinates to play-window-local ones: a window at (0, 240) and a
        // touch at (500, 600) give (500, 360). The origin is stored in windowLeft and windowTop,
        // which the move callbacks reuse without measuring again.
        int[] locations = new int[2];
        playWindow.getLocationOnScreen(locations);
        windowLeft = locations[0];
        windowTop = locations[1];
        mPresenter.getFishEyeHelper().doUserTouchClick((int) (x - windowLeft), (int) (y - windowTop));
    }

    @Override
    public void onFishEyeWindowUserMoveBegin(int windowIndex, float x, float y) {
        super.onFishEyeWindowUserMoveBegin(windowIndex, x, y);
        LogUtil.d(logTag, "onFishEyeWindowUserMoveBegin x: " + (int) (x - windowLeft) + " y: " + (int) (y - windowTop));
        mPresenter.getFishEyeHelper().doUserTouchBegin((int) (x - windowLeft), (int) (y - windowTop));
    }

    @Override
    public void onFishEyeWindowUserMoveEnd(int windowIndex, float x, float y) {
        super.onFishEyeWindowUserMoveEnd(windowIndex, x, y);
        LogUtil.d(logTag, "onFishEyeWindowUserMoveEnd x: " + (int) (x - windowLeft) + " y: " + (int) (y - windowTop));
        mPresenter.getFishEyeHelper().doUserTouchEnd((int) (x - windowLeft), (int) (y - windowTop));
    }

    @Override
    public void onFishEyeWindowUserMoving(int windowIndex, float x, float y) {
        super.onFishEyeWindowUserMoving(windowIndex, x, y);
        LogUtil.d(logTag, "onFishEyeWindowUserMoving x: " + (int) (x - windowLeft) + " y: " + (int) (y - windowTop));
        mPresenter.getFishEyeHelper().doUserTouchMoving((int) (x - windowLeft), (int) (y - windowTop));
    }

    @Override
    public void onFishEyeZoomBegin(int windowIndex) {
        super.onFishEyeZoomBegin(windowIndex);
    }

    @Override
    public void onFishEyeZooming(int windowIndex, float scale) {
        super.onFishEyeZooming(windowIndex, scale);
        LogUtil.d(logTag, "onFishEyeZooming scale: " + scale);
        mPresenter.getFishEyeHelper().doUserZooming(scale);
    }

    @Override
    public void onSelectWinIndexChange(int newIndex, int oldIndex) {
        super.onSelectWinIndexChange(newIndex, oldIndex);
        // Controls are reset only when the selection really moves to another window.
        if (newIndex != oldIndex) {
            resetControlViews();
        }
    }

    @Override
    public void onSplitNumber(int selectedWindow, int splitNumber, int currentPage, int pageCount) {
        super.onSplitNumber(selectedWindow, splitNumber, currentPage, pageCount);
        // A split change can change the page count, so the indicator and the top split icon are
        // updated.
        showPageTips();
        topControlView.setSplitMode(mPresenter.getSplitMode());
    }

    @Override
    public void onWindowDBClick(int windowIndex, int type) {
        super.onWindowDBClick(windowIndex, type);
        showPageTips();
        mPresenter.onWindowDoubleClick(windowIndex);
    }

    @Override
    public void onWinPlayResult(final int windowIndex, final int errorCode) {
        super.onWinPlayResult(windowIndex, errorCode);
        // The result is handled on the inherited handler. Codes -2147483269 and 1007 show the
        // window's help; 1001 and 1003 show help, stop the window and reset recording; 1004 and
        // 1005 stop the window and show the password lock with the code. Other codes do nothing
        // here.
        handler.post(new Runnable() {
            @Override
            public void run() {
                switch (errorCode) {
                    case -2147483269:
                    case 1007:
                        // Each window view is checked for null before it is used, since the
                        // presenter may return none for the index.
                        if (mPresenter.getWindowView(windowIndex) != null) {
                            mPresenter.getWindowView(windowIndex).setHelpVisible(true);
                        }
                        break;
                    case 1000:
                        if (mPresenter.getWindowMode() == PlayHelper.WindowMode.ptz) {
                        }
                        break;
                    case 1001:
                        if (mPresenter.getWindowView(windowIndex) != null) {
                            mPresenter.getWindowView(windowIndex).setHelpVisible(true);
                        }
                        mPresenter.stopWindow(windowIndex);
                        resetRecordState();
                        break;
                    case 1003:
                        mPresenter.stopWindow(windowIndex);
                        if (mPresenter.getWindowView(windowIndex) != null) {
                            mPresenter.getWindowView(windowIndex).setHelpVisible(true);
                        }
                        resetRecordState();
                        break;
                    case 1004:
                    case 1005:
                        mPresenter.stopWindow(windowIndex);
                        if (mPresenter.getWindowView(windowIndex) != null) {
                            LogHelper.i("4x8",
                                    "PreviewFragment.notifyPlayResult, going to show LockImg, winIndex:" + windowIndex
                                    + ", errorCode:" + errorCode, null);
                            mPresenter.getWindowView(windowIndex).setPasswordLock(true, errorCode);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void startPreview() {
        LogHelper.d(logTag, "before do memory play....", null);
        // With no arguments, play starts from the default set or from memory depending on
        // useDefaultPlay. A single-window launch plays window 0 after 150 ms. Any other argument
        // set starts nothing here.
        if (getArguments() == null) {
            if (useDefaultPlay) {
                mPresenter.playDefault();
            } else {
                mPresenter.restartMemorySwitch();
            }
        } else if (getArguments().getBoolean("play_with_single_window", false)) {
            playWindow.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPresenter.play(0);
                }
            }, 150);
        }
    }

    @Override
    public void onPlayUninit() {
        super.onPlayUninit();
        // The alarm pop-up is unregistered and dropped, and both siren countdowns are reset with
        // the handler they used.
        if (alarmPopWindow != null) {
            alarmPopWindow.unregister();
            alarmPopWindow = null;
        }
        if (mHandler != null) {
            bottomControlView.resetSirenCountdown(mHandler);
            landBottomControlView.resetSirenCount(mHandler);
        }
    }

    private void updateVideoLayout() {
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        ConstraintLayout.LayoutParams layoutParams = null;
        // Portrait uses a 4:3 window the width of the screen, below the title: a width of 1080 px
        // gives a height of 810.
        if (mPresenter.getScreenMode() == PlayHelper.ScreenMode.port) {
            layoutParams = (ConstraintLayout.LayoutParams) playWindowContainer.getLayoutParams();
            layoutParams.topToBottom = R.id.title;
            layoutParams.width = screenWidth;
            layoutParams.height = (int)(screenWidth * 0.75f);
        } else {
            // Non-dark landscape fills the parent with new params, dropping the title constraint.
            // Dark landscape keeps the 4:3 height but caps it at the screen height minus a 44 dp
            // title and the status bar. With width 2340, height 1080, 44 dp = 132 px and a 72 px
            // status bar, 1755 is capped to 876.
            if (!AppContext.config().isDarkStyle()) {
                layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,ConstraintLayout.LayoutParams.MATCH_PARENT);
            }else {
                int height = (int)(screenWidth * 0.75f);
                int screenHeight = getResources().getDisplayMetrics().heightPixels;
                if (height > (screenHeight - UIUtils.dp2px(getContext(),44) - UIUtils.getStatusBarHeight(getActivity()))) {
                    height = screenHeight - UIUtils.dp2px(getContext(),44) - UIUtils.getStatusBarHeight(getActivity());
                }
                layoutParams = (ConstraintLayout.LayoutParams) playWindowContainer.getLayoutParams();
                layoutParams.topToBottom = R.id.title;
                layoutParams.width = screenWidth;
                layoutParams.height = height;
            }
            if(talkGuidePopup != null){
                talkGuidePopup.dismiss();
            }
        }

        playWindowContainer.setLayoutParams(layoutParams);
    }

    private void updatePortraitLayout(){
    }

    /**
     * In portrait the config panel is hidden on every call and shown again only for config. In
     * landscape config and ptz have no branch, and rainbrush and pir show their bar without hiding
     * the other one.
     */
    private void showBottomView(BottomViewType show){
        if(mPresenter.getScreenMode() == PlayHelper.ScreenMode.port){
            bottomConfigView.setVisibility(View.GONE);
            switch (show){
                case orginal:
                    bottomControlView.setVisibility(View.VISIBLE);
                    bottomConfigView.resetPanel();
                    mPresenter.exitPtzMode();
                    break;
                case ptz:
                    // The PTZ, rain brush and PIR pop-ups drop down from the top control view and
                    // dim the activity behind them.
                    ptzPopWindow.showAsDropDown(topControlView);
                    ptzPopWindow.dimBackground(getActivity());
                    ptzPopWindow.refresh();

                    break;
                case config:
                    bottomConfigView.setVisibility(View.VISIBLE);
                    break;
                case rainbrush:
                    rainBrushPopWindow.showAsDropDown(topControlView);
                    rainBrushPopWindow.dimBackground(getActivity());
                    break;
                case pir:
                    pirPopWindow.showAsDropDown(topControlView);
                    pirPopWindow.dimBackground(getActivity());
                    break;
            }
        }else{
            switch (show){
                case orginal:
                    landBottomControlView.setVisibility(View.VISIBLE);
                    landBottomControlView.setMode(PlayBottomControlViewHor.Mode.normal);
                    landPirView.setVisibility(View.GONE);
                    landRainBrushView.setVisibility(View.GONE);
                    break;
                case rainbrush:
                    landBottomControlView.setMode(PlayBottomControlViewHor.Mode.rainbrush);
                    landRainBrushView.setVisibility(View.VISIBLE);
                    break;
                case pir:
                    landBottomControlView.setMode(PlayBottomControlViewHor.Mode.pir);
                    landPirView.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    @Override
    public void openChannelPicker(List<Integer> channelIds, String devId) {
        AppContext.getDialogProvider().openChannelPicker(this, channelIds, devId, false);
        // Locks the orientation to the current screen mode while the picker is open and closes
        // open menus.
        getActivity().setRequestedOrientation(mPresenter.getScreenMode() == PlayHelper.ScreenMode.port ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        closeMenus();
    }

    @Override
    public void onWindowIndexChanged(int winIndex) {
        super.onWindowIndexChanged(winIndex);
    }



    /**
     * A new calendar pop-up is built on each call after dismissing the previous one, and it opens
     * on the stored message date.
     */
    private void showCalendarPopWindow(){
        if(calendarPopWindow != null){
            calendarPopWindow.dismiss();
        }
        calendarPopWindow = (CalendarPopWindow) popWindowFactory.createPopWindow(getActivity(), PopWindowFactory.PopWindowType.calendar, false, mPresenter);
        calendarPopWindow.showAtLocation(dragLayout, Gravity.BOTTOM,0,0);
        calendarPopWindow.dimBackground(getActivity());
        calendarPopWindow.setSelectedDate(messageDate);
    }

    @Override
    public void refreshMessageFragment() {
        // Builds a history message fragment for the current window's device id, IP, UID and
        // channel number on the stored date. With no window info, empty strings are passed; if the
        // info has no device, nothing is replaced.
        int currentWindowIndex = mPresenter.getCurrentWindow();
        Fragment messageFragment = null;
        WindowInfo winInfo = mPresenter.getWindowInfo(currentWindowIndex);
        if (winInfo != null) {
            Device dev = winInfo.getDevice();
            if (dev != null) {
                messageFragment = AppContext.getMessageProvider().
                        createHistoryMessageFragment("" + dev.getId(), dev.getIp(), dev.getUid(), "" + winInfo.getChannelNum(), messageDate, true);
                FragmentManager fragmentManager = getChildFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.message_fl, messageFragment);
                fragmentTransaction.addToBackStack(null);
                // commitAllowingStateLoss lets this run from callbacks that arrive after state was
                // saved without throwing. Each replace is added to the back stack.
                fragmentTransaction.commitAllowingStateLoss();
            }
        } else {
            messageFragment = AppContext.getMessageProvider().
                    createHistoryMessageFragment("", "", "", "", messageDate, true);
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.message_fl, messageFragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commitAllowingStateLoss();
        }

    }

    @Override
    protected void initPlayerView(View view) {
        // Initial play manager setup, done before initData, which may reconfigure it for push or
        // single-window launches.
        mPresenter.initPlayManager(0, 4, playWindow);
    }

    @Override
    public void onClick(View v) {
        // Taps that come too quickly after the previous one are dropped, so the calendar cannot
        // open twice.
        if (UIUtils.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.message_calendar) {
            showCalendarPopWindow();
        }

    }

    @Override
    public void onExpandChanged(boolean isExpand) {
        // Shrinks the message area by 50 dp on expand and grows it back on collapse over 300 ms,
        // starting from its measured height. At density 3 that is 150 px, so a 900 px area
        // animates to 750. Each frame applies the height and asks the drag layout to recompute its
        // top size.
        int maxDelta = UIUtils.dp2px(getContext(), 50);
        int currentHeight = messageLayout.getMeasuredHeight();
        ValueAnimator valueAnimator;
        if (isExpand) {
            valueAnimator = ValueAnimator.ofFloat(currentHeight, currentHeight - maxDelta);
        } else {
            valueAnimator = ValueAnimator.ofFloat(currentHeight, currentHeight + maxDelta);
        }
        valueAnimator.setDuration(300);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float maxHeight = (float) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = messageLayout.getLayoutParams();
                layoutParams.height = (int) maxHeight;
                messageLayout.setLayoutParams(layoutParams);
                messageLayout.requestLayout();
                dragLayout.resetTopSize();
            }
        });
        valueAnimator.start();
    }


    @Override
    public void setPageTitle(String title) {
        super.setPageTitle(title);
        // getResources needs an attached fragment, so the title is only updated while added. An
        // empty title shows the default text and disables settings button 3; a real title enables
        // it unless settings are locked.
        if (isAdded()) {
            if (TextUtils.isEmpty(title)) {
                titleBar.setTitleTextCenter(getResources().getString(R.string.fun_preview));
                titleBar.setEnabled(false, 3);
            } else {
                titleBar.setTitleTextCenter(title);
                if (!mPresenter.isSettingLocked()) {
                    titleBar.setEnabled(true, 3);
                }
            }
        }
    }

    public void togglePageTips() {
        // Pending auto-hide is removed so a manual show always gets a full timeout and a manual
        // hide is not undone.
        handler.removeCallbacks(hidePageTipsTask);
        if (pageTips.getVisibility() == View.VISIBLE) {
            pageTips.setVisibility(View.GONE);
        } else {
            pageTips.setVisibility(View.VISIBLE);
            handler.postDelayed(hidePageTipsTask, PlayConstants.timeoutMillis);
        }
    }

    public void enableCurrentWindow(){
        mPresenter.getWindowView(mPresenter.getCurrentWindow()).setEnabled(true);
    }

    @Override
    public void resetControlViews() {
        // Returns the screen to its default state: portrait bottom bar or landscape normal mode,
        // no child panels or float presets, PTZ mode left, pop-ups closed and selections cleared.
        // It then syncs full screen, audio, recording and the page indicator with the presenter.
        super.resetControlViews();
        showBottomView(BottomViewType.orginal);
        hideAllChildViews();
        floatView.hidePresetContainer();
        centerControlView.show();
        mPresenter.exitPtzMode();
        topControlView.refreshState();
        bottomControlView.clearSelection();
        setFullScreen(mPresenter.isFullScreen());
        landBottomControlView.resetBottomState();
        landPirView.resetSelection();

        showPageTips();
        dismissPopWindows();
        refreshAudioState();
        resetRecordState();
    }

    @Override
    public void setFavoriteSelected(boolean selectFaovrite) {
        super.setFavoriteSelected(selectFaovrite);
        bottomControlView.setFavoriteSelected(selectFaovrite);
        // The landscape split button also reflects favorite selection, sharing the method used by
        // setFullScreenControls.
        landBottomControlView.setSplitFavoriteSelected(selectFaovrite);
    }

    @Override
    public void onWindowClick(int index, WindowOperationDispatcher.WinClickType opType) {
        super.onWindowClick(index,opType);
        // An open click shows the channel selector in singleopen mode; a refresh click plays that
        // window again.
        if (WindowOperationDispatcher.WinClickType.open == opType) {
            mPresenter.showChannelSelector("singleopen",true);
        } else if (WindowOperationDispatcher.WinClickType.refresh == opType) {
            mPresenter.play(index);
        }
    }

    @Override
    public void setFullScreen(boolean isFullScreen) {
        super.setFullScreen(isFullScreen);
        centerControlView.setFullScreen(isFullScreen);
        landBottomControlView.onPlaceholder(isFullScreen);
    }

    @Override
    public void onFloatStateChanged(boolean floatExist) {
        super.onFloatStateChanged(floatExist);
        // A float window counts as full screen for the split controls; audio, split icons and
        // full-screen state are then re-read from the presenter.
        setFullScreenControls(floatExist);
        refreshAudioState();
        refreshControlState();
        setFullScreen(mPresenter.isFullScreen());
    }

    private void hideAllChildViews(){
        // Only 1, 17 and 5 match a case in hideChildView; 16 and 18 fall through. Type 5 removes
        // whichever of the PTZ or color views was last shown.
        hideChildView(16);
        hideChildView(1);
        hideChildView(17);
        hideChildView(5);
        hideChildView(18);
    }

    /**
     * The PTZ and color views are removed from whichever container holds them, so a rotation
     * between show and hide leaves none behind, and the tag is set to false in every branch.
     */
    private void hideChildView(int type){
        switch (type){
            case 1:
            case 3:
                removeFromParent(ptzChildControlView);
                ptzChildControlView.setTag(false);
                break;
            case 5:
                // childControlView is null until showChildView has attached a PTZ or color view,
                // so nothing is removed before then.
                if (childControlView!= null){
                    removeFromParent(childControlView);
                    childControlView.setTag(false);
                }
                break;
            case 17:
                floatView.hidePresetForMode(PlayFloatView.FloatMode.preset);
                break;
            case 19:
                // The fisheye panel is only ever placed in the play window container, so it is
                // removed from there directly.
                playWindowContainer.removeView(fishEyeChildControlView);
                fishEyeChildControlView.setTag(false);
                break;
        }
    }
}

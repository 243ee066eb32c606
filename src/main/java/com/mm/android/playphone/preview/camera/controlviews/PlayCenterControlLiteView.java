/*
 * Runs the center control bar of the lite camera preview. It inflates its layout, wires the
 * playback, memory, record, capture and talk buttons, and forwards their clicks to a
 * PlayPresenter. Inflation runs inside ClickEventAspect.logExecutionTime, which is why every
 * constructor declares throws Throwable. Playback, capture and record clicks go through
 * handleAnnotatedMethod with AspectJ join points prepared once in the static initializer.
 * setPresenter must come before any click or memory-icon update, since both read presenter
 * directly.
 */
package com.mm.android.playphone.preview.camera.controlviews;

import org.aspectj.runtime.internal.Conversions;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.mm.android.mobilecommon.eventCollection.EventCollectionType;
import com.mm.android.mobilecommon.utils.CommonHelper;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.playmodule.base.BaseView;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.unifiedapimodule.evnetstatistics.aop.ClickEventAspect;
import com.mm.android.DMSSVDP.R;

public class PlayCenterControlLiteView extends BaseView{
    private Context context;
    private app.playback.PlayPresenter presenter;
    private View centerContainer;
    private ImageView playbackButton;
    private ImageView memorySwitch;
    private ImageView recordButton;
    private ImageView captureButton;
    private ImageView talkButton;

    public PlayCenterControlLiteView(Context context) throws Throwable {
        super(context);
        initLayout(context);
    }

    public PlayCenterControlLiteView(Context context, @Nullable AttributeSet attrs) throws Throwable {
        super(context, attrs);
        initLayout(context);
    }

    public PlayCenterControlLiteView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) throws Throwable {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

    private static org.aspectj.lang.JoinPoint.StaticPart addViewJoinPoint;
    private static org.aspectj.lang.JoinPoint.StaticPart playbackJoinPoint;
    private static org.aspectj.lang.JoinPoint.StaticPart recordJoinPoint;
    private static org.aspectj.lang.JoinPoint.StaticPart captureJoinPoint;

    public enum CenterMode {
        main,
        ptz,
        flash,
        config,
        rainbrush,
        pir
    }

    private void initLayout(Context context) throws Throwable {
        // Wraps this and the context, with a join point from addViewJoinPoint, into a closure
        // passed to ClickEventAspect.logExecutionTime; any throwable from it reaches the
        // constructor.
        Object[] args = {this, context, org.aspectj.runtime.reflect.Factory.makeJP(addViewJoinPoint, this, this, context)};
        ClickEventAspect.aspectOf().logExecutionTime(new PlayCenterControlLiteViewGCall(args).linkClosureAndJoinPoint(69648));
    }

    // Body run through the click-event aspect
    static final void inflateView(PlayCenterControlLiteView controlLiteView, Context context, org.aspectj.lang.JoinPoint joinPoint) {
        // context is set before inflating, so contextOf has a value for the talk long-press
        // listener; the views are looked up right after inflation.
        controlLiteView.context = context;
        LayoutInflater.from(context).inflate(R.layout.play_preview_center_lite_control, controlLiteView);
        controlLiteView.setupViews();
    }

    // Static join point descriptions used by the click-event aspect
    private static void initJoinPoints() {
        // Runs once from the static block; the join point fields have no initializers, so these
        // values hold for every later makeJP call.
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("PlayCenterControlLiteView.java", PlayCenterControlLiteView.class);
        addViewJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "addView", "com.mm.android.playphone.preview.camera.controlviews.PlayCenterControlLiteView", "android.content.Context", "context", "", "void"), 71);
        playbackJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "playbackAction", "com.mm.android.playphone.preview.camera.controlviews.PlayCenterControlLiteView", "", "", "", "void"), 207);
        captureJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "captureAction", "com.mm.android.playphone.preview.camera.controlviews.PlayCenterControlLiteView", "", "", "", "void"), 211);
        recordJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "recordAction", "com.mm.android.playphone.preview.camera.controlviews.PlayCenterControlLiteView", "boolean", "isRecording", "", "void"), 216);
    }

    static {
        initJoinPoints();
    }

    /**
     * Static accessors that the anonymous long-click listener uses to reach the outer view's
     * context and presenter.
     */
    static Context contextOf(PlayCenterControlLiteView controlLiteView) {
        return controlLiteView.context;
    }

    private void setupViews() {
        initViews();
    }

    static app.playback.PlayPresenter presenterOf(PlayCenterControlLiteView controlLiteView) {
        return controlLiteView.presenter;
    }

    private void initViews() {
        // Record, capture and memory are looked up inside centerContainer, so setFullScreen hides
        // them along with it. Playback and the final talk lookup search the whole view.
        centerContainer = findViewById(R.id.center_main_container);
        playbackButton = (ImageView) this.findViewById(R.id.home_menu_playback);
        playbackButton.setOnClickListener(this);
        memorySwitch = (ImageView) centerContainer.findViewById(R.id.home_memory_switch);
        memorySwitch.setOnClickListener(this);
        recordButton = (ImageView) centerContainer.findViewById(R.id.home_menu_record);
        recordButton.setOnClickListener(this);
        captureButton = (ImageView) centerContainer.findViewById(R.id.home_menu_capture);
        captureButton.setOnClickListener(this);
        talkButton = (ImageView) centerContainer.findViewById(R.id.menu_talk);
        talkButton.setOnClickListener(this);
        talkButton = (ImageView) findViewById(R.id.menu_talk);
        talkButton.setOnClickListener(this);
        talkButton.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Push device types return false, so the long press is not consumed and the normal
                // click, startChannelTalk, can follow on release.
                if (presenterOf(PlayCenterControlLiteView.this).getDeviceType2() == PlayHelper.PlayDeviceType.common_push ||
                        presenterOf(PlayCenterControlLiteView.this).getDeviceType2() == PlayHelper.PlayDeviceType.telrilor_push)
                    return false;
                CommonHelper.longClickVibrator(contextOf(PlayCenterControlLiteView.this));
                presenterOf(PlayCenterControlLiteView.this).startDeviceTalk();
                // Returning true consumes the long press, so no click follows on release.
                return true;
            }
        });
    }

    @statistics.ClickEvent(type = EventCollectionType.EventType.dm_home_preview_openPlayback)
    private void playbackAction() {
        try {
            // Same join point and closure pattern as the other actions, with no extra arguments.
            Object[] args = {this, org.aspectj.runtime.reflect.Factory.makeJP(playbackJoinPoint, this, this)};
            ClickEventAspect.aspectOf().handleAnnotatedMethod(new PlayCenterControlLiteViewOCall(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static final void applyPlaybackStop(PlayCenterControlLiteView controlLiteView, org.aspectj.lang.JoinPoint joinPoint) {
        // Calls startCaptureOrSnapshot with PlayConstants.invalidValue; presenter must already be
        // set.
        controlLiteView.presenter.startCaptureOrSnapshot(app.player.PlayConstants.invalidValue);
    }

    @statistics.ClickEvent(type = EventCollectionType.EventType.dm_home_preview_screenshot)
    private void captureAction() {
        try {
            Object[] args = {this, org.aspectj.runtime.reflect.Factory.makeJP(captureJoinPoint, this, this)};
            ClickEventAspect.aspectOf().handleAnnotatedMethod(new PlayCenterControlLiteViewICall(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @statistics.ClickEvent(type = EventCollectionType.EventType.dm_home_preview_recording)
    private void recordAction(boolean recording) {
        try {
            // Slot 1 carries the boxed recording flag, between this and the join point.
            Object[] args = new Object[3];
            args[0] = this;
            org.aspectj.lang.JoinPoint linkMethodJoinPointCJ = org.aspectj.runtime.reflect.Factory.makeJP(recordJoinPoint, this, this, Conversions.booleanObject(recording));
            ClickEventAspect aspect = ClickEventAspect.aspectOf();
            args[1] = Conversions.booleanObject(recording);
            args[2] = linkMethodJoinPointCJ;
            aspect.handleAnnotatedMethod(new PlayCenterControlLiteViewPCall(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static final void applyPreviewNav(PlayCenterControlLiteView controlLiteView, org.aspectj.lang.JoinPoint joinPoint) {
        // Opens playback with the name of the preview_nav device type.
        controlLiteView.presenter.openPlayback(PlayHelper.PlayDeviceType.preview_nav.name());
    }

    static final void applyStreamMode(PlayCenterControlLiteView controlLiteView, boolean recording, org.aspectj.lang.JoinPoint joinPoint) {
        // The recording flag is not read here; the presenter is asked to startOrStopRecord with
        // invalidValue either way.
        controlLiteView.presenter.startOrStopRecord(app.player.PlayConstants.invalidValue);
    }

    /**
     * One-way disable of playback and memory only; record, capture and talk stay enabled.
     */
    public void disableFunctionButtons() {
        playbackButton.setEnabled(false);
        playbackButton.setAlpha(0.5f);
        memorySwitch.setEnabled(false);
        memorySwitch.setAlpha(0.5f);
    }

    public void updateMemoryIcon() {
        // Shows the memory-open icon only when the presenter is in max state and not closing all;
        // every other combination shows the close-all icon.
        if (presenter.isMaxState() && !presenter.isCloseAll()) {
            memorySwitch.setImageResource(R.drawable.livepreview_body_memoryopen_n);
        } else {
            memorySwitch.setImageResource(R.drawable.livepreview_body_closeall_n);
        }
    }

    /**
     * Updates the memory icon at once, so it must be called after inflation and with a non-null
     * presenter.
     */
    public void setPresenter(app.playback.PlayPresenter presenter) {
        this.presenter = presenter;
        updateMemoryIcon();
    }

    @Override
    public void onClick(View v2) {
        int id = v2.getId();
        if (R.id.home_menu_playback == id) {
            playbackAction();
        } else if (R.id.home_menu_capture == id) {
            captureAction();
        } else if (R.id.home_menu_record == id) {
            // Passes the recording state as the presenter reports it at click time.
            recordAction(presenter.isCurrentRecording());
        } else if (R.id.menu_talk == id) {
            presenter.startChannelTalk();
        } else if (R.id.home_memory_switch == id) {
            // Fast repeated taps are dropped before they reach the presenter.
            if (UIUtils.isFastDoubleClick()) {
                return;
            }
            // Always passes false together with the presenter's current close-all flag.
            presenter.setRecordEnabledInternal(false, presenter.isCloseAll());
        }
    }

    public void show() {
        showContainer();
    }

    public void showContainer() {
        centerContainer.setVisibility(VISIBLE);
    }

    /** The buttons give way while the selected window fills the play window. */
    public void setFullScreen(boolean fullScreen) {
        centerContainer.setVisibility(fullScreen ? GONE : VISIBLE);
    }



    public void setMemoryState(boolean turnOn) {
        // turnOn true shows the close-all icon and stores closeAll true. This matches
        // updateMemoryIcon, which also shows close-all whenever closeAll is set.
        int memoryResId = turnOn ? R.drawable.livepreview_body_closeall_n : R.drawable.livepreview_body_memoryopen_n;
        memorySwitch.setImageResource(memoryResId);
        presenter.setCloseAll(turnOn);
    }

    public void setRecordSelected(boolean selected) {
        recordButton.setSelected(selected);
    }

    /**
     * Only the drawable changes; the talk button's selected and enabled states stay as they are.
     */
    public void setTalkState(boolean isOpen) {
        if (isOpen) {
            talkButton.setImageResource(R.drawable.livepreview_body_talkon_h);
        } else {
            talkButton.setImageResource(R.drawable.livepreview_body_talkoff_n);
        }
    }

    /**
     * Returns the view from the whole-view lookup in initViews, not the first one made inside
     * centerContainer.
     */
    public View getMenuTalk() {
        return talkButton;
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException where it is called, so the original throwable
        // propagates unwrapped. The return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}

/*
 * Runs the expandable bottom control strip of the camera preview. It inflates its layout and shows
 * the PTZ, fisheye, wiper and PIR buttons according to the device capability string. Clicks go to
 * a PlayPresenter set through setPresenter, which must be called before any click. The siren and
 * light buttons form a second group that showControls swaps in for the mode buttons. The siren
 * countdown lives in sirenCountdown and advances one second at a time through messages 3001 and
 * 3002 on a Handler the caller passes in. PTZ, siren and light clicks pass through
 * ClickEventAspect with AspectJ join points built once in the static initializer.
 */
package com.mm.android.playphone.preview.camera.controlviews;

import org.aspectj.runtime.internal.Conversions;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mm.android.mobilecommon.eventCollection.EventCollectionType;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.playmodule.base.BaseView;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.unifiedapimodule.evnetstatistics.aop.ClickEventAspect;
import com.mm.android.DMSSVDP.R;

public class PlayBottomExpandView extends BaseView {

    private Context context;
    private ImageView favoriteSwitch;
    private app.playback.PlayPresenter presenter;
    private ImageView ptzButton;
    private ImageView fisheyeButton;
    private ImageView wiperButton;
    private ImageView pirButton;
    private View sirenMenu;
    private ImageView sirenImage;
    private TextView sirenCountText;
    /**
     * Seconds left on the siren countdown; -1 after a reset, and any value of zero or below means
     * no countdown is shown.
     */
    private int sirenCountdown;
    private ImageView lightButton;
    private ExpandView expandView;
    private ImageView expandImage;
    private ExpandListener expandListener;
    /**
     * Capability text read once in initViews; features are tested with contains, a substring
     * match, so it must be non-null before any visibility update.
     */
    private String capabilities;
    /**
     * Raw screen coordinates of the ACTION_DOWN, kept as int and compared with the float position
     * of the ACTION_UP.
     */
    private int downX;
    private int downY;
    private int moveX;
    private int moveY;
    /**
     * Returned for every intercepted event; it is cleared on each ACTION_DOWN and set only on
     * ACTION_UP, so DOWN and MOVE events within a gesture pass through to the children.
     */
    boolean interceptConsumed = false;

    public PlayBottomExpandView(Context context) {
        super(context);
        init(context);
    }

    public PlayBottomExpandView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PlayBottomExpandView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * All three constructors end here, so the layout is inflated and the child views are found
     * before any other method can use them.
     */
    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.play_preview_bottom_expand_control, this);
        initViews();
    }

    private void favoriteAction() {
        presenter.onFavoriteClicked();
    }

    private void initViews() {
        capabilities = provider.AppContext.getInstance().getCapabilities();
        favoriteSwitch = (ImageView) findViewById(R.id.favorite_switch);
        favoriteSwitch.setOnClickListener(this);
        ptzButton = (ImageView) findViewById(R.id.menu_cloud);
        ptzButton.setOnClickListener(this);
        // Substring test: any capability text holding PTZ shows the button. The same checks are
        // repeated in showControls(false), and both places must agree.
        if (capabilities.contains("PTZ"))
            ptzButton.setVisibility(VISIBLE);
        else
            ptzButton.setVisibility(GONE);
        fisheyeButton = (ImageView) findViewById(R.id.menu_fisheye);
        fisheyeButton.setOnClickListener(this);
        if (capabilities.contains("FishEye"))
            fisheyeButton.setVisibility(VISIBLE);
        else
            fisheyeButton.setVisibility(GONE);
        wiperButton = (ImageView) findViewById(R.id.menu_wiper);
        wiperButton.setOnClickListener(this);
        if (capabilities.contains("Wiper"))
            wiperButton.setVisibility(VISIBLE);
        else
            wiperButton.setVisibility(GONE);
        pirButton = (ImageView) findViewById(R.id.menu_pir);
        pirButton.setOnClickListener(this);
        if (capabilities.contains("LightSound"))
            pirButton.setVisibility(VISIBLE);
        else
            pirButton.setVisibility(GONE);
        sirenMenu = findViewById(R.id.menu_siren);
        sirenMenu.setOnClickListener(this);
        sirenImage = (ImageView) findViewById(R.id.siren_img);
        sirenCountText = (TextView) findViewById(R.id.siren_count_txt);
        lightButton = (ImageView) findViewById(R.id.menu_light);
        lightButton.setOnClickListener(this);
        findViewById(R.id.menu_alarm).setOnClickListener(this);
        expandView = (ExpandView) findViewById(R.id.expand_view);
        expandImage = (ImageView) findViewById(R.id.expand_img);
        findViewById(R.id.expand_control).setOnClickListener(this);

        // A collapsed ExpandView starts at height 0, so its hidden row stays out of sight until
        // setExpanded animates it open.
        if (!expandView.isExpanded()) {
            expandView.setViewHeight(expandView, 0);
        }
    }

    /**
     * Dims to half alpha and disables only the siren and light controls; the mode buttons and the
     * favorite switch are left as they are.
     */
    public void setControlsDisabled(boolean disabled) {
        if (disabled) {
            sirenMenu.setAlpha(0.5f);
            sirenMenu.setEnabled(false);
            lightButton.setAlpha(0.5f);
            lightButton.setEnabled(false);
        } else {
            sirenMenu.setAlpha(1.0f);
            sirenMenu.setEnabled(true);
            lightButton.setAlpha(1.0f);
            lightButton.setEnabled(true);
        }
    }

    public void setFavoriteSelected(boolean selected) {
        favoriteSwitch.setSelected(selected);
    }

    /**
     * One-way: nothing in this class enables the favorite switch again.
     */
    public void disableFavorite() {
        favoriteSwitch.setEnabled(false);
        favoriteSwitch.setAlpha(0.5f);
    }

    /**
     * The two groups are shown one at a time. Passing false makes each of the four mode buttons
     * visible only when the device capabilities include its feature.
     */
    public void showControls(boolean show, Handler handler) {
        // resetSirenCountdown clears every message on the handler, so showing the siren group also
        // cancels any countdown in progress.
        if (show) {
            sirenMenu.setVisibility(VISIBLE);
            sirenMenu.setSelected(false);
            lightButton.setVisibility(VISIBLE);
            resetSirenCountdown(handler);
            pirButton.setVisibility(GONE);
            ptzButton.setVisibility(GONE);
            fisheyeButton.setVisibility(GONE);
            wiperButton.setVisibility(GONE);
        } else {
            sirenMenu.setVisibility(GONE);
            lightButton.setVisibility(GONE);
            pirButton.setVisibility(capabilities.contains("LightSound") ? VISIBLE : GONE);
            ptzButton.setVisibility(capabilities.contains("PTZ") ? VISIBLE : GONE);
            fisheyeButton.setVisibility(capabilities.contains("FishEye") ? VISIBLE : GONE);
            wiperButton.setVisibility(capabilities.contains("Wiper") ? VISIBLE : GONE);
        }
    }

    /**
     * The listener hears the new state before the animation starts. The icon shows the close
     * drawable while expanded and the open drawable while collapsed.
     */
    public void setExpanded(boolean expanded) {
        if (expandListener != null) {
            expandListener.onExpandChanged(expanded);
        }
        expandView.animateExpand(expanded);
        if (expanded) {
            expandImage.setImageDrawable(getContext().getDrawable(R.drawable.livepreview_body_more_close_n));
        } else {
            expandImage.setImageDrawable(getContext().getDrawable(R.drawable.livepreview_body_more_open_n));
        }
    }

    public void setPresenter(app.playback.PlayPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Decrements first, then picks the message. Starting from 3, the first two ticks show 2S and
     * 1S and each queues message 3001 one second later; the tick that reaches 0 queues message
     * 3002 instead. removeMessages before each send keeps a single pending copy, even though
     * showSirenCountdown has already reposted 3001.
     */
    public void countdownTick(Handler handler) {
        sirenCountdown--;
        if (sirenCountdown <= 0) {
            handler.removeMessages(3002);
            handler.sendEmptyMessageDelayed(3002, 1000);
        } else {
            showSirenCountdown(sirenCountdown, handler);
            handler.removeMessages(3001);
            handler.sendEmptyMessageDelayed(3001, 1000);
        }
    }

    private static org.aspectj.lang.JoinPoint.StaticPart ptzJoinPoint;

    private static org.aspectj.lang.JoinPoint.StaticPart sirenJoinPoint;


    private static org.aspectj.lang.JoinPoint.StaticPart lightJoinPoint;


    // Static join point descriptions used by the click-event aspect
    private static void initJoinPoints() {
        // Runs once from the static block. The StaticPart fields have no initializers, so these
        // assignments hold for every later makeJP call in ptzAction, sirenAction and lightAction.
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("PlayBottomExpandView.java", PlayBottomExpandView.class);
        ptzJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "ptzAction", "com.mm.android.playphone.preview.camera.controlviews.PlayBottomExpandView", "", "", "", "void"), 355);
        sirenJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "sirenAction", "com.mm.android.playphone.preview.camera.controlviews.PlayBottomExpandView", "boolean", "isOpen", "", "void"), 359);
        lightJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "lightAction", "com.mm.android.playphone.preview.camera.controlviews.PlayBottomExpandView", "boolean", "isOpen", "", "void"), 363);
    }

    @Override
    public void onClick(View v) {
        LogHelper.d("PTZOPT", "enter PlayBottomControlView.onClick...", null);
        int id = v.getId();
        if (id == R.id.menu_cloud) {
            ptzAction();
        } else if (id == R.id.menu_fisheye) {
            // First posts the mode reset. It then asks the presenter to turn fisheye on when the
            // window mode is not fisheye, and off when it is.
            PlayHelper.postEvent(event.EventNotifier.resetMode);
            app.playback.PlayWindowPresenter windowPresenter = presenter;
            windowPresenter.toggleFishEye(app.player.PlayConstants.invalidValue, windowPresenter.getWindowMode() != PlayHelper.WindowMode.fisheye);
        } else if (id == R.id.menu_canvas_change) {
            presenter.stopAudio();
        } else if (id == R.id.menu_autotrack) {
            presenter.reopenPreview();
        } else if (id == R.id.menu_wiper) {
            // The selected state is set by selectMode. A click on an unselected wiper starts it,
            // and a click on a selected one posts the reset event instead.
            if (!v.isSelected()) {
                presenter.startRainBrush();
            } else {
                PlayHelper.postEvent(event.EventNotifier.resetMode);
            }
        } else if (id == R.id.menu_pir) {
            if (!v.isSelected()) {
                presenter.requestDeviceSetting();
            } else {
                PlayHelper.postEvent(event.EventNotifier.resetMode);
            }
        } else if (id == R.id.menu_alarm) {
            presenter.requestDeviceConfig();
        } else if (id == R.id.menu_siren) {
            // The siren image is hidden while a countdown is shown. A click during a countdown
            // therefore passes isOpen false, and any other click passes true.
            sirenAction(sirenImage.getVisibility() == View.VISIBLE);
        } else if (id == R.id.menu_light) {
            // Requests the opposite of the current selection; the button itself only changes when
            // setLightSelected is called.
            lightAction(!lightButton.isSelected());
        } else if (id == R.id.expand_img || id == R.id.expand_control) {
            // Toggles from the ExpandView's own state, so repeated clicks alternate between open
            // and close.
            setExpanded(!expandView.isExpanded());
        } else if (id == R.id.favorite_switch) {
            favoriteAction();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        LogUtil.d("PlayBottomExpandView", "onInterceptTouchEvent " + ev.getAction());
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                interceptConsumed = false;
                downX = (int) ev.getRawX();
                downY = (int) ev.getRawY();
                moveX = (int) ev.getRawX();
                moveY = (int) ev.getRawY();
                break;

            case MotionEvent.ACTION_MOVE:
                moveX = (int) ev.getRawX();
                moveY = (int) ev.getRawY();
                break;

            case MotionEvent.ACTION_UP:
                float upX = ev.getRawX();
                float upY = ev.getRawY();
                // Intercept vertical or long vertical swipes
                if ((Math.abs(upX - downX) < Math.abs(upY - downY) && Math.abs(upY - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) || Math.abs(upY - downY) > 100) {
                    interceptConsumed = true;
                }
                break;
            default:
                break;
        }
        return interceptConsumed;
    }


    public void clearSelection() {
        ptzButton.setSelected(false);
        wiperButton.setSelected(false);
        pirButton.setSelected(false);
    }

    /**
     * Sets the countdown to -1 and brings back the siren image in place of the seconds text. It
     * also removes every callback and message queued on the handler, including ones unrelated to
     * the siren.
     */
    public void resetSirenCountdown(Handler handler) {
        sirenCountdown = -1;
        sirenCountText.setText("");
        sirenCountText.setVisibility(GONE);
        sirenImage.setVisibility(VISIBLE);
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Clears all three selectable mode buttons first, so at most one stays selected, and any other
     * mode leaves all three cleared. Fisheye selection is kept apart through setFisheyeSelected.
     */
    public void selectMode(PlayCenterControlView.CenterMode mode) {
        clearSelection();
        switch (mode) {
            case ptz:
                ptzButton.setSelected(true);
                break;
            case rainbrush:
                wiperButton.setSelected(true);
                break;
            case pir:
                pirButton.setSelected(true);
                break;
            default:
                break;
        }
    }

    public void setFisheyeSelected(boolean selected) {
        fisheyeButton.setSelected(selected);
    }

    /**
     * A positive value is shown as seconds text, for example 5 as 5S; the siren image is hidden
     * and message 3001 is queued one second later. Zero or a negative value falls back to
     * resetSirenCountdown.
     */
    public void showSirenCountdown(int countdown, Handler handler) {
        sirenCountdown = countdown;
        if (sirenCountdown > 0) {
            sirenCountText.setVisibility(VISIBLE);
            sirenCountText.setText(sirenCountdown + "S");
            sirenImage.setVisibility(GONE);
            handler.removeMessages(3001);
            handler.sendEmptyMessageDelayed(3001, 1000);
        } else {
            resetSirenCountdown(handler);
        }
    }

    @statistics.ClickEvent(type = EventCollectionType.EventType.dm_home_preview_panAndTilt)
    private void ptzAction() {
        try {
            // Packs this and a join point from ptzJoinPoint into the closure handed to
            // ClickEventAspect.handleAnnotatedMethod.
            Object[] args = {this, org.aspectj.runtime.reflect.Factory.makeJP(ptzJoinPoint, this, this)};
            ClickEventAspect.aspectOf().handleAnnotatedMethod(new ApplyPtzResetClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any throwable from the aspect, checked or not, leaves unwrapped through rethrow.
            throw rethrow(thrown);
        }
    }

    // Body run through the click-event aspect
    static final void applyPtzReset(PlayBottomExpandView playBottomExpandView, org.aspectj.lang.JoinPoint joinPoint) {
        // Requires presenter to be set; the PTZ click ends in presenter.togglePtz.
        playBottomExpandView.presenter.togglePtz();
    }

    @statistics.ClickEvent(type = EventCollectionType.EventType.dm_home_preview_openSiren)
    private void sirenAction(boolean isOpen) {
        try {
            // The array holds this, the boxed isOpen flag and the join point, in that order.
            Object[] args = new Object[3];
            args[0] = this;
            org.aspectj.lang.JoinPoint linkMethodJoinPointCJ = org.aspectj.runtime.reflect.Factory.makeJP(sirenJoinPoint, this, this, Conversions.booleanObject(isOpen));
            ClickEventAspect aspect = ClickEventAspect.aspectOf();
            args[1] = Conversions.booleanObject(isOpen);
            args[2] = linkMethodJoinPointCJ;
            aspect.handleAnnotatedMethod(new PlayBottomExpandViewQCall(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static final void applySirenToggle(PlayBottomExpandView playBottomExpandView, boolean isOpen, org.aspectj.lang.JoinPoint joinPoint) {
        // Passes index 1 and the requested state to setStreamSelect; the light toggle instead uses
        // applyStreamSwitch with index 0.
        playBottomExpandView.presenter.setStreamSelect(1, isOpen);
    }

    @statistics.ClickEvent(type = EventCollectionType.EventType.dm_home_preview_openLight)
    private void lightAction(boolean isOpen) {
        try {
            Object[] args = new Object[3];
            args[0] = this;
            org.aspectj.lang.JoinPoint linkMethodJoinPointCJ = org.aspectj.runtime.reflect.Factory.makeJP(lightJoinPoint, this, this, Conversions.booleanObject(isOpen));
            ClickEventAspect aspect = ClickEventAspect.aspectOf();
            args[1] = Conversions.booleanObject(isOpen);
            args[2] = linkMethodJoinPointCJ;
            aspect.handleAnnotatedMethod(new PlayBottomExpandViewMCall(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static final void applyLightToggle(PlayBottomExpandView playBottomExpandView, boolean isOpen, org.aspectj.lang.JoinPoint joinPoint) {
        playBottomExpandView.presenter.applyStreamSwitch(0, isOpen);
    }

    /**
     * The type argument is ignored; only isOpen sets the light button's selected state, which
     * lightAction reads on the next click.
     */
    public void setLightSelected(String type, boolean isOpen) {
        lightButton.setSelected(isOpen);
    }

    public void setExpandListener(ExpandListener listener) {
        this.expandListener = listener;
    }

    static {
        // Runs at class initialization, before any instance can reach the action methods that read
        // the join point fields.
        initJoinPoints();
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the unchecked cast lets the
        // original throwable propagate without wrapping or a throws clause. The RuntimeException
        // return type only lets callers write throw rethrow(...), so their catch branch ends in a
        // throw.
        throw (T) thrown;
    }

    /**
     * Told the new state on every setExpanded call, before the expand animation runs.
     */
    public interface ExpandListener {
        void onExpandChanged(boolean expanded);
    }

}

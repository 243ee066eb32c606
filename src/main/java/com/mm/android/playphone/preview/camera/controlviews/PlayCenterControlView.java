/*
 * Drives the center control panel of a live preview screen by inflating one layout that holds six
 * containers (main, PTZ, flashlight, config, rain brush and PIR) and wiring their buttons either
 * to a PlayPresenter or to events posted through PlayHelper. showCenter hides all six containers
 * and then reveals the one for the requested CenterMode. Inside the config container, onClick
 * keeps a single selected body tab and shows that tab's matching sub-layout. Playback, capture and
 * record clicks are routed through ClickEventAspect before they reach the presenter. setPresenter
 * must run before most handlers fire, because they dereference the presenter field directly.
 */
package com.mm.android.playphone.preview.camera.controlviews;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.playback.PlayPresenter;
import app.player.PlayConstants;
import com.mm.android.DMSSVDP.R;
import app.wheelpicker.ThreeDigitPicker;
import com.mm.android.mobilecommon.eventCollection.EventCollectionType;
import com.mm.android.mobilecommon.utils.CommonHelper;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.playmodule.base.BaseView;
import com.mm.android.playmodule.dipatcher.PTZDispatcher;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playmodule.views.scrollview.HorizontalselectedView;
import com.mm.android.unifiedapimodule.evnetstatistics.aop.ClickEventAspect;
import statistics.ClickEvent;
import event.EventNotifier;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import org.aspectj.lang.JoinPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Custom BaseView that also serves as the shared click listener for the main-menu buttons and the
 * four config body tabs, which it passes to setOnClickListener(this).
 */
public class PlayCenterControlView extends BaseView {
    /**
     * Top-level container for the main menu; showCenter toggles it together with the five
     * containers that follow.
     */
    private View ptzContainer;
    private View flashContainer;
    private View configContainer;
    private View mainContainer;
    private View rainbrushContainer;
    private View pirContainer;
    /**
     * Kept so the talk long-press handler can trigger vibration feedback.
     */
    private Context context;
    /**
     * Null until setPresenter is called; listeners that read it throw NullPointerException before
     * then.
     */
    private PlayPresenter presenter;

    private ImageView playbackButton;
    private ImageView memorySwitch;
    private ImageView recordButton;
    private ImageView captureButton;
    private ImageView talkButton;
    private ImageView menuPtzZoomS;
    private ImageView menuFocusS;
    private View smoothBody;
    private View smoothLayout;
    private HorizontalselectedView timeSelect;
    private View adaptiveLayout;
    private View imageAdjustLayout;
    private View adaptiveBody;
    private View flipLayout;
    private View imageAdjustBody;
    private ImageView colorHue;
    private ImageView colorSat;
    private ImageView colorCon;
    private ImageView colorBri;
    private View flipBody;
    /**
     * The currently highlighted config tab; null until the first tab click, which is why onClick
     * checks for null before deselecting.
     */
    private View selectedBody;
    private View ptzUp;
    private View ptzDown;
    private View ptzLeft;
    private View ptzRight;
    private ImageView pirLight;
    private ImageView pirSound;

    /**
     * AspectJ static join point parts, one for each wrapped action method, shared by all instances
     * and built once when the class loads.
     */
    private static JoinPoint.StaticPart playbackPointcut;
    private static JoinPoint.StaticPart capturePointcut;
    private static JoinPoint.StaticPart recordPointcut;

    static {
        // Runs at class initialization, so the three pointcut fields are already set before any
        // instance can call an action method.
        initPointcuts();
    }

    /**
     * Chooses which of the six containers showCenter makes visible.
     */
    public enum CenterMode {
        main,
        ptz,
        flash,
        config,
        rainbrush,
        pir
    }

    public PlayCenterControlView(Context context) {
        super(context);
        init(context);
    }

    public PlayCenterControlView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PlayCenterControlView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflation must come before initViews, because every lookup there searches children attached
     * to this view as the layout root.
     */
    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.play_preview_center_control, this);
        initViews();
    }

    // Builds the join point static parts used by the click event aspect.
    private static void initPointcuts() {
        // The factory is keyed on the source file name and this class; each makeSJP call records
        // one method-execution signature for the aspect.
        Factory factory = new Factory("PlayCenterControlView.java", PlayCenterControlView.class);
        playbackPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("2", "playbackAction", "com.mm.android.playphone.preview.camera.controlviews.PlayCenterControlView", "", "", "", "void"), 647);
        capturePointcut = factory.makeSJP("method-execution", factory.makeMethodSig("2", "captureAction", "com.mm.android.playphone.preview.camera.controlviews.PlayCenterControlView", "", "", "", "void"), 652);
        // Unlike the other two, this signature lists a boolean parameter named isRecording,
        // matching recordAction's single argument.
        recordPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("2", "recordAction", "com.mm.android.playphone.preview.camera.controlviews.PlayCenterControlView", "boolean", "isRecording", "", "void"), 657);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id, because the same listener instance is registered on
        // several buttons.
        int vID = v.getId();
        if (R.id.home_menu_playback == vID) {
            playbackAction();
        } else if (R.id.home_menu_capture == vID) {
            captureAction();
        } else if (R.id.home_menu_record == vID) {
            // The recording state is read at click time and forwarded, although recordAspect does
            // not use it when calling the presenter.
            recordAction(presenter.isCurrentRecording());
        } else if (R.id.menu_talk == vID) {
            presenter.startChannelTalk();
        } else if (R.id.home_memory_switch == vID) {
            // Ignores rapid repeat taps so the record-enabled call is not sent twice in a row.
            if (UIUtils.isFastDoubleClick()) {
                return;
            }
            // Sends false together with the presenter's current max state.
            presenter.setRecordEnabledInternal(false, presenter.isMaxState());
        } else if (R.id.livepreview_body_smooth == vID ||
                R.id.livepreview_body_picture_flip == vID ||
                R.id.livepreview_body_imageadjustment == vID ||
                R.id.livepreview_body_adaptive == vID) {
            // Tapping the already selected tab does nothing, so no PANEL_SWITCH event is posted
            // and no layout is toggled.
            if (v == selectedBody) {
                return;
            }
            // Every tab except smooth is gated by checkPaasSupport on the current window; when
            // that returns true, the selection and the visible layout stay as they were.
            if (!(R.id.livepreview_body_smooth == vID) &&
                    presenter.checkPaasSupport(presenter.getCurrentWindow(), true)) {
                return;
            }
            // The previous tab is cleared before the new one is marked, so at most one body is
            // shown as selected.
            if (selectedBody != null) {
                selectedBody.setSelected(false);
            }
            v.setSelected(true);
            selectedBody = v;
            // PANEL_SWITCH is posted before the sub-layouts change, once for each real tab change.
            PlayHelper.postEvent(EventNotifier.PANEL_SWITCH);
            // Exactly one of the four sub-layouts ends up visible; for example, tapping the flip
            // body makes flipLayout VISIBLE and sets smooth, image adjust and adaptive to GONE.
            if (R.id.livepreview_body_smooth == vID) {
                smoothLayout.setVisibility(View.VISIBLE);
                flipLayout.setVisibility(View.GONE);
                imageAdjustLayout.setVisibility(View.GONE);
                adaptiveLayout.setVisibility(View.GONE);
            } else if (R.id.livepreview_body_picture_flip == vID) {
                smoothLayout.setVisibility(View.GONE);
                flipLayout.setVisibility(View.VISIBLE);
                imageAdjustLayout.setVisibility(View.GONE);
                adaptiveLayout.setVisibility(View.GONE);
            } else if (R.id.livepreview_body_imageadjustment == vID) {
                smoothLayout.setVisibility(View.GONE);
                flipLayout.setVisibility(View.GONE);
                imageAdjustLayout.setVisibility(View.VISIBLE);
                adaptiveLayout.setVisibility(View.GONE);
            } else if (R.id.livepreview_body_adaptive == vID) {
                smoothLayout.setVisibility(View.GONE);
                flipLayout.setVisibility(View.GONE);
                imageAdjustLayout.setVisibility(View.GONE);
                adaptiveLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @ClickEvent(type = EventCollectionType.EventType.dm_home_preview_openPlayback)
    private void playbackAction() {
        try {
            // Packs this view and a fresh join point into the argument array for the closure
            // passed to the aspect.
            Object[] objArr = {this, Factory.makeJP(playbackPointcut, this, this)};
            // Hands the wrapped call to ClickEventAspect, which receives the ClickEvent type
            // declared on this method.
            ClickEventAspect.aspectOf().handleAnnotatedMethod(new PlayCenterControlViewVCall(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Whatever the aspect throws, checked or unchecked, propagates unchanged without a
            // throws clause.
            throw rethrow(thrown);
        }
    }

    /**
     * Static body that receives the view explicitly; it opens playback with the name of the
     * preview_nav device type.
     */
    static final void playbackAspect(PlayCenterControlView playCenterControlView, JoinPoint joinPoint) {
        playCenterControlView.presenter.openPlayback(PlayHelper.PlayDeviceType.preview_nav.name());
    }

    @ClickEvent(type = EventCollectionType.EventType.dm_home_preview_recording)
    private void recordAction(boolean isRecording) {
        try {
            // The boolean is boxed twice, once for the closure arguments and once as the join
            // point's argument.
            Object[] objArr = {this, Conversions.booleanObject(isRecording), Factory.makeJP(recordPointcut, this, this, Conversions.booleanObject(isRecording))};
            ClickEventAspect.aspectOf().handleAnnotatedMethod(new PlayCenterControlViewWCall(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static final void recordAspect(PlayCenterControlView playCenterControlView, boolean isRecording, JoinPoint joinPoint) {
        // The isRecording argument is not consulted here; the presenter is given
        // PlayConstants.invalidValue and decides whether to start or stop.
        playCenterControlView.presenter.startOrStopRecord(PlayConstants.invalidValue);
    }

    @ClickEvent(type = EventCollectionType.EventType.dm_home_preview_screenshot)
    private void captureAction() {
        try {
            Object[] objArr = {this, Factory.makeJP(capturePointcut, this, this)};
            ClickEventAspect.aspectOf().handleAnnotatedMethod(new PlayCenterControlViewICall(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static final void captureAspect(PlayCenterControlView playCenterControlView, JoinPoint joinPoint) {
        // Capture is requested with PlayConstants.invalidValue rather than with a specific window.
        playCenterControlView.presenter.startCaptureOrSnapshot(PlayConstants.invalidValue);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked at runtime, so the original throwable object is thrown as-is;
        // the RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    /**
     * Each init method looks up its own container from the inflated layout, so all of them must
     * run after inflation in init.
     */
    private void initViews() {
        initMainView();
        initPtzView();
        initFlashView();
        initConfigContainer();
        initRainbrushView();
        initPirView();
    }

    private void initPtzView() {
        ptzContainer = findViewById(R.id.center_ptz_container);
        View ptzView = ptzContainer.findViewById(R.id.ptz_view_id);
        // The picker is attached to the PTZ view, and its current value is read only when confirm
        // is clicked.
        final ThreeDigitPicker picker = new ThreeDigitPicker(getContext(), ptzView);
        ptzView.findViewById(R.id.conform).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends 10, 0 and the picker value cast to a byte; a value above 127 wraps, so 200
                // becomes -56.
                presenter.ptzMove(10, (byte) 0, (byte) picker.getValue());
            }
        });
        ptzUp = (ImageView) ptzContainer.findViewById(R.id.ptz_up);
        ptzDown = (ImageView) ptzContainer.findViewById(R.id.ptz_down);
        ptzLeft = (ImageView) ptzContainer.findViewById(R.id.ptz_left);
        ptzRight = (ImageView) ptzContainer.findViewById(R.id.ptz_right);
        // Each arrow gets its own PtzBtnControl, but the handler derives the direction from the
        // view id and keeps no state.
        ptzUp.setOnTouchListener(new PtzBtnControl());
        ptzDown.setOnTouchListener(new PtzBtnControl());
        ptzLeft.setOnTouchListener(new PtzBtnControl());
        ptzRight.setOnTouchListener(new PtzBtnControl());
        Button cloudPtzZoom = ptzContainer.findViewById(R.id.cloud_ptz_zoom);
        cloudPtzZoom.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Posts PTZ_ADJUST with integer_param 1, the same payload the smooth zoom button
                // sends.
                bundle.putInt("integer_param", 1);
                PlayHelper.postEventWithBundle(EventNotifier.PTZ_ADJUST, bundle);
            }
        });
        Button cloudPtzAperture = ptzContainer.findViewById(R.id.cloud_ptz_aperture);
        cloudPtzAperture.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Aperture is gated by checkPaasSupport for PlayConstants.invalidValue, while the
                // zoom button above posts without any check.
                if (presenter.checkPaasSupport(PlayConstants.invalidValue, true)) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("integer_param", 3);
                PlayHelper.postEventWithBundle(EventNotifier.PTZ_ADJUST, bundle);
            }
        });
        final View ptzLayout = ptzContainer.findViewById(R.id.ptz_layout);
        View cloudBack = ptzContainer.findViewById(R.id.back_cloud);
        cloudBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the PTZ sub-layout that the cloud PTZ button reveals.
                ptzLayout.setVisibility(View.GONE);
            }
        });
        Button cloudPtz = ptzContainer.findViewById(R.id.cloud_ptz_ptz);
        cloudPtz.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter.checkPaasSupport(PlayConstants.invalidValue, true)) {
                    return;
                }
                PlayHelper.postEvent(EventNotifier.PANEL_SWITCH);
                // The PTZ sub-layout is shown only in portrait; in other screen modes the click
                // only posts PANEL_SWITCH.
                if (presenter.getScreenMode() == PlayHelper.ScreenMode.port) {
                    ptzLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void initFlashView() {
        // Only the container reference is stored here; no listeners are attached inside it.
        flashContainer = findViewById(R.id.center_flashlight_container);
    }

    private void initConfigContainer() {
        configContainer = findViewById(R.id.center_config_container);
        initImageAdjust();
        initFlip();
        initAdaptive();
        initSmooth();
    }

    private void initRainbrushView() {
        rainbrushContainer = findViewById(R.id.center_rainbrush_container);
        ImageView rbStart = rainbrushContainer.findViewById(R.id.rainbrush_start);
        ImageView rbStop = rainbrushContainer.findViewById(R.id.rainbrush_stop);
        ImageView rbOnce = rainbrushContainer.findViewById(R.id.rainbrush_once);
        // The same time picker is read by all three rain brush buttons at the moment they are
        // clicked.
        timeSelect = rainbrushContainer.findViewById(R.id.horizontal_time_select);

        rbStart.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The time stays 0 when nothing is selected; a label such as "15s" has its s
                // removed and parses to 15.
                int time = 0;
                if (!TextUtils.isEmpty(timeSelect.getSelectedString())) {
                    time = Integer.valueOf(timeSelect.getSelectedString().replace("s", ""));
                }
                // The three rain brush buttons differ only in the first startCapture argument and
                // share the same time parsing.
                presenter.startCapture(429, time);
            }
        });

        rbStop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                int time = 0;

                if (!TextUtils.isEmpty(timeSelect.getSelectedString())) {
                    time = Integer.valueOf(timeSelect.getSelectedString().replace("s", ""));
                }

                presenter.startCapture(430, time);
            }
        });

        rbOnce.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                int time = 0;

                if (!TextUtils.isEmpty(timeSelect.getSelectedString())) {
                    time = Integer.valueOf(timeSelect.getSelectedString().replace("s", ""));
                }

                presenter.startCapture(428, time);
            }
        });

        List<String> datas = new ArrayList<>();
        // Builds 256 labels from "0s" to "255s", so any parsed time falls in the range 0 to 255.
        for (int i = 0; i < 256; i++) {
            datas.add(i + "s");
        }
        // The data is set after the listeners are attached, which works because the handlers read
        // the selection only when a click happens.
        timeSelect.setData(datas);
    }

    private void initPirView() {
        pirContainer = findViewById(R.id.center_pir_container);

        pirLight = pirContainer.findViewById(R.id.livepreview_light);
        pirSound = pirContainer.findViewById(R.id.livepreview_sound);

        pirLight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Light sends index 0 and sound sends index 1, both with true.
                presenter.applyStreamSwitch(0, true);
            }
        });
        pirSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.applyStreamSwitch(1, true);
            }
        });
    }


    private void initImageAdjust() {
        imageAdjustLayout = configContainer.findViewById(R.id.imageadjustment_layout);
        imageAdjustBody = configContainer.findViewById(R.id.livepreview_body_imageadjustment);
        // Routes this tab through the outer onClick, where selection and sub-layout visibility are
        // switched.
        imageAdjustBody.setOnClickListener(this);

        colorBri = (ImageView) configContainer.findViewById(R.id.color_bri);
        // Each of the four color buttons is given the integer tag 50 when it is set up.
        colorBri.setTag(50);
        colorBri.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Image adjust codes do not follow the on-screen order: brightness posts 4,
                // contrast 5, saturation 7 and hue 6.
                bundle.putInt("integer_param", 4);
                PlayHelper.postEventWithBundle(EventNotifier.IMAGE_ADJUST, bundle);
            }
        });
        colorCon = (ImageView) configContainer.findViewById(R.id.color_con);
        colorCon.setTag(50);
        colorCon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("integer_param", 5);
                PlayHelper.postEventWithBundle(EventNotifier.IMAGE_ADJUST, bundle);
            }
        });
        colorSat = (ImageView) configContainer.findViewById(R.id.color_sat);
        colorSat.setTag(50);
        colorSat.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("integer_param", 7);
                PlayHelper.postEventWithBundle(EventNotifier.IMAGE_ADJUST, bundle);
            }
        });
        colorHue = (ImageView) configContainer.findViewById(R.id.color_hue);
        colorHue.setTag(50);
        colorHue.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("integer_param", 6);
                PlayHelper.postEventWithBundle(EventNotifier.IMAGE_ADJUST, bundle);
            }
        });
        ImageView color_rsst = (ImageView) configContainer.findViewById(R.id.color_resert);
        color_rsst.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset goes directly to the presenter through setCameraOption instead of posting
                // an IMAGE_ADJUST event.
                presenter.setCameraOption(8, true);
            }
        });
    }

    private void initFlip() {
        flipLayout = configContainer.findViewById(R.id.flip_layout);
        flipBody = configContainer.findViewById(R.id.livepreview_body_picture_flip);
        flipBody.setOnClickListener(this);

        View rotateMirror = configContainer.findViewById(R.id.rotate_mirror);
        View rotateFlip = configContainer.findViewById(R.id.rotate_flip);
        View rotateClockwise = configContainer.findViewById(R.id.rotate_clockwise);
        View rotateAntiClockwise = configContainer.findViewById(R.id.rotate_anit_clockwise);
        View rotate180 = configContainer.findViewById(R.id.rotate_180);

        rotateMirror.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each rotation option sends its own setRecordMode code: mirror 9, flip 10,
                // clockwise 12, anticlockwise 13 and 180 degrees 14.
                presenter.setRecordMode(9);
            }
        });

        rotateFlip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.setRecordMode(10);
            }
        });

        rotateClockwise.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.setRecordMode(12);
            }
        });

        rotateAntiClockwise.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.setRecordMode(13);
            }
        });

        rotate180.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.setRecordMode(14);
            }
        });
    }

    private void initAdaptive() {
        adaptiveLayout = configContainer.findViewById(R.id.adaptive_layout);

        adaptiveBody = configContainer.findViewById(R.id.livepreview_body_adaptive);
        adaptiveBody.setOnClickListener(this);

        ImageView adaptiveNormal = configContainer.findViewById(R.id.livepreview_normal_btn);
        ImageView adaptiveTime = configContainer.findViewById(R.id.livepreview_time_btn);
        ImageView adaptiveQuality = configContainer.findViewById(R.id.livepreview_smooth_btn);

        adaptiveNormal.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adaptive codes are not sequential by position: normal sends 0, time sends 2 and
                // the smooth-labelled quality button sends 1.
                presenter.applyNetAdapt(0);
            }
        });
        adaptiveTime.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.applyNetAdapt(2);
            }
        });
        adaptiveQuality.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.applyNetAdapt(1);
            }
        });


    }

    private void initSmooth() {
        smoothLayout = configContainer.findViewById(R.id.smooth_layout);
        smoothBody = configContainer.findViewById(R.id.livepreview_body_smooth);
        // Like the other three tabs, the smooth tab is handled by the outer onClick, and it is the
        // one tab that skips the checkPaasSupport gate.
        smoothBody.setOnClickListener(this);

        menuPtzZoomS = (ImageView) configContainer.findViewById(R.id.menu_ptz_zoom_s);
        menuFocusS = (ImageView) configContainer.findViewById(R.id.menu_focus_s);

        menuPtzZoomS.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("integer_param", 1);
                // Zoom posts PTZ_ADJUST with 1, and focus below posts it with 2.
                PlayHelper.postEventWithBundle(EventNotifier.PTZ_ADJUST, bundle);
            }
        });

        menuFocusS.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("integer_param", 2);
                PlayHelper.postEventWithBundle(EventNotifier.PTZ_ADJUST, bundle);
            }
        });
    }

    private void initMainView() {
        mainContainer = findViewById(R.id.center_main_container);
        // The playback button is looked up from the whole view rather than from mainContainer,
        // unlike the buttons that follow.
        playbackButton = (ImageView) findViewById(R.id.home_menu_playback);
        playbackButton.setOnClickListener(this);
        memorySwitch = (ImageView) mainContainer.findViewById(R.id.home_memory_switch);
        memorySwitch.setOnClickListener(this);
        recordButton = (ImageView) mainContainer.findViewById(R.id.home_menu_record);
        recordButton.setOnClickListener(this);
        captureButton = (ImageView) mainContainer.findViewById(R.id.home_menu_capture);
        captureButton.setOnClickListener(this);
        talkButton = (ImageView) mainContainer.findViewById(R.id.menu_talk);
        talkButton.setOnClickListener(this);
        talkButton = (ImageView) findViewById(R.id.menu_talk);
        talkButton.setOnClickListener(this);
        // A long press can start device talk, while a normal click goes through onClick to
        // startChannelTalk.
        talkButton.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Long press starts device talk except for common_push and telrilor_push devices.
                if (!(presenter.getDeviceType2() == PlayHelper.PlayDeviceType.common_push ||
                        presenter.getDeviceType2() == PlayHelper.PlayDeviceType.telrilor_push)) {
                    // Vibration feedback is given before device talk starts, using the context
                    // stored in init.
                    CommonHelper.longClickVibrator(context);
                    presenter.startDeviceTalk();
                    return true;
                }
                // For push devices, returning false leaves the long press unconsumed, so the
                // release may also deliver onClick and startChannelTalk.
                return false;
            }
        });
    }

    public void setPresenter(PlayPresenter presenter) {
        this.presenter = presenter;
        // Syncs the memory icon and the sound state with the presenter's max state as soon as the
        // presenter is attached.
        updateMemoryIcon(presenter.isMaxState());
    }

    public void showCenter(CenterMode position) {
        // All six containers are hidden first so the previous mode's container does not stay
        // visible beside the new one.
        mainContainer.setVisibility(View.GONE);
        ptzContainer.setVisibility(View.GONE);
        flashContainer.setVisibility(View.GONE);
        configContainer.setVisibility(View.GONE);
        rainbrushContainer.setVisibility(View.GONE);
        pirContainer.setVisibility(View.GONE);
        switch (position) {
            case main:
                mainContainer.setVisibility(View.VISIBLE);
                break;
            case ptz:
                ptzContainer.setVisibility(View.VISIBLE);
                break;
            case flash:
                flashContainer.setVisibility(View.VISIBLE);
                break;
            case config:
                configContainer.setVisibility(View.VISIBLE);
                break;
            case rainbrush:
                rainbrushContainer.setVisibility(View.VISIBLE);
                break;
            case pir:
                pirContainer.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    public void updateMemoryIcon(boolean playing) {
        // When playing is true, the close-all icon is shown and sound is enabled; when it is
        // false, the memory-open icon is shown and sound is disabled.
        int resId = playing ? R.drawable.livepreview_body_closeall_n : R.drawable.livepreview_body_memoryopen_n;
        memorySwitch.setImageResource(resId);
        // Needs a non-null presenter, which setPresenter guarantees by assigning the field before
        // calling this method.
        presenter.setSoundEnabled(playing);
    }

    /**
     * Inner, non-static class, so it reaches the outer view's presenter field when it sends PTZ
     * commands.
     */
    class PtzBtnControl implements OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            LogHelper.d("PTZOPT", "enter PlayCenterControlView.PtzBtnControl.onTouch...", null);
            int action = event.getAction();
            // MotionEvent action 0 is ACTION_DOWN and 1 is ACTION_UP. Down starts a move in the
            // direction mapped from the view id, and up or cancel sends a stop with type unknow and
            // value 1. Any other action, such as move, sends nothing.
            if (action != 0) {
                if (action == 1 || action == MotionEvent.ACTION_CANCEL) {
                    PTZDispatcher.PtzOperationType type = PTZDispatcher.PtzOperationType.unknow;
                    presenter.ptzStartAction(type, 1, false);
                }
            } else {
                PTZDispatcher.PtzOperationType type = PTZDispatcher.PtzOperationType.unknow;
                int id = v.getId();
                if (id == R.id.ptz_down) {
                    type = PTZDispatcher.PtzOperationType.down;
                } else if (id == R.id.ptz_up) {
                    type = PTZDispatcher.PtzOperationType.up;
                } else if (id == R.id.ptz_left) {
                    type = PTZDispatcher.PtzOperationType.left;
                } else if (id == R.id.ptz_right) {
                    type = PTZDispatcher.PtzOperationType.right;
                }
                // On press, the direction type is sent with value 0; a view id outside the four
                // arrows sends type unknow.
                presenter.ptzStartAction(type, 0, false);
            }
            // Returning true consumes the whole gesture, so the view keeps receiving the up or
            // cancel that stops the move, and no click is dispatched for these arrows.
            return true;
        }
    }
}

/*
 * Bottom control bar of the camera preview: a horizontally scrolling row of menu buttons, some
 * shown only when the app-wide capability string names a feature. Construction inflates the layout
 * and runs initViews, which binds each button to this view's onClick. It also wires the scroll
 * view's listener that toggles the left and right edge arrows. onClick forwards most buttons to
 * the PlayPresenter supplied through setPresenter, so that call must come before any click. The
 * siren, light and PTZ actions go through ClickEventAspect using join-point descriptors built once
 * in the static initializer; the static setSirenEnabled, invokePtzPanel and setLightEnabled
 * methods hold the matching presenter calls.
 */
package com.mm.android.playphone.preview.camera.controlviews;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import provider.AppContext;
import app.player.PlayConstants;
import event.EventNotifier;
import app.playback.PlayPresenter;
import com.mm.android.DMSSVDP.R;
import statistics.ClickEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import com.mm.android.mobilecommon.eventCollection.EventCollectionType;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.playmodule.base.BaseView;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playmodule.views.scrollview.CustomHorizontalScrollView;
import com.mm.android.unifiedapimodule.evnetstatistics.aop.ClickEventAspect;

public class PlayBottomControlView extends BaseView {
  /**
   * Static descriptors of ptzAction, sirenAction and lightAction, filled by initJoinPoints when
   * the class loads and reused for every click.
   */
  private static JoinPoint.StaticPart ptzJoinPoint;
  private static JoinPoint.StaticPart sirenJoinPoint;
  private static JoinPoint.StaticPart lightJoinPoint;
  /**
   * Capability string read once at construction; features are found by substring match, so any
   * entry containing PTZ shows the cloud button.
   */
  private String capabilities;
  private TextView sirenCountText;
  private ImageView lightImg;
  private ImageView cloudMenu;
  private ImageView fisheyeMenu;
  private ImageView rotateMenu;
  private ImageView alarmMenu;
  private ImageView netadaptMenu;
  private ImageView autotrackMenu;
  private ImageView colorMenu;
  private ImageView wiperMenu;
  private ImageView pirMenu;
  private ImageView canvasChangeMenu;
  private View sirenView;
  private ImageView sirenImg;
  /**
   * Scroll threshold in pixels for the right arrow; 0 or less means not yet computed.
   */
  private int cachedScrollOffset = 0;
  /**
   * Created on the constructing thread and handed to the scroll view in initViews.
   */
  Handler handler = new Handler();
  private PlayPresenter presenter;


  public PlayBottomControlView(Context context) {
    super(context);
    inflateLayout(context);
  }

  public PlayBottomControlView(Context context, AttributeSet attrs) {
    super(context, attrs);
    inflateLayout(context);
  }

  public PlayBottomControlView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inflateLayout(context);
  }

  private void inflateLayout(Context context) {
    LayoutInflater.from(context).inflate(R.layout.play_preview_bottom_control, this);
    this.initViews();
  }

  public void setPresenter(PlayPresenter presenter) {
    this.presenter = presenter;
  }

  private int computeScrollOffset(HorizontalScrollView view) {
    // Returns the cached value once it is positive. A value computed before layout, when the
    // content width is 0, comes out negative and is recomputed on the next call.
    if (this.cachedScrollOffset > 0) {
      return this.cachedScrollOffset;
    } else {
      LinearLayout layout = (LinearLayout)view.getChildAt(0);
      // Width of the scroll content minus half of 82 dp. Example: content 1000 px wide, at a
      // density where 82 dp is 164 px, gives 1000 − 82 = 918.
      this.cachedScrollOffset = layout.getWidth();
      int space = UIUtils.dip2px(this.getContext(), 82.0F);
      this.cachedScrollOffset -= space / 2;
      return this.cachedScrollOffset;
    }
  }

  private void initViews() {
    // Each optional button below is VISIBLE when its keyword (SmartTrack, PTZ, FishEye, AlarmOut,
    // Wiper, LightSound) appears in the capability string, and GONE otherwise. The canvas change,
    // rotate, network, color, siren and light buttons keep their layout visibility.
    this.capabilities = AppContext.getInstance().getCapabilities();
    this.autotrackMenu = (ImageView)this.findViewById(R.id.menu_autotrack);
    this.autotrackMenu.setOnClickListener(this);
    if (this.capabilities.contains("SmartTrack")) {
      this.autotrackMenu.setVisibility(View.VISIBLE);
    } else {
      this.autotrackMenu.setVisibility(View.GONE);
    }

    this.cloudMenu = (ImageView)this.findViewById(R.id.menu_cloud);
    this.cloudMenu.setOnClickListener(this);
    if (this.capabilities.contains("PTZ")) {
      this.cloudMenu.setVisibility(View.VISIBLE);
    } else {
      this.cloudMenu.setVisibility(View.GONE);
    }

    this.fisheyeMenu = (ImageView)this.findViewById(R.id.menu_fisheye);
    this.fisheyeMenu.setOnClickListener(this);
    if (this.capabilities.contains("FishEye")) {
      this.fisheyeMenu.setVisibility(View.VISIBLE);
    } else {
      this.fisheyeMenu.setVisibility(View.GONE);
    }

    this.canvasChangeMenu = (ImageView)this.findViewById(R.id.menu_canvas_change);
    this.canvasChangeMenu.setOnClickListener(this);
    this.rotateMenu = (ImageView)this.findViewById(R.id.menu_rotate);
    this.rotateMenu.setOnClickListener(this);
    this.alarmMenu = (ImageView)this.findViewById(R.id.menu_alarm);
    this.alarmMenu.setOnClickListener(this);
    if (this.capabilities.contains("AlarmOut")) {
      this.alarmMenu.setVisibility(View.VISIBLE);
    } else {
      this.alarmMenu.setVisibility(View.GONE);
    }

    this.netadaptMenu = (ImageView)this.findViewById(R.id.menu_netadapt);
    this.netadaptMenu.setOnClickListener(this);
    this.colorMenu = (ImageView)this.findViewById(R.id.menu_color);
    this.colorMenu.setOnClickListener(this);
    this.wiperMenu = (ImageView)this.findViewById(R.id.menu_wiper);
    this.wiperMenu.setOnClickListener(this);
    if (this.capabilities.contains("Wiper")) {
      this.wiperMenu.setVisibility(View.VISIBLE);
    } else {
      this.wiperMenu.setVisibility(View.GONE);
    }

    this.pirMenu = (ImageView)this.findViewById(R.id.menu_pir);
    this.pirMenu.setOnClickListener(this);
    if (this.capabilities.contains("LightSound")) {
      this.pirMenu.setVisibility(View.VISIBLE);
    } else {
      this.pirMenu.setVisibility(View.GONE);
    }

    this.sirenView = this.findViewById(R.id.menu_siren);
    this.sirenView.setOnClickListener(this);
    this.sirenImg = (ImageView)this.findViewById(R.id.siren_img);
    this.sirenCountText = (TextView)this.findViewById(R.id.siren_count_txt);
    this.lightImg = (ImageView)this.findViewById(R.id.menu_light);
    this.lightImg.setOnClickListener(this);

    final CustomHorizontalScrollView scrollView =
        (CustomHorizontalScrollView)this.findViewById(R.id.hscroll_layout);
    final ImageView leftPull = (ImageView)this.findViewById(R.id.leftpull);
    final ImageView rightPull = (ImageView)this.findViewById(R.id.rightpull);
    scrollView.setSmoothScrollingEnabled(true);
    scrollView.setHandler(this.handler);
    scrollView.setOnScrollStateChangedListener(new CustomHorizontalScrollView.OnScrollStateChangedListener() {
      @Override
      public void onScrollStateChanged(CustomHorizontalScrollView.ScrollType type) {
        // Only IDLE and TOUCH_SCROLL update the arrows; other states go straight to default and
        // return. The handled cases fall through into default after updating, which only returns.
        switch (type) {
        case IDLE:
        case TOUCH_SCROLL:
          Rect canvas = new Rect();
          scrollView.getDrawingRect(canvas);
          int canvasRight = canvas.right;
          int offset = PlayBottomControlView.this.computeScrollOffset(scrollView);
          // Within 50 px of the left edge, only the right arrow shows. Otherwise, once the visible
          // right edge reaches the threshold, the left arrow shows and the right one becomes
          // INVISIBLE, keeping its space; in between, both show. Example: scrollX 600 with a 320
          // px wide view gives right 920 ≥ 918.
          if (scrollView.getScrollX() <= 50) {
            leftPull.setVisibility(View.GONE);
            rightPull.setVisibility(View.VISIBLE);
          } else if (canvasRight >= offset) {
            leftPull.setVisibility(View.VISIBLE);
            rightPull.setVisibility(View.INVISIBLE);
          } else {
            leftPull.setVisibility(View.VISIBLE);
            rightPull.setVisibility(View.VISIBLE);
          }
        default:
          return;
        }
      }
    });
  }

  static final void setSirenEnabled(PlayBottomControlView view, boolean isOpen, JoinPoint joinPoint) {
    // Siren body: calls applyStreamSwitch with 0 and the requested state; presenter must already
    // be set.
    view.presenter.applyStreamSwitch(0, isOpen);
  }

  static final void invokePtzPanel(PlayBottomControlView view, JoinPoint joinPoint) {
    view.presenter.togglePtz();
  }

  static final void setLightEnabled(PlayBottomControlView view, boolean isOpen, JoinPoint joinPoint) {
    // Light body: calls setStreamSelect with 1 and the requested state.
    view.presenter.setStreamSelect(1, isOpen);
  }

  @Override
  public void onClick(View v) {
    LogHelper.d("PTZOPT", "enter PlayBottomControlView.onClick...", null);
    int id = v.getId();
    if (id == R.id.menu_cloud) {
      this.ptzAction();
    } else if (id == R.id.menu_fisheye) {
      // Opens fisheye unless the window is already in fisheye mode, so a second press closes it;
      // the menu is closed either way.
      boolean open = this.presenter.getWindowMode() != PlayHelper.WindowMode.fisheye;
      this.presenter.toggleFishEye(PlayConstants.invalidValue, open);
      PlayHelper.postEvent(EventNotifier.CLOSE_MENU);
    } else if (id == R.id.menu_canvas_change) {
      this.presenter.stopAudio();
    } else if (id == R.id.menu_autotrack) {
      this.presenter.reopenPreview();
    } else if (id == R.id.menu_wiper) {
      // A selected wiper or PIR button only closes the menu, and an unselected one starts its
      // action; this method never changes their selected state.
      if (!v.isSelected()) {
        this.presenter.startRainBrush();
      } else {
        PlayHelper.postEvent(EventNotifier.CLOSE_MENU);
      }
    } else if (id == R.id.menu_pir) {
      if (!v.isSelected()) {
        this.presenter.requestDeviceSetting();
      } else {
        PlayHelper.postEvent(EventNotifier.CLOSE_MENU);
      }
    } else if (id == R.id.menu_alarm) {
      this.presenter.requestDeviceConfig();
    } else if (id == R.id.menu_siren) {
      // The siren is switched on when sirenImg is currently VISIBLE (value 0).
      this.sirenAction(this.sirenImg.getVisibility() == 0);
    } else if (id == R.id.menu_light) {
      // Requests the opposite of the light button's selected state; the selection itself is not
      // updated here.
      boolean enabled = !this.lightImg.isSelected();
      this.lightAction(enabled);
    }

  }

  // The click-statistics advice of ClickEventAspect runs around the body of each action.
  @ClickEvent(type = EventCollectionType.EventType.dm_home_preview_openLight)
  private void lightAction(boolean isOpen) {
    try {
      // The args array holds this view, the boxed isOpen flag and the join point built from
      // lightJoinPoint; the aspect runs its around advice with the closure made from them.
      Object[] args = new Object[3];
      args[0] = this;
      JoinPoint joinPoint = Factory.makeJP(lightJoinPoint, this, this, Conversions.booleanObject(isOpen));
      ClickEventAspect aspect = ClickEventAspect.aspectOf();
      args[1] = Conversions.booleanObject(isOpen);
      args[2] = joinPoint;
      aspect.aroundClickEvent(new SetLightEnabledClosure(args).linkClosureAndJoinPoint(69648));
    } catch (Throwable thrown) {
      // Any Throwable from the advice or the action is rethrown unchanged, without wrapping.
      throw sneakyThrow(thrown);
    }
  }

  @ClickEvent(type = EventCollectionType.EventType.dm_home_preview_panAndTilt)
  private void ptzAction() {
    try {
      // Same pattern without a flag: the array holds only the view and its join point.
      Object[] args = {this, Factory.makeJP(ptzJoinPoint, this, this)};
      ClickEventAspect.aspectOf().aroundClickEvent(new InvokePtzPanelClosure(args).linkClosureAndJoinPoint(69648));
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @ClickEvent(type = EventCollectionType.EventType.dm_home_preview_openSiren)
  private void sirenAction(boolean isOpen) {
    try {
      Object[] args = new Object[3];
      args[0] = this;
      // The join point is built from sirenJoinPoint and the boxed isOpen, as in lightAction.
      JoinPoint joinPoint = Factory.makeJP(sirenJoinPoint, this, this, Conversions.booleanObject(isOpen));
      ClickEventAspect aspect = ClickEventAspect.aspectOf();
      args[1] = Conversions.booleanObject(isOpen);
      args[2] = joinPoint;
      aspect.aroundClickEvent(new SetSirenEnabledClosure(args).linkClosureAndJoinPoint(69648));
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows a checked throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to the erased T is not checked at run time, so the original throwable escapes. The
    // RuntimeException return type lets callers write throw sneakyThrow(...) to end the block.
    throw (T) thrown;
  }

  static {
    // Runs once at class load, so the static descriptors exist before any action method builds a
    // join point.
    initJoinPoints();
  }

  private static void initJoinPoints() {
    // Each descriptor records a method-execution signature for one action method: its name,
    // declaring class, parameter types and names, and void return type.
    Factory factory = new Factory("PlayBottomControlView.java", PlayBottomControlView.class);
    ptzJoinPoint =
        factory.makeSJP(
            "method-execution", factory.makeMethodSig("2", "ptzAction", "com.mm.android.playphone.preview.camera.controlviews.PlayBottomControlView", "", "", "", "void"), 401);
    sirenJoinPoint =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig("2", "sirenAction", "com.mm.android.playphone.preview.camera.controlviews.PlayBottomControlView", "boolean", "isOpen", "", "void"),
            405);
    lightJoinPoint =
        factory.makeSJP(
            "method-execution",
            factory.makeMethodSig("2", "lightAction", "com.mm.android.playphone.preview.camera.controlviews.PlayBottomControlView", "boolean", "isOpen", "", "void"),
            409);
  }
}

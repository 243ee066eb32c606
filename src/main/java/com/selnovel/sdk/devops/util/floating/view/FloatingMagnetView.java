/*
 * A draggable overlay view that slides back to the nearest horizontal edge when released. On touch
 * down it records the start position, refreshes its bounds from the parent, stops any running
 * slide and schedules a long-press check. Moves drag the view, clamped vertically between the
 * status bar height and the parent bottom. Up or cancel snaps it to an edge and, for a short quick
 * tap, calls onClick. MoveAnimator eases the view toward the target on the main looper. A Y
 * position saved when rotating to landscape is reused on the next move to the edge.
 */
package com.selnovel.sdk.devops.util.floating.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import provider.AppContext;
import listener.MagnetViewListener;

/**
 * 磁性悬浮View
 */
public class FloatingMagnetView extends FrameLayout {
  protected MoveAnimator animator;
  /**
   * maxX is the parent width minus the view width, which is the largest X that keeps the view
   * inside. maxY is the parent height. Both are set by updateBounds.
   */
  protected int maxX;
  private int maxY;
  private boolean isOnLeftSide = true;
  public int topBoundary;
  private float downViewX;
  private float downViewY;
  private float downRawX;
  private float downRawY;
  private long downTime;
  /**
   * A copy of the down event. The delayed runnable fires only while this is still set, and any
   * move, up or cancel clears it.
   */
  private volatile MotionEvent pendingEvent;
  private boolean isLongPress = false;


  /**
   * Runs 300 ms after a down event unless a move, up or cancel removes it first.
   */
  Runnable longPressRunnable = new Runnable() {
    @Override
    public void run() {
      if (pendingEvent != null) {
        isLongPress = true;
        onLongPress(pendingEvent);
        pendingEvent = null;
      }
    }
  };

  public FloatingMagnetView(Context context) {
    this(context, null);
  }

  public FloatingMagnetView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public FloatingMagnetView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  protected void onClick(MotionEvent event) {

  }

  protected void onLongPress(MotionEvent event) {

  }

  protected boolean isOnLeftSide() {
    // The side is decided by the view's left edge against half of maxX. For example, with maxX
    // 1000 and X 400, 400 < 500 gives the left side.
    isOnLeftSide = getX() < maxX / 2;
    return isOnLeftSide;
  }

  protected boolean isClick(float downRawX, float downRawY, float moveRawX, float moveRawY) {
    float offsetX = Math.abs(moveRawX - downRawX);
    float offsetY = Math.abs(moveRawY - downRawY);
    long offsetTime = System.currentTimeMillis() - downTime;
    // A click means at most 10 px of travel on each axis and under 200 ms since the down event.
    return offsetX <= 10 && offsetY <= 10 && offsetTime < 200;
  }

  @Override
  protected void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    if (getParent() == null) {
      return;
    }
    final boolean landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
    // Y is saved only when turning landscape. The snap is posted to the parent so bounds are read
    // after the parent has its new size.
    this.saveY(landscape);
    ((ViewGroup) getParent()).post(new Runnable() {
      @Override
      public void run() {
        updateBounds();
        moveToEdge(isOnLeftSide, landscape);
      }
    });

  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    return super.onInterceptTouchEvent(ev);
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (event == null) {
      return false;
    }
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        recordTouchDown(event);
        updateBounds();
        // Cancelling stops a slide still in progress from fighting the new drag.
        animator.cancel();
        // The event is copied because the framework reuses the one it passes in.
        pendingEvent = MotionEvent.obtain(event);
        postDelayed(longPressRunnable, 300);
        break;
      case MotionEvent.ACTION_MOVE:
        // Any move cancels the 300 ms runnable. From then on, a long press is detected only by
        // staying within 15 px for 1500 ms.
        pendingEvent = null;
        removeCallbacks(longPressRunnable);
        if (!isLongPress) {
          isLongPress = checkLongPress(downRawX, downRawY, event.getRawX(), event.getRawY(), downTime, System.currentTimeMillis(), 1500);
          if (isLongPress) {
            onLongPress(event);
          } else {
            dragTo(event);
          }
        }
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        // Resets the gesture state so the next down starts fresh.
        isLongPress = false;
        pendingEvent = null;
        removeCallbacks(longPressRunnable);
        // The saved landscape Y is cleared before snapping, so the position the user dragged to is
        // the one kept.
        clearSavedY();
        snapToEdge();
        if (event.getAction() == MotionEvent.ACTION_UP && isClick(downRawX, downRawY, event.getRawX(), event.getRawY())) {
          onClick(event);
        }
        break;
      default:
        break;
    }
    // Every event is consumed, so the rest of the gesture keeps arriving here.
    return true;
  }

  private void clearSavedY() {
    this.savedY = 0;
  }

  private boolean checkLongPress(float downX, float downY, float x, float y, long downTime, long nowTime, long threshold) {
    float offsetX = Math.abs(x - downX);
    float offsetY = Math.abs(y - downY);
    long offsetTime = nowTime - downTime;
    // For example, 12 px of travel after 1600 ms counts as a long press, while 20 px or 1000 ms
    // does not.
    return offsetX <= 15 && offsetY <= 15 && offsetTime >= threshold;
  }

  private void init() {
    animator = new MoveAnimator();
    setClickable(true);
    topBoundary = getStatusBarHeight();
  }

  public static int getStatusBarHeight() {
    Resources resources = AppContext.getInstance().getContext().getResources();
    int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
    return resources.getDimensionPixelSize(resourceId);
  }

  public void snapToEdge() {
    this.moveToEdge(isOnLeftSide(), false);
  }


  public void moveToEdge(boolean isLeftSide, boolean isLandscape) {
    // The target X sits 13 px in from the chosen edge.
    float moveDistance = isLeftSide ? 13 : maxX - 13;
    float y = getY();
    // A savedY of 0 means nothing was saved, so a view saved at exactly Y 0 uses its current Y
    // instead.
    if (!isLandscape && this.savedY != 0) {
      y = this.savedY;
      this.clearSavedY();
    }
    // Y is clamped to the range 0 to maxY minus the height. For example, with maxY 1920, height
    // 120 and y 1900, the target Y becomes 1800.
    animator.animateTo(moveDistance, Math.min(Math.max(0, y), maxY - getHeight()));
  }

  public void updateBounds() {
    ViewGroup viewGroup = (ViewGroup) getParent();
    if (viewGroup != null) {
      maxX = viewGroup.getWidth() - getWidth();
      maxY = viewGroup.getHeight();
    }
  }

  private void recordTouchDown(MotionEvent event) {
    downViewX = getX();
    downViewY = getY();
    downRawX = event.getRawX();
    downRawY = event.getRawY();
    downTime = System.currentTimeMillis();
  }

  private void moveBy(float dx, float dy) {
    this.setX(this.getX() + dx);
    this.setY(this.getY() + dy);
  }

  private void dragTo(MotionEvent event) {
    // The new position is the start position plus the finger's raw displacement. Raw coordinates
    // do not shift as the view itself moves.
    setX(downViewX + event.getRawX() - downRawX);
    float ddy = downViewY + event.getRawY() - downRawY;
    // The top is clamped to the status bar height and the bottom to maxY minus the view height.
    ddy = ddy < topBoundary ? topBoundary : ddy;
    ddy = ddy > maxY - getHeight() ? maxY - getHeight() : ddy;
    setY(ddy);
  }

  private float savedY;

  private void saveY(boolean isLandscape) {
    if (isLandscape) {
      this.savedY = getY();
    }

  }

  public void setMagnetViewListener(MagnetViewListener magnetViewListener) {
  }

  public void setMoveLocationListener(MoveLocationListener moveLocationListener) {
  }


  public interface MoveLocationListener {

  }

  /**
   * Reposts itself on a main-looper handler until the elapsed time reaches 400 ms.
   */
  protected class MoveAnimator implements Runnable {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private float destinationX;
    private float destinationY;
    private long startingTime;

    private void cancel() {
      handler.removeCallbacks(this);
    }

    void animateTo(float x, float y) {
      destinationX = x;
      destinationY = y;
      startingTime = System.currentTimeMillis();
      handler.post(this);
    }

    @Override
    public void run() {
      // Stops without reposting once the view is no longer attached to a window hierarchy.
      if (getRootView() == null || getRootView().getParent() == null) {
        return;
      }
      // Each step moves a fraction of the remaining gap equal to the elapsed share of 400 ms. At
      // 100 ms it moves 25% of the gap; at 400 ms or later progress is 1, so the view lands on the
      // target and the loop ends.
      float progress = Math.min(1, (System.currentTimeMillis() - startingTime) / 400f);
      float deltaX = (destinationX - getX()) * progress;
      float deltaY = (destinationY - getY()) * progress;
      moveBy(deltaX, deltaY);
      if (progress < 1) {
        handler.post(this);
      }
    }
  }
}

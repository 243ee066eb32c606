/*
 * Touch handling drives the pull. onInterceptTouchEvent tracks a gesture from its down point and
 * takes it over once it moves past the touch slop toward an end that the mode allows and the child
 * says it has reached. onTouchEvent then grows the chosen strip to half the finger's travel, and
 * on release it either refreshes or closes. The fields pulled and refreshing carry the state
 * between these steps. While refreshing is set, every touch goes to the child until
 * onRefreshComplete clears both fields and closes both strips.
 */
package com.selnovel.sdk.devops.log.display.widget.PullToRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A vertical pull-to-refresh container: the scrolling view the subclass makes, with a header
 * above and a footer below (made by the LoadingLayoutCreator) that are closed until pulled. A pull
 * past the strip's height refreshes on release; the strip stays open until onRefreshComplete.
 */
public abstract class YPullToRefreshBase<T extends View> extends LinearLayout implements IYPullToRefresh<T> {

    /**
     * This class itself passes only VERTICAL to the creator.
     */
    public enum Orientation {
        VERTICAL, HORIZONTAL
    }

    /** Makes the header (isHeader) or footer strip. */
    public interface LoadingLayoutCreator {
        LoadingLayout createLoadingLayout(Context context, boolean isHeader, Orientation orientation);
    }

    private final T refreshableView;
    private final int touchSlop;
    /**
     * 60 dp in pixels: the strip height, after halving the travel, at which a release refreshes,
     * and the height the strip holds while refreshing. Example: at density 2 it is 120 px, reached
     * after 240 px of finger travel.
     */
    private final int stripHeight;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> listener;
    private LoadingLayout header;
    private LoadingLayout footer;
    /**
     * Y of the last ACTION_DOWN; both touch handlers measure travel from it.
     */
    private float downY;
    /** The strip being pulled, or null. */
    private LoadingLayout pulled;
    private boolean refreshing;

    public YPullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        stripHeight = (int) (60 * getResources().getDisplayMetrics().density);
        refreshableView = createRefreshableView(context, attrs);
        // Height 0 with weight 1 lets the list fill whatever space the two strips leave, so a
        // growing strip shrinks the list instead of pushing it out.
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        // Installed here, so header and footer are set from construction on.
        setLoadingLayoutCreator((c, isHeader, orientation) -> isHeader ? new YPullToRefreshHeader(c) : new YPullToRefreshFooter(c));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the view shows its start, so a pull down opens the header. */
    protected abstract boolean isReadyForPullStart();

    /** Whether the view shows its end, so a pull up opens the footer. */
    protected abstract boolean isReadyForPullEnd();

    /**
     * Replacing the creator swaps both strips; the null check skips removal on the first call,
     * made from the constructor. The header goes at index 0, above the list, and the footer goes
     * last, below it, both closed at height 0.
     */
    public void setLoadingLayoutCreator(LoadingLayoutCreator creator) {
        if (header != null) {
            removeView(header);
            removeView(footer);
        }
        header = creator.createLoadingLayout(getContext(), true, Orientation.VERTICAL);
        footer = creator.createLoadingLayout(getContext(), false, Orientation.VERTICAL);
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    @Override
    public void setMode(Mode mode) {
        this.mode = mode;
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public T getRefreshableView() {
        return refreshableView;
    }

    /**
     * Opens the header and notifies the listener whatever the mode is.
     */
    @Override
    public void startRefresh() {
        refresh(header, true);
    }

    /**
     * Closes both strips, so the caller need not know which end refreshed.
     */
    @Override
    public void onRefreshComplete() {
        refreshing = false;
        pulled = null;
        close(header);
        close(footer);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // No interception during a refresh, so the list can still be scrolled under the open
        // strip.
        if (refreshing) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            pulled = null;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // A positive dy is a pull down. The header test runs first, so when the list is at
            // both ends at once, for example when it is too short to scroll, a move down opens the
            // header and a move up opens the footer.
            float dy = event.getY() - downY;
            if (dy > touchSlop && mode.allowsHeader() && isReadyForPullStart()) {
                pulled = header;
            } else if (-dy > touchSlop && mode.allowsFooter() && isReadyForPullEnd()) {
                pulled = footer;
            }
        }
        // Once a strip is chosen, returning true sends the rest of the gesture to onTouchEvent.
        return pulled != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches arriving with no chosen strip get the default handling.
        if (pulled == null || refreshing) {
            return super.onTouchEvent(event);
        }
        // The strip grows at half the finger's travel, and abs means that moving back past the
        // down point grows the same strip again. Example: 300 px of travel gives a 150 px strip.
        int height = (int) Math.abs(event.getY() - downY) / 2;
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                setHeight(pulled, height);
                pulled.onPull(height >= stripHeight);
                return true;
            // A release at or past stripHeight refreshes the strip that was pulled; a shorter pull
            // closes both strips and clears pulled.
            case MotionEvent.ACTION_UP:
                if (height >= stripHeight) {
                    refresh(pulled, pulled == header);
                } else {
                    onRefreshComplete();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                onRefreshComplete();
                return true;
            default:
                return true;
        }
    }

    /**
     * refreshing is set before the listener runs, so a listener that calls onRefreshComplete at
     * once leaves the view closed and idle.
     */
    private void refresh(LoadingLayout strip, boolean isHeader) {
        refreshing = true;
        setHeight(strip, stripHeight);
        strip.onRefreshing();
        if (listener != null) {
            listener.onRefresh(this, isHeader);
        }
    }

    private void close(LoadingLayout strip) {
        setHeight(strip, 0);
        strip.reset();
    }

    /**
     * Changes the strip's existing LayoutParams in place, and requestLayout makes the new height
     * take effect.
     */
    private static void setHeight(View strip, int height) {
        strip.getLayoutParams().height = height;
        strip.requestLayout();
    }
}

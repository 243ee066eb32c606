// Stand-in for com.handmark.pulltorefresh.library.PullToRefreshBase (Android-PullToRefresh, not
// served by any registry): a scrolling view that, pulled past its start or end, tells a listener to
// refresh until onRefreshComplete. No header or footer is drawn.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** Which ends of the view may be pulled. */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permitsStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    /** Told of a pull from either end. */
    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /** Told of a pull from the start and of a pull from the end apart. */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** {@link OnRefreshListener2} under the shortened names some callers use: O2 from the start, I from the end (their
     * message lists reload on O2 and page on I). */
    public interface g_2<V extends View> {
        void I(PullToRefreshBase<V> refreshView);

        void O2(PullToRefreshBase<V> refreshView);
    }

    /** How far, as a share of this view's height, a pull must go before it counts. */
    private static final float PULL_SHARE = 0.15f;

    private final T refreshableView;
    private final int touchSlop;
    private Mode mode = Mode.PULL_FROM_START;
    private boolean refreshing;
    private OnRefreshListener<T> listener;
    private OnRefreshListener2<T> listener2;
    private g_2<T> listenerG;
    private float downY;
    private boolean pulling;
    private boolean fromStart;
    private CharSequence startPullLabel;
    private CharSequence endPullLabel;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Makes the view that scrolls and is refreshed. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final Mode getMode() {
        return mode;
    }

    /** The labels of the start and/or end loading layouts, as one. */
    public final ILoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        return new ILoadingLayout() {
            @Override
            public void setPullLabel(CharSequence label) {
                if (includeStart) {
                    startPullLabel = label;
                }
                if (includeEnd) {
                    endPullLabel = label;
                }
            }
        };
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.listener = listener;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener2 = listener;
    }

    public final void setOnRefreshListener(g_2<T> listener) {
        this.listenerG = listener;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Starts a refresh as if pulled from the start (or from the end when the mode allows only
     * that), and tells the listener. Nothing happens while a refresh runs or when pulling is
     * disabled. doScroll is kept for the callers; there is no header to scroll to.
     */
    public final void setRefreshing(boolean doScroll) {
        if (refreshing || mode == Mode.DISABLED) {
            return;
        }
        startRefresh(mode.permitsStart());
    }

    /** Same as setRefreshing(true). */
    public final void setRefreshing() {
        setRefreshing(true);
    }

    /** Ends the running refresh, so the view can be pulled again. */
    public final void onRefreshComplete() {
        refreshing = false;
    }

    private void startRefresh(boolean start) {
        refreshing = true;
        if (listener != null) {
            listener.onRefresh(this);
        }
        if (listener2 != null) {
            if (start) {
                listener2.onPullDownToRefresh(this);
            } else {
                listener2.onPullUpToRefresh(this);
            }
        }
        if (listenerG != null) {
            if (start) {
                listenerG.O2(this);
            } else {
                listenerG.I(this);
            }
        }
    }

    private boolean readyForStart() {
        return mode.permitsStart() && !refreshableView.canScrollVertically(-1);
    }

    private boolean readyForEnd() {
        return mode.permitsEnd() && !refreshableView.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (refreshing || mode == Mode.DISABLED) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (dy > touchSlop && readyForStart()) {
                    pulling = true;
                    fromStart = true;
                } else if (-dy > touchSlop && readyForEnd()) {
                    pulling = true;
                    fromStart = false;
                }
                break;
            default:
                break;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!pulling) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP) {
            pulling = false;
            float pulled = Math.abs(event.getY() - downY);
            if (!refreshing && pulled >= getHeight() * PULL_SHARE) {
                startRefresh(fromStart);
            }
        } else if (action == MotionEvent.ACTION_CANCEL) {
            pulling = false;
        }
        return true;
    }
}

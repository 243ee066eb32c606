// Stand-in for com.scwang.smartrefresh.layout.SmartRefreshLayout (SmartRefreshLayout 1.x, not
// served by any registry): wraps a scrolling view; pulled down at its top it tells the refresh
// listener, pulled up at its end it tells the load-more listener, until the caller finishes. No
// header or footer is drawn. The method names are the shortened ones the callers use.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.constant.RefreshState;

import app.refresh.LoadMoreCallback;
import app.refresh.RefreshCallback;
import app.refresh.b_2;
import app.refresh.c;
import j8.i_2;

public class SmartRefreshLayout extends FrameLayout implements i_2 {
    /** How far, as a share of this view's height, a pull must go before it counts. */
    private static final float PULL_SHARE = 0.15f;

    private final int touchSlop;
    private RefreshState state = RefreshState.None;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean autoLoadMore = true;
    private boolean noMoreData;
    private LoadMoreCallback refreshCallback;
    private c refreshListener;
    private RefreshCallback loadMoreCallback;
    private b_2 loadMoreListener;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Sets the listener told of a pull from the top. */
    public SmartRefreshLayout J(LoadMoreCallback listener) {
        refreshCallback = listener;
        return this;
    }

    /** Sets the listener told of a pull from the top. */
    public SmartRefreshLayout J(c listener) {
        refreshListener = listener;
        return this;
    }

    /** Sets the listener told of a pull up at the end. */
    public SmartRefreshLayout I(RefreshCallback listener) {
        loadMoreCallback = listener;
        return this;
    }

    /** Sets the listener told of a pull up at the end. */
    public SmartRefreshLayout I(b_2 listener) {
        loadMoreListener = listener;
        return this;
    }

    /** Whether a pull from the top refreshes. */
    public SmartRefreshLayout d(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    /** Whether reaching the end loads more without a full pull: any upward move there is enough. */
    public SmartRefreshLayout e(boolean enabled) {
        autoLoadMore = enabled;
        return this;
    }

    /** Whether a pull up at the end loads more. */
    public SmartRefreshLayout G(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    /** Ends the running refresh after the given delay in milliseconds. */
    public SmartRefreshLayout a(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                finish(RefreshState.Refreshing);
            }
        }, Math.max(0, delayed));
        return this;
    }

    /** Ends the running load-more after the given delay in milliseconds. */
    public SmartRefreshLayout s(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                finish(RefreshState.Loading);
            }
        }, Math.max(0, delayed));
        return this;
    }

    /** Ends the running refresh now. */
    public SmartRefreshLayout o() {
        finish(RefreshState.Refreshing);
        return this;
    }

    /** Ends the running load-more now. */
    public SmartRefreshLayout r() {
        finish(RefreshState.Loading);
        return this;
    }

    /** Ends whatever runs and loads no more until the next refresh: all data is shown. */
    public SmartRefreshLayout w() {
        state = RefreshState.None;
        noMoreData = true;
        return this;
    }

    /** Shows the layout as refreshing without telling the listener (the caller loads itself). */
    public boolean q() {
        if (state != RefreshState.None) {
            return false;
        }
        state = RefreshState.Refreshing;
        return true;
    }

    private void finish(RefreshState running) {
        if (state == running) {
            state = RefreshState.None;
        }
    }

    private void startRefresh() {
        state = RefreshState.Refreshing;
        noMoreData = false;
        if (refreshCallback != null) {
            refreshCallback.onLoadMore(this);
        }
        if (refreshListener != null) {
            refreshListener.j5(this);
        }
    }

    private void startLoadMore() {
        state = RefreshState.Loading;
        if (loadMoreCallback != null) {
            loadMoreCallback.onRefresh(this);
        }
        if (loadMoreListener != null) {
            loadMoreListener.q6(this);
        }
    }

    private View content() {
        return getChildCount() == 0 ? null : getChildAt(0);
    }

    private boolean canRefresh() {
        View content = content();
        return isEnabled() && enableRefresh && state == RefreshState.None
                && (content == null || !content.canScrollVertically(-1));
    }

    private boolean canLoadMore() {
        View content = content();
        return isEnabled() && enableLoadMore && !noMoreData && state == RefreshState.None
                && content != null && !content.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (dy > touchSlop && canRefresh()) {
                    state = RefreshState.PullDownToRefresh;
                    return true;
                }
                if (-dy > touchSlop && canLoadMore()) {
                    if (autoLoadMore) {
                        startLoadMore();
                        return false;
                    }
                    state = RefreshState.PullUpToLoad;
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (state != RefreshState.PullDownToRefresh && state != RefreshState.PullUpToLoad) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            RefreshState pulled = state;
            state = RefreshState.None;
            if (action == MotionEvent.ACTION_UP && Math.abs(event.getY() - downY) >= getHeight() * PULL_SHARE) {
                if (pulled == RefreshState.PullDownToRefresh) {
                    startRefresh();
                } else {
                    startLoadMore();
                }
            }
        }
        return true;
    }
}

// Stand-in for com.scwang.smartrefresh.layout.SmartRefreshLayout (SmartRefreshLayout 1.x, not
// served by any registry): wraps a scrolling view; pulled down at its top it tells the refresh
// listener, pulled up at its end it tells the load-more listener, until the caller finishes. No
// header or footer is drawn. e and w keep the shortened names the callers use.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    /** How far, as a share of this view's height, a pull must go before it counts. */
    private static final float PULL_SHARE = 0.15f;

    private final int touchSlop;
    private RefreshState state = RefreshState.None;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean autoLoadMore = true;
    private boolean noMoreData;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Sets the listener told of a pull from the top. */
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    /** Sets the listener told of a pull up at the end. */
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    /** Whether a pull from the top refreshes. */
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    /** Whether reaching the end loads more without a full pull: any upward move there is enough. */
    public SmartRefreshLayout e(boolean enabled) {
        autoLoadMore = enabled;
        return this;
    }

    /** Whether a pull up at the end loads more. */
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    /** Ends the running refresh after the given delay in milliseconds. */
    public SmartRefreshLayout finishRefresh(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                finish(RefreshState.Refreshing);
            }
        }, Math.max(0, delayed));
        return this;
    }

    /** Ends the running load-more after the given delay in milliseconds. */
    public SmartRefreshLayout finishLoadMore(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                finish(RefreshState.Loading);
            }
        }, Math.max(0, delayed));
        return this;
    }

    /** Ends the running refresh now. */
    public SmartRefreshLayout finishRefresh() {
        finish(RefreshState.Refreshing);
        return this;
    }

    /** Ends the running load-more now. */
    public SmartRefreshLayout finishLoadMore() {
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
    public boolean autoRefreshAnimationOnly() {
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
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        state = RefreshState.Loading;
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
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

/*
 * Supplies a RecyclerView built from the same attributes as the child, and answers the base
 * class's end checks by asking whether the list can still scroll up or down.
 */
package com.selnovel.sdk.devops.log.display.widget.PullToRefresh;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that refreshes when pulled past its first or last row.
 */
public class YPullToRefreshRecyclerView extends YPullToRefreshBase<RecyclerView> {

    public YPullToRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public YPullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected RecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        return new RecyclerView(context, attrs);
    }

    @Override
    protected boolean isReadyForPullStart() {
        // -1 asks about scrolling toward the top; a list too short to scroll can't scroll either
        // way, so both end checks are true.
        return !getRefreshableView().canScrollVertically(-1);
    }

    @Override
    protected boolean isReadyForPullEnd() {
        return !getRefreshableView().canScrollVertically(1);
    }
}

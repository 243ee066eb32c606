/*
 * Puts a GridView inside the pull-to-refresh frame, and the pages reach it through
 * getRefreshableView.
 */
package com.mm.android.mobilecommon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * The record grid of the storage pages: a GridView (getRefreshableView) inside the
 * pull-to-refresh frame.
 */
public class PullToRefreshStickyListHeadersGridView extends PullToRefreshBase<GridView> {

    public PullToRefreshStickyListHeadersGridView(Context context) {
        super(context);
    }

    public PullToRefreshStickyListHeadersGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected GridView createRefreshableView(Context context, AttributeSet attrs) {
        GridView grid = new GridView(context);
        // The fixed id android.R.id.list lets code find the grid by id, and lets the view
        // hierarchy save and restore the grid's state under that id.
        grid.setId(android.R.id.list);
        return grid;
    }
}

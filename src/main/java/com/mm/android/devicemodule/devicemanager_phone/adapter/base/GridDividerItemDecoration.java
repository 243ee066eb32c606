/*
 * Sets the spacing around each RecyclerView item. Under a grid layout, an item's offsets depend on
 * whether its LeaveWordInfo in the given list is urgent. Under a linear layout, every item gets a
 * fixed bottom gap. Any other layout keeps the default. Drawing is left to the base class.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.util.ActivityHelper;

import com.mm.android.devicemodule.devicemanager_base.entity.LeaveWordInfo;

import java.util.List;

public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {
    private Context context;
    /**
     * Read by adapter position, so this must be the list the adapter shows, in the same order.
     */
    private List<LeaveWordInfo> items;

    public GridDividerItemDecoration(Context context, List<LeaveWordInfo> mSortMessageInfoList) {
        this.context = context;
        this.items = mSortMessageInfoList;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // GridLayoutManager is a subclass of LinearLayoutManager, so the grid test has to come
        // first or grids would take the linear branch.
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            outRect.set(0, 0, 0, 0);
            //得到这个item正在处理的是哪个特定的item位置。
            int itemPosition = parent.getChildAdapterPosition(view);
            LeaveWordInfo sortMessageInfo = items.get(itemPosition);
            if (sortMessageInfo != null && !sortMessageInfo.isUrgent()) {
                // For a non-urgent entry there is no left inset, and 2dp on top, right and bottom.
                outRect.set(0, ActivityHelper.dpToPx(context, 2.0F), ActivityHelper.dpToPx(context, 2.0F),
                        ActivityHelper.dpToPx(context, 2.0F));
            } else {
                // For an urgent or null entry there is 1dp on left, top and right, and 2dp below.
                outRect.set(ActivityHelper.dpToPx(context, 1.0F),
                        ActivityHelper.dpToPx(context, 1.0F),
                        ActivityHelper.dpToPx(context, 1.0F),
                        ActivityHelper.dpToPx(context, 2.0F));
            }
        } else if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            // 下面的设置的是间隔
            outRect.set(0, 0, 0, 5);
        } else {
            // Layouts that are neither grid nor linear get the base class offsets.
            super.getItemOffsets(outRect, view, parent, state);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
    }
}

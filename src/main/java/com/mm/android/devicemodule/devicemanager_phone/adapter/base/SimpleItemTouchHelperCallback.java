/*
 * Lets the user reorder a RecyclerView by dragging, through ItemTouchHelper. A long press starts a
 * drag, and each accepted move is passed to the ItemTouchListener as moveItem. While dragging, the
 * item fades and the child with id handle is enlarged; clearView undoes both and refreshes the
 * adapter. The listener must be a HomeMenuAdapter, because clearView casts it. Every item view
 * must contain a handle view.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter.base;

import android.graphics.Canvas;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.DMSSVDP.R;

import com.mm.android.devicemodule.devicemanager_phone.adapter.HomeMenuAdapter;

import recycler.ItemTouchListener;
import recycler.ItemTouchViewHolder;

public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {
    private ItemTouchListener adapter;

    public SimpleItemTouchHelperCallback(ItemTouchListener adapter) {
        this.adapter = adapter;
    }

    /**
     * 当Item被侧滑删除时，触发此代码
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        adapter.removeItem(viewHolder.getAdapterPosition());
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;  // 长按拖拽
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            // In a grid, items can be dragged in all four directions. The second argument of 0
            // gives no swipe directions.
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT,
                    0);
        } else {
            // Any other layout allows horizontal drags only.
            return makeMovementFlags(ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT,
                    0);
        }
    }


    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Refusing moves across view types keeps each type's items reordering among themselves.
        // Returning false tells ItemTouchHelper that no move took place.
        if (viewHolder.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        // Adapter positions are read at the moment of the move, so the listener sees the current
        // order.
        adapter.moveItem(viewHolder.getAdapterPosition(), target.getAdapterPosition());

        return true;
    }


    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Only an active state such as a drag notifies the holder. When the state returns to idle,
        // clearView does the cleanup instead.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
        if (viewHolder instanceof ItemTouchViewHolder) {
            ItemTouchViewHolder itemViewHolder = (ItemTouchViewHolder) viewHolder;
            itemViewHolder.onItemSelected();
        }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder vh) {
        super.clearView(recyclerView, vh);
        ((HomeMenuAdapter) adapter).notifyDataSetChanged();
        // Restores the alpha and handle scale that onChildDraw set during the drag; recycled views
        // would otherwise keep them.
        vh.itemView.setAlpha(1.0f);
        vh.itemView.findViewById(R.id.handle).setScaleX(1f);
        vh.itemView.findViewById(R.id.handle).setScaleY(1f);
        if (vh instanceof ItemTouchViewHolder) {
            ItemTouchViewHolder itemViewHolder = (ItemTouchViewHolder) vh;
            itemViewHolder.onItemClear();
        }

    }


    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView,
                            RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            // Fade the dragged item (never below 0.7) and enlarge its handle
            final float alpha = 1 - Math.abs(dX) / (float) viewHolder.itemView.getWidth();
            // Floor for the fade. With a 400px-wide item, dX 40 gives alpha 0.9, which is shown as
            // is; dX 200 gives 0.5, which is raised to 0.7.
            float shownAlpha = 0.7f;
            if (alpha > shownAlpha) {
                shownAlpha = alpha;
            }
            viewHolder.itemView.setAlpha(shownAlpha);
            viewHolder.itemView.findViewById(R.id.handle).setScaleX(1.5f);
            viewHolder.itemView.findViewById(R.id.handle).setScaleY(1.5f);
            // During a drag both the X and Y translations are applied here.
            viewHolder.itemView.setTranslationX(dX);
            viewHolder.itemView.setTranslationY(dY);
        } else {
            // Swipe and idle drawing use the default translation.
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }
}

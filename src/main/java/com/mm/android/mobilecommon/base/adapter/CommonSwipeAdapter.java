package com.mm.android.mobilecommon.base.adapter;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.mm.android.mobilecommon.common.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter whose rows can be swiped left to show a menu. In each row the view with the id
 * getSwipeLayoutResourceId returns holds the row content as its first child and the menu buttons
 * after it; the buttons are shown while the row is open. A swipe right, a menu tap or
 * resetSwipes closes it. A row opens only where getSwipeLayoutEnable allows.
 */
public abstract class CommonSwipeAdapter<T> extends CommonAdapter<T> {

    /**
     * A tap on a menu button: its index in the menu, its view id and the row position.
     */
    public interface OnMenuItemClickListener {
        void onMenuItemClick(int buttonPosition, int itemId, int position);
    }

    private final OnMenuItemClickListener menuListener;

    /** The rows, under the name the swipe adapters read: the same list as {@link #list}, kept in step. */
    protected List<T> mList;

    /** Position of the open row, or -1. */
    private int openPosition = -1;

    public CommonSwipeAdapter(int resource, List<T> list, Context context) {
        this(resource, list, context, null);
    }

    public CommonSwipeAdapter(int resource, List<T> list, Context context, OnMenuItemClickListener listener) {
        super(resource, list, context);
        this.mList = this.list;
        this.menuListener = listener;
    }

    @Override
    public void replaceData(List<T> data) {
        mList = data == null ? new ArrayList<T>() : data;
        super.replaceData(mList);
    }

    public abstract int getSwipeLayoutResourceId(int position);

    public abstract boolean getSwipeLayoutEnable(int position);

    /**
     * Closes the open row; true when one was open.
     */
    public boolean resetSwipes() {
        if (openPosition < 0) {
            return false;
        }
        openPosition = -1;
        notifyDataSetChanged();
        return true;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.getViewHolder(resource, convertView, mContext, parent);
        convert(holder, getItem(position), position, parent);
        View swipe = holder.findViewById(getSwipeLayoutResourceId(position));
        if (swipe instanceof ViewGroup) {
            bindSwipe((ViewGroup) swipe, position);
        }
        return holder.getView();
    }

    private void bindSwipe(final ViewGroup swipe, final int position) {
        showMenu(swipe, position == openPosition);
        for (int i = 1; i < swipe.getChildCount(); i++) {
            final int buttonPosition = i - 1;
            final View button = swipe.getChildAt(i);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openPosition = -1;
                    notifyDataSetChanged();
                    if (menuListener != null) {
                        menuListener.onMenuItemClick(buttonPosition, button.getId(), position);
                    }
                }
            });
        }
        final int slop = ViewConfiguration.get(swipe.getContext()).getScaledTouchSlop() * 4;
        // The row keeps the touch from its down, so the list sees no tap or long press on it: the
        // row hands those to the list's item listeners itself.
        final GestureDetector rowGestures = new GestureDetector(swipe.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return passToList(swipe, false);
            }

            @Override
            public void onLongPress(MotionEvent e) {
                passToList(swipe, true);
            }
        });
        rowGestures.setOnDoubleTapListener(null);
        swipe.setOnTouchListener(new View.OnTouchListener() {
            private float downX;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                rowGestures.onTouchEvent(event);
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getX();
                        return true;
                    case MotionEvent.ACTION_UP:
                        float dx = event.getX() - downX;
                        if (dx < -slop && getSwipeLayoutEnable(position)) {
                            openPosition = position;
                            notifyDataSetChanged();
                            return true;
                        }
                        if (dx > slop && openPosition == position) {
                            resetSwipes();
                            return true;
                        }
                        return false;
                    default:
                        return false;
                }
            }
        });
    }

    /**
     * A tap (or long press) on the row as the list's item listeners take it; false when the row
     * is not in a list.
     */
    private static boolean passToList(View swipe, boolean longPress) {
        View row = swipe;
        while (row.getParent() instanceof View && !(row.getParent() instanceof AdapterView)) {
            row = (View) row.getParent();
        }
        if (!(row.getParent() instanceof AdapterView)) {
            return false;
        }
        AdapterView<?> list = (AdapterView<?>) row.getParent();
        int position = list.getPositionForView(row);
        if (position == AdapterView.INVALID_POSITION) {
            return false;
        }
        long id = list.getItemIdAtPosition(position);
        if (longPress) {
            AdapterView.OnItemLongClickListener listener = list.getOnItemLongClickListener();
            return listener != null && listener.onItemLongClick(list, row, position, id);
        }
        return list.performItemClick(row, position, id);
    }

    private static void showMenu(ViewGroup swipe, boolean open) {
        for (int i = 1; i < swipe.getChildCount(); i++) {
            swipe.getChildAt(i).setVisibility(open ? View.VISIBLE : View.GONE);
        }
    }
}

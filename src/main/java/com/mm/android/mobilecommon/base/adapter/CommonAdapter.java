/*
 * Feeds a ListView from list. getView takes a holder for the offered row view from
 * ViewHolder.getViewHolder, lets the subclass fill it in convert, and returns the holder's view.
 */
package com.mm.android.mobilecommon.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mm.android.mobilecommon.common.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter over a list whose rows all use one layout (resource); the subclass fills a
 * row in convert.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    protected int resource;

    protected List<T> list;

    protected Context mContext;

    public CommonAdapter(int resource, List<T> list, Context context) {
        this.resource = resource;
        // A null list becomes an empty one, so getCount never meets null. A given list is kept as
        // it is, not copied, so the caller's later edits show after notifyDataSetChanged.
        this.list = list == null ? new ArrayList<T>() : list;
        this.mContext = context;
    }

    public abstract void convert(ViewHolder holder, T item, int position, ViewGroup parent);

    public List<T> getData() {
        return list;
    }

    /**
     * Shows another list (null clears it).
     */
    public void replaceData(List<T> data) {
        list = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public void clearData() {
        // This empties the held list itself, which is the caller's own list when one was passed
        // in.
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so a row's id changes when rows before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.getViewHolder(resource, convertView, mContext, parent);
        // convertView may be a recycled row, so convert must set every view it changes, or values
        // of an earlier row show through.
        convert(holder, getItem(position), position, parent);
        return holder.getView();
    }
}

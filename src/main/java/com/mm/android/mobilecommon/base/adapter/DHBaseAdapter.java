/*
 * Feeds a ListView from data. Each row is inflated once through DHBaseViewHolder and reused when
 * the list recycles it, and the subclass fills the row in convert.
 */
package com.mm.android.mobilecommon.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter whose rows all use one layout; the subclass fills a row in convert.
 */
public abstract class DHBaseAdapter<T> extends BaseAdapter {

    private final Context context;

    private final int layoutId;

    private List<T> data = new ArrayList<>();

    public DHBaseAdapter(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    public abstract void convert(DHBaseViewHolder holder, T data, int position, ViewGroup parent);

    /**
     * Replaces the rows (null clears them) and redraws.
     */
    public void setData(List<T> list) {
        // The given list is kept, not copied, so edits the caller makes later appear only after
        // notifyDataSetChanged.
        data = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView whose tag holds a DHBaseViewHolder is reused; otherwise layoutId
        // is inflated anew. convert must therefore reset every view it changed for an earlier row.
        DHBaseViewHolder holder = DHBaseViewHolder.get(context, convertView, layoutId, parent);
        convert(holder, getItem(position), position, parent);
        return holder.getConvertView();
    }
}

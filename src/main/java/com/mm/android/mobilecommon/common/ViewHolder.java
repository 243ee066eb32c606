package com.mm.android.mobilecommon.common;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Row holder of the list adapters: it inflates the row once, keeps itself as the row's tag and
 * caches the views looked up in it.
 */
public class ViewHolder {

    private final View convertView;

    private final SparseArray<View> views = new SparseArray<>();

    /** A holder of no row, which an adapter keeps as its own row's tag. */
    public ViewHolder() {
        convertView = null;
    }

    private ViewHolder(int layoutRes, Context context, ViewGroup parent) {
        convertView = LayoutInflater.from(context).inflate(layoutRes, parent, false);
        convertView.setTag(this);
    }

    /**
     * The holder of a recycled row, or a new row of the layout when there is none to reuse.
     */
    public static ViewHolder getViewHolder(int layoutRes, View convertView, Context context, ViewGroup parent) {
        if (convertView != null && convertView.getTag() instanceof ViewHolder
                && ((ViewHolder) convertView.getTag()).convertView != null) {
            return (ViewHolder) convertView.getTag();
        }
        return new ViewHolder(layoutRes, context, parent);
    }

    public View findViewById(int id) {
        View view = views.get(id);
        if (view == null) {
            view = convertView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    /**
     * The row view.
     */
    public View getView() {
        return convertView;
    }

    public View getConvertView() {
        return convertView;
    }
}

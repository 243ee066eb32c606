/*
 * get returns the holder stored in a recycled row's tag, or else inflates a new row that stores
 * its new holder as that tag. findViewById fills the cache on the first lookup of each id.
 */
package com.mm.android.mobilecommon.base.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Row holder of DHBaseAdapter: inflates the row once, is kept as its tag and caches the views
 * looked up in it.
 */
public class DHBaseViewHolder {

    private final View convertView;

    private final SparseArray<View> views = new SparseArray<>();

    DHBaseViewHolder(Context context, int layoutId, ViewGroup parent) {
        // attachToRoot is false because the ListView adds the row itself; parent still supplies
        // the layout params.
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        convertView.setTag(this);
    }

    static DHBaseViewHolder get(Context context, View convertView, int layoutId, ViewGroup parent) {
        if (convertView != null && convertView.getTag() instanceof DHBaseViewHolder) {
            return (DHBaseViewHolder) convertView.getTag();
        }
        return new DHBaseViewHolder(context, layoutId, parent);
    }

    public View findViewById(int id) {
        View view = views.get(id);
        if (view == null) {
            view = convertView.findViewById(id);
            // A missing id is stored as null, but views.get returns null again next time, so such
            // an id is searched for on every call.
            views.put(id, view);
        }
        return view;
    }

    public View getConvertView() {
        return convertView;
    }
}

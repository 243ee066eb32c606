/*
 * Adapter in which each MultiTypeItem carries its own view type, holder factory and binding. Every
 * adapter callback looks up an item and hands the work to it.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter.base;

import android.view.ViewGroup;

import com.mm.android.mobilecommon.base.adapter.BaseAdapter;
import com.mm.android.mobilecommon.base.adapter.BaseViewHolder;

import recycler.MultiTypeItem;

public class MultiTypeAdapter extends BaseAdapter<MultiTypeItem> {


    @Override
    public void bindDataToViewHolder(BaseViewHolder holder, int position, int viewType) {
        mData.get(position).bindViewHolder(holder, position, viewType);
    }

    @Override
    public BaseViewHolder createViewTypeHolder(ViewGroup parent, int viewType) {
        // Builds the holder from the first item in the data whose type matches.
        for (MultiTypeItem item : mData) {
            if (item.getType() == viewType) {
                return item.createViewHolder(parent);
            }
        }
        // Returned when no current item has the requested type, for example when the data is
        // empty.
        return null;
    }

    @Override
    public int getDataItemViewType(int position) {
        return mData.get(position).getType();
    }
}

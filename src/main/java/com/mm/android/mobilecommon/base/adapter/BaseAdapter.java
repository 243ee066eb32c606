/*
 * Routes RecyclerView's create, bind and type queries to three abstract hooks, so a subclass
 * handles its own row types while the row count comes from mData.
 */
package com.mm.android.mobilecommon.base.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter with several row types: the subclass names each row's type, makes the
 * holder for a type and binds a row.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * getItemCount reads this list, so a subclass must notify the adapter after changing it.
     */
    protected List<T> mData = new ArrayList<>();

    public abstract void bindDataToViewHolder(BaseViewHolder holder, int position, int viewType);

    public abstract BaseViewHolder createViewTypeHolder(ViewGroup parent, int viewType);

    public abstract int getDataItemViewType(int position);

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewTypeHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // The type passed on is the one getDataItemViewType gave for this position, so the
        // subclass can choose its holder cast from it.
        bindDataToViewHolder(holder, position, getItemViewType(position));
    }

    @Override
    public int getItemViewType(int position) {
        return getDataItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}

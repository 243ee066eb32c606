/*
 * Generic RecyclerView adapter that keeps a context, an item list and an inflater, and leaves two
 * steps to subclasses: building an item view and binding one item into its holder. Every holder is
 * created as a plain BaseViewHolder around the subclass's view and returned as V, and binding
 * hands each item with its position to bindItem.
 */
package com.mm.android.playphone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseRecyclerAdapter<V extends BaseViewHolder, T> extends RecyclerView.Adapter<V> {

    protected Context context;
    protected List<T> items;
    protected LayoutInflater inflater;

    protected abstract void bindItem(V mViewHolder, T item, int position);

    public BaseRecyclerAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(@NonNull V mViewHolder, final int position) {
        final T item;

        // Positions past the end of the list are skipped, so the holder keeps whatever it showed
        // before.
        if (position < items.size()) {
            item = items.get(position);
            bindItem(mViewHolder, item, position);
        }
    }

    @NonNull
    @Override
    public V onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = createItemView(parent, viewType);
        BaseViewHolder holder = new BaseViewHolder(view);
        return (V) holder;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no bind is ever asked for.
        return items != null ? items.size() : 0;
    }

    protected abstract View createItemView(ViewGroup parent, int viewType);
}

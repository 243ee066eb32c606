package com.mm.android.mobilecommon.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter whose rows all use one layout: the subclass makes the holder from the
 * inflated row (buildViewHolder) and fills it (bindDataToViewHolder). A click listener, when
 * set, hears taps on whole rows, unless the subclass gives the row its own listener when it fills it.
 */
public abstract class BaseSingleTypeAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {

    private final int layoutResId;

    private List<T> datas = new ArrayList<>();

    private BaseViewHolder.OnItemClickListener onItemClickListener;

    /** Context of the list the rows are shown in; set when the first row is made. */
    protected Context mContext;

    public BaseSingleTypeAdapter(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    public abstract VH buildViewHolder(View convertView);

    public abstract void bindDataToViewHolder(VH holder, T data, int position);

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        return buildViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final VH holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int current = holder.getAdapterPosition();
                if (onItemClickListener != null && current != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(v, current);
                }
            }
        });
        bindDataToViewHolder(holder, getData(position), position);
    }

    @Override
    public int getItemCount() {
        return getDataSize();
    }

    public void setOnItemClickListener(BaseViewHolder.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public T getData(int position) {
        return datas.get(position);
    }

    public List<T> getDatas() {
        return datas;
    }

    public int getDataSize() {
        return datas.size();
    }

    /**
     * Replaces the rows (null clears them) and redraws.
     */
    public void refreshDatas(List<T> list) {
        datas = list == null ? new ArrayList<T>() : new ArrayList<>(list);
        notifyDataSetChanged();
    }

    /**
     * Adds rows at the end, e.g. the next page.
     */
    public void appendDatas(List<T> list) {
        if (list != null && !list.isEmpty()) {
            int start = datas.size();
            datas.addAll(list);
            notifyItemRangeInserted(start, list.size());
        }
    }

    /** Adds one row at the end. */
    public void appendData(T item) {
        datas.add(item);
        notifyItemInserted(datas.size() - 1);
    }

    public void removeData(int position) {
        if (position >= 0 && position < datas.size()) {
            datas.remove(position);
            notifyItemRemoved(position);
        }
    }
}

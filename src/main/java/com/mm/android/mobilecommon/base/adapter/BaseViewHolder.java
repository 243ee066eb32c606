package com.mm.android.mobilecommon.base.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of the BaseSingleTypeAdapter lists.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * A tap on a row: the row view and its position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}

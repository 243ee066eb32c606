/*
 * A plain row holder for the log detail list that keeps a reference to its adapter and adds no
 * behaviour of its own.
 */
package com.selnovel.sdk.devops.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class ItemViewHolder extends RecyclerView.ViewHolder {

    final LogDetailAdapter adapter;

    ItemViewHolder(LogDetailAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}

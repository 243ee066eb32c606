/*
 * Binds each line of the fragment's LogSource into a row made of styled text and a fold indicator.
 * Bind time stores the row position as a tag on both views. The click handlers, created once per
 * inflated view, read the current position back from that tag. A tap on the text opens a line menu
 * backed by a MenuListener. A tap on the indicator toggles folding, then refreshes the whole list
 * and the fragment's buttons.
 */
package com.selnovel.sdk.devops.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import common.LineMenuDialog;

import com.mm.android.DMSSVDP.R;

class LogDetailAdapter extends RecyclerView.Adapter {
    final LogDetailFragment fragment;

    LogDetailAdapter(LogDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        return fragment.data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView line = holder.itemView.findViewById(R.id.text);
        ImageView indicator = holder.itemView.findViewById(R.id.icon);
        line.setTag(position);
        line.setText(fragment.data.getStyledLine(position));
        indicator.setTag(position);
        // With no folding in the source the indicator is removed. A foldable line shows the extend
        // icon and an expanded line the collapse icon. Any other line keeps the indicator's space
        // but hides it, so text columns stay aligned.
        if (!fragment.data.hasFolding()) {
            indicator.setVisibility(View.GONE);
        } else {
            if (fragment.data.isFoldable(position)) {
                indicator.setVisibility(View.VISIBLE);
                indicator.setImageResource(R.drawable.mdp_extend);
            } else {
                if (fragment.data.isExpanded(position)) {
                    indicator.setVisibility(View.VISIBLE);
                    indicator.setImageResource(R.drawable.mdp_collapse);
                } else {
                    indicator.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.mdp_log_detial_list_item, parent, false);
        TextView txt = view.findViewById(R.id.text);
        // The minimum width equals the fragment's view width, so even short lines span the visible
        // row and can be tapped anywhere across it.
        txt.setMinWidth(fragment.getView().getWidth());
        txt.setOnClickListener(v -> onItemClick(txt, v));
        ImageView indicator = view.findViewById(R.id.icon);
        indicator.setOnClickListener(v -> onToggleClick(v));
        return new ItemViewHolder(this, view);
    }

    private void onToggleClick(View v) {
        int tag = (int) v.getTag();
        fragment.data.toggleFold(tag);
        // Folding changes which lines exist and where they sit, so the whole data set is
        // re-notified rather than a single item.
        fragment.adapter.notifyDataSetChanged();
        fragment.updateButtons();
    }

    private void onItemClick(TextView line, View v) {
        line.requestFocus();
        int tag = (int) v.getTag();
        String lineText = fragment.data.getLine(tag);
        LineMenuDialog.show(
                fragment.getContext(),
                lineText,
                "Line:" + tag,
                fragment.mode == 5,
                new MenuListener(this, tag, lineText));
    }
}

/*
 * Binds a list of alarm parts to RecyclerView cards, one card per part showing the part's name.
 * Taps are reported by adapter position through an optional listener. The list is stored as given,
 * so changes made to it later appear only after the owner notifies the adapter.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.mobilecommon.mm.db.AlarmPart;

import java.util.List;

import com.mm.android.DMSSVDP.R;

/**
 * The parts of a local alarm box, one card each with the part's name, in the box's row of the
 * home device list. A tap on a card reports its position.
 */
public class TelrilorPartAdapter extends RecyclerView.Adapter<TelrilorPartAdapter.ViewHolder> {
    private final LayoutInflater inflater;
    private final List<AlarmPart> parts;
    /**
     * Optional and set after construction with setListener; taps that arrive while it is null are
     * ignored.
     */
    private OnPartClickListener listener;

    public TelrilorPartAdapter(Context context, List<AlarmPart> parts) {
        this.inflater = LayoutInflater.from(context);
        this.parts = parts;
    }

    public interface OnPartClickListener {
        void onPartClick(int position);
    }

    public void setListener(OnPartClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches the card itself; the
        // holder uses only the name text view.
        return new ViewHolder(inflater.inflate(R.layout.device_module_item_channel_img, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.name.setText(parts.get(position).getName());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built and attached before any parts
        // are known.
        return parts == null ? 0 : parts.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.item_tv_channel_name);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // getAdapterPosition can return RecyclerView.NO_POSITION (-1) if the card
                        // is tapped while its item is being removed; the listener receives that
                        // value unchanged.
                        listener.onPartClick(getAdapterPosition());
                    }
                }
            });
        }
    }
}

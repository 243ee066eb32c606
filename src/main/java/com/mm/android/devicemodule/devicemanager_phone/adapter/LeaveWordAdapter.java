/*
 * Feeds a RecyclerView a list of LeaveWordInfo entries that mixes two row kinds: entries flagged
 * urgent become type 1 date rows, and the rest become type 0 message rows. getItemViewType picks
 * the kind and onCreateViewHolder inflates the matching layout. The ViewHolder looks up only that
 * layout's views and sizes its root from the constructor's widths and height. onBindViewHolder
 * then fills in either a thumbnail, a time text and a tap handler, or a two-line date label, and
 * taps go to a listener set through setItemClickListener.
 */
package com.mm.android.devicemodule.devicemanager_phone.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.devicemodule.devicemanager_base.entity.LeaveWordInfo;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.TimeUtils;
import com.squareup.picasso.Picasso;

import com.mm.android.DMSSVDP.R;

import java.io.File;
import java.util.ArrayList;

public class LeaveWordAdapter extends RecyclerView.Adapter<LeaveWordAdapter.ViewHolder> {
    private ArrayList<LeaveWordInfo> leaveWords;
    private Context context;
    private LayoutInflater inflater;
    private LeaveWordItemClickListener itemClickListener;
    /**
     * Width given to each message row's root; date rows use fullWidth instead, and both kinds use
     * itemHeight.
     */
    private int imageWidth;
    private int itemHeight;
    private int fullWidth;

    public LeaveWordAdapter(Context context, ArrayList<LeaveWordInfo> mLeaveWordInfo, int fullWidth,
                            int imageWidth, int itemHeight) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.leaveWords = mLeaveWordInfo;
        this.fullWidth = fullWidth;
        this.imageWidth = imageWidth;
        this.itemHeight = itemHeight;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 comes from getItemViewType for urgent entries, so those get the date layout;
        // every other type gets the message layout.
        if (viewType == 1) {
            return new ViewHolder(inflater.inflate(R.layout.device_module_leave_word_date, parent, false), viewType);
        } else {
            return new ViewHolder(inflater.inflate(R.layout.device_module_leave_word_info, parent, false), viewType);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // The view type is taken from the holder, so it matches the views the holder looked up.
        int viewType = holder.getItemViewType();
        final int viewPosition = position;
        if (leaveWords != null && viewType == 0) {
            // Answered entries stay in the list, but their container is hidden, so the row keeps
            // its slot while showing nothing.
            if (leaveWords.get(viewPosition).isAnswered()) {
                holder.itemContainer.setVisibility(View.GONE);
            } else {
                holder.itemContainer.setVisibility(View.VISIBLE);
                LogUtil.d("LeaveWord", "onBindViewHolder position:" + leaveWords.get(position).getTime());
                holder.timeView.setText(TimeUtils.coverLongTimeToStr(leaveWords.get(position).getTime()));
                // getReply is used as a local file path; if the file cannot be loaded, the default
                // background stays in place, and fit() scales the image to the ImageView.
                Picasso.with(context).load(new File(leaveWords.get(position).getReply()))
                        .placeholder(R.drawable.localfile__default_bg).error(R.drawable.localfile__default_bg)
                        .fit().config(Bitmap.Config.RGB_565).into(holder.sourceImage);
                holder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            // Reports the position passed to this bind call, not a position looked
                            // up at tap time.
                            itemClickListener.onItemClick(position);
                        }
                    }
                });
            }
        } else if (leaveWords != null && viewType == 1) {
            if (leaveWords.get(position).isRead()) {
                String dateTip = leaveWords.get(position).getContent();
                // The content is split at its first dash onto two lines; for example "12-05" shows
                // as "12" over "05", and any later dashes stay in the second part.
                if (dateTip.contains("-")) {
                    holder.dateView.setText(dateTip.substring(0, dateTip.indexOf("-"))
                            + System.lineSeparator()
                            + dateTip.substring(dateTip.indexOf("-") + 1));
                } else {
                    holder.dateView.setText(leaveWords.get(position).getContent());
                }
            } else {
                // Clears text that a recycled holder may still show from an earlier entry.
                holder.dateView.setText(null);
            }
        }
    }

    @Override
    public int getItemCount() {
        return leaveWords == null ? 0 : leaveWords.size();
    }

    public interface LeaveWordItemClickListener {
        void onItemClick(int position);
    }

    public void setItemClickListener(LeaveWordItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an entry's id changes whenever items before it are added or
        // removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // A null list or an out-of-range position falls back to type 0 instead of throwing.
        if (leaveWords != null
                && (position >= 0 && position < leaveWords.size())
                && leaveWords.get(position).isUrgent()) {
            return 1;
        } else {
            return 0;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView sourceImage;
        TextView timeView;
        TextView dateView;
        View rootView;
        View itemContainer;

        public ViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            // Fields for the other row kind stay null, because only the inflated layout's views
            // are looked up.
            if (viewType == 1) {
                rootView = itemView.findViewById(R.id.root_view);
                dateView = itemView.findViewById(R.id.date);
                ViewGroup.LayoutParams params = rootView.getLayoutParams();
                // Date rows span fullWidth, while message rows below use imageWidth; both share
                // itemHeight.
                params.width = fullWidth;
                params.height = itemHeight;
                rootView.setLayoutParams(params);
            } else {
                sourceImage = itemView.findViewById(R.id.src_img_iv);
                timeView = itemView.findViewById(R.id.time_tv);
                itemContainer = itemView.findViewById(R.id.item_container);
                rootView = itemView.findViewById(R.id.root_view);
                ViewGroup.LayoutParams params = rootView.getLayoutParams();
                params.width = imageWidth;
                params.height = itemHeight;
                rootView.setLayoutParams(params);
            }
        }
    }
}

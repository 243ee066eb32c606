/*
 * Lays out recorded files as fixed-size cells mixed with date header cells, using each record's
 * isTitle flag to pick view type 1 for a header or 0 for a file. File cells show the file length
 * as text and a thumbnail loaded from a local path, or are hidden when the record has an empty
 * path. Header cells show the date only when the record asks for it. Cell sizes are applied once
 * when a holder is built, and clicks report the position to the registered OnItemClickListener2.
 */
package com.mm.android.playphone.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.mobilecommon.entity.RecordFileInfo;
import com.mm.android.mobilecommon.utils.TimeUtils;
import com.squareup.picasso.Picasso;

import com.mm.android.DMSSVDP.R;

import java.io.File;
import java.util.List;

public class PlayBackRecordInfoAdapter extends RecyclerView.Adapter<PlayBackRecordInfoAdapter.ViewHolder> {

    private List<RecordFileInfo> records;
    private Context context;
    private LayoutInflater inflater;
    private OnItemClickListener2 listener;


    /**
     * Pixel sizes set on each cell's root view: dateWidth for headers, itemWidth for files, and
     * height for both.
     */
    private int dateWidth;
    private int itemWidth;
    private int height;

    public PlayBackRecordInfoAdapter(Context context,List<RecordFileInfo> items,int dateWidth,int itemWidth,int height){
        this.context=context;
        this.inflater= LayoutInflater.from(context);
        this.records=items;
        this.dateWidth=dateWidth;
        this.height=height;
        this.itemWidth=itemWidth;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        int itemViewType = getItemViewType(holder.getAdapterPosition());
        final int itemPosition = holder.getAdapterPosition();
        // Type 0 holders fill only the thumbnail, time, container and root views, and type 1
        // holders only the root and date views, so each branch touches just the fields its layout
        // set.
        if (records != null && itemViewType == 0) {
            if (records.get(itemPosition).isEmeptyPath()) {
                // Only the container is hidden; the holder's root view and the size given to it
                // stay as they are.
                holder.itemContainer.setVisibility(View.GONE);
            } else {
                holder.itemContainer.setVisibility(View.VISIBLE);
                holder.timeText.setText(TimeUtils.coverLongTimeToStr(records.get(position).getFileLength()));

                // Picasso shows the default background while loading and when the file can't be
                // read, scales to the ImageView with fit(), and decodes in RGB_565 at 2 bytes per
                // pixel instead of 4.
                Picasso.with(context).load(new File(records.get(position).getThumbnail())).placeholder(R.drawable.localfile__default_bg)
                        .error(R.drawable.localfile__default_bg).fit().config(Bitmap.Config.RGB_565).into(holder.thumbnail);

                // The listener field is read at click time, so a listener set after binding still
                // gets the click.
                holder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onItemClick(position);
                        }
                    }
                });
            }
        } else if (records != null && itemViewType == 1) {
            if(records.get(position).isShowTitleDate()){
                holder.dateText.setText(records.get(position).getHandle_date());
            }else{
                // Clearing the text matters because a recycled header may still hold an earlier
                // date.
                holder.dateText.setText(null);
            }
        }
    }

    @Override
    public int getItemCount() {
        return records == null ? 0 : records.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Out-of-range positions, such as -1 (NO_POSITION) from getAdapterPosition, fall back to
        // type 0.
        if (records != null && position >= 0 && position < records.size()) {
            if (records.get(position).isTitle()) {
                return 1;
            }
        }
        return 0;
    }

    @NonNull
    @Override
    public PlayBackRecordInfoAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        // RecyclerView passes the view type here: 1 picks the date layout, and any other value
        // picks the file layout.
        if (position == 1) {
            return new ViewHolder(inflater.inflate(R.layout.playback_record_info_date, viewGroup, false),position);
        } else {
            return new ViewHolder(inflater.inflate(R.layout.playback_record_info, viewGroup, false), position);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView thumbnail;
        TextView timeText;
        View rootView;
        View itemContainer;

        TextView dateText;

        /**
         * The int is the view type and decides which views are looked up; the root's layout params
         * are resized here, once per holder, not on each bind.
         */
        public ViewHolder(@NonNull final View itemView, int position) {
            super(itemView);
            if (position == 1) {
                rootView=itemView.findViewById(R.id.root_view);
                dateText=itemView.findViewById(R.id.date);
                ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
                layoutParams.width=dateWidth;
                layoutParams.height=height;
                rootView.setLayoutParams(layoutParams);
            } else {
                thumbnail = itemView.findViewById(R.id.src_img_iv);
                timeText = itemView.findViewById(R.id.time_tv);
                itemContainer = itemView.findViewById(R.id.item_container);
                rootView = itemView.findViewById(R.id.root_view);
                ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
                layoutParams.width= itemWidth;
                layoutParams.height= height;
                rootView.setLayoutParams(layoutParams);
            }
        }
    }

    public void setListener(OnItemClickListener2 listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener2 {
        void onItemClick(int position);
    }

    /**
     * Copies into the existing list instead of replacing it, so the list given to the constructor
     * is changed in place and must be modifiable, and datas must not be null.
     */
    public void refreshDatas(List<RecordFileInfo> datas) {
        records.clear();
        records.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int i) {
        // The id is simply the position, so ids follow places in the list rather than records.
        return i;
    }

}

/*
 * Feeds a RecyclerView with up to five picked feedback pictures from a bitmap list the caller
 * supplies, plus a trailing add slot while fewer than five are held. Every item uses one layout
 * whose add, picture and delete views are shown or hidden per position in onBindViewHolder. Clicks
 * on add or delete are passed, with the bound position, to an OnPictureActionListener set through
 * setListener. The adapter never edits the list itself, so adding or removing pictures is up to
 * the caller, which passes the list in through setBitmaps.
 */
package com.mm.android.phone.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.mm.android.DMSSVDP.R;
import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.mobilecommon.widget.CornerRectImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import app.view.render.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public class FeedbackAdapter extends RecyclerView.Adapter {
    private Context context;
    private OnPictureActionListener listener;
    /**
     * Starts empty, so getItemCount gives a single add slot before setBitmaps is called.
     * setBitmaps keeps the caller's list by reference, so later changes to that list show on the
     * next bind. It must not be null, since getItemCount and onBindViewHolder call size() on it.
     */
    private List<Bitmap> bitmaps = new ArrayList<>();
    private DisplayImageOptions options;
    private LayoutInflater inflater;

    public void setBitmaps(List<Bitmap> bitmaps){
        this.bitmaps = bitmaps;
    }

    public FeedbackAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        options = createDisplayOptions();
    }

    /**
     * The placeholder for loading, empty-URI and failed images is a default thumbnail wrapped with
     * the same radius (8 dp converted to pixels) and flag mask as the rounded displayer, so
     * placeholders and loaded images share a shape. Results are cached in memory and on disk, and
     * EXIF orientation is applied.
     */
    private DisplayImageOptions createDisplayOptions() {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.menu_list_default_small_bg);
        RoundedBitmapDisplayer.RoundedDrawable drawable = new RoundedBitmapDisplayer.RoundedDrawable(bitmap, UIUtils.dip2px(context, 8.0f), (1 << 0) | (1 << 1) | (1 << 2) | (1 << 3));
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(drawable)
                .showImageForEmptyUri(drawable)
                .showImageOnFail(drawable)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .displayer(new RoundedBitmapDisplayer(UIUtils.dip2px(context, 8.0f), (1 << 0) | (1 << 1) | (1 << 2) | (1 << 3)))
                .build();
    }


    // At most 5 pictures; while fewer are present an extra "add" item is shown.
    @Override
    public int getItemCount() {
        return bitmaps.size() < 5 ? bitmaps.size() + 1 : bitmaps.size();
    }

    /**
     * Holds the three overlaid views of one item: the picture, its delete button and the add
     * button, all looked up by id in the item layout.
     */
    class FeedbackImageViewHolder extends RecyclerView.ViewHolder {
        private CornerRectImageView imageView;
        private ImageView deleteView;
        private ImageView addView;

        public FeedbackImageViewHolder(View itemView) {
            super(itemView);
            imageView = (CornerRectImageView) itemView.findViewById(R.id.tv);
            deleteView = (ImageView) itemView.findViewById(R.id.delete);
            addView = (ImageView) itemView.findViewById(R.id.tvAdd);
        }
    }

    public interface OnPictureActionListener {
        void onDeleteClick(int position);

        void onAddClick(int position);
    }

    public void setListener(OnPictureActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates FeedbackImageViewHolder.
        FeedbackImageViewHolder holder1 = (FeedbackImageViewHolder) holder;
        // With fewer than five bitmaps, index bitmaps.size() is the add slot. With 3 bitmaps,
        // positions 0 to 2 show a picture and a delete button, and position 3 shows only the add
        // view. With five bitmaps, every position is a picture.
        if (bitmaps.size() < 5) {
            if (position == bitmaps.size()) {
                holder1.addView.setVisibility(View.VISIBLE);
                holder1.deleteView.setVisibility(View.GONE);
                holder1.imageView.setVisibility(View.GONE);

            } else {
                holder1.imageView.setImageBitmap(bitmaps.get(position));
                holder1.addView.setVisibility(View.GONE);
                holder1.imageView.setVisibility(View.VISIBLE);
                holder1.deleteView.setVisibility(View.VISIBLE);
            }

        } else {
            holder1.imageView.setImageBitmap(bitmaps.get(position));
            holder1.addView.setVisibility(View.GONE);
            holder1.imageView.setVisibility(View.VISIBLE);
            holder1.deleteView.setVisibility(View.VISIBLE);
        }
        // The handlers capture the position given to this bind, so onAddClick and onDeleteClick
        // report the index the item had when it was last bound.
        if (null != this.listener) {
            holder1.addView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The count is checked at click time, not bind time. If the list has reached
                    // five since the add slot was bound, a message is shown instead of calling
                    // onAddClick.
                    if (bitmaps.size() == 5) {
                        Toast.makeText(context, context.getString(R.string.feedback_more_picture), Toast.LENGTH_SHORT).show();
                    } else {
                        listener.onAddClick(position);
                    }

                }
            });
            holder1.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onDeleteClick(position);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.feedbacke_img_item, parent, false);
        return new FeedbackImageViewHolder(view);
    }
}

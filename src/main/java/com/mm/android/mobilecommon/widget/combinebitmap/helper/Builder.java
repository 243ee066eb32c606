/*
 * Holds the settings for one combined picture, and each setter returns the builder so calls can be
 * chained. build runs on the calling thread. It notifies the listener that work has started, asks
 * the layout manager for the picture at the pixel size and gap, sets it on the image view if one
 * was given, and passes it to the listener along with the group id.
 */
package com.mm.android.mobilecommon.widget.combinebitmap.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.mm.android.mobilecommon.widget.combinebitmap.layout.WechatLayoutManager;
import com.mm.android.mobilecommon.widget.combinebitmap.listener.OnProgressListener;

/**
 * Collects the tiles and settings of one combined picture; build() draws it on the calling thread,
 * shows it in the image view and hands it to the listener.
 */
public class Builder {
    private final Context context;
    private WechatLayoutManager layoutManager = new WechatLayoutManager();
    /** Side of the picture in dp. */
    private int size = 100;
    /** Space between tiles in dp. */
    private int gap;
    /**
     * Left unset, this is 0, which as an ARGB colour is fully transparent.
     */
    private int gapColor;
    /**
     * An empty array until setBitmaps is called, so build can run without tiles.
     */
    private Bitmap[] bitmaps = new Bitmap[0];
    /**
     * Only passed back to the listener, so a caller building several pictures can tell the results
     * apart.
     */
    private int groupId;
    private ImageView imageView;
    private OnProgressListener listener;

    public Builder(Context context) {
        this.context = context;
    }

    public Builder setLayoutManager(WechatLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        return this;
    }

    public Builder setSize(int size) {
        this.size = size;
        return this;
    }

    public Builder setGap(int gap) {
        this.gap = gap;
        return this;
    }

    public Builder setGapColor(int gapColor) {
        this.gapColor = gapColor;
        return this;
    }

    public Builder setBitmaps(Bitmap... bitmaps) {
        // The varargs array itself is stored, so the tiles are read when build runs and not when
        // this is called.
        this.bitmaps = bitmaps;
        return this;
    }

    public Builder setGroupId(int groupId) {
        this.groupId = groupId;
        return this;
    }

    public Builder setImageView(ImageView imageView) {
        this.imageView = imageView;
        return this;
    }

    public Builder setOnProgressListener(OnProgressListener listener) {
        this.listener = listener;
        return this;
    }

    public void build() {
        if (listener != null) {
            listener.onThumbStart();
        }
        // Size and gap are stored in dp and converted to pixels only here, so the picture follows
        // the screen density.
        Bitmap result = layoutManager.combineBitmap(Utils.dp2px(context, size),
                Utils.dp2px(context, gap), gapColor, bitmaps);
        if (imageView != null) {
            imageView.setImageBitmap(result);
        }
        if (listener != null) {
            // Both listener calls happen inside build on the same thread, with onThumbStart before
            // the drawing and onThumbComplete after the image view has been set.
            listener.onThumbComplete(groupId, result);
        }
    }
}

/*
 * Stacks an image, a centred progress spinner and a centred reload text in a frame. The three
 * public state setters all go through show(), which makes exactly one of the three visible.
 * Picture content and scale type are forwarded to the inner ImageView whatever state is shown, so
 * a picture can be set while the spinner is up and then revealed with setShowImg. The view starts
 * in the picture state.
 */
package com.mm.android.mobilecommon.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A picture that is being downloaded: it shows a spinner while loading, a "reload" text when the
 * download failed (a tap on it calls the ReloadClickListener) and the picture once it is there.
 */
public class LoadImageView extends FrameLayout {

    /**
     * A tap on the reload text.
     */
    public interface ReloadClickListener {
        void onReloadClick();
    }

    private final ImageView imageView;

    private final ProgressBar progressBar;

    private final TextView reloadView;

    private ReloadClickListener reloadClickListener;

    public LoadImageView(Context context) {
        this(context, null);
    }

    public LoadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        // Added first, so the spinner and reload text, added later, draw on top of it.
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        reloadView = new TextView(context);
        reloadView.setGravity(Gravity.CENTER);
        // Puts a sync icon above the reload text as its top compound drawable.
        reloadView.setCompoundDrawablesWithIntrinsicBounds(0, android.R.drawable.ic_popup_sync, 0, 0);
        addView(reloadView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // The listener field is read at tap time, so a listener set later through setReloadClick
        // still works; with none set, the tap does nothing.
        reloadView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (reloadClickListener != null) {
                    reloadClickListener.onReloadClick();
                }
            }
        });
        setShowImg();
    }

    public void setReloadClick(ReloadClickListener listener) {
        this.reloadClickListener = listener;
    }

    /**
     * Shows the spinner.
     */
    public void setLoading() {
        show(false, true, false);
    }

    /**
     * Shows the reload button.
     */
    public void setReload() {
        show(false, false, true);
    }

    /**
     * Shows the picture.
     */
    public void setShowImg() {
        show(true, false, false);
    }

    private void show(boolean image, boolean loading, boolean reload) {
        // The image is made INVISIBLE rather than GONE, so it still takes part in layout and a
        // wrap-content frame keeps its size, while the spinner and reload text are removed with
        // GONE.
        imageView.setVisibility(image ? VISIBLE : INVISIBLE);
        progressBar.setVisibility(loading ? VISIBLE : GONE);
        reloadView.setVisibility(reload ? VISIBLE : GONE);
    }

    /**
     * Only changes the picture; call setShowImg to reveal it if another state is showing.
     */
    public void setImageURI(Uri uri) {
        imageView.setImageURI(uri);
    }

    public void setImageResource(int resId) {
        imageView.setImageResource(resId);
    }

    public void setImageViewScaleType(ImageView.ScaleType scaleType) {
        imageView.setScaleType(scaleType);
    }
}

/*
 * Inflates a full-screen guide overlay into this view, starts it hidden, and hides it again when
 * it is tapped; setViewVisible lets callers show it.
 */
package com.mm.android.playphone.preview.camera.controlviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.mm.android.DMSSVDP.R;
import com.mm.android.playmodule.base.BaseView;

public class FullScreenGuideView extends BaseView {
    private View guideRoot;

    public FullScreenGuideView(Context context) {
        super(context);
        init(context);
    }

    public FullScreenGuideView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FullScreenGuideView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.play_preview_full_screen_guide_view, this);
        setupRoot();
    }

    /**
     * The root starts GONE, so the guide stays hidden until setViewVisible(VISIBLE) is called. A
     * tap anywhere on it hides it again.
     */
    private void setupRoot() {
        guideRoot = findViewById(R.id.full_screen_guide_root);
        guideRoot.setVisibility(GONE);
        guideRoot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setViewVisible(GONE);
            }
        });
    }

    /**
     * Changes only the inner guide root; this view's own visibility is left unchanged.
     */
    public void setViewVisible(int visible) {
        guideRoot.setVisibility(visible);
    }
}

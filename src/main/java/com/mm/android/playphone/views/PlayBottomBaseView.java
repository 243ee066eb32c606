package com.mm.android.playphone.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.mm.android.playmodule.base.BaseView;
import com.mm.android.playmodule.helper.PlayHelper;

import com.mm.android.DMSSVDP.R;

import event.EventNotifier;

import app.playback.BasePreviewPresenter;

/**
 * Base class for bottom bars. Subclasses own the layout and must call initBackView after inflating
 * one that contains R.id.back. Otherwise the lookup returns null and setting the click listener
 * fails.
 */
public class PlayBottomBaseView extends BaseView {

    protected ImageView backView;
    protected BasePreviewPresenter listener;

    public PlayBottomBaseView(Context context) {
        super(context);
    }

    public void setPresenter(BasePreviewPresenter listener) {
        this.listener = listener;
    }

    protected void initBackView() {
        backView = (ImageView) findViewById(R.id.back);
        backView.setOnClickListener(this);
    }

    /**
     * A back tap posts the global back event rather than calling listener.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.back) {
            PlayHelper.postEvent(EventNotifier.backEvent);
        }
    }

    public PlayBottomBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayBottomBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

/*
 * Playback transport row with previous, next and play/pause buttons. Each tap first runs
 * BaseView's own onClick, then goes to the FilePlaybackPresenter set through setPresenter. The
 * public setters update the pause icon and the enabled look of previous and next.
 */
package com.mm.android.playphone.preview.camera.controlviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mm.android.playmodule.base.BaseView;
import com.mm.android.playmodule.helper.PlayHelper;
import com.mm.android.playmodule.mvp.presenter.FilePlaybackPresenter;

import com.mm.android.DMSSVDP.R;

public class PlayNextLastView extends BaseView {
    private FilePlaybackPresenter presenter;
    private ImageView lastBtn;
    private ImageView nextBtn;
    private ImageView pauseBtn;

    public PlayNextLastView(@NonNull Context context) {
        super(context);
        this.init(context);
    }

    public PlayNextLastView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    public PlayNextLastView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.play_next_last_view, this);
        this.bindViews();
    }

    private void bindViews() {
        this.lastBtn = this.findViewById(R.id.play_last);
        this.nextBtn = this.findViewById(R.id.play_next);
        this.pauseBtn = this.findViewById(R.id.play_pause);
        this.lastBtn.setOnClickListener(this);
        this.nextBtn.setOnClickListener(this);
        this.pauseBtn.setOnClickListener(this);
    }

    /**
     * Must be set before any button is tapped, because onClick calls the presenter without a null
     * check.
     */
    public void setPresenter(FilePlaybackPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Compares the code with the ordinal of STATUS_PLAYING, so callers pass the enum position. The
     * playing state shows the pause icon, and every other code shows the play icon.
     */
    public void setPlayState(int stateCode) {
        if (stateCode == PlayHelper.PlayState.STATUS_PLAYING.ordinal()) {
            this.pauseBtn.setImageResource(R.drawable.livepreview_body_pause);
        } else {
            this.pauseBtn.setImageResource(R.drawable.livepreview_body_play);
        }

    }

    /**
     * Uses the same icons from a boolean: true shows the pause icon and false the play icon.
     */
    public void setPauseState(boolean paused) {
        if (paused) {
            this.pauseBtn.setImageResource(R.drawable.livepreview_body_pause);
        } else {
            this.pauseBtn.setImageResource(R.drawable.livepreview_body_play);
        }

    }

    /**
     * Disabling also drops alpha to 0.5 so the button looks inactive, and enabling restores 1.0;
     * setNextEnabled does the same for the next button.
     */
    public void setLastEnabled(boolean ableClick) {
        this.lastBtn.setEnabled(ableClick);
        this.lastBtn.setAlpha(ableClick ? 1.0F : 0.5F);
    }

    public void setNextEnabled(boolean ableClick) {
        this.nextBtn.setEnabled(ableClick);
        this.nextBtn.setAlpha(ableClick ? 1.0F : 0.5F);
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first, then the view id picks previous, next or play/pause.
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.play_last) {
            this.presenter.playPrevious();
        } else if (i == R.id.play_next) {
            this.presenter.playNext();
        } else if (i == R.id.play_pause) {
            this.presenter.togglePlayPause();
        }

    }
}

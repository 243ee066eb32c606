/*
 * Playback speed control with faster and slower buttons and a "<speed>X" label. Taps go to the
 * PlaybackPresenter set through setSpeedPresenter, and the label is redrawn from its
 * getCurrentSpeed. SPEED_CHANGE is then posted so that other parts of the screen can follow the
 * change.
 */
package com.mm.android.playphone.preview.camera.controlviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mm.android.playmodule.base.BaseView;
import com.mm.android.playmodule.helper.PlayHelper;

import event.EventNotifier;
import app.playback.PlaybackPresenter;
import com.mm.android.DMSSVDP.R;

public class PlaySpeedSetView extends BaseView {
    private PlaybackPresenter speedPresenter;
    private ImageView fastBtn;
    private ImageView slowBtn;
    private TextView speedText;

    public PlaySpeedSetView(@NonNull Context context) {
        super(context);
        this.init(context);
    }

    public PlaySpeedSetView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    public PlaySpeedSetView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.play_speed_set_view, this);
        this.bindViews();
    }

    private void bindViews() {
        this.fastBtn = this.findViewById(R.id.playBackfast);
        this.slowBtn = this.findViewById(R.id.playBackslow);
        this.speedText = this.findViewById(R.id.playBackspeedtv);
        this.fastBtn.setOnClickListener(this);
        this.slowBtn.setOnClickListener(this);
    }

    /**
     * The label is drawn right away, so the presenter passed in must not be null.
     */
    public void setSpeedPresenter(PlaybackPresenter speedPresenter) {
        this.speedPresenter = speedPresenter;
        this.speedText.setText(this.speedPresenter.getCurrentSpeed() + "X");
    }

    /**
     * Does nothing until both the label and the presenter exist, so it can be called before
     * setSpeedPresenter.
     */
    public void refreshSpeedText() {
        if (this.speedText != null && this.speedPresenter != null) {
            this.speedText.setText(this.speedPresenter.getCurrentSpeed() + "X");
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // Faster calls changeSpeed(true) and slower calls changeSpeed(false). Each then redraws
        // the label from the presenter's new speed and posts SPEED_CHANGE. Taps made before a
        // presenter is set do nothing.
        if (id == R.id.playBackfast) {
            if (this.speedPresenter != null) {
                this.speedPresenter.changeSpeed(true);
                this.speedText.setText(this.speedPresenter.getCurrentSpeed() + "X");
                PlayHelper.postEvent(EventNotifier.SPEED_CHANGE);
            }
        } else if (id == R.id.playBackslow && this.speedPresenter != null) {
            this.speedPresenter.changeSpeed(false);
            this.speedText.setText(this.speedPresenter.getCurrentSpeed() + "X");
            PlayHelper.postEvent(EventNotifier.SPEED_CHANGE);
        }

    }
}

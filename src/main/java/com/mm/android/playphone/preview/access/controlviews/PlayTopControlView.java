/*
 * Inflates the preview top control layout and forwards its capture, stream, sound and fullscreen
 * clicks to an AlarmPushPresenter set through setPresenter. Unlike the bottom bars, it shows state
 * through the selected flag of the stream and sound buttons rather than by swapping drawables.
 * refreshStatus and each sound toggle read that state back from the presenter, so the presenter
 * must be set before either runs.
 */
package com.mm.android.playphone.preview.access.controlviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.playmodule.base.BaseView;
import com.mm.android.playmodule.dipatcher.StreamType;

import com.mm.android.DMSSVDP.R;

import app.playback.AlarmPushPresenter;

import app.player.PlayConstants;

public class PlayTopControlView extends BaseView {

	private ImageView captureButton;
	private ImageView streamButton;
	private ImageView soundButton;
    private ImageView fullscreenButton;


	/**
	 * Package-private and null until setPresenter is called.
	 */
	AlarmPushPresenter presenter;

	public PlayTopControlView(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater.from(context).inflate(R.layout.play_access_preview_top_control, this);
		bindViews();
	}

	private void switchSound() {
		presenter.togglePlay(PlayConstants.invalidValue);
		// Selection is read back from isCurrentPlaying after the toggle instead of being flipped
		// locally.
		setSoundSelected(presenter.isCurrentPlaying());
	}

	private void bindViews() {
		captureButton = (ImageView) findViewById(R.id.capture_btn);
		streamButton = (ImageView) findViewById(R.id.stream_btn);
        soundButton = (ImageView) findViewById(R.id.sound_switch);
        fullscreenButton = (ImageView) findViewById(R.id.window_fullscreen);
		captureButton.setOnClickListener(this);
		streamButton.setOnClickListener(this);
		soundButton.setOnClickListener(this);
		fullscreenButton.setOnClickListener(this);
	}

	public void setPresenter(AlarmPushPresenter presenter) {
		this.presenter = presenter;
	}

	public void refreshStatus() {
		// The stream button is selected only while the presenter reports SUB_STREAM.
		setStreamSelected(presenter.getStreamState() == StreamType.SUB_STREAM);
		setSoundSelected(presenter.isCurrentPlaying());
	}

	public void setSoundSelected(boolean isSelected) {
		soundButton.setSelected(isSelected);
	}

	public void setStreamSelected(boolean isSelected) {
		streamButton.setSelected(isSelected);
	}

	/**
	 * Has the same effect as setSoundSelected.
	 */
	public void setSoundActive(boolean active){
		soundButton.setSelected(active);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.capture_btn) {
			presenter.startCaptureOrSnapshot(PlayConstants.invalidValue);
		}
		else if (R.id.stream_btn == id){
			// Stream changes are ignored while nothing is playing.
			if(!presenter.isPlaying()) {
				return;
			}

			int streamState = presenter.getStreamState();
			// MAIN_STREAM flips to SUB_STREAM, and any other value flips to MAIN_STREAM, before
			// being handed to setAudio.
			streamState = streamState == StreamType.MAIN_STREAM ? StreamType.SUB_STREAM : StreamType.MAIN_STREAM;
			presenter.setAudio(streamState);
		}
		else if (R.id.sound_switch == id) {
			// Rapid repeat taps are dropped so one burst toggles sound only once.
			if (UIUtils.isFastDoubleClick()) {
				return;
			}
			switchSound();
		}
		else if (R.id.window_fullscreen == id) {
			// The fullscreen button calls hidePlayerTip, the counterpart of the showPlayerTip call
			// made by the horizontal bar's title image.
			presenter.hidePlayerTip();
		}
	}

	public PlayTopControlView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public PlayTopControlView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}
}

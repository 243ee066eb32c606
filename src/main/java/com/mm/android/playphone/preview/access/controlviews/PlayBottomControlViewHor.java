/*
 * Inflates the play_access_bottom_control_hor layout and forwards clicks from its title image and
 * its lock, sound, stream, record and capture buttons to an AlarmPushPresenter set through
 * setPresenter. Sound and stream icons are redrawn from presenter state, the sound icon right
 * after each toggle and both icons when refreshStatus is called. The lock button follows the same
 * disable-until-updateLockState cycle as the other bottom bar. setMode only records the mode and
 * posts CALL_MODE_CHANGED, without changing any view.
 */
package com.mm.android.playphone.preview.access.controlviews;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.mm.android.mobilecommon.utils.UIUtils;
import com.mm.android.playmodule.base.BaseView;
import com.mm.android.playmodule.dipatcher.StreamType;
import com.mm.android.playmodule.helper.PlayHelper;

import com.mm.android.DMSSVDP.R;

import app.playback.AlarmPushPresenter;

import app.player.PlayConstants;

import provider.AppContext;

import event.EventNotifier;

public class PlayBottomControlViewHor extends BaseView {

	private ImageView lockButton;
	private ImageView soundSwitchButton;
	private ImageView streamButton;
	private ImageView recordButton;
	private ImageView captureButton;
	private ImageView titleLeftImage;

	private AlarmPushPresenter presenter;

    /**
     * Null until the first setMode call, so that call is never skipped by the equality check.
     */
    Mode mode;

	public PlayBottomControlViewHor(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater.from(context).inflate(R.layout.play_access_bottom_control_hor, this);
		bindViews();
	}

	private void switchSound() {
		// The icon is drawn from isCurrentPlaying after the toggle, so it shows the presenter's
		// actual state and does not assume the toggle succeeded.
		presenter.togglePlay(PlayConstants.invalidValue);
		updateSoundIcon(presenter.isCurrentPlaying());
	}

	private void bindViews() {
		titleLeftImage = (ImageView) findViewById(R.id.title_left_image);
		lockButton = (ImageView) findViewById(R.id.lock_btn);
		soundSwitchButton = (ImageView) findViewById(R.id.sound_switch); 
        streamButton = (ImageView) findViewById(R.id.stream_btn); 
		recordButton = (ImageView) findViewById(R.id.record_btn); 
        captureButton = (ImageView) findViewById(R.id.capture_btn);

		titleLeftImage.setOnClickListener(this);
		lockButton.setOnClickListener(this);
		soundSwitchButton.setOnClickListener(this);
		streamButton.setOnClickListener(this);
		recordButton.setOnClickListener(this);
		captureButton.setOnClickListener(this);

		setCaptureEnabled(false);

		// When AppContext asks for it, the title image is hidden, so its showPlayerTip click
		// cannot be reached.
		if (AppContext.getInstance().shouldHideTitleLeft()) {
		    titleLeftImage.setVisibility(GONE);
        }
	}

	public void setCaptureEnabled(boolean isAudioPlaying) {
	}

	public void setPresenter(AlarmPushPresenter presenter) {
		this.presenter = presenter;
	}

	public void refreshStatus() {
		// A sub stream shows the clear drawable, and any other state shows the smooth one.
		updateStreamIcon(presenter.getStreamState() == StreamType.SUB_STREAM);
		updateSoundIcon(presenter.isCurrentPlaying());
	}

	public void updateLockState(boolean isOpened, boolean enable) {
		lockButton.setImageDrawable(getResources().getDrawable(isOpened ? R.drawable.horizontal_livepreview_body_opendoor_n : R.drawable.horizontal_livepreview_body_closedoor_n));
		UIUtils.setEnabledWithAlpha(enable, lockButton);
	}

	public void setMuteBtnSelected(boolean b) {

	}

	public void setIntercomEnabled(boolean enable) {


	}

	public void setRecordSelected(boolean selection) {
		recordButton.setSelected(selection);
	}

	public void updateSoundIcon(boolean isPlaying) {
		int resid = isPlaying ? R.drawable.horizontal_access_livepreview_body_audioon_n: R.drawable.horizontal_access_livepreview_body_audiooff_n;
		soundSwitchButton.setImageResource(resid);
	}

	public void updateStreamIcon(boolean isSubStream) {
		// True selects the clear drawable and false the smooth drawable, matching the comparison
		// against SUB_STREAM in refreshStatus.
		if(isSubStream) {
			streamButton.setImageResource(R.drawable.horizontal_livepreview_body_clear_n);
		} else {
			streamButton.setImageResource(R.drawable.horizontal_livepreview_body_smooth_n);
		}
	}

	public void setSoundSelected(boolean b) {
		soundSwitchButton.setSelected(b);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.lock_btn) {
			presenter.openAccessDoor();
			UIUtils.setEnabledWithAlpha(false, lockButton);
		}
		else if (R.id.sound_switch == id) {
			// Rapid repeat taps are dropped, so one burst of taps toggles sound only once.
			if (UIUtils.isFastDoubleClick()) {
				return;
			}
			switchSound(); 
		}
		else if (R.id.call_answer_btn == id) {
			presenter.startTalk(true);
		}
		else if (id == R.id.mute_btn) {
			presenter.releaseTalkView();
		}
		else if (id ==  R.id.stream_btn){
			 // Stream switching is ignored unless the presenter reports that playback is running.
			 if(!presenter.isPlaying()) {
				return;
			  }

			int streamState = presenter.getStreamState();
			// MAIN_STREAM becomes SUB_STREAM, and any other value, including SUB_STREAM, becomes
			// MAIN_STREAM.
			streamState = streamState == StreamType.MAIN_STREAM ? StreamType.SUB_STREAM : StreamType.MAIN_STREAM;
			// The stream icon is not changed here; it changes on the next refreshStatus or
			// updateStreamIcon call.
			presenter.setAudio(streamState);
		}
		else if (R.id.record_btn == id) {
			presenter.startOrStopRecord(PlayConstants.invalidValue);
		}
		else if (R.id.capture_btn == id) {
			presenter.startCaptureOrSnapshot(PlayConstants.invalidValue);
		}
		else if (R.id.call_hungup_btn == id) {
			// The mode is reset to common, which posts the event, before the presenter stops the
			// talk session.
			setMode(Mode.common);
			presenter.stopTalkSession();
		}
		else if (id == R.id.title_left_image) {
			presenter.showPlayerTip();
		}
	}

	public void setAccessIsOpen(boolean isOpen) {
		if (isOpen) {
			lockButton.setImageResource(R.drawable.horizontal_livepreview_body_opendoor_n);
		} else {
			lockButton.setImageResource(R.drawable.horizontal_livepreview_body_closedoor_n);
		}
	}

	public enum Mode  {
		common,
		call
	}

	public void setMode(Mode mode) {
        if (mode == this.mode) {
            return;
        }
        this.mode = mode;
		// Stays true for every mode except call.
		boolean isCommon = true;
		switch (mode) {
			case call:
				isCommon = false;
				break;
			default:
				break;
		}

        // Tells listeners whether the view is outside of a call
        Bundle bundle = new Bundle();
        // Listeners get true for common and false for call.
        bundle.putBoolean("bool_param", isCommon);
        PlayHelper.postEventWithBundle(EventNotifier.CALL_MODE_CHANGED, bundle);
    }

	public PlayBottomControlViewHor(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public PlayBottomControlViewHor(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}
}

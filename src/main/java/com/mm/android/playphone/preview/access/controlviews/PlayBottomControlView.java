/*
 * Inflates the access bottom bar layout and forwards clicks on its lock, record, answer and
 * hang-up buttons to an AlarmPushPresenter, which must be set through setPresenter before any
 * click arrives because it is used without a null check. The lock icon follows open or closed
 * state through updateLockState or setAccessIsOpen. setMode shows or hides the call container and
 * posts a CALL_MODE_CHANGED event, and hang-up goes through it before the talk session is stopped.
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
import com.mm.android.playmodule.helper.PlayHelper;

import com.mm.android.DMSSVDP.R;

import app.playback.AlarmPushPresenter;

import app.player.PlayConstants;

import event.EventNotifier;

public class PlayBottomControlView extends BaseView {

	private ImageView lockButton;
	private ImageView recordButton;
	private ImageView answerButton;
	private ImageView hangupButton;
    private View callContainer;

	private AlarmPushPresenter presenter;

    /**
     * Starts as null, so the first setMode call always goes through, whichever mode it is given.
     */
    Mode mode;

	public PlayBottomControlView(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context) {
		// Inflating with this view as root attaches the layout's children, so the findViewById
		// calls in bindViews can find them; all three constructors come through here.
		LayoutInflater.from(context).inflate(R.layout.play_access_bottom_control, this);
		bindViews();
	}

	private void bindViews() {
		lockButton = (ImageView) findViewById(R.id.lock_btn);
		recordButton = (ImageView) findViewById(R.id.record_btn);
		answerButton = (ImageView) findViewById(R.id.call_answer_btn);
		hangupButton = (ImageView) findViewById(R.id.call_hungup_btn);

		lockButton.setOnClickListener(this);
		recordButton.setOnClickListener(this);
		answerButton.setOnClickListener(this);
		hangupButton.setOnClickListener(this);

        callContainer = findViewById(R.id.call_container);
	}

	public void setPresenter(AlarmPushPresenter presenter) {
		this.presenter = presenter;
	}

	public void updateLockState(boolean isOpened, boolean enable) {
		// Picks the open or closed door drawable, then applies the enable flag through
		// UIUtils.setEnabledWithAlpha.
		lockButton.setImageDrawable(getResources().getDrawable(isOpened ? R.drawable.access_livepreview_body_opendoor_n : R.drawable.access_livepreview_body_closedoor_n));
		UIUtils.setEnabledWithAlpha(enable, lockButton);
	}

	public void setMuteBtnSelected(boolean b) {

	}

	public void setIntercomEnabled(boolean enable) {


	}

	public void setRecordSelected(boolean selection) {
		recordButton.setSelected(selection);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.lock_btn) {
			presenter.openAccessDoor();
			// Disabled right after the open request, so repeated taps send no further requests
			// until updateLockState is called with enable set to true.
			UIUtils.setEnabledWithAlpha(false, lockButton);
		}

		else if (R.id.call_answer_btn == id) {
			presenter.startTalk(true);
		}
		else if (R.id.record_btn == id) {
			presenter.startOrStopRecord(PlayConstants.invalidValue);
		}
		else if (R.id.call_hungup_btn == id) {
			// Switching to common first hides the call container and notifies listeners before the
			// presenter stops the session.
			setMode(Mode.common);
			presenter.stopTalkSession();
		}
	}

	public void setAccessIsOpen(boolean isOpen) {
		if (isOpen) {
			lockButton.setImageResource(R.drawable.access_livepreview_body_opendoor_n);
		} else {
			lockButton.setImageResource(R.drawable.access_livepreview_body_closedoor_n);
		}
	}

	public enum Mode  {
		common,
		call
	}

	public void setMode(Mode mode) {
        // A repeated call with the current mode returns here, so no duplicate CALL_MODE_CHANGED
        // event is posted.
        if (mode == this.mode) {
            return;
        }
        this.mode = mode;
		switch (mode) {
			case call:
				callContainer.setVisibility(VISIBLE);
				break;
			case common:
			// Any mode other than call hides the call container.
			default:
				callContainer.setVisibility(GONE);
		}

        // Tells listeners whether the view is outside of a call
        Bundle bundle = new Bundle();
        // True for common and false for call, for example after a hang-up the event carries true.
        bundle.putBoolean("bool_param", mode != Mode.call);
        PlayHelper.postEventWithBundle(EventNotifier.CALL_MODE_CHANGED, bundle);
    }

	public PlayBottomControlView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public PlayBottomControlView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}
}

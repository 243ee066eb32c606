/*
 * A toolbar view for a live preview: it inflates its own layout when it is built, binds five image
 * buttons, and handles their clicks itself. Each click asks a PlayPresenter to change state, then
 * shows the result through the buttons' selected flags and the split-mode icon. The presenter must
 * be set with setPlayer before any click, refreshState or sound click, because those calls use it.
 * Outside code can also push state onto the buttons through refreshState and the public setters.
 */
package com.mm.android.playphone.preview.camera.controlviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.mm.android.mobilecommon.eventCollection.EventCollectionType;
import com.mm.android.playmodule.base.BaseView;
import com.mm.android.playmodule.dipatcher.StreamDispatcher;
import com.mm.android.playmodule.helper.PlayHelper;

import statistics.ClickEvent;
import event.EventNotifier;
import app.playback.PlayPresenter;
import app.player.PlayConstants;
import com.mm.android.DMSSVDP.R;

public class PlayTopControlView extends BaseView {

    private ImageView startSwitch;
    private ImageView streamSwitch;
    private ImageView soundSwitch;
    private ImageView splitSwitch;
    private ImageView windowFullscreen;
    /**
     * This stays null until setPlayer runs, so a click before then throws NullPointerException.
     */
    PlayPresenter player;

    public PlayTopControlView(Context context) {
        super(context);
        // Every constructor inflates and binds the layout, so the button fields are set whichever
        // constructor Android calls.
        inflateLayout(context);
    }

    public PlayTopControlView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public PlayTopControlView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    // The @ClickEvent actions below are woven with ClickEventAspect, which records the click statistics.
    @ClickEvent(type = EventCollectionType.EventType.dm_home_preview_play)
    private void playOrStopAction(boolean isSelected) {
        player.togglePlay();
        // After toggling, a selected start button is cleared; an unselected one keeps its state
        // until refreshState or setStartSelected changes it.
        if (startSwitch.isSelected()) {
            setStartSelected(false);
        }
    }

    @ClickEvent(type = EventCollectionType.EventType.dm_home_preview_4splitScreen)
    private void splitChangeAction(String splitMode) {
        // Moves the presenter to its next split mode and then reads the mode back, so the icon
        // shows what the presenter stores.
        player.setSpliteMode(player.getNextSplitMode());
        setSplitMode(player.getSplitMode());
        player.setWindowFullscreen(false);
    }

    @ClickEvent(type = EventCollectionType.EventType.dm_home_preview_openVoice)
    private void audioChangeAction(boolean isAudioOn) {
        player.togglePlay(PlayConstants.invalidValue);
        setSoundSelected(player.isAudioOn());
    }

    @ClickEvent(type = EventCollectionType.EventType.dm_home_preview_switchStream)
    private void streamAction() {
        // Stream switching does nothing while nothing is playing.
        if (!player.isPlaying()) {
            return;
        }
        int streamType = player.getStreamState();
        // MAIN_STREAM becomes SUB_STREAM, and any other value, SUB_STREAM included, becomes
        // MAIN_STREAM.
        int newStream = streamType == StreamDispatcher.MAIN_STREAM ?
                StreamDispatcher.SUB_STREAM :
                StreamDispatcher.MAIN_STREAM;
        player.setAudio(newStream);
    }

    private void inflateLayout(Context context) {
        // Inflates with this view as the attached root, so bindViews can find the child buttons
        // through findViewById.
        LayoutInflater.from(context).inflate(R.layout.play_preview_top_control, this);
        bindViews();
    }

    private void bindViews() {
        startSwitch = (ImageView) findViewById(R.id.start_switch);
        streamSwitch = (ImageView) findViewById(R.id.stream_switch);
        soundSwitch = (ImageView) findViewById(R.id.sound_switch);
        splitSwitch = (ImageView) findViewById(R.id.spilt_switch);
        windowFullscreen = (ImageView) findViewById(R.id.window_fullscreen);
        // The view listens to all five buttons itself, and onClick tells them apart by view id.
        startSwitch.setOnClickListener(this);
        streamSwitch.setOnClickListener(this);
        soundSwitch.setOnClickListener(this);
        splitSwitch.setOnClickListener(this);
        windowFullscreen.setOnClickListener(this);
    }

    /**
     * Only start and split are greyed to half alpha; stream, sound and fullscreen stay clickable.
     */
    public void disableControls() {
        startSwitch.setEnabled(false);
        startSwitch.setAlpha(0.5f);
        splitSwitch.setEnabled(false);
        splitSwitch.setAlpha(0.5f);
    }

    public void setPlayer(PlayPresenter player) {
        this.player = player;
    }

    public void setSplitSelected(boolean selected) {
        splitSwitch.setSelected(selected);
    }

    public void refreshState() {
        setStartSelected(player.isPlaying());
        // The stream button is selected exactly when the presenter reports SUB_STREAM.
        setStreamSelected(player.getStreamState() == StreamDispatcher.SUB_STREAM);
    }

    public void setStartSelected(boolean selected) {
        startSwitch.setSelected(selected);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.start_switch) {
            playOrStopAction(startSwitch.isSelected());
            // This event is posted on every start click, after the toggle.
            PlayHelper.postEvent(EventNotifier.PLAY_STOP_CLICKED);
        } else if (viewId == R.id.stream_switch) {
            streamAction();
        } else if (viewId == R.id.sound_switch) {
            audioChangeAction(player.isAudioOn());
        } else if (viewId == R.id.spilt_switch) {
            // The next mode's name is passed as the argument, but splitChangeAction asks the
            // presenter again for the mode it applies.
            splitChangeAction(player.getNextSplitMode().name());
        } else if (viewId == R.id.window_fullscreen) {
            player.toggleWindowFullscreen();
        }
    }

    public void setSoundSelected(boolean selected) {
        soundSwitch.setSelected(selected);
        // Updating the sound button also clears the split button's selected flag.
        setSplitSelected(false);
    }

    public void setSplitMode(PlayHelper.SpliteMode splitMode) {
        // For modes other than four, nine and sixteen the current icon stays, but fullscreen is
        // still deselected below.
        switch (splitMode) {
            case four:
                splitSwitch.setImageResource(R.drawable.livepreview_window_foursplit);
                break;
            case nine:
                splitSwitch.setImageResource(R.drawable.livepreview_window_ninesplit);
                break;
            case sixteen:
                splitSwitch.setImageResource(R.drawable.livepreview_window_sixteensplit);
                break;
            default:
                break;
        }
        windowFullscreen.setSelected(false);
    }

    public void setStreamSelected(boolean selected) {
        streamSwitch.setSelected(selected);
    }
}

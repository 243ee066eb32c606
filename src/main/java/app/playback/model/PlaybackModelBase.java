package app.playback.model;

import com.mm.android.mobilecommon.eventbus.event.BaseEvent;

/**
 * A playback event posted on the event bus under a code, such as "checkShare" from the device
 * list; the code is passed to BaseEvent unchanged.
 */
public class PlaybackModelBase extends BaseEvent {

    public PlaybackModelBase(String name) {
        super(name);
    }
}

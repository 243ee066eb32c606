package app.playback.model;

import core.BaseModel;

/**
 * Base for playback models; the name is passed to BaseModel unchanged.
 */
public class PlaybackModelBase extends BaseModel {

    public PlaybackModelBase(String name) {
        super(name);
    }
}

package app.callback2;

/**
 * The listener a PlaybackTimeModel keeps for its playback page. The model only holds it; nothing
 * is called on it yet.
 */
public interface PlaybackCallback {
}

package app.device.media;

/**
 * What a caller of {@link DeviceMediaService} hands in with a request.
 */
public interface DeviceMediaContract {

    /**
     * The caller's listener for a recording playback it asked for. No caller names a callback, so
     * it has none: the playback page shows the outcome itself.
     */
    interface PlayListener {
    }
}

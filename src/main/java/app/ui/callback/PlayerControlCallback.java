package app.ui.callback;

public interface PlayerControlCallback {
    void onUrlChanged(String url);

    void onVolumeChanged(int volume);

    void onPlay();

    /** A request to the cloud started: the screen shows that it waits. */
    void showLoading();

    /** The request ended. */
    void hideLoading();

    /**
     * Passes both a start string and an integer position, so the receiver can use either one.
     */
    void onSeekTo(String start, int position);

    /**
     * This is the only query in the interface; every other method is a one-way notification.
     */
    boolean isPlaying();

    void onTitleChanged(String title);

    void onErrorMessage(String error);

    void onFullscreenChanged(boolean fullscreen);
}

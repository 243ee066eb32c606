package app.play.mvp;

/**
 * The file play view; it adds nothing to LiveWindowView.
 */
public interface LiveWindowExt extends LiveWindowView {
    /** The recording of the window stopped. */
    void onRecordStopped();

    /** The file's play was paused. */
    void onPlayPaused();

    /** The window's play status (a PlayHelper.PlayState ordinal) changed. */
    void updatePlayStatus(int windowIndex, int playStatus);

    /** Whether the window shows its fisheye view. */
    void showFisheyeMode(boolean fisheye);

    /** Puts the progress bar back at the second given. */
    void restoreProgress(int seconds);
}

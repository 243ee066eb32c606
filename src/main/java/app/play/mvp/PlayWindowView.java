package app.play.mvp;

import java.util.Date;
import java.util.List;

/**
 * Common base of the live, playback and fish-eye window views, so each of them owes every method
 * here.
 */
public interface PlayWindowView extends PlayView {
    void onWinPlayResultChanged(int windowIndex, int playResult);

    void showDeviceSelector(List<Integer> selectedWindows, String requestCode);

    /** Shows the play speed of the selected window. */
    void refreshSpeedView();

    /** Shows the frame-step controls of the selected window. */
    void refreshFrameControls();

    /** Whether the selected window records. */
    void setRecordingState(boolean recording);

    /** Whether the controls that recording locks (seeking, the date) can be used. */
    void setRecordButtonEnabled(boolean enabled);

    /** Tells that the window has no record to play. */
    void showNoRecordTip();

    /** Shows the selected window as paused. */
    void showPausedState();

    /** Shows the tool bar of the selected window again. */
    void refreshToolbar();

    /** Clears the records shown. */
    void clearRecordView();

}

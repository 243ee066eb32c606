package app.play.mvp;

import android.content.Intent;

/**
 * Extends PlayPresenter, so an implementer must supply every window-control method alongside these
 * UI queries.
 */
public interface PlayControlView extends PlayPresenter {
    boolean isPlayControlsShown();

    boolean isFullScreen();

    void refreshControls();

    boolean isRecording();

    int[] getWindowIndexes();

    Intent buildShareIntent(byte[][] data);
}

package app.play.mvp;

import android.content.Intent;

import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;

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

    /** True in the cloud (new) motion mode, whose grid comes from the device reply. */
    boolean isMotionEnabled();

    boolean isRegionChanged();

    boolean isRegionLoaded();

    void saveMotionRegion();

    /** Columns and rows of the motion grid. */
    int[] getRegionSize();

    Intent buildResultIntent(byte[][] areas);

    void initPlayManager(int width, int height, PlayWindow playWindow);

    void stopPlaybackWindows();
}

/*
 * Presenter contract for playback control. Speed is set and read as an int mode, alongside pause,
 * resume, stop, frame step, seek and a time string.
 */
package app.ui;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface PlaybackPresenter extends IBasePresenter {

    boolean isRunning();

    void setSpeed(int mode);

    int getSpeed();

    void pausePlayback();

    void resumePlayback();

    void stop();

    void nextFrame();

    void seek();

    String getTime();

}

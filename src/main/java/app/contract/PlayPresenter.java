/*
 * Presenter contract for a playback screen: capture, pause, stop, a title getter, and boolean
 * setters for fullscreen, mute, record and sound.
 */
package app.contract;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface PlayPresenter extends IBasePresenter {
    void capture();

    String getTitle();

    void pausePlay();

    void setFullscreen(boolean fullscreen);

    void setMute(boolean mute);

    void setRecord(boolean record);

    void setSound(boolean sound);

    void stopPlay();
}

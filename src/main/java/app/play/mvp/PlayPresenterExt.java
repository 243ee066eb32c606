package app.play.mvp;

import android.os.Bundle;

/**
 * Adds one extras hook on top of PlayPresenter. TalkPresenter and TalkPlayPresenter both build on
 * it.
 */
public interface PlayPresenterExt extends PlayPresenter {
    void dispatchPlaybackData(Bundle extras,int windowIndex,int playType);

     /** Plays the current page's windows again. */
     void refreshCurrentPage();
}

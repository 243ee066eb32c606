/*
 * Presenter contract for play, pause and resume controls.
 */
package app.ui;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface PlayControlPresenter extends IBasePresenter {

    void pause();

    void resume();

    void play();

}

/*
 * Presenter contract that plays, closes, and takes two flags: showControls and keepScreenOn.
 */
package app.ui;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface PlayerPresenter extends IBasePresenter {

    void play();

    void setFlags(boolean showControls, boolean keepScreenOn);

    void close();

}

/*
 * Presenter contract that plays an indexed item, sets speed, and switches stream.
 */
package app.contract;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface PlayerPresenter extends IBasePresenter {
    void play(int index);

    void setSpeed(int speed);

    void switchStream();
}

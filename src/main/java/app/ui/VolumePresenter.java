/*
 * Presenter contract that sets and reads an int volume.
 */
package app.ui;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface VolumePresenter extends IBasePresenter {

    void setVolume(int volume);

    int getVolume();

}

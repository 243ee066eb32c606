/*
 * Presenter contract for recording with start, pause, resume and stop, plus a setter for the
 * recording flag.
 */
package app.ui;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface RecordPresenter extends IBasePresenter {

    void pause();

    void resume();

    void startRecord();

    void setRecording(boolean recording);

    void stop();

}

/*
 * Starts and stops record playback over a time range for one play window. startRecordQuery tags
 * the window with a TimeRange under "recordRequestCell", clears "winCell", and chooses the
 * manager's local or cloud strategy from the local flag before it starts playback for the range.
 * stopRecordQuery stops that window alone, while reset stops all play.
 */
package com.mm.android.playmodule.dipatcher;

import com.mm.android.playmodule.base.BasePresenter2;
import playback.control.PlayPresenter;
import playback.control.PlayWindowController;
import app.playback.datasource.PlaybackDataSource;
import app.play.mvp.PlayView;
import app.playback.PlayWindowPresenter;
import app.recordsearch.TimeRange;

import java.lang.ref.WeakReference;
import java.util.Date;

public class RecordDispatcher<T extends PlayView, F extends PlaybackDataSource> extends
        BasePresenter2<T, F> {
    public RecordDispatcher(WeakReference<T> viewRef, F model, PlayWindowController controller, PlayPresenter presenter,
                            PlayWindowPresenter repository) {
        super(viewRef, model, controller, presenter, repository);
    }

    public void reset() {
        manager.stopPlay();
    }

    public void startRecordQuery(int currentIndex, Date start, Date end, int chnID, int devId, boolean local) {
        TimeRange info = new TimeRange(chnID, start, end, devId, local);
        // The flags are written before playback starts, so the window already holds its query
        // range when the manager begins.
        interactor.addFlag(currentIndex, "recordRequestCell", info);
        interactor.addFlag(currentIndex, "winCell", null);
        if (local) {
            manager.useLocalStrategy();
        } else {
            manager.useCloudStrategy();
        }
        manager.startPlaybackByTime(currentIndex, start, end, chnID, devId);
    }

    public void stopRecordQuery(int windowIndex) {
        manager.stopWindowPlay(windowIndex);
    }
}

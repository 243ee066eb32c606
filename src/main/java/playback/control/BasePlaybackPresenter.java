/*
 * Supplies the shared state and do-nothing defaults for playback presenters that receive window,
 * PTZ, record and device requests through PlaybackViewListener. The constructor stores the window
 * controller, the data source, a weakly held view and an outer presenter. It also creates a
 * Handler and takes the application context, so subclasses such as PlaybackPresenter can post work
 * back and build play parameters. Every listener method here has an empty body, so only a
 * subclass's overrides decide which requests have any effect.
 */
package playback.control;

import android.content.Context;
import android.os.Handler;

import app.playback.datasource.PlaybackDataSource;
import app.playback.control.PlaybackViewListener;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.IBasePresenter;
import com.mm.android.mobilecommon.mvp.IBaseView;
import com.mm.android.playmodule.dipatcher.PTZDispatcher;
import com.mm.android.playmodule.helper.WindowInfo;

import provider.AppContext;

import java.util.Date;

import java.lang.ref.WeakReference;

public class BasePlaybackPresenter<T extends IBaseView, M extends PlaybackDataSource> implements PlaybackViewListener {
    protected PlayWindowController controller;
    protected M model;
    Handler handler;
    IBasePresenter presenter;

    Context context;
    /**
     * Held weakly so the presenter does not keep a closed view alive, which means every user must
     * check get() for null before calling the view.
     */
    protected WeakReference<T> viewRef;
    BasePlaybackPresenter(WeakReference<T> viewRef, IBasePresenter presenter, PlayWindowController controller, M model) {
        this.controller = controller;
        this.model = model;
        // Built without an explicit looper, so it binds to the looper of the thread that runs this
        // constructor, and runnables posted to it later run on that thread.
        this.handler = new Handler();
        // Taken from the app provider rather than from the view, so it does not depend on the
        // view's lifetime.
        context = AppContext.getAppProvider().getAppContext();
        this.viewRef = viewRef;
        this.presenter = presenter;
    }

    @Override
    public void updateWindowState(final WindowInfo windowInfo, final boolean checked) {
    }

    @Override
    public void switchWindow(int windowIndex, WindowInfo selectWindow) {
    }

    @Override
    public void configureWindow(int windowIndex, boolean openASR, int voiceType, boolean openSpe) {
    }

    @Override
    public void controlPtz(PTZDispatcher.PtzOperationType type, boolean isStart, WindowInfo activedWindow, boolean forceClose) {
    }

    @Override
    public void openPlayback(String selfId, int channelId, Context context) {

    }

    @Override
    public void stopAllWindows() {
    }

    @Override
    public void onPlayModeChanged(int windowIndex) {
    }

    @Override
    public void playDevice(Device device, int winIndex, int channel, int stream, String extInfo) {
    }

    @Override
    public void playRecord(int windowIndex, Date startTime, Date endTime, int channelId, int recordType) {
    }
}

package app.play.mvp;

import android.os.Bundle;
import android.view.MotionEvent;

import com.android.dahua.dhplaycomponent.windowcomponent.window.CellWindow;
import com.mm.android.mobilecommon.mvp.IBaseView;
import com.mm.android.playmodule.dipatcher.WindowOperationDispatcher;

import java.util.List;

/**
 * Callback surface for the play windows. Most events carry the index of the window they came from,
 * so one view can serve several windows.
 */
public interface PlayView extends IBaseView {
    void postRunnable(Runnable runnable);

    void onStreamStart();

    void onPlayError(int windowIndex, int errorCode, String message);

    void onFileTime(int windowIndex, long startTime, long endTime);

    void onFishEyeWindowUserClick(int windowIndex, float x, float y);

    void onFishEyeWindowUserMoveBegin(int windowIndex, float x, float y);

    void onFishEyeWindowUserMoveEnd(int windowIndex, float x, float y);

    void onFishEyeWindowUserMoving(int windowIndex, float x, float y);

    void onFishEyeZoomBegin(int windowIndex);

    void onFishEyeZooming(int windowIndex, float scale);

    void onFishEyeZoomEnd(int windowIndex);

    void onMoveWindowBegin(int windowIndex);

    boolean onMoveWindowEnd(int windowIndex, float x, float y);

    void onMovingWindow(int windowIndex, float x, float y);

    /**
     * Both the new and the previous page are passed, so the view can compare the two sides of a
     * switch.
     */
    void onPageChange(int page, int previousPage, int type);

    void onSelectWinIndexChange(int newIndex, int oldIndex);

    /**
     * A split change reports the new and previous split count together with the new and previous
     * page.
     */
    void onSplitNumber(int split, int page, int previousSplit, int previousPage);

    void onTouch(int windowIndex, MotionEvent event);

    void onWindowDBClick(int windowIndex, int type);

    /**
     * onSelectWinIndexChange reports the old index as well, whereas this reports only the selected
     * window.
     */
    void onWindowSelected(int windowIndex);

    void onWindowClick(int windowIndex, WindowOperationDispatcher.WinClickType clickType);

    /**
     * A window's play or talk result; the bundle's "deviceInfo" names the device and channel shown
     * with the error.
     */
    void onPlayResult(int windowIndex, int errorCode, Bundle data);

    void onWinPlayResult(int windowIndex, int errorCode);

    void onSnapshotReady(CellWindow window, String filePath, boolean success);

    void onPositionChanged(int windowIndex, long position);

    void onProgressChanged2(int windowIndex, long progress, long total);

    /** The device of this window was logged out. */
    void sendLoginOut(int windowIndex);

    void onFling(int windowIndex, MotionEvent start, MotionEvent end, float velocityX, float velocityY);

    /** A finger scrolls on the window by the distances given. */
    void handleScrollMoving(int windowIndex, MotionEvent start, MotionEvent end, float distanceX, float distanceY);

    void checkWifiAndRun(Runnable runnable);

    void onStreamInfo(String info);

    void onAudioStateChanged(boolean opened);

    void onPlayingChanged(boolean playing);

    void onSpeedModeChanged(boolean speedMode);

    void onWindowIndexChanged(int windowIndex);

    void hideSpeedView();

    /** Shows the play speed panel, or hides it when it shows. */
    void toggleSpeedView();

    void hideVolumeView();

    void ensurePortrait();

    void ensureLandscape();

    /** The window entered (true) or left fisheye mode. */
    void onFishEyeStateChanged(boolean open);

    /** Brings the play controls back to their default state. */
    void resetControlViews();
}

package app.play.mvp;

import android.graphics.Bitmap;
import android.util.Pair;

import com.company.NetSDK.NET_TIME;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.ArrayList;

public interface SnapshotView extends IBaseView {
  void setStartTime(NET_TIME startTime);
  void showSnapshotPath(String path);

  void onSnapshotResult(boolean isSuccess, int windowIndex);

  /**
   * Each Pair in ranges holds a start NET_TIME first and an end NET_TIME second.
   */
  void setTimeRanges(NET_TIME startTime, NET_TIME endTime, ArrayList<Pair<NET_TIME, NET_TIME>> ranges);

  void showSnapshot(Bitmap bitmap,boolean isOpen);

  void setSnapshotCount(int count);

  void setSnapshotVisible(boolean visible);

  void setSnapshotEnabled(boolean enabled);

  /**
   * Failure is reported through its own method, separate from the isSuccess flag on
   * onSnapshotResult.
   */
  void onSnapshotFailed(int errorCode,int progress,String fileName);

  void showBitmap(Bitmap bitmap);

    /** The index is one of the small windows, 0..2. */
    void setWindowLoading(boolean show, int index);

    void updateProgress(NET_TIME time);

    void resetPlayback(boolean fromUser);

    /** A snapshot was saved to this file. */
    void showSaveAnimation(String filePath);

    /** A play event (code), its error id and the title or message that goes with it. */
    void showPlaybackMessage(int code, int errorId, String message);

    void setTimeRange(NET_TIME begin, NET_TIME end, ArrayList<Pair<NET_TIME, NET_TIME>> fragments);

    /** Index -1 is the source window, any other index one of the small windows. */
    void updateWindowLayout(int winIndex);

    void setPlayingState(boolean playing);

    void showSnapshotBitmap(Bitmap bitmap);

    /** Selects the small window left or right of the one at index (0..2). */
    void scrollToPage(boolean left, int index);
}

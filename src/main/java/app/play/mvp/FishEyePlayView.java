/*
 * A play window view that also shows a start-to-end time range.
 */
package app.play.mvp;

public interface FishEyePlayView extends PlayWindowView {
    void showTimeRange(long startTime, long endTime);
}

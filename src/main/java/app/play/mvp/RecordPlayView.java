package app.play.mvp;

/**
 * Built directly on PlayView, not BasePlayView, so no device, talk or full-screen setters are
 * required.
 */
public interface RecordPlayView extends PlayView {
    void setRecordEnabled(boolean enabled);

    void refresh();

    void setRecordVisible(boolean visible);

    void onRecordDataReady(byte[][] data,boolean flag);

    byte[][] getRecordData();

    /** The motion areas as drawn now. */
    byte[][] getAreas();

    void switchMotionMode(boolean newMotionMode);
}

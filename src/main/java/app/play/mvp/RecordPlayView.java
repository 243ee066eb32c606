package app.play.mvp;

import com.mm.android.playmodule.base.BaseCustomView;

/**
 * Built directly on PlayView, not BasePlayView, so no device, talk or full-screen setters are
 * required.
 */
public interface RecordPlayView extends PlayView {
    void setButtonsEnabled(boolean enabled);

    void closeActivity();

    void setRecordVisible(boolean visible);

    /** Shows the grid; clearDetect shows the area view in the new (cloud) mode, false hides it. */
    void updateAreas(byte[][] data,boolean clearDetect);

    byte[][] getRecordData();

    /** The motion areas as drawn now. */
    byte[][] getAreas();

    void switchMotionMode(boolean newMotionMode);

    /** The grid to show over the given window. */
    void showRegion(byte[][] areas, BaseCustomView window);

    /** Whether there is an edit to save. */
    void setEditing(boolean editing);

    /** The device now has the grid as drawn. */
    void onRegionSaved();
}

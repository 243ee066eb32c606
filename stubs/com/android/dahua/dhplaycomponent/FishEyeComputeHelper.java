// Stand-in for the vendor player component, which cannot be had: the helper that turns fisheye
// gestures into view angles from the screen and stream sizes. The stand-in draws no picture, so it
// keeps those inputs and computes nothing.
package com.android.dahua.dhplaycomponent;

public class FishEyeComputeHelper {
    private PlayManagerProxy playManager;
    private int installType;
    private int correctMode;
    private boolean modeChanged;
    private int screenHeight;
    private int screenWidth;
    private boolean portrait;
    private int streamHeight;
    private int streamWidth;
    private int touchX;
    private int touchY;
    private float zoom = 1f;

    public void setPlayManager(PlayManagerProxy playManager) {
        this.playManager = playManager;
    }

    public void setFishEyeType(int installType, int correctMode) {
        this.installType = installType;
        this.correctMode = correctMode;
    }

    public void setFishEyeModeChange() {
        modeChanged = true;
    }

    public void clearFishEyeModeChange() {
        modeChanged = false;
    }

    public void setScreenResolution(int height, int width, boolean portrait) {
        this.screenHeight = height;
        this.screenWidth = width;
        this.portrait = portrait;
    }

    public void setPlayWindowResolution(int height, int width) {
        this.streamHeight = height;
        this.streamWidth = width;
    }

    /** A touch on the fisheye window at (x, y) in window pixels; kept as the touch origin. */
    public void doUserTouchClick(int x, int y) {
        touchX = x;
        touchY = y;
    }

    public void doUserTouchBegin(int x, int y) {
        touchX = x;
        touchY = y;
    }

    public void doUserTouchMoving(int x, int y) {
        touchX = x;
        touchY = y;
    }

    public void doUserTouchEnd(int x, int y) {
        touchX = x;
        touchY = y;
    }

    /** A pinch on the fisheye window by the given scale. */
    public void doUserZooming(float scale) {
        zoom = scale;
    }
}

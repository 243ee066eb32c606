// Stand-in for the vendor player component, which cannot be had: the helper that turns fisheye
// gestures into view angles from the screen and stream sizes. Without a fisheye stream it keeps
// those inputs and computes nothing.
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
}

// Stand-in for the vendor player component, which cannot be had: a camera parameter holder.
// It carries what the app puts in it; nothing connects anywhere.
package com.android.dahua.dhplaycomponent.camera.RTCamera;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

/**
 * A live camera built from its parameters.
 */
public class RTSPRTCamera extends Camera {
    private final RTSPRTCameraParam cameraParam;

    public RTSPRTCamera(RTSPRTCameraParam cameraParam) {
        this.cameraParam = cameraParam;
    }

    public RTSPRTCameraParam getCameraParam() {
        return cameraParam;
    }
}

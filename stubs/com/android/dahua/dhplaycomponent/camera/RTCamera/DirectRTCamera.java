// Stand-in for the vendor player component, which cannot be had: a camera parameter holder.
// It carries what the app puts in it; nothing connects anywhere.
package com.android.dahua.dhplaycomponent.camera.RTCamera;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

/**
 * A live camera built from its parameters.
 */
public class DirectRTCamera extends Camera {
    private final DirectRTCameraParam cameraParam;

    public DirectRTCamera(DirectRTCameraParam cameraParam) {
        this.cameraParam = cameraParam;
    }

    public DirectRTCameraParam getCameraParam() {
        return cameraParam;
    }
}

// Stand-in for the vendor player component, which cannot be had: a camera parameter holder.
// It carries what the app puts in it; nothing connects anywhere.
package com.android.dahua.dhplaycomponent.camera.PBCamera;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

/**
 * A playback camera built from its parameters.
 */
public class DirectPBCamera extends Camera {
    private final DirectPBCameraParam cameraParam;

    public DirectPBCamera(DirectPBCameraParam cameraParam) {
        this.cameraParam = cameraParam;
    }

    public DirectPBCameraParam getCameraParam() {
        return cameraParam;
    }
}

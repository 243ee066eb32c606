// Stand-in for the vendor player component, which cannot be had: a camera parameter holder.
// It carries what the app puts in it; nothing connects anywhere.
package com.android.dahua.dhplaycomponent.camera.PBCamera;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

/**
 * A playback camera built from its parameters.
 */
public class CloudPBCamera extends Camera {
    private final CloudPBCameraParam cameraParam;

    public CloudPBCamera(CloudPBCameraParam cameraParam) {
        this.cameraParam = cameraParam;
    }

    public CloudPBCameraParam getCameraParam() {
        return cameraParam;
    }
}

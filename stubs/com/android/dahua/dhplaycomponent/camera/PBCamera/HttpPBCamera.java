// Stand-in for the vendor player component, which cannot be had: a camera parameter holder.
// It carries what the app puts in it; nothing connects anywhere.
package com.android.dahua.dhplaycomponent.camera.PBCamera;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

/**
 * A playback camera built from its parameters.
 */
public class HttpPBCamera extends Camera {
    private final HttpPBCameraParam cameraParam;

    public HttpPBCamera(HttpPBCameraParam cameraParam) {
        this.cameraParam = cameraParam;
    }

    public HttpPBCameraParam getCameraParam() {
        return cameraParam;
    }
}

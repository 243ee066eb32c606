// Stand-in for the vendor player component, which cannot be had: a camera parameter holder.
// It carries what the app puts in it; nothing connects anywhere.
package com.android.dahua.dhplaycomponent.camera.RTCamera;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

/**
 * A live camera built from its parameters.
 */
public class HttpRTCamera extends Camera {
    private final HttpRTCameraParam cameraParam;

    public HttpRTCamera(HttpRTCameraParam cameraParam) {
        this.cameraParam = cameraParam;
    }

    public HttpRTCameraParam getCameraParam() {
        return cameraParam;
    }
}

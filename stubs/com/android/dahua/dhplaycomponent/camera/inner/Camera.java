// Stand-in for the vendor player component, which cannot be had: the camera a play window plays.
// It carries what the app puts in it; nothing connects anywhere.
package com.android.dahua.dhplaycomponent.camera.inner;

import java.io.Serializable;

/**
 * Base of the live (RTCamera) and playback (PBCamera) cameras; each subclass holds the parameter
 * object it was built with.
 */
public abstract class Camera implements Serializable {
    private boolean throwP2PAuthErr;

    public void setThrowP2PAuthErr(boolean throwP2PAuthErr) {
        this.throwP2PAuthErr = throwP2PAuthErr;
    }
}

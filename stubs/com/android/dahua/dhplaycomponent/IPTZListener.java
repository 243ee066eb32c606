// Stand-in for the vendor player component, which cannot be had: the listener for PTZ gestures on a window in PTZ mode.
package com.android.dahua.dhplaycomponent;

import com.android.dahua.dhplaycomponent.common.PtzOperation;
import com.android.dahua.dhplaycomponent.common.PtzZoomState;

/**
 * Empty callbacks; a subclass overrides the ones it needs.
 */
public class IPTZListener {

    public void onPTZControl(int index, PtzOperation operation, boolean pressed, boolean response) {
    }

    public void onPTZZooming(int index, float ratio, PtzOperation action, PtzZoomState state) {
    }
}

// Stand-in for the vendor player component, which cannot be had: the phases of a PTZ pinch zoom.
package com.android.dahua.dhplaycomponent.common;

public enum PtzZoomState {
    zoomEnd
}

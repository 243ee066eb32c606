// Stand-in for the vendor player component, which cannot be had: the PTZ operations a window's gestures report.
package com.android.dahua.dhplaycomponent.common;

public enum PtzOperation {
    up, down, left, right, leftUp, leftDown, rightUp, rightDown, zoomin, zoomout
}

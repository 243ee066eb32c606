// Stand-in for the vendor player component, which cannot be had: the stream states a window reports.
package com.android.dahua.dhplaycomponent.common;

/**
 * States reported through IMediaPlayListener.onPlayeStatusCallback. The stand-in reports
 * eStreamStartRequest when a window starts, eStreamPlayed when it plays and ePlayFailed when a
 * window has no camera.
 */
public enum PlayStatusType {
    eStatusUnknow, eStreamStartRequest, eStreamPlayed, ePlayFailed, ePlayEnd, ePlayOver, eBadFile, eStatusTimeOut
}

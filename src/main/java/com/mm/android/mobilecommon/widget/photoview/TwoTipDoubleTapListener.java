package com.mm.android.mobilecommon.widget.photoview;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Double tap with two steps: zoomed out, a double tap zooms in fully at the tapped point; zoomed
 * in, it zooms out again.
 */
public class TwoTipDoubleTapListener implements GestureDetector.OnDoubleTapListener {
    private final PhotoViewAttacher attacher;

    public TwoTipDoubleTapListener(PhotoViewAttacher attacher) {
        this.attacher = attacher;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (attacher.getScale() < attacher.getMaximumScale()) {
            attacher.setScale(attacher.getMaximumScale(), e.getX(), e.getY());
        } else {
            attacher.setScale(attacher.getMinimumScale(), e.getX(), e.getY());
        }
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }
}

package com.mm.android.playphone.preview.door;

import android.os.Bundle;
import android.view.View;

import org.aspectj.lang.JoinPoint;

import aspect.AbstractClosure;

/**
 * Resumes the body of onViewCreated; the state holds fragment, view, savedInstanceState,
 * joinPoint.
 */
public class ViewCreatedProceed extends AbstractClosure {
    public ViewCreatedProceed(Object[] state) {
        super(state);
    }

    @Override
    public Object proceed(Object[] arguments) {
        Object[] state = this.args;
        // The arguments passed in are ignored; only the captured state is used.
        DoorPreviewFragment.handleViewCreated((DoorPreviewFragment) state[0], (View) state[1], (Bundle) state[2], (JoinPoint) state[3]);
        return null;
    }
}

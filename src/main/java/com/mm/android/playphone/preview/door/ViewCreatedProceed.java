/*
 * Closure the click-event aspect proceeds with to run onViewCreated's body. run ignores its
 * arguments and calls DoorPreviewFragment.handleViewCreated with the state array captured when it
 * was built.
 */
package com.mm.android.playphone.preview.door;

import android.os.Bundle;
import android.view.View;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class ViewCreatedProceed extends AroundClosure {
    public ViewCreatedProceed(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] arguments) {
        Object[] state = this.state;
        DoorPreviewFragment.handleViewCreated((DoorPreviewFragment) state[0], (View) state[1], (Bundle) state[2], (JoinPoint) state[3]);
        return null;
    }
}

package com.mm.android.playphone.preview.camera;

import android.os.Bundle;
import android.view.View;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.internal.AroundClosure;

public class PreviewFragmentClosure extends AroundClosure {
    public PreviewFragmentClosure(Object[] captures) {
        super(captures);
    }

    @Override
    public Object run(Object[] parameters) {
        // Captures are read in fixed order as fragment, view, bundle and join point, and run
        // always returns null.
        PreviewFragment fragment = (PreviewFragment) this.state[0];
        PreviewFragment.registerEventBus(fragment, (View) this.state[1], (Bundle) this.state[2], (JoinPoint) this.state[3]);
        return null;
    }
}

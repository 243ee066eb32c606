package com.mm.android.playphone.preview.camera;

import android.os.Bundle;
import android.view.View;

import org.aspectj.lang.JoinPoint;

import aspect.AbstractClosure;

public class PreviewFragmentClosure extends AbstractClosure {
    public PreviewFragmentClosure(Object[] captures) {
        super(captures);
    }

    @Override
    public Object invoke(Object[] parameters) {
        // Captures are read in fixed order as fragment, view, bundle and join point, and invoke
        // always returns null.
        PreviewFragment fragment = (PreviewFragment) this.captures[0];
        PreviewFragment.registerEventBus(fragment, (View) this.captures[1], (Bundle) this.captures[2], (JoinPoint) this.captures[3]);
        return null;
    }
}

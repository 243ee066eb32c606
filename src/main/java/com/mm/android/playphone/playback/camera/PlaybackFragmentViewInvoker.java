package com.mm.android.playphone.playback.camera;

import android.os.Bundle;
import android.view.View;

import org.aspectj.runtime.internal.AroundClosure;

public class PlaybackFragmentViewInvoker extends AroundClosure {

    public PlaybackFragmentViewInvoker(Object[] args) {
        super(args);
    }

    // Runs the woven PlaybackFragment body with the captured arguments and join point.
    @Override
    public Object run(Object[] objects) {
        // state must hold, in this order, the fragment, its view, the saved Bundle and the join
        // point. Any other order throws ClassCastException. The argument array is not read.
        PlaybackFragment.onViewCreatedAroundBody((PlaybackFragment)state[0], (View)state[1], (Bundle)state[2], (org.aspectj.lang.JoinPoint)state[3]);
        return null;
    }

}

/*
 * An AspectJ around-closure for PlaybackFragment's date-seek handler: run reads state in order as
 * fragment, seek bar, long, int and join point, then calls the body and returns null.
 */
package com.mm.android.playphone.playback.camera;

import com.mm.android.playmodule.views.timebar.DateSeekBar;

import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PlaybackFragmentSeekInvoker extends AroundClosure {

    public PlaybackFragmentSeekInvoker(Object[] args) {
        super(args);
    }

    // Runs the woven PlaybackFragment body, unboxing the captured primitive arguments.
    @Override
    public Object run(Object[] objects) {
        PlaybackFragment.onDateSeekAroundBody((PlaybackFragment)state[0], (DateSeekBar)state[1], Conversions.longValue(state[2]), Conversions.intValue(state[3]), (org.aspectj.lang.JoinPoint)state[4]);
        return null;
    }

}

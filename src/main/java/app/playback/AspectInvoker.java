/*
 * Implements an AspectJ around-closure whose run passes its stored aspect and join point to
 * PlaybackAspect.showCurrentDevice and returns null.
 */
package app.playback;

import org.aspectj.runtime.internal.AroundClosure;

public class AspectInvoker extends AroundClosure {
    public AspectInvoker(Object[] objects) {
        super(objects);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PlaybackAspect.showCurrentDevice((PlaybackAspect) state[0], (org.aspectj.lang.JoinPoint) state[1]);
        return null;
    }
}

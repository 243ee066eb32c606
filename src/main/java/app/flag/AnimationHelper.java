package app.flag;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * The slide of the device list's refresh tip: in from above its own height, and back out.
 */
public class AnimationHelper {
    private static final long DURATION = 300;

    public static TranslateAnimation createShowAnimation() {
        return slide(-1.0f, 0);
    }

    public static TranslateAnimation createHideAnimation() {
        return slide(0, -1.0f);
    }

    private static TranslateAnimation slide(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(DURATION);
        return animation;
    }
}

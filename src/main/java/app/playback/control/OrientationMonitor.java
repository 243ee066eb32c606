/*
 * Turns raw sensor angles from OrientationEventListener into ActivityInfo screen-orientation
 * constants. When the system auto-rotate setting is on, it posts a REQUEST_ORIENTATION
 * EventNotifier on the default EventBus, carrying the constant under "requestedOrientation".
 * lastRotation holds the last constant posted, so an event goes out only when the mapped
 * orientation changes, and angles outside the axis bands are ignored.
 */
package app.playback.control;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.OrientationEventListener;

import com.mm.android.mobilecommon.utils.OSHelper;

import provider.AppContext;
import event.EventNotifier;

import org.greenrobot.eventbus.EventBus;

public class OrientationMonitor extends OrientationEventListener {

    /**
     * Starts at the same -1 that mapToRotation uses for "no orientation", so the first angle that
     * maps to an orientation differs from it and posts.
     */
    private int lastRotation = -1;

    public OrientationMonitor(Context context, int rate) {
        super(context, rate);
    }

    private int mapToRotation(int orientation) {

        int rotation = -1;

        // -1 is OrientationEventListener's unknown-orientation value, for example when the device
        // lies flat.
        if (orientation == -1) {
            return rotation;
        }

        // Only angles within 10 degrees of an axis map to a screen orientation
        if (orientation < 10 || orientation > 350) {
            // Example: 5 and 355 both give portrait, 85 gives reverse landscape, and 75 falls in
            // no band and stays -1.
            rotation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        } else if (orientation < 100 && orientation > 80) {
            rotation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
        } else if (orientation < 190 && orientation > 170) {
            rotation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
        } else if (orientation < 280 && orientation > 260) {
            rotation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        }

        return rotation;
    }

    @Override
    public void onOrientationChanged(int orientation) {

        int rotation = mapToRotation(orientation);
        if (rotation == -1) {
            return;
        }
        if (lastRotation != rotation) {
            // With auto-rotate off, nothing is posted and lastRotation is left as it was, so
            // turning auto-rotate on later lets the current orientation post.
            if (OSHelper.isScreenAutoRotate(AppContext.getInstance().getContext())) {
                try {
                    // The 200 ms sleep blocks whichever thread delivers this callback. If the
                    // sleep is interrupted, the event is skipped and lastRotation is unchanged, so
                    // the next matching angle tries again.
                    Thread.sleep(200);
                    Bundle data = new Bundle();
                    data.putInt("requestedOrientation", rotation);
                    EventBus.getDefault().post(new EventNotifier(EventNotifier.REQUEST_ORIENTATION, data));
                    lastRotation = rotation;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}

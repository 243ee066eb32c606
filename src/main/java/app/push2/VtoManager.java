package app.push2;

import android.content.Context;
import android.os.Bundle;

/**
 * The app's side of door station (VTO) calls: the screen a call opens, and the in-app VTO client
 * that would take a call while the app is in front. This build has no VTO client, so it is never
 * logged in and calls go to the calling screen.
 */
public class VtoManager {
    /** The calling screen; the play module's, found by name like the router's screens. */
    private static final String DOOR_CALL_ACTIVITY = "com.mm.android.playmodule.preview.door.DoorCallingActivity";

    public Class<?> getDoorCallActivity() {
        try {
            return Class.forName(DOOR_CALL_ACTIVITY);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("no door calling screen in this build", e);
        }
    }

    /** Whether an in-app VTO client takes calls. */
    public boolean isVtoSupported() {
        return false;
    }

    /** Whether the in-app VTO client is logged in to a door station. */
    public boolean isLoggedIn() {
        return false;
    }

    /** Hands a call to the in-app VTO client; there is none, so nothing takes it. */
    public void sendToVto(Context context, Bundle call) {
    }
}

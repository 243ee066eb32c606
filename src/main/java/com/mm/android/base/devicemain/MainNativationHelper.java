package com.mm.android.base.devicemain;

import android.os.Bundle;

import com.mm.android.mobilecommon.dmss.event.DMSSCommonEvent;

/**
 * Switches the main screen to one of its functions from anywhere in the app: the main screen
 * listens for {@link DMSSCommonEvent#GO_MAIN_PAGE_ACTION} and reads the function from the
 * event bundle's "seria_param".
 */
public final class MainNativationHelper {

    /** The main screen's functions (pages). */
    public enum FunctionMode {
        preivew, playback, cloud, devicemanager, message, favorite, localfile, door, telrilor, user,
        file_play, cloud_playback, message_playback, settings
    }

    private MainNativationHelper() {
    }

    /** Opens the function without arguments. */
    public static void openFunction(FunctionMode mode) {
        openFunction(mode, new Bundle());
    }

    /** Opens the function with the given arguments; "seria_param" is added to the bundle. */
    public static void openFunction(FunctionMode mode, Bundle bundle) {
        Bundle args = bundle == null ? new Bundle() : bundle;
        args.putSerializable("seria_param", mode);
        new DMSSCommonEvent(DMSSCommonEvent.GO_MAIN_PAGE_ACTION, args).notifyEvent();
    }

    public static void setFunctionMode(FunctionMode mode, Bundle bundle) {
        openFunction(mode, bundle);
    }
}

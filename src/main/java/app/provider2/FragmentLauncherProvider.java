package app.provider2;

import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.Fragment;

import com.mm.android.mobilecommon.base.IBaseProvider;

/**
 * Creates launcher, device and channel fragments from argument bundles.
 */
public interface FragmentLauncherProvider extends IBaseProvider {
    Fragment createLauncherFragment(Bundle args);

    Fragment createDeviceFragment(Bundle args);

    Class getLauncherClass();

    Class getWidgetClass();

    Fragment createChannelFragment(Bundle args);

    /**
     * The bundle comes first and the boolean second.
     */
    Fragment createFragmentWithFlag(Bundle args, boolean flag);

    void clearDevices();

    void sendMessage(String target, String message, Handler handler);

    /**
     * Checks the device's video encryption password on the cloud and keeps it for the device
     * (what 1 with the VerifyEncryptInfo): {@link #sendMessage}.
     */
    default void verifyEncryptionPassword(String deviceId, String password, Handler handler) {
        sendMessage(deviceId, password, handler);
    }

    /** The video encryption password check as the device's password module names it: {@link #sendMessage}. */
    default void changePassword(String deviceId, String password, Handler handler) {
        sendMessage(deviceId, password, handler);
    }
}

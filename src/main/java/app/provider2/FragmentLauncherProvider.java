package app.provider2;

import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.Fragment;

import com.mm.android.mobilecommon.base.IBaseProvider;

/**
 * Creates launcher, device and channel fragments from argument bundles.
 */
public interface FragmentLauncherProvider extends IBaseProvider {
    Fragment createAccessControlFragment(Bundle args);

    Fragment createDeviceListFragment(Bundle args);

    Class getLeaveWordActivityClass();

    Class getArcPartActivityClass();

    Fragment createTelriLorFragment(Bundle args);

    /**
     * The bundle comes first and the boolean second.
     */
    Fragment createHomeFragment(Bundle args, boolean flag);

    /** The page provider's fragment by flag: {@link #createHomeFragment}, under the name it calls. */
    default Fragment createFragmentByFlag(Bundle args, boolean flag) {
        return createHomeFragment(args, flag);
    }

    /** The page provider's device list page: {@link #createDeviceListFragment}. */
    default Fragment createSettingsFragment(Bundle args) {
        return createDeviceListFragment(args);
    }

    /** The page provider's TelriLor page: {@link #createTelriLorFragment}. */
    default Fragment createTimelineFragment(Bundle args) {
        return createTelriLorFragment(args);
    }

    /** The page provider's access control page: {@link #createAccessControlFragment}. */
    default Fragment createPlaybackFragment(Bundle args) {
        return createAccessControlFragment(args);
    }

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

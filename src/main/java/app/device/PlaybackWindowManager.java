package app.device;

/**
 * The open SDK sender under the name CloudDeviceApi also calls it by: request and encrypt are
 * ApiRequestHelper's, and useOpenSdk is its isOpenSdkEnabled.
 */
public final class PlaybackWindowManager extends ApiRequestHelper {

    private PlaybackWindowManager() {
    }

    public static boolean useOpenSdk(long time) {
        return isOpenSdkEnabled(time);
    }
}

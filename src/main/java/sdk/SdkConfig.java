package sdk;

/**
 * Switches the app sets for the device SDK side.
 */
public final class SdkConfig {
    /** Whether local recording is turned off; the app settings set it with the recording setting. */
    public static volatile boolean recordingDisabled;

    private SdkConfig() {
    }
}

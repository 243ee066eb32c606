package app.model;

import com.mm.android.mobilecommon.entity.db.Device;

/**
 * The device a settings screen is about, as the settings presenters that work for the screen's
 * main presenter read it.
 */
public interface DeviceSettingsModel {
    Device getDevice();

    int getChannelNum();

    /** Whether the device is a recorder (XVR/NVR) rather than a single camera. */
    boolean isXvrDevice();
}

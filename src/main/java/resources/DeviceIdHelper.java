package resources;

/**
 * Style resource ids: the generated R.style under the name the device list sheet imports.
 */
public final class DeviceIdHelper extends com.mm.android.DMSSVDP.R.style {
}

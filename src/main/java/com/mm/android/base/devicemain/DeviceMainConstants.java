/*
 * Declares an empty final class with no fields or methods.
 */
package com.mm.android.base.devicemain;

public final class DeviceMainConstants {
}

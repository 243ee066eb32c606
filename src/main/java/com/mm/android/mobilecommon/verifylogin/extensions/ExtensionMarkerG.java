/*
 * Declares an empty final class that has no fields or methods.
 */
package com.mm.android.mobilecommon.verifylogin.extensions;

public final class ExtensionMarkerG {
}

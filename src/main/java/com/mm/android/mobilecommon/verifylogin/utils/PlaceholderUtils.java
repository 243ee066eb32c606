/*
 * A final class that declares no members and holds no behavior.
 */
package com.mm.android.mobilecommon.verifylogin.utils;

public final class PlaceholderUtils {
}

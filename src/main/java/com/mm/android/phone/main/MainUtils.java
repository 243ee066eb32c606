/*
 * Declares a final class with no members and no behavior.
 */
package com.mm.android.phone.main;

public final class MainUtils {
}

/*
 * Declares an empty final class with no fields or methods.
 */
package com.mm.android.phone.more;

public final class MoreModuleMarker {}

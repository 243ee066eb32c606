/*
 * Declares an empty final class in the base package, with no members.
 */
package com.mm.android.mobilecommon.base;

public final class BaseMarkerTwo {
}

/*
 * Declares a final class CacheUtil with no fields or methods.
 */
package com.mm.android.mobilecommon.cache;

public final class CacheUtil {
}

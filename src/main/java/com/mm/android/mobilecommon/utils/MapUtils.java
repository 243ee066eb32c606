package com.mm.android.mobilecommon.utils;

import java.util.Iterator;
import java.util.Map;

/**
 * Map helpers.
 */
public class MapUtils {

    /**
     * The first value in the map's iteration order, or null for a null or empty map.
     */
    public static <K, V> V getFirstOrNull(Map<K, V> map) {
        if (map == null) {
            return null;
        }
        Iterator<V> values = map.values().iterator();
        return values.hasNext() ? values.next() : null;
    }
}

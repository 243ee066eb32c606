package com.mm.android.mobilecommon.cache;

import java.util.List;

import rx.Observable;

/**
 * A memory cache of values of type T2 (keyed by T1 where the cache needs a key).
 */
public interface ICache<T1, T2> {
    void clearAll();

    void put(List<T2> values);

    /** Emits the cached values. */
    Observable get();
}

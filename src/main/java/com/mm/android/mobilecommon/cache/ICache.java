package com.mm.android.mobilecommon.cache;

public interface ICache<K, V> {
}

// Part of the stand-in for the device SDK (vendor JNI library, not available): fills the structure
// arrays that the SDK's structures hand out pre-allocated.
package com.company.NetSDK;

import java.lang.reflect.Array;

/** Makes arrays of SDK structures whose every slot holds a fresh instance, as the SDK's structures do. */
final class SdkStructs {
    private SdkStructs() {
    }

    static <T> T[] filled(Class<T> type, int size) {
        @SuppressWarnings("unchecked")
        T[] out = (T[]) Array.newInstance(type, size);
        try {
            for (int i = 0; i < size; i++) {
                out[i] = type.newInstance();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return out;
    }

    static <T> T[][] filled2(Class<T> type, int rows, int cols) {
        @SuppressWarnings("unchecked")
        T[][] out = (T[][]) Array.newInstance(type, rows, cols);
        for (int i = 0; i < rows; i++) {
            out[i] = filled(type, cols);
        }
        return out;
    }
}

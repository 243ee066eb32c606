// Part of the stand-in for the device SDK (vendor JNI library, not available): what the SDK holds
// between calls, i.e. open logins, the configs each device was given, the last error,
// and the by-reference Integer results the SDK writes into.
package com.company.NetSDK;

import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/** The stand-in SDK's state; one per process, like the SDK's. */
final class SdkState {
    /** Codes the app's own error table (ErrorMessages) knows: wrong password, unknown user, no connection. */
    static final int ERROR_PASSWORD = -2147483548;
    static final int ERROR_USER = -2147483547;
    static final int ERROR_CONNECT = -2147483540;
    /** A call made with a handle that is no open login, or with an argument the call can't take. */
    static final int ERROR_INVALID = -2147483641;

    static final Gson GSON = new Gson();
    static final AtomicLong HANDLES = new AtomicLong(1000);
    static final Map<Long, SdkDevices.Device> LOGINS = new ConcurrentHashMap<>();
    /** Config text per device serial, config name and channel. */
    static final Map<String, String> CONFIGS = new ConcurrentHashMap<>();
    /** Process-wide, as the app reads it on the main thread after a call failed on a worker thread. */
    private static volatile int lastError;

    private SdkState() {
    }

    static boolean fail(int code) {
        lastError = code;
        return false;
    }

    static boolean ok() {
        lastError = 0;
        return true;
    }

    static int lastError() {
        return lastError;
    }

    /** The device of an open login, or null with the error set. */
    static SdkDevices.Device device(long handle) {
        SdkDevices.Device d = LOGINS.get(handle);
        if (d == null) {
            fail(ERROR_INVALID);
        }
        return d;
    }

    static String key(SdkDevices.Device d, String name, int channel) {
        return d.serial + "|" + name + "|" + channel;
    }

    static String toJson(Object o) {
        return GSON.toJson(o);
    }

    /** Copies what {@code json} holds onto the fields of {@code target} (fields of type Object are left). */
    static void copyInto(String json, Object target) {
        Object parsed = GSON.fromJson(json, target.getClass());
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isFinal(mod) || !Modifier.isPublic(mod)
                        || f.getType() == Object.class || f.getType() == Object[].class) {
                    continue;
                }
                try {
                    Object v = f.get(parsed);
                    if (v != null) {
                        f.set(target, v);
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    /** The text in a NUL-terminated char buffer. */
    static String text(char[] buffer) {
        int n = 0;
        while (n < buffer.length && buffer[n] != 0) {
            n++;
        }
        return new String(buffer, 0, n);
    }

    /** Writes {@code text} NUL-terminated into {@code buffer}; false when it doesn't fit in {@code size}. */
    static boolean put(String text, char[] buffer, long size) {
        int room = (int) Math.min(size, buffer.length);
        if (text.length() >= room) {
            return false;
        }
        text.getChars(0, text.length(), buffer, 0);
        buffer[text.length()] = 0;
        return true;
    }

    static void put(String text, byte[] field) {
        byte[] b = text.getBytes(StandardCharsets.UTF_8);
        Arrays.fill(field, (byte) 0);
        System.arraycopy(b, 0, field, 0, Math.min(b.length, field.length - 1));
    }

    static String text(byte[] field) {
        int n = 0;
        while (n < field.length && field[n] != 0) {
            n++;
        }
        return new String(field, 0, n, StandardCharsets.UTF_8);
    }

    /**
     * Sets the value of an Integer the caller passed for the SDK to fill in, as the SDK's native side
     * does. Integers out of the boxing cache only: writing into a cached one would change that number
     * for the whole process.
     */
    static void setInteger(Integer out, int value) {
        if (out == null || out == Integer.valueOf(out.intValue())) {
            return;
        }
        try {
            Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
            Field uf = unsafeClass.getDeclaredField("theUnsafe");
            uf.setAccessible(true);
            Object unsafe = uf.get(null);
            Object offset = unsafeClass.getMethod("objectFieldOffset", Field.class)
                    .invoke(unsafe, Integer.class.getDeclaredField("value"));
            unsafeClass.getMethod("putInt", Object.class, long.class, int.class).invoke(unsafe, out, offset, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

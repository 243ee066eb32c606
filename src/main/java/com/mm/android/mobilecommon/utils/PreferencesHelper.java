/*
 * Wraps one private SharedPreferences file behind a single, lazily created instance. Setters write
 * one key each and commit with apply; getters fall back to a default when the key is absent.
 * Objects are stored as Base64 text of their Java serialization, so they must be read back with
 * getObject.
 */
package com.mm.android.mobilecommon.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * The app's key/value settings, kept in one SharedPreferences file.
 */
public class PreferencesHelper {

    private static final String FILE_NAME = "mobile_common_preferences";

    /**
     * volatile lets the double-checked locking in getInstance publish the fully built instance to
     * other threads.
     */
    private static volatile PreferencesHelper instance;

    private final SharedPreferences preferences;

    private PreferencesHelper(Context context) {
        // The application context is kept, so the singleton holds no reference to the caller's
        // activity.
        preferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static PreferencesHelper getInstance(Context context) {
        // The outer check skips the lock once the instance exists; the inner one, under the lock,
        // stops two threads that both saw null from each building one.
        if (instance == null) {
            synchronized (PreferencesHelper.class) {
                if (instance == null) {
                    instance = new PreferencesHelper(context);
                }
            }
        }
        return instance;
    }

    public void set(String key, String value) {
        // apply updates memory at once and writes the file in the background, so a later get in
        // this process already sees the value.
        preferences.edit().putString(key, value).apply();
    }

    public void set(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void set(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void set(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    /**
     * Stores a Serializable object, Base64-encoded; null removes the key.
     */
    public void setObject(String key, Object value) {
        // Removing the key makes a later getObject return its default.
        if (value == null) {
            preferences.edit().remove(key).apply();
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // A value that is not Serializable throws an IOException here; then nothing is written and
        // any earlier value under the key stays.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        } catch (IOException e) {
            LogUtil.e("PreferencesHelper", "setObject " + key + " failed: " + e.getMessage());
            return;
        }
        // NO_WRAP keeps the text on one line; getObject decodes with the same flag.
        preferences.edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).apply();
    }

    /**
     * The object stored under key, or defaultValue when none is stored or it cannot be read.
     */
    public Object getObject(String key, Object defaultValue) {
        String data = preferences.getString(key, null);
        if (data == null) {
            return defaultValue;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(data, Base64.NO_WRAP)))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException | IllegalArgumentException e) {
            LogUtil.e("PreferencesHelper", "getObject " + key + " failed: " + e.getMessage());
            return defaultValue;
        }
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public String getString(String key) {
        // A missing key gives the empty string here, not null.
        return preferences.getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public long getLong(String key) {
        return preferences.getLong(key, 0);
    }
}

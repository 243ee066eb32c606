package com.mm.android.mobilecommon.verifylogin.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * Small app-wide settings (login flags, code send times) in one preferences file. init runs once
 * from the Application. A value is stored under the type of the value put, and read back under
 * the type of the default given to get; a missing key gives the default.
 */
object SPUtils {
    private const val FILE_NAME = "sp_utils"
    private lateinit var preferences: SharedPreferences

    @JvmStatic
    fun init(context: Context) {
        preferences = context.applicationContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
    }

    @JvmStatic
    fun put(key: String, value: Any) {
        val editor = preferences.edit()
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }

    @JvmStatic
    fun get(key: String, defaultValue: Any): Any {
        return when (defaultValue) {
            is Boolean -> preferences.getBoolean(key, defaultValue)
            is Int -> preferences.getInt(key, defaultValue)
            is Long -> preferences.getLong(key, defaultValue)
            is Float -> preferences.getFloat(key, defaultValue)
            else -> preferences.getString(key, defaultValue.toString()) ?: defaultValue
        }
    }
}

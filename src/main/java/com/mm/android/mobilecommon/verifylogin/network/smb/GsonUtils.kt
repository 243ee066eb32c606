/*
 * Converts objects and lists between types by serializing them to JSON and parsing that JSON back
 * into the target class, using one lazily created Gson. Each method turns errors into an empty
 * list or null instead of throwing.
 */
package com.mm.android.mobilecommon.verifylogin.network.smb

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonParser

object GsonUtils {
    private val gson: Gson by lazy {
        Gson()
    }

    fun <T, K> convertList(source: List<T>?, clazz: Class<K>): List<K> {
        if (source.isNullOrEmpty()) {
            return mutableListOf()
        }
        return try {
            // Elements that fail to map are dropped, so the result can be shorter than source.
            toList(toJsonStr(source), clazz)
        } catch (e: Exception) {
            mutableListOf()
        }
    }

    fun <T, K> convertBean(source: T, clazz: Class<K>): K? {
        try {
            return toBean(toJsonStr(source), clazz)
        } catch (e: Exception) {
        }
        return null
    }

    fun <T> toBean(json: String?, clazz: Class<T>): T? {
        if (null == json) {
            return null
        }
        return try {
            gson.fromJson(json, clazz)
        } catch (ex: Exception) {
            null
        }
    }

    fun <T> toJsonStr(obj: T): String {
        if (null == obj) {
            return ""
        }
        return gson.toJson(obj)
    }

    fun <T> toList(json: String?, clazz: Class<T>): MutableList<T> {
        if (null == json || json.isEmpty()) {
            return mutableListOf()
        }
        return try {
            // A JSON value that is not an array throws here, which yields an empty list.
            val array: JsonArray = JsonParser.parseString(json).asJsonArray
            val items = mutableListOf<T>()
            for (jsonObject in array) {
                try {
                    items.add(gson.fromJson(jsonObject, clazz))
                } catch (e: Exception) {
                    // Only this element is skipped; the loop continues with the rest.
                    e.printStackTrace()
                }
            }
            return items
        } catch (e: Exception) {
            mutableListOf()
        }
    }
}

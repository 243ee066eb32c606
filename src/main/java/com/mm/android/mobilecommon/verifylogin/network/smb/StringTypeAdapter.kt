package com.mm.android.mobilecommon.verifylogin.network.smb

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * The gateway's String fields: a JSON null reads as "", so callers never see a null String from an
 * answer; numbers and booleans read as their text. A null is written as null.
 */
class StringTypeAdapter : TypeAdapter<String>() {
    override fun read(reader: JsonReader): String {
        return when (reader.peek()) {
            JsonToken.NULL -> {
                reader.nextNull()
                ""
            }
            JsonToken.BOOLEAN -> reader.nextBoolean().toString()
            else -> reader.nextString()
        }
    }

    override fun write(writer: JsonWriter, value: String?) {
        if (value == null) writer.nullValue() else writer.value(value)
    }
}

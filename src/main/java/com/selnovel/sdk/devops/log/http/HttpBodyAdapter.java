package com.selnovel.sdk.devops.log.http;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * @ClassName: HttpBodyAdapter
 * @Description: body 解析
 */
public class HttpBodyAdapter implements JsonDeserializer<String>, JsonSerializer<String> {

    /**
     * A string body is its text, less the newline serialize put after its last line; an object
     * or array body is its compact JSON text.
     */
    @Override
    public String deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json.isJsonPrimitive()) {
            String body = json.getAsString();
            return body.endsWith("\n") ? body.substring(0, body.length() - 1) : body;
        }
        return json.toString();
    }

    /**
     * Every line gets a trailing newline, so "a\nb" is written as "a\nb\n". split drops trailing
     * empty lines, so "a\n\n" becomes "a\n".
     */
    @Override
    public JsonElement serialize(String src, Type typeOfSrc, JsonSerializationContext context) {
        String[] lineArrays = src.split("\n");
        StringBuilder builder = new StringBuilder();
        for (String item : lineArrays) {
            builder.append(item).append("\n");
        }
        return context.serialize(builder.toString());
    }

}

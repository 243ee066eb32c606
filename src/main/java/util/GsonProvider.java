package util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

/**
 * One shared {@link Gson} for the log and mock tools, and a check whether a text is JSON.
 */
public final class GsonProvider {

    private static final Gson GSON = new Gson();

    private GsonProvider() {
    }

    /** The shared instance. */
    public static Gson getGson() {
        return GSON;
    }

    /** Hands out a caller-built instance, so a call site reads like the shared one. */
    public static Gson configure(Gson gson) {
        return gson;
    }

    /** Same as {@link #configure(Gson)}. */
    public static Gson wrap(Gson gson) {
        return configure(gson);
    }

    /** True when the text parses as a JSON object or array. */
    public static boolean isJson(String text) {
        if (text == null) {
            return false;
        }
        try {
            JsonElement element = JsonParser.parseString(text);
            return element.isJsonObject() || element.isJsonArray();
        } catch (RuntimeException e) {
            return false;
        }
    }
}

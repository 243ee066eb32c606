/*
 * Hands out one shared Gson, which the holder class builds lazily on first use. HTML escaping is
 * off, so characters such as < and = are written as they are in JSON strings.
 */
package com.android.dahua.dhplaycomponent.common;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonSingle {
    public static Gson getGsonInstance() {
        return GsonHolder.getInstance();
    }

    private static class GsonHolder {
        private static final Gson INSTANCE = new GsonBuilder().disableHtmlEscaping().create();

        static Gson getInstance() {
            return INSTANCE;
        }
    }
}

/*
 * One default-configured Gson, built at class load and shared by all callers.
 */
package com.mm.android.mobilecommon.dmss.gson;

import com.google.gson.Gson;

/**
 * The app's shared Gson.
 */
public class Gsoner {

    private static final Gson GSON = new Gson();

    public static Gson getInstance() {
        return GSON;
    }
}

// Stand-in for com.google.android.gms.common.api.Api under the shortened names the callers use
// (a_2, with a_3, b_2 and f_2 inside): the description of one Google API.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import client.ClientSettings;

public final class a_2<O extends a_2.a_3> {

    /** Options an API is used with. */
    public interface a_3 {
    }

    /** A connected client of an API. */
    public interface f_2 {
    }

    /** Builds the client of an API. */
    public abstract static class b_2 {
        public abstract f_2 a(Context context, Looper looper, ClientSettings settings, Object options,
                              d_2 connectionCallbacks, e_2 failedListener);
    }

    private final String name;
    private final b_2 builder;

    public a_2(String name, b_2 builder) {
        this.name = name;
        this.builder = builder;
    }

    /** The API's name. */
    public String a() {
        return name;
    }
}

package provider;

import android.content.Context;

/**
 * A part the router hands out by path (see router.Router): it is made once, on first use, and
 * initialised with the application context before it is handed out.
 */
public interface Delays {
    void init(Context context);
}

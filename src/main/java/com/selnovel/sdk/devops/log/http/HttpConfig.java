package com.selnovel.sdk.devops.log.http;

import com.selnovel.sdk.devops.log.data.LogSettingStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Process-wide HTTP log settings, reached through getInstance().
 */
public class HttpConfig {
    private final List<String> primaryList = new ArrayList<>();
    private final List<String> secondaryList = new ArrayList<>();
    private volatile boolean initialized = false;

    private HttpConfig() {}

    private static HttpConfig instance;

    static public HttpConfig getInstance() {
        if (HttpConfig.instance == null) {
            HttpConfig.instance = new HttpConfig();
        }
        return HttpConfig.instance;
    }

    /**
     * Read-only views: callers cannot change the lists but do see later changes made here.
     */
    public List<String> getSecondaryList() {
        return Collections.unmodifiableList(secondaryList);
    }

    public List<String> getPrimaryList() {
        return Collections.unmodifiableList(primaryList);
    }

    /** The URL prefixes of the primary list, as the logging interceptor checks them. */
    public List<String> getAllowList() {
        return getPrimaryList();
    }

    /** The URL prefixes of the secondary list, as the logging interceptor checks them. */
    public List<String> getBlockList() {
        return getSecondaryList();
    }

    /** Whether HTTP calls are logged: "http_log_enable" in the console's settings, on unless set. */
    public boolean isEnabled() {
        return LogSettingStore.getInstance().getPreferences().getBoolean("http_log_enable", true);
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Read from preferences on every call, false when unset. XHttpInfo reads it only once, when it
     * builds its Gson.
     */
    public boolean isPrettyPrintingEnabled() {
        return LogSettingStore.getInstance().getPreferences().getBoolean("http_pretty_printing_enable", false);
    }
}

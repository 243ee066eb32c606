/*
 * A single shared instance reads and writes every setting straight through the preferences file on
 * each call and keeps no copy of its own, so a value set through one setter is seen by the next
 * getter. Each list setting pairs a getter that parses the stored JSON text through readList with
 * a setter that writes it through writeList, while the two keyword settings are plain strings.
 * Writes use apply, which updates the in-memory preferences at once and saves to disk in the
 * background.
 */
package com.selnovel.sdk.devops.log.data;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

import provider.AppContext;

/**
 * The debug log console's settings, kept in the app's preferences file "devops_log_settings": the
 * console's filters (processes, types, tags, levels, keywords), those of the floating log window,
 * and the process, type and tag lists last read from the log store. Lists are kept as JSON arrays
 * and handed out as new lists the caller may change; an unset list is empty, unset keywords "".
 */
public class LogSettingStore {
    /**
     * Built when the class loads; the private constructor below keeps it the only instance.
     */
    private static final LogSettingStore INSTANCE = new LogSettingStore();

    private LogSettingStore() {
    }

    public static LogSettingStore getInstance() {
        return INSTANCE;
    }

    /**
     * Looked up again on each call; the platform hands back the same preferences object for a
     * given name within the process, so every lookup shares one state.
     */
    public SharedPreferences getPreferences() {
        return AppContext.getInstance().getContext().getSharedPreferences("devops_log_settings", Context.MODE_PRIVATE);
    }

    public List<String> getProcesses() {
        return readList("processes");
    }

    public void setProcesses(List<String> processes) {
        writeList("processes", processes);
    }

    public List<String> getTypes() {
        return readList("types");
    }

    public void setTypes(List<String> types) {
        writeList("types", types);
    }

    public List<String> getTags() {
        return readList("tags");
    }

    public void setTags(List<String> tags) {
        writeList("tags", tags);
    }

    /**
     * Elements come back as the types JSONArray parsed them into, cast without a check; for whole
     * numbers within int range that is Integer.
     */
    public List<Integer> getLevels() {
        return readList("levels");
    }

    public void setLevels(List<Integer> levels) {
        writeList("levels", levels);
    }

    public String getKeywords() {
        return getPreferences().getString("keywords", "");
    }

    public void setKeywords(String keywords) {
        getPreferences().edit().putString("keywords", keywords).apply();
    }

    public List<String> getFloatingTypes() {
        return readList("floating_types");
    }

    public void setFloatingTypes(List<String> types) {
        writeList("floating_types", types);
    }

    public List<String> getFloatingTags() {
        return readList("floating_tags");
    }

    public void setFloatingTags(List<String> tags) {
        writeList("floating_tags", tags);
    }

    public List<Integer> getFloatingLevels() {
        return readList("floating_levels");
    }

    public void setFloatingLevels(List<Integer> levels) {
        writeList("floating_levels", levels);
    }

    public String getFloatingKeywords() {
        return getPreferences().getString("floating_keywords", "");
    }

    public void setFloatingKeywords(String keywords) {
        getPreferences().edit().putString("floating_keywords", keywords).apply();
    }

    /**
     * The cached lists are separate keys from the filter choices above, so setting one never
     * changes the other.
     */
    public List<String> getCachedProcesses() {
        return readList("cached_processes");
    }

    public void setCachedProcesses(List<String> processes) {
        writeList("cached_processes", processes);
    }

    public List<String> getCachedTypes() {
        return readList("cached_types");
    }

    public void setCachedTypes(List<String> types) {
        writeList("cached_types", types);
    }

    public List<String> getCachedTags() {
        return readList("cached_tags");
    }

    public void setCachedTags(List<String> tags) {
        writeList("cached_tags", tags);
    }

    @SuppressWarnings("unchecked")
    private <T> List<T> readList(String key) {
        List<T> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(getPreferences().getString(key, "[]"));
            for (int i = 0; i < array.length(); i++) {
                list.add((T) array.get(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Each element is turned into its JSON form; the list ["main"] is stored as the text ["main"],
     * which readList parses back into the same strings.
     */
    private void writeList(String key, List<?> list) {
        getPreferences().edit().putString(key, new JSONArray(list).toString()).apply();
    }
}

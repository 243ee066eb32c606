package record;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import provider.AppContext;

/**
 * Keeps the last window layout of the live view and of the door view (the split and the channel
 * ids in window order), in the private "play_records" preferences file.
 */
public class RecordManager {
    private static final RecordManager INSTANCE = new RecordManager();

    public static RecordManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences preferences() {
        return AppContext.getInstance().getContext().getSharedPreferences("play_records", Context.MODE_PRIVATE);
    }

    private static String key(boolean door) {
        return door ? "door" : "live";
    }

    /** The layout kept for the door view (true) or the live view; an empty one when none was kept. */
    public FetchResult<List<Integer>> getRecords(boolean door) {
        FetchResult<List<Integer>> result = new FetchResult<>();
        SharedPreferences preferences = preferences();
        result.setSplit(preferences.getInt(key(door) + ".split", 0));
        List<Integer> ids = new ArrayList<>();
        for (String id : preferences.getString(key(door) + ".channels", "").split(",")) {
            if (!id.isEmpty()) {
                ids.add(Integer.valueOf(id));
            }
        }
        result.setChannelIds(ids);
        return result;
    }

    /** Keeps the layout of the door view (true) or the live view. */
    public void addRecords(FetchResult<?> records, boolean door) {
        StringBuilder ids = new StringBuilder();
        for (Integer id : records.getChannelIds()) {
            if (ids.length() > 0) {
                ids.append(',');
            }
            ids.append(id);
        }
        preferences().edit().putInt(key(door) + ".split", records.getSplit())
                .putString(key(door) + ".channels", ids.toString()).apply();
    }

    /** Replaces the layout kept. */
    public void updateRecords(FetchResult<?> records, boolean door) {
        addRecords(records, door);
    }
}

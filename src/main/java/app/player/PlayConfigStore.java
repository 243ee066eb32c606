/*
 * Keeps the last playback start time, end time and type in the private "play_config" preferences,
 * behind a single shared instance. getInstance fetches the preferences from the app context again
 * on each call, so the other methods see stored values only after it has run. Before that, each
 * getter returns its default ("" or -1) and each setter or clear does nothing. Writes use apply,
 * so they are saved in the background.
 */
package app.player;

import android.content.Context;
import android.content.SharedPreferences;

import provider.AppContext;

public class PlayConfigStore {
    private SharedPreferences preferences;
    private String startTimeKey = "pbStartTime";
    private String endTimeKey = "pbEndTime";
    private String typeKey = "pbType";

    private String fullScreenGuideKey = "fullScreenGuide";

    private static class PlayConfigHolder{
        private final static PlayConfigStore instance = new PlayConfigStore();
        static PlayConfigStore getInstance(){
            return instance;
        }
    }

    /**
     * The holder class creates the one instance on first use, and Java's class initialisation
     * makes that thread-safe.
     */
    public static PlayConfigStore getInstance(){
        Context context = AppContext.getAppService().getAppContext();
        PlayConfigStore instance = PlayConfigHolder.getInstance();
        instance.preferences = context.getSharedPreferences("play_config", Context.MODE_PRIVATE);
        return instance;
    }

    private PlayConfigStore(){

    }

    // 清空拉流配置
    public void clearPlayConfig(){
        if (preferences == null){
            return;
        }

        // Removes the three playback keys in one edit, so the getters fall back to "" and -1.
        SharedPreferences.Editor edit = preferences.edit();
        edit.remove(startTimeKey);
        edit.remove(endTimeKey);
        edit.remove(typeKey);
        edit.apply();
    }

    public String getEndTime() {
        return preferences == null ? "" : preferences.getString(endTimeKey, "");
    }

    public String getStartTime() {
        return preferences == null ? "" : preferences.getString(startTimeKey, "");
    }

    public int getType() {
        // -1 means no type has been stored.
        return preferences == null ? -1 : preferences.getInt(typeKey, -1);
    }
    public void setEndTime(String endTime) {
        if (preferences == null){
            return;
        }
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString(endTimeKey, endTime);
        edit.apply();
    }
    public void setStartTime(String startTime) {
        if (preferences == null){
            return;
        }
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString(startTimeKey, startTime);
        edit.apply();
    }
    public void setType(int type) {
        if (preferences == null){
            return;
        }
        SharedPreferences.Editor edit = preferences.edit();
        edit.putInt(typeKey, type);
        edit.apply();
    }
}

/*
 * Reads and writes general app settings in the private dss_general_config preferences file,
 * through one shared instance. Each getInstance call rebinds that instance to the file opened from
 * the given context, so every caller shares the same object and file. Every accessor falls back to
 * a default when prefs is null. Boolean and some integer writes use apply, which returns before
 * the write reaches disk. The message filter types and the last page index use commit, which
 * writes synchronously.
 */
package app.provider3;

import android.content.Context;
import android.content.SharedPreferences;

import com.mm.android.mobilecommon.utils.SDCardUtil;

public class GeneralConfigPrefs {
	private static final String DSS_GENERAL_CONFIG = "dss_general_config";
	private static final String AUTO_PLAY_BACK = "auto_playback";
	private static final String PICTURE_IN_PICTURE = "picture_in_picture";
	private static final String MESSAGE_FILTER_TYPE = "message_filter_type";
	private static final String CLOUD_MESSAGE_FILTER_TYPE = "cloud_message_filter_type";
	private static final String LOCAL_MESSAGE_FILTER_TYPE = "local_message_filter_type";
	private static final String MEMORY_PLAY = "memory_play";
	private static final String LAST_PAGE_INDEX = "last_page_index";
	private static final String FIRST_CLOSE_PIC_IN_PIC = "first_close_pic_in_pic";
	private static final String CHANNEL_COUNT = "channel_count";
	private static final String SCREEN_MODE = "screen_mode";
	private static final String TIMEOUT = "timeout";

	/**
	 * Set by getInstance; the instance is reachable only through getInstance, so this is assigned
	 * before any accessor runs.
	 */
	private SharedPreferences prefs;

	private GeneralConfigPrefs() {
	}

	/**
	 * The instance is created when the holder is first used, which is the first getInstance call,
	 * and class initialization makes that creation happen once.
	 */
	private static class GeneralConfigHolder {
		private final static GeneralConfigPrefs instance = new GeneralConfigPrefs();

		static GeneralConfigPrefs get() {
			return instance;
		}
	}

	/**
	 * Overwrites prefs on every call, so the context passed last decides the file object that all
	 * callers then use.
	 */
	public static GeneralConfigPrefs getInstance(Context context) {
		GeneralConfigPrefs ins = GeneralConfigHolder.get();
		ins.prefs = context.getSharedPreferences(DSS_GENERAL_CONFIG,
				Context.MODE_PRIVATE);
		return ins;
	}
	
	public boolean isAutoPlayback() {
		if (prefs == null)
			return false;
		return prefs.getBoolean(AUTO_PLAY_BACK, false);
	}

	public void setAutoPlayback(boolean val) {
		if (prefs == null)
			return;
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(AUTO_PLAY_BACK, val);
		editor.apply();
	}

	public boolean isPictureInPicture() {
		if (prefs == null)
			return false;
		// Picture-in-picture defaults to on when it was never set.
		return prefs.getBoolean(PICTURE_IN_PICTURE, true);
	}

	public void setPictureInPicture(boolean val) {
		if (prefs == null)
			return;
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(PICTURE_IN_PICTURE, val);
		editor.apply();
	}

	public void setMessageFilterType(int val){
		if (prefs == null)
			return;
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(MESSAGE_FILTER_TYPE, val);
		// commit blocks until the value is written, unlike the apply calls used for the flags
		// above.
		editor.commit();
	}

	public int getMessageFilterType(){
		if (prefs == null)
			return 0;
		return prefs.getInt(MESSAGE_FILTER_TYPE, 0);
	}

	public void setCloudMessageFilterType(int val){
		if (prefs == null)
			return;
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(CLOUD_MESSAGE_FILTER_TYPE, val);
		editor.commit();
	}

	public int getCloudMessageFilterType(){
		if (prefs == null)
			return 0;
		return prefs.getInt(CLOUD_MESSAGE_FILTER_TYPE, 0);
	}

	public void setLocalMessageFilterType(int val){
		if (prefs == null)
			return;
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(LOCAL_MESSAGE_FILTER_TYPE, val);
		editor.commit();
	}

	public int getLocalMessageFilterType(){
		if (prefs == null)
			return 0;
		return prefs.getInt(LOCAL_MESSAGE_FILTER_TYPE, 0);
	}

	public boolean isMemoryPlay() {
		if (prefs == null) {
			return false;
		}
		return prefs.getBoolean(MEMORY_PLAY, false);
	}

	public void setMemoryPlay(boolean val) {
		if (prefs == null)
			return;
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(MEMORY_PLAY, val);
		editor.apply();
	}

	public void setLastPageIndex(int val) {
		if (prefs == null) {
			return;
		}
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(LAST_PAGE_INDEX, val);
		editor.commit();
	}

	public int getLastPageIndex() {
		if (prefs == null) {
			// Without prefs this returns -1, but an unset value in the file reads as 0, so callers
			// can see two different defaults.
			return -1;
		}
		return prefs.getInt(LAST_PAGE_INDEX, 0);
	}

	public boolean isFirstClosePicInPic() {
		if (prefs == null) {
			return false;
		}
		// Defaults to true until setFirstClosePicInPic stores a value.
		return prefs.getBoolean(FIRST_CLOSE_PIC_IN_PIC, true);
	}

	public void setFirstClosePicInPic(boolean flag) {
		if (prefs == null) {
			return;
		}
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(FIRST_CLOSE_PIC_IN_PIC, flag);
		editor.apply();
	}

	public String getLeaveWordPath() {
		// Does not touch the preferences; the path comes straight from SDCardUtil.
		return SDCardUtil.getLeaveWordPath();
	}

	/** The channel count setChannelCount stored; 0 when none was. */
	public int getMaxChannelCount() {
		if (prefs == null)
			return 0;
		return prefs.getInt(CHANNEL_COUNT, 0);
	}

	public void setChannelCount(int val) {
		if (prefs == null)
			return;
		prefs.edit().putInt(CHANNEL_COUNT, val).apply();
	}

	public int getScreenMode() {
		if (prefs == null)
			return 0;
		// Screen mode reads as 0 both when unset and when prefs is null.
		return prefs.getInt(SCREEN_MODE, 0);
	}

	public void setScreenMode(int val) {
		if (prefs == null)
			return;
		prefs.edit().putInt(SCREEN_MODE, val).apply();
	}

	/** The value setTimeout stored; 0 when none was. */
	public int getMaxRetry() {
		if (prefs == null)
			return 0;
		return prefs.getInt(TIMEOUT, 0);
	}

	public void setTimeout(int val) {
		if (prefs == null)
			return;
		prefs.edit().putInt(TIMEOUT, val).apply();
	}
}

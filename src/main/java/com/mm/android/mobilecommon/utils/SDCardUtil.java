package com.mm.android.mobilecommon.utils;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * Where the app keeps its files on external storage: one folder, getSDCardPath() and
 * getAppSDCardPath() alike, which the live view's snapshots and recordings are written to and the
 * local files page reads; the typed folders below it (thumbnails, face pictures, ...) end with a
 * separator.
 */
public class SDCardUtil {

    /**
     * Free space below which recording and snapshots are refused.
     */
    private static final long MIN_FREE_BYTES = 50L * 1024 * 1024;

    private static final String APP_DIR = "mobilecommon";

    public static boolean hasSDCardExist() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean checkSDCard() {
        return hasSDCardExist();
    }

    public static boolean hasEnoughFreeSpace() {
        if (!hasSDCardExist()) {
            return false;
        }
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return stat.getAvailableBytes() >= MIN_FREE_BYTES;
    }

    /**
     * The app's folder on external storage.
     */
    public static String getAppSDCardPath() {
        return Environment.getExternalStorageDirectory().getPath() + File.separator + APP_DIR;
    }

    /**
     * The app's folder (no separator at the end), the one {@link #getAppSDCardPath()} gives.
     */
    public static String getSDCardPath() {
        return getAppSDCardPath();
    }

    /**
     * Creates the app's folder with its typed folders, at the login of the user named (every
     * user's files share them).
     */
    public static void createDir(String loginName) {
        String[] dirs = {getSDCardPath(), getThumbPath(), getVideoPath(), getFacePicPath(),
                getCarPath(), getPerimeterPath(), getAnatomyPath(), getLeaveWordPath()};
        for (String dir : dirs) {
            File file = new File(dir);
            if (!file.exists() && !file.mkdirs()) {
                LogUtil.e("SDCardUtil", "cannot create " + dir);
            }
        }
    }

    public static String getThumbPath() {
        return typed("thumb");
    }

    public static String getVideoPath() {
        return typed("video");
    }

    public static String getFacePicPath() {
        return typed("facepic");
    }

    public static String getCarPath() {
        return typed("car");
    }

    public static String getPerimeterPath() {
        return typed("perimeter");
    }

    public static String getAnatomyPath() {
        return typed("anatomy");
    }

    public static String getLeaveWordPath() {
        return typed("leaveword");
    }

    private static String typed(String name) {
        return getSDCardPath() + File.separator + name + File.separator;
    }
}

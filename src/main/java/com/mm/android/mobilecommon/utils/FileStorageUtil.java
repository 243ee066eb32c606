package com.mm.android.mobilecommon.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Whole files to bytes and back.
 */
public class FileStorageUtil {

    /**
     * The file's bytes, or null when it cannot be read.
     */
    public static byte[] fileToByteArray(String path) {
        try {
            return Files.readAllBytes(new File(path).toPath());
        } catch (IOException e) {
            LogUtil.e("FileStorageUtil", "read " + path + " failed: " + e.getMessage());
            return null;
        }
    }

    /**
     * Writes the bytes to the file, replacing it; true when written.
     */
    public static boolean byteArrayToFile(String path, byte[] data) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(data);
            return true;
        } catch (IOException e) {
            LogUtil.e("FileStorageUtil", "write " + path + " failed: " + e.getMessage());
            return false;
        }
    }
}

package com.mm.android.mobilecommon.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Whole files to bytes and back.
 */
public class FileStorageUtil {

    /** The file's bytes. */
    public static byte[] fileToByteArray(String path) throws IOException {
        return Files.readAllBytes(new File(path).toPath());
    }

    /** Writes the bytes to the file, replacing it. */
    public static void byteArrayToFile(String path, byte[] data) throws IOException {
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(data);
        }
    }
}

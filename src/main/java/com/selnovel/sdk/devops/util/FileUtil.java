package com.selnovel.sdk.devops.util;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import logging.LogPrinter;

/**
 * File helpers of the debug tools: create, read and write text files, zip one file, and the
 * content URI other apps are handed when a file is shared (through the tools' FileProvider,
 * "PACKAGE.mdp.fileprovider", over the paths in res/xml/mdp_file_paths.xml).
 */
public final class FileUtil {

    private FileUtil() {
    }

    /** Creates the file and its missing parent folders; an existing file is kept. */
    public static boolean createFile(File file) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        return file.exists() || file.createNewFile();
    }

    /** The whole file as UTF-8 text; "" when it can't be read (the failure is logged). */
    public static String readText(File file) {
        try (InputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(bytes, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            LogPrinter.warn("CODE", FileUtil.class.getSimpleName(), e);
            return "";
        }
    }

    /** Replaces the file's content with the text as UTF-8, creating its folders; false (logged) when that fails. */
    public static boolean writeText(File file, String text) {
        try {
            createFile(file);
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(text.getBytes(StandardCharsets.UTF_8));
            }
            return true;
        } catch (IOException e) {
            LogPrinter.warn("CODE", FileUtil.class.getSimpleName(), e);
            return false;
        }
    }

    /** Writes a zip archive at zipPath holding the one file at srcPath; false when that fails. */
    public static boolean zip(String srcPath, String zipPath) {
        File src = new File(srcPath);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipPath));
             InputStream in = new FileInputStream(src)) {
            out.putNextEntry(new ZipEntry(src.getName()));
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            out.closeEntry();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** The content URI under which another app may read the file. */
    public static Uri getUriForFile(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".mdp.fileprovider", file);
    }
}

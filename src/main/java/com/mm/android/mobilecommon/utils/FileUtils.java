package com.mm.android.mobilecommon.utils;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;

/**
 * File and folder helpers.
 */
public class FileUtils {

    public static boolean isExistFile(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * Deletes one file; true when it is gone afterwards.
     */
    public static boolean deleteFile(String path) {
        File file = new File(path);
        return !file.exists() || file.delete();
    }

    /**
     * Deletes a file, or a folder with everything in it.
     */
    public static boolean DeleteFolder(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return false;
        }
        return file.isFile() ? file.delete() : deleteDirectory(path);
    }

    /**
     * Deletes a folder with everything in it.
     */
    public static boolean deleteDirectory(String path) {
        File dir = new File(path);
        if (!dir.isDirectory()) {
            return false;
        }
        deleteFilesOfDirectory(path);
        return dir.delete();
    }

    /**
     * Empties a folder and keeps the folder itself.
     */
    public static void deleteFilesOfDirectory(String path) {
        File[] files = new File(path).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteDirectory(file.getPath());
            } else if (!file.delete()) {
                LogUtil.e("FileUtils", "cannot delete " + file);
            }
        }
    }

    /**
     * Creates the folder path (below parent when given) with its missing parents.
     */
    public static File createFilePath(File parent, String path) {
        File dir = new File(parent, path);
        if (!dir.exists() && !dir.mkdirs()) {
            LogUtil.e("FileUtils", "cannot create " + dir);
        }
        return dir;
    }

    /**
     * Copies oldFile to newFile through file channels and returns the bytes written.
     */
    public static long forTransfer(File oldFile, File newFile) throws IOException {
        try (FileChannel in = new FileInputStream(oldFile).getChannel();
             FileChannel out = new FileOutputStream(newFile).getChannel()) {
            long size = in.size();
            long written = 0;
            while (written < size) {
                written += in.transferTo(written, size - written, out);
            }
            return written;
        }
    }

    /**
     * Copies everything in the folder src into target, creating target as needed.
     */
    public static void copyFolder(String src, String target) throws IOException {
        File source = new File(src);
        File[] files = source.listFiles();
        if (files == null) {
            return;
        }
        File dest = createFilePath(null, target);
        for (File file : files) {
            File to = new File(dest, file.getName());
            if (file.isDirectory()) {
                copyFolder(file.getPath(), to.getPath());
            } else {
                forTransfer(file, to);
            }
        }
    }

    /**
     * Copies an asset into the folder dir under the same name; true when it was written.
     */
    public static boolean copyFileFromAssets(Context context, String assetName, String dir) {
        File out = new File(createFilePath(null, dir), assetName);
        try (InputStream in = context.getAssets().open(assetName);
             OutputStream os = new FileOutputStream(out)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            LogUtil.e("FileUtils", "copy asset " + assetName + " failed: " + e.getMessage());
            return false;
        }
    }

    /**
     * Saves the bitmap as a JPEG into the picture gallery; true when it was stored.
     */
    public static boolean saveImageToGallery(Context context, Bitmap bitmap) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return false;
        }
        try (OutputStream os = context.getContentResolver().openOutputStream(uri)) {
            return os != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
        } catch (IOException e) {
            LogUtil.e("FileUtils", "save image failed: " + e.getMessage());
            return false;
        }
    }
}

/*
 * Maps cache names to files in one directory and writes raw bytes or compressed bitmaps there. The
 * path is recomputed on every call, so each write goes to the directory FileUtils reports at that
 * moment.
 */
package app.mobile.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * File cache of downloaded and uploaded attachments, kept in the attachment files directory of
 * the current login (FileUtils.getFilesDirPath), where FileProvider can share them for opening.
 */
public abstract class CacheManager {

    public static File getCacheFile(String fileName) {
        // Only builds the path; the file need not exist.
        return new File(FileUtils.getFilesDirPath(), fileName);
    }

    /**
     * Errors are logged; the file is then missing or incomplete.
     */
    public static void write(String fileName, byte[] data) {
        // Overwrites any file of the same name; try-with-resources closes the stream even when the
        // write fails.
        try (FileOutputStream out = new FileOutputStream(getCacheFile(fileName))) {
            out.write(data);
        } catch (IOException e) {
            AppLogger.error(e, "cannot write cache file %s", fileName);
        }
    }

    /**
     * PNG for a ".png" name, JPEG otherwise.
     */
    public static void putBitmap(String fileName, Bitmap bitmap) {
        // Case is ignored, so "Photo.PNG" gives PNG and "scan.jpeg" gives JPEG.
        Bitmap.CompressFormat format = fileName.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (FileOutputStream out = new FileOutputStream(getCacheFile(fileName))) {
            // Quality 100 matters only for JPEG, because PNG is lossless.
            bitmap.compress(format, 100, out);
        } catch (IOException e) {
            AppLogger.error(e, "cannot write cache file %s", fileName);
        }
    }

    /**
     * Deletes every cached file of the current login.
     */
    public static void clear() {
        FileUtils.clearDirectory(FileUtils.getFilesDirPath());
    }
}

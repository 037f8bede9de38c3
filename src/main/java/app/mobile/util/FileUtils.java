/*
 * Resolves the app's working directories under internal cache, external cache, external storage
 * and a per-session attachment folder, creating each on demand through ensureDirectory, which
 * returns an empty string instead of throwing when creation fails. It also deletes directory trees
 * bottom-up, reads the EULA raw resource into a string, and classifies file extensions as images
 * or documents. Files are opened by turning them into FileProvider content URIs and firing an
 * ACTION_VIEW intent from the application context. saveFileToFilesDir ties these together: it
 * writes bytes under the session's files folder and then hands the new file to openFile.
 */
package app.mobile.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import b1.mobile.android.AppContext;
import b1.mobile.mbo.login.LoginSession;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;

/**
 * 文件操作的帮助类
 */
public abstract class FileUtils {

    /**
     * Deletes everything inside a directory, keeping the directory itself.
     */
    public static void clearDirectory(String directoryPath) {
        // Passing false keeps the directory itself, while every child is removed because the
        // recursion always passes true.
        File directory = new File(directoryPath);
        FileUtils.deleteRecursively(directory, false);
    }

    /**
     * Creates the directory if it is missing.
     *
     * @return the absolute path of the directory, or an empty string if it could not be created
     */
    public static String ensureDirectory(String path) {

        // A path that already exists counts as success even if it is a regular file; only a
        // missing path triggers mkdirs.
        File file = new File(path);

        boolean result = true;

        if (!file.exists()) {
            result = file.mkdirs();
        }

        // A failed mkdirs gives "" rather than an exception, so callers must check for the empty
        // string.
        return result ? file.getAbsolutePath() : "";
    }

    /**
     * Deletes the contents of a directory recursively; the file or directory itself is deleted
     * only when {@code flag} is set.
     */
    public static void deleteRecursively(File fileOrDirectory, boolean flag) {
        // Children are removed before their parent because File.delete fails on a non-empty
        // directory. The boolean results of delete are ignored, so a partial failure goes
        // unnoticed.
        if (fileOrDirectory.isDirectory()) {
            for (File child : fileOrDirectory.listFiles()) {
                deleteRecursively(child, true);
            }
        }
        if (flag) {
            fileOrDirectory.delete();
        }
    }

    // get the application cache path
    private static String getAppCachePath() {
        // This is the internal cache directory, which is private to the app and needs no storage
        // permission.
        return AppContext.getApplication().getCacheDir().getAbsolutePath();
    }

    /**
     * The resource id always comes from AppContext.getEulaResId(); ctx only supplies the
     * Resources. The result is null when decoding or reading throws an IOException.
     */
    public static String readRawResource(Context ctx) {
        String content = null;

        {
            Reader reader = null;
            Writer writer = null;
            try {
                reader = new BufferedReader(new InputStreamReader(ctx.getResources().openRawResource(AppContext.getEulaResId()), "utf-8"));
                writer = new StringWriter();

                // The text is copied in 1024-char chunks until read returns -1, so a resource of
                // any length is read in full.
                char[] buffer = new char[1024];
                int n;
                while ((n = reader.read(buffer)) != -1) {
                    writer.write(buffer, 0, n);
                }
                content = writer.toString();
            } catch (UnsupportedEncodingException e1) {
                // content stays null
            } catch (IOException e) {
                // content stays null
            } finally {
                try {
                    reader.close();
                    writer.close();
                } catch (IOException e) {
                    AppLogger.error(e, e.getMessage());
                }
            }
        }
        return content;
    }

    private static String getFilesSubdirPath() {
        // This adds a second "files" level, giving <attachment>/<cacheKey>/files/files/. Unlike
        // the public getters, it does not ensure this last level exists.
        return getFilesDirPath() + "/files/";
    }

    public static String getLayoutSettingPath() {
        // The folder sits under internal cache, so it is shared across sessions, unlike the
        // attachment-based paths.
        return ensureDirectory(getAppCachePath() + "/layoutsetting");
    }

    public static String getFilesDirPath() {
        // Each login session gets its own files folder because the parent path includes the
        // session cache key.
        return ensureDirectory(getAttachmentDirPath() + "/files");
    }

    private final static String getAndroidDataPath() {
        // This gives a relative fragment such as "/Android/data/<package>"; getTempDirPath
        // prefixes it with the external storage root.
        return "/Android/data/" + AppContext.getApplication().getPackageName();
    }

    public static String getAttachmentDirPath() {
        // Attachments are split by LoginSession.current.getCacheKey(), so a session must be
        // current before this is called.
        String path = AppContext.getApplication().getApplicationContext().getExternalFilesDir("attachment").getAbsolutePath();
        return ensureDirectory(path + File.separator + LoginSession.current.getCacheKey());
    }

    public static String getExternalCachePath() {
        Context context = AppContext.getApplication().getApplicationContext();
        File cacheFile = context.getExternalCacheDir();
        return ensureDirectory(cacheFile.getAbsolutePath());
    }

    public static String getTempDirPath() {
        // For example, a storage root of /storage/emulated/0 gives
        // /storage/emulated/0/Android/data/<package>/temp.
        return ensureDirectory(Environment.getExternalStorageDirectory() + getAndroidDataPath() + "/temp");
    }

    
    public static boolean isDocumentFile(File file) {
        // The extension is whatever follows the last dot: "/x/report.PDF" gives "PDF", which
        // isDocumentExtension accepts case-insensitively. A trailing dot gives "", and dotpos 0 or
        // no dot also leaves "".
        int dotpos = file.getPath().lastIndexOf(".");
        String extension = "";
        if (dotpos > 0 && dotpos < file.getPath().length()) {
            extension = file.getPath().substring(dotpos + 1, file.getPath().length());
        }
        return isDocumentExtension(extension);
    }

    public static boolean isImageFileName(String name) {
        // Only these four suffixes match; ".jpeg" names are not matched here, although
        // isImageExtension accepts "jpeg".
        name = name.toLowerCase();
        return name.endsWith(".bmp") || name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".gif");
    }

    /**
     * The extension is expected without its leading dot; null gives false.
     */
    public static boolean isImageExtension(String extendsion) {
        if (extendsion == null)
            return false;
        return extendsion.equalsIgnoreCase("bmp") || extendsion.equalsIgnoreCase("png") || extendsion.equalsIgnoreCase("jpg") || extendsion.equalsIgnoreCase("jpeg") || extendsion.equalsIgnoreCase("gif");
    }

    public static boolean isDocumentExtension(String extension) {
        // Null or empty gives false; otherwise Office formats, pdf, txt and every extension
        // isImageExtension accepts count as documents.
        if (TextUtils.isEmpty(extension))
            return false;
        else if (extension.equalsIgnoreCase("doc") || extension.equalsIgnoreCase("docx") || extension.equalsIgnoreCase("pdf") || extension.equalsIgnoreCase("xls") || extension.equalsIgnoreCase("xlsx") || extension.equalsIgnoreCase("ppt") || extension.equalsIgnoreCase("pptx") || extension.equalsIgnoreCase("txt") || isImageExtension(extension))
            return true;
        else
            return false;
    }

    public static void openFile(File file) {

        // The extension is taken the same way as in isDocumentFile; with no dot it stays "", and
        // no MIME type is found.
        int dotpos = file.getPath().lastIndexOf(".");
        String extension = "";
        if (dotpos > 0 && dotpos < file.getPath().length()) {
            extension = file.getPath().substring(dotpos + 1, file.getPath().length());
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Context context = AppContext.getApplication().getApplicationContext();
        // 通过FileProvider把文件共享给其他应用
        Uri apkURI = FileProvider.getUriForFile(context, context.getPackageName() + ".FileProvider", file);
        // setFlags replaces all flags, so it must come before the addFlags calls below or they
        // would be wiped.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(apkURI, MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase()));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // NEW_TASK is required because the activity is started from the application context rather
        // than from an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // When no app can view this MIME type, the exception is swallowed and nothing is shown
            // to the user.
            AppContext.getApplication().startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }

    public static void closeQuietly(Closeable closeable) {
        // Null is ignored, and a close failure is only logged, so this never throws.
        if(closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                AppLogger.error(e, "close exception");
            }
        }
    }

    public static void flushAndClose(OutputStream os) {

        if(os != null) {
            try {
                // Close runs in finally, so the stream is closed even when flush throws; each
                // failure is logged separately.
                os.flush();
            } catch (IOException e) {
                AppLogger.error(e, "flush and close exception");
            } finally {
                try {
                    os.close();
                } catch (IOException ex) {
                    AppLogger.error(ex, "flush and close exception");
                }
            }
        }
    }

    // Writes the bytes to the files directory and opens the written file
    public static void saveFileToFilesDir(byte[] bytes, String fileName, String extension) {
        // For example, "report" and "pdf" become "report.pdf".
        fileName = String.format("%s.%s", fileName, extension);
        FileOutputStream fos = null;
        // When external storage is not mounted, nothing is written or opened.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            String sdCardDirPath = getFilesSubdirPath();
            File fileDir = new File(sdCardDirPath, fileName);
            // mkdirs on the full file path creates the parent folders and also a directory at the
            // file's own path. The delete below removes that entry, or an older file, so
            // createNewFile starts from an empty file.
            boolean isMakeSuccess = fileDir.mkdirs();
            try {
                if (fileDir.exists())
                    fileDir.delete();
                fileDir.createNewFile();
                fos = new FileOutputStream(fileDir);
                fos.write(bytes);
                if (fileDir.exists()) {
                    // This only registers the file for deletion when the VM exits normally; the
                    // file stays on disk until then.
                    fileDir.deleteOnExit();
                }
                openFile(fileDir);
            } catch (IOException e) {
                // isMakeSuccess is also false when the folders already existed, so this log line
                // can read "failed" on a normal rerun.
                AppLogger.debug(String.format("directory is created %s", isMakeSuccess ? "successfully" : "failed"));
                AppLogger.debug(e.getMessage());
            } finally {
                // fos is still null if the exception came before the stream opened; flushAndClose
                // skips null.
                flushAndClose(fos);
            }
        }
    }
}

/*
 * Measures and empties the app's internal and external cache directories, recursing through both.
 * The external one may be null, which both helpers treat as empty.
 */
package jz.jingshi.view;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/** Size and clearing of the app's cache folders (internal and external). */
public class CacheDataManager {

    /** The caches' total size as text, e.g. "0K", "12.50KB", "3.20MB". */
    public static String getTotalCacheSize(Context context) throws Exception {
        // Converts bytes to KB; e.g. 5,242,880 bytes give 5120 KB, which skips the KB branch and
        // prints "5.00MB".
        double kb = (size(context.getCacheDir()) + size(context.getExternalCacheDir())) / 1024.0;
        if (kb < 1) {
            return "0K";
        }
        if (kb < 1024) {
            return String.format(Locale.US, "%.2fKB", kb);
        }
        if (kb < 1024 * 1024) {
            return String.format(Locale.US, "%.2fMB", kb / 1024);
        }
        return String.format(Locale.US, "%.2fGB", kb / 1024 / 1024);
    }

    /** Deletes everything inside the cache folders. */
    public static void clearAllCache(Context context) {
        clear(context.getCacheDir());
        clear(context.getExternalCacheDir());
    }

    private static long size(File file) {
        // listFiles gives null for a plain file, so a file adds its length and a directory the sum
        // of its children.
        File[] children = file == null ? null : file.listFiles();
        if (children == null) {
            return file == null ? 0 : file.length();
        }
        long size = 0;
        for (File child : children) {
            size += size(child);
        }
        return size;
    }

    private static void clear(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children are emptied before they are deleted because File.delete fails on a
                // non-empty directory; the cache roots themselves remain.
                clear(child);
                child.delete();
            }
        }
    }
}

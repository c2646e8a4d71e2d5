/*
 * Chooses one images folder at construction and maps each url to a file in it. The file-cache
 * loader reads and writes those files. getFile() picks whichever file was modified most recently,
 * and clear empties the folder.
 */
package com.welrozo.shihuohd.imageloader;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The image cache folder: on external storage when it is mounted, else in the app's cache. The
 * loaders keep one file per image url in it.
 */
public final class CacheDirectory {

    private final File folder;

    public CacheDirectory(Context context) {
        File base = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // getExternalCacheDir can still return null while storage is mounted, and the next
            // check covers that case.
            base = context.getExternalCacheDir();
        }
        if (base == null) {
            base = context.getCacheDir();
        }
        folder = new File(base, "images");
        folder.mkdirs();
    }

    /** The file of the picture loaded last, i.e. the current item's; a new name when there is none. */
    public File getFile() {
        File newest = null;
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.getName().endsWith(".img")
                        && (newest == null || file.lastModified() > newest.lastModified())) {
                    newest = file;
                }
            }
        }
        return newest != null ? newest : new File(folder, "share.jpg");
    }

    File getFile(String url) {
        // The name is the url's hash in hex, e.g. a hash of -1 gives ffffffff.img, so equal urls
        // always land on the same file.
        return new File(folder, Integer.toHexString(url.hashCode()) + ".img");
    }

    /** Deletes every cached file; true when none is left. */
    public boolean clear() {
        boolean cleared = true;
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                // The &= keeps deleting after one failure but leaves the result false. A folder
                // that cannot be listed returns true.
                cleared &= file.delete();
            }
        }
        return cleared;
    }
}

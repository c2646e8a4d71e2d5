/*
 * Turns an image url into a bitmap through a file cache. A hit refreshes the file's timestamp; a
 * miss downloads the bytes to disk first. Both cases then decode from the file. Every failure,
 * from a bad url to an undecodable file, becomes null.
 */
package com.welrozo.shihuohd.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Blocking image loader for worker threads, backed by the file cache of CacheDirectory.
 */
public final class DataCache {

    private final CacheDirectory cacheDirectory;

    public DataCache(Context context) {
        cacheDirectory = new CacheDirectory(context);
    }

    /** Returns the image at url, from the file cache when present; null on any failure. */
    public Bitmap loadBitmap(String url) {
        if (url == null || url.equals("")) {
            return null;
        }
        File file = cacheDirectory.getFile(url);
        try {
            if (file.exists()) {
                // Touching the file makes it the newest, which is what CacheDirectory.getFile()
                // picks as the current picture.
                file.setLastModified(System.currentTimeMillis());
            } else {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(15000);
                if (connection.getResponseCode() / 100 != 2) {
                    connection.disconnect();
                    return null;
                }
                InputStream in = connection.getInputStream();
                // Writing to a .part file and renaming only after the whole body is read keeps a
                // half-finished download from ever being taken as a cache hit.
                File part = new File(file.getPath() + ".part");
                FileOutputStream out = new FileOutputStream(part);
                byte[] buffer = new byte[4096];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
                out.close();
                in.close();
                connection.disconnect();
                part.renameTo(file);
            }
            return BitmapFactory.decodeFile(file.getPath());
        } catch (Exception e) {
            return null;
        }
    }
}

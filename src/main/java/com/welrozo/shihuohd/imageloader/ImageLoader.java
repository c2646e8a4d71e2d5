/*
 * Each request first shows the placeholder, then looks in the memory cache. On a miss it asks the
 * file-backed loader on one of three pool threads, and the result comes back through a main-thread
 * Handler. The memory cache is a plain map shared by the caller and the pool threads, so every
 * access locks it.
 */
package com.welrozo.shihuohd.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images on a small pool with a memory cache in front of DataCache's file cache. The
 * callback always runs on the main thread, a cache hit included, so it can find its view by tag.
 */
public final class ImageLoader {

    private final DataCache dataCache;
    /**
     * Unbounded: bitmaps stay until release. A failed load is not stored, so the next request for
     * that url tries again.
     */
    private final HashMap<String, Bitmap> memoryCache = new HashMap<String, Bitmap>();
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ImageLoader(Context context) {
        dataCache = new DataCache(context);
    }

    public void loadImage(ImageView view, final String url, final ImageLoadCallback callback,
            Drawable placeholder) {
        if (url == null || url.equals("")) {
            // An empty or null url gets neither the placeholder nor a callback.
            return;
        }
        if (placeholder != null) {
            view.setImageDrawable(placeholder);
        }
        final Bitmap cached;
        synchronized (memoryCache) {
            cached = memoryCache.get(url);
        }
        if (cached != null) {
            handler.post(new Runnable() {
                public void run() {
                    callback.onImageLoaded(cached, url);
                }
            });
            return;
        }
        executor.submit(new Runnable() {
            public void run() {
                final Bitmap bitmap = dataCache.loadBitmap(url);
                if (bitmap != null) {
                    synchronized (memoryCache) {
                        memoryCache.put(url, bitmap);
                    }
                }
                handler.post(new Runnable() {
                    public void run() {
                        callback.onImageLoaded(bitmap, url);
                    }
                });
            }
        });
    }

    /** Stops pending loads and drops the memory cache. */
    public void release() {
        // Interrupts running loads. A later loadImage that misses the memory cache has its task
        // rejected by the shut-down executor.
        executor.shutdownNow();
        synchronized (memoryCache) {
            memoryCache.clear();
        }
    }
}

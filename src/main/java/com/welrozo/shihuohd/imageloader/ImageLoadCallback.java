/*
 * The contract between the image loader and the views that show its results.
 */
package com.welrozo.shihuohd.imageloader;

import android.graphics.Bitmap;

/**
 * Receives a loaded image on the main thread; bitmap is null when the load failed.
 */
public interface ImageLoadCallback {
    void onImageLoaded(Bitmap bitmap, String url);
}

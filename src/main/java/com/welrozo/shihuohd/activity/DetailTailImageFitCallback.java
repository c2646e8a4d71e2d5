/*
 * Fits a downloaded image to the detail page's width. The bitmap's height-to-width ratio is
 * applied to AppConfig.screenWidth, 22dp is taken off, and the view gets that height at full
 * parent width. The callback is bound to one ImageView at construction, so no tag lookup is done.
 */
package com.welrozo.shihuohd.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welrozo.shihuohd.data.AppConfig;
import com.welrozo.shihuohd.imageloader.AppUtils;
import com.welrozo.shihuohd.imageloader.ImageLoadCallback;

/**
 * Alternative image load callback for the detail page.
 */
final class DetailTailImageFitCallback implements ImageLoadCallback {

    final HaitaoDetailActivity activity;
    private final ImageView imageView;

    DetailTailImageFitCallback(HaitaoDetailActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    /**
     * Same sizing as DetailImageFitCallback. An OutOfMemoryError or a null bitmap leaves the view
     * as it was.
     */
    @Override
    public final void onImageLoaded(Bitmap bitmap, String imageUrl) {
        if (bitmap != null) {
            try {
                // The float cast avoids integer division. Without it, a 400x800 bitmap would give
                // a ratio of 0 and a height below zero.
                float aspectRatio = (float) bitmap.getHeight() / bitmap.getWidth();
                // Example: with a ratio of 0.5, a 1080px screen and 2x density, the height is 540
                // - 44 = 496.
                int scaledHeight = (int) (aspectRatio * AppConfig.screenWidth - AppUtils.dpToPx(22.0F));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT, scaledHeight);
                imageView.setImageBitmap(bitmap);
                imageView.setLayoutParams(params);
            } catch (OutOfMemoryError e) {
                // Keep existing image
            }
        }
    }
}

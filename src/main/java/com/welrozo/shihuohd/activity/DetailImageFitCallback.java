/*
 * Sizes a detail-page ImageView to its newly loaded bitmap. The width fills the parent and the
 * height comes from the bitmap's height-to-width ratio and AppConfig.screenWidth. A null bitmap or
 * an OutOfMemoryError leaves the view as it was.
 */
package com.welrozo.shihuohd.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welrozo.shihuohd.data.AppConfig;
import com.welrozo.shihuohd.imageloader.AppUtils;
import com.welrozo.shihuohd.imageloader.ImageLoadCallback;

/**
 * Image load callback for the detail page.
 * Sizes the image from its aspect ratio and the screen width, less 22dp.
 */
final class DetailImageFitCallback implements ImageLoadCallback {

    final HaitaoDetailActivity activity;
    private final ImageView imageView;

    DetailImageFitCallback(HaitaoDetailActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public final void onImageLoaded(Bitmap bitmap, String imageUrl) {
        if (bitmap != null) {
            try {
                float aspectRatio = (float) bitmap.getHeight() / bitmap.getWidth();
                // The 22dp is taken off the product, not off the width. A 400x300 bitmap gives a
                // ratio of 0.75; with screenWidth 1280 and dpToPx(22) returning 44, the height is
                // 960 - 44 = 916.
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

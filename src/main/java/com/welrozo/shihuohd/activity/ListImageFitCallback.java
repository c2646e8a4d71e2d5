/*
 * Sizes an article-list ImageView to its loaded bitmap. The bitmap's aspect ratio is applied to a
 * target width of AppConfig.screenWidth less the pixels of 373dp. A null bitmap or an
 * OutOfMemoryError leaves the view unchanged.
 */
package com.welrozo.shihuohd.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welrozo.shihuohd.data.AppConfig;
import com.welrozo.shihuohd.imageloader.AppUtils;
import com.welrozo.shihuohd.imageloader.ImageLoadCallback;

/**
 * Image load callback that resizes images in the article list.
 * Scales image to fit within screen width minus 373dp padding.
 */
final class ListImageFitCallback implements ImageLoadCallback {

    final ListPopulator owner;
    private final ImageView imageView;

    ListImageFitCallback(ListPopulator owner, ImageView imageView) {
        this.owner = owner;
        this.imageView = imageView;
    }

    @Override
    public final void onImageLoaded(Bitmap bitmap, String imageUrl) {
        if (bitmap != null) {
            try {
                float aspectRatio = (float) bitmap.getHeight() / bitmap.getWidth();
                float targetWidth = AppConfig.screenWidth - AppUtils.dpToPx(373.0F);
                // With screenWidth 1280 and dpToPx(373) returning 746, the target width is 534,
                // and a 400x300 bitmap (ratio 0.75) gets height 400. The width stays FILL_PARENT,
                // so the CENTER_CROP set in ListPopulator trims the bitmap to that height.
                int scaledHeight = (int) (aspectRatio * targetWidth);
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

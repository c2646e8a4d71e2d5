/*
 * Sizes an image loaded for the article list after the paragraph texts. The bitmap's
 * height-to-width ratio is applied to the width left after 373dp are taken from the screen width,
 * and the view gets that height at full parent width. The target ImageView is fixed at
 * construction.
 */
package com.welrozo.shihuohd.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welrozo.shihuohd.data.AppConfig;
import com.welrozo.shihuohd.imageloader.AppUtils;
import com.welrozo.shihuohd.imageloader.ImageLoadCallback;

/**
 * Alternative image load callback for the article list.
 * Used for images placed after the paragraph texts.
 */
final class ListTailImageFitCallback implements ImageLoadCallback {

    final ListPopulator owner;
    private final ImageView imageView;

    ListTailImageFitCallback(ListPopulator owner, ImageView imageView) {
        this.owner = owner;
        this.imageView = imageView;
    }

    /**
     * Same sizing as ListImageFitCallback: screen width minus 373dp, times height over width. A
     * null bitmap changes nothing.
     */
    @Override
    public final void onImageLoaded(Bitmap bitmap, String imageUrl) {
        if (bitmap != null) {
            // Running out of memory while setting the bitmap leaves the view unchanged.
            try {
                // The float cast keeps a ratio below 1 from becoming 0 through integer division.
                float aspectRatio = (float) bitmap.getHeight() / bitmap.getWidth();
                // AppConfig.screenWidth is in pixels. At 2x density, 373dp is 746px, so a 1280px
                // screen leaves 534px.
                float targetWidth = AppConfig.screenWidth - AppUtils.dpToPx(373.0F);
                // The cast truncates. A ratio of 0.75 over a 534px width gives 400, not 401.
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

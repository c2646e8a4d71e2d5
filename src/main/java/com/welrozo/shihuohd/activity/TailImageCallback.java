package com.welrozo.shihuohd.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welrozo.shihuohd.data.AppConfig;
import com.welrozo.shihuohd.imageloader.AppUtils;
import com.welrozo.shihuohd.imageloader.ImageLoadCallback;

/**
 * Sizes an image added after the last text block to its bitmap's aspect ratio.
 */
final class TailImageCallback implements ImageLoadCallback
{
    final ContentViewBuilder contentBuilder;
    private final ImageView imageView;

    TailImageCallback(ContentViewBuilder contentBuilder, ImageView imageView)
    {
        this.contentBuilder = contentBuilder;
        this.imageView = imageView;
    }

    @Override
    public final void onImageLoaded(Bitmap bitmap, String url)
    {
        // A null bitmap leaves the view unchanged, and so does an OutOfMemoryError.
        if (bitmap != null)
            try
            {
                // Scale the height to the content column width, keeping the aspect ratio
                int width = bitmap.getWidth();
                // With an 800×600 bitmap, screenWidth 1280 and dpToPx(437) giving 437, the height
                // is 0.75 × 843 = 632.
                int height = (int)(((float)bitmap.getHeight() / (float)width) * (AppConfig.screenWidth - AppUtils.dpToPx(437F)));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
                imageView.setImageBitmap(bitmap);
                imageView.setLayoutParams(layoutParams);
                return;
            }
            catch (OutOfMemoryError e)
            {
                return;
            }
    }
}

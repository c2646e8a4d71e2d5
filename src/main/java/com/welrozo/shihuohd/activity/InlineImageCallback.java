/*
 * Resizes one in-text image view from ContentViewBuilder once its bitmap arrives, keeping the
 * bitmap's aspect ratio across a column of screenWidth minus 437dp.
 */
package com.welrozo.shihuohd.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welrozo.shihuohd.data.AppConfig;
import com.welrozo.shihuohd.imageloader.AppUtils;
import com.welrozo.shihuohd.imageloader.ImageLoadCallback;

final class InlineImageCallback implements ImageLoadCallback
{
    final ContentViewBuilder contentBuilder;
    private final ImageView imageView;

    InlineImageCallback(ContentViewBuilder contentBuilder, ImageView imageView)
    {
        this.contentBuilder = contentBuilder;
        this.imageView = imageView;
    }

    @Override
    public final void onImageLoaded(Bitmap bitmap, String url)
    {
        // A null bitmap leaves the view empty at its initial wrap_content size.
        if (bitmap != null)
            try
            {
                // Scale the height to the content column width, keeping the aspect ratio
                int width = bitmap.getWidth();
                // For example, a 400x300 bitmap in an 800 px column gives 300/400 * 800 = 600 px
                // high.
                int height = (int)(((float)bitmap.getHeight() / (float)width) * (AppConfig.screenWidth - AppUtils.dpToPx(437F)));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
                imageView.setImageBitmap(bitmap);
                imageView.setLayoutParams(layoutParams);
                return;
            }
            catch (OutOfMemoryError e)
            {
                // An OutOfMemoryError is swallowed; if it comes from setImageBitmap, the view
                // keeps its old params.
                return;
            }
    }
}

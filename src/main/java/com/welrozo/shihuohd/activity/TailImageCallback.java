package com.welrozo.shihuohd.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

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

    TailImageCallback(ContentViewBuilder contentviewbuilder, ImageView imageview)
    {
        contentBuilder = contentviewbuilder;
        imageView = imageview;
    }

    @Override
    public final void onImageLoaded(Bitmap bitmap, String s)
    {
        // A null bitmap leaves the view unchanged, and so does an OutOfMemoryError.
        if (bitmap != null)
            try
            {
                // Scale the height to the content column width, keeping the aspect ratio
                int i = bitmap.getWidth();
                // With an 800×600 bitmap, screenWidth 1280 and dpToPx(437) giving 437, the height
                // is 0.75 × 843 = 632.
                int j = (int)(((float)bitmap.getHeight() / (float)i) * (AppConfig.screenWidth - AppUtils.dpToPx(437F)));
                int k = AppConfig.screenWidth;
                int l = AppUtils.dpToPx(437F);
                android.widget.LinearLayout.LayoutParams layoutparams = new android.widget.LinearLayout.LayoutParams(-1, j);
                imageView.setImageBitmap(bitmap);
                imageView.setLayoutParams(layoutparams);
                return;
            }
            catch (OutOfMemoryError outofmemoryerror)
            {
                return;
            }
    }
}

/*
 * Run on the UI thread by ImageLoadThread, it puts activity.bitmap into headerImage as a
 * BitmapDrawable and does nothing when the load produced no bitmap.
 */
package com.welrozo.shihuohd.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

final class ImageDisplayRunnable implements Runnable
{
    final ImageLoadThread loader;

    ImageDisplayRunnable(ImageLoadThread imageloadthread)
    {
        loader = imageloadthread;
    }

    @Override
    public final void run()
    {
        if (loader.activity.bitmap != null)
        {
            ImageView imageview = loader.activity.headerImage;
            Bitmap bitmap = loader.activity.bitmap;
            imageview.setImageDrawable(new BitmapDrawable(bitmap));
        }
    }
}

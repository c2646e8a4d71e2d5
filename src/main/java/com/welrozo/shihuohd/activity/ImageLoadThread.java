/*
 * Loads the header image from imagePath on a background thread, then posts ImageDisplayRunnable to
 * the UI thread even when imagePath is null or empty and no load ran.
 */
package com.welrozo.shihuohd.activity;

import android.app.Activity;

final class ImageLoadThread extends Thread
{
    final TuangouDetailActivity activity;

    ImageLoadThread(TuangouDetailActivity tuangoudetailactivity)
    {
        activity = tuangoudetailactivity;
    }

    @Override
    public final void run()
    {
        if (activity.imagePath != null && !activity.imagePath.equals(""))
            activity.bitmap = activity.dataLoader.loadBitmap(activity.imagePath);
        ((Activity)activity.context).runOnUiThread(new ImageDisplayRunnable(this));
    }
}

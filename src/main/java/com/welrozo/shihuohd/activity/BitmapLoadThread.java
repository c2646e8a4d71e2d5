/*
 * Loads the detail activity's image on a background thread and keeps a copy compressed by AppUtils
 * in htmlBitmap, which the WeChat share buttons send.
 */
package com.welrozo.shihuohd.activity;

import com.welrozo.shihuohd.imageloader.AppUtils;

final class BitmapLoadThread extends Thread
{
    final TuangouDetailActivity activity;

    BitmapLoadThread(TuangouDetailActivity tuangoudetailactivity)
    {
        activity = tuangoudetailactivity;
    }

    @Override
    public final void run()
    {
        if (activity.imagePath != null && !activity.imagePath.equals(""))
        {
            activity.htmlBitmap = activity.dataLoader.loadBitmap(activity.imagePath);
            // The compressed bitmap replaces the loaded one; when imagePath is null or empty,
            // htmlBitmap is left unchanged.
            activity.htmlBitmap = AppUtils.compressToUnder25Kb(activity.htmlBitmap);
        }
    }
}

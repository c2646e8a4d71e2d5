/*
 * Delivers icons for the rows that are not highlighted in mode 201. It searches the ListView for
 * the view tagged with the URL and does nothing when none is found.
 */
package com.welrozo.shihuohd.custom;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.welrozo.shihuohd.imageloader.ImageLoadCallback;

final class FirstIconFallbackCallback implements ImageLoadCallback
{
    final MenuAdapter adapter;

    FirstIconFallbackCallback(MenuAdapter menuAdapter)
    {

        adapter = menuAdapter;
    }

    @Override
    public final void onImageLoaded(Bitmap bitmap, String url)
    {

        ImageView img = (ImageView) adapter.menuList.listView.findViewWithTag(url);
        if (img != null)
        {
            img.setImageBitmap(bitmap);
        }
    }
}
